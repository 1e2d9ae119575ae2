package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

/**
 * Tap on the whole row. It sets selectedPosition to the row after this one, where the text
 * listeners set it to the row, so auto-play, which taps the selected row, goes on to the next.
 */
public class PhrasePlayClickListener implements View.OnClickListener {
    public final Phrase phrase;
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final PreferenceStore store;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public PhrasePlayClickListener(PhraseAdapter adapter, Phrase phrase, PhraseAdapter.PhraseViewHolder holder, PreferenceStore store, PhraseTranslator translator, String foreignLanguage){
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
        this.store = store;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }


    @Override
    public void onClick(View v) {

        // Points at the next row; during auto-play this row is the selected one.
        this.adapter.selectedPosition = holder.getAdapterPosition() + 1;
        this.adapter.playSound(this.adapter, this.phrase.getSound(), holder.getAdapterPosition());


        // Same reveal logic as the text listeners.
        if(this.store.isHideForeignText(this.adapter.context)){
            if(this.adapter.revealedIndex != holder.getAdapterPosition()){
                this.adapter.notifyItemChanged(this.adapter.revealedIndex);
                this.holder.foreignText.setText(translator.pickPhraseText(phrase, this.foreignLanguage));
                this.adapter.revealedIndex = holder.getAdapterPosition();
            } else if(this.adapter.revealedIndex == holder.getAdapterPosition()){
                if(this.holder.foreignText.getText().equals("")){
                    this.holder.foreignText.setText(translator.pickPhraseText(phrase, foreignLanguage));
                }
            }
        }
    }
}
