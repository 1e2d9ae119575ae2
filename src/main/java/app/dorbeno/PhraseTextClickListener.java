/*
 * Reacts to a tap on a phrase's native text by changing the adapter's shared state: autoPlaying
 * and selectedPosition directly, lastPlayedIndex, slowOnRepeat and the player through playSound,
 * and revealedIndex when foreign text is hidden.
 */
package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

/**
 * Tap on native text: ends auto-play, plays the phrase, and reveals its foreign text when hiding
 * is on.
 */
public class PhraseTextClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final Phrase phrase;
    public final PreferenceStore store;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public PhraseTextClickListener(PhraseAdapter adapter, PhraseAdapter.PhraseViewHolder holder, Phrase phrase, PreferenceStore store, PhraseTranslator translator, String foreignLanguage){
        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.store = store;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }


    @Override
    public void onClick(View v) {
        // Ending auto-play notifies the callback as if playback had finished, before the
        // new sound starts.
        if(this.adapter.autoPlaying){
            this.adapter.autoPlaying = false;
            if(this.adapter.callback != null){
                this.adapter.callback.onPlaybackFinished();
            }
        }
        // The position is read from the holder at tap time, so it stays correct after rows move.
        this.adapter.selectedPosition = holder.getAdapterPosition();
        // Playing any other row in between resets the slow cycle, because lastPlayedIndex then
        // holds that other row.
        PhraseAdapter.playSound(this.adapter, this.phrase.getSound(), holder.getAdapterPosition());


        if(this.store.isHideForeignText(this.adapter.context)){
            if(this.adapter.revealedIndex != holder.getAdapterPosition()){
                // Re-binds the row revealed earlier so that it is blank again before this row's
                // text is shown.
                this.adapter.notifyItemChanged(this.adapter.revealedIndex);
                holder.foreignText.setText(translator.pickPhraseText(phrase, foreignLanguage));
                this.adapter.revealedIndex = holder.getAdapterPosition();
            } else if(this.adapter.revealedIndex == holder.getAdapterPosition()){
                // A repeat tap on the revealed row restores its text only if a re-bind has emptied
                // it.
                if(holder.foreignText.getText().equals("")){
                    holder.foreignText.setText(translator.pickPhraseText(phrase, foreignLanguage));
                }
            }
        }
    }
}
