/*
 * Handles a tap on the whole word row. It points selectedPosition at the next row, plays this word
 * at the speed playPhrase picks, and reveals hidden foreign text on this row. The playing flag and
 * the callback are left untouched.
 */
package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

public class VocabularyPlayClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final Word phrase;
    public final VocabularyAdapter.WordViewHolder holder;
    public final PreferenceStore settings;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public VocabularyPlayClickListener(VocabularyAdapter adapter, Word phrase, VocabularyAdapter.WordViewHolder holder, PreferenceStore settings, PhraseTranslator translator, String foreignLanguage) {

        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
        this.settings = settings;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View v) {
        // Sets the next row, unlike the text listeners, so auto-play that taps the row at
        // selectedPosition goes on to the next one; does not stop current playback first.
        adapter.selectedPosition = holder.getAdapterPosition() + 1;
        // On the last row, selectedPosition ends up equal to the item count, one past the end.
        VocabularyAdapter.playPhrase(adapter, phrase.getSoundFileName(), holder.getAdapterPosition());

        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.revealedIndex != holder.getAdapterPosition()) {
                // The row revealed earlier is re-bound, which clears its foreign text in hidden
                // mode.
                adapter.notifyItemChanged(adapter.revealedIndex);
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
                adapter.revealedIndex = holder.getAdapterPosition();
            } else if (adapter.revealedIndex == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
            }
        }
    }
}
