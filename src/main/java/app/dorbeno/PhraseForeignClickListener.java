/*
 * Handles a tap on a phrase's foreign text. It ends auto-play, marks this row as selected and
 * plays its sound through the adapter's shared player. When foreign text is hidden, it shows the
 * text on this row and re-hides the row revealed before. The steps repeat those of the native-text
 * listener.
 */
package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

public class PhraseForeignClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final Phrase phrase;
    public final PreferenceStore store;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public PhraseForeignClickListener(PhraseAdapter adapter, PhraseAdapter.PhraseViewHolder holder, Phrase phrase, PreferenceStore store, PhraseTranslator translator, String foreignLanguage){
        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.store = store;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View v) {
        // Ends auto-play and notifies the callback before the new sound starts.
        if(this.adapter.autoPlaying){
            this.adapter.autoPlaying = false;
            if(this.adapter.callback != null){
                this.adapter.callback.onPlaybackFinished();
            }
        }
        // The position is read from the holder at tap time, so it stays correct after rows move.
        this.adapter.selectedPosition = holder.getAdapterPosition();
        // Calls the static playSound through an instance. A second tap on this row halves nothing
        // but switches to 0.6 speed, as decided inside playSound.
        this.adapter.playSound(this.adapter, this.phrase.getSound(), holder.getAdapterPosition());


        if(this.store.isHideForeignText(this.adapter.context)){
            if(this.adapter.revealedIndex != holder.getAdapterPosition()){
                // Re-binding the old row blanks its foreign text again, because onBindViewHolder
                // clears it in hidden mode.
                this.adapter.notifyItemChanged(this.adapter.revealedIndex);
                holder.foreignText.setText(translator.pickPhraseText(phrase, foreignLanguage));
                this.adapter.revealedIndex = holder.getAdapterPosition();
            } else if(this.adapter.revealedIndex == holder.getAdapterPosition()){
                if(holder.foreignText.getText().equals("")){
                    holder.foreignText.setText(translator.pickPhraseText(phrase, foreignLanguage));
                }
            }
        }
    }
}
