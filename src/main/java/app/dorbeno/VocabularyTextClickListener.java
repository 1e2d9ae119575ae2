/*
 * Handles a tap on a word's native text. It ends auto-play, makes this row the selected one and
 * plays the word's sound. When foreign text is hidden, it shows the text on this row, and the row
 * revealed before is re-bound and so blanked again.
 */
package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

public class VocabularyTextClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final VocabularyAdapter.WordViewHolder holder;
    public final Word phrase;
    public final PreferenceStore settings;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public VocabularyTextClickListener(VocabularyAdapter adapter, VocabularyAdapter.WordViewHolder holder, Word phrase, PreferenceStore settings, PhraseTranslator translator, String foreignLanguage) {

        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.settings = settings;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View v) {

        // The callback fires only when auto-play was running, and it is called before the new
        // sound starts.
        if (adapter.playing) {
            adapter.playing = false;
            if (adapter.callback != null) {
                adapter.callback.onPlaybackComplete();
            }
        }
        // Unlike the whole-row tap, this keeps selectedPosition on the tapped row itself.
        adapter.selectedPosition = holder.getAdapterPosition();
        VocabularyAdapter.playPhrase(adapter, phrase.getSoundFileName(), holder.getAdapterPosition());

        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.revealedIndex != holder.getAdapterPosition()) {
                // With revealedIndex still -1 on the first reveal, this re-binds position -1.
                adapter.notifyItemChanged(adapter.revealedIndex);
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
                adapter.revealedIndex = holder.getAdapterPosition();
            } else if (adapter.revealedIndex == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
            }
        }
    }
}
