/*
 * Handles the share button on a word row. It ends auto-play and reveals this row's foreign text
 * when hiding is on, then sends the native and foreign words as two lines of plain text with an
 * ACTION_SEND intent.
 */
package app.dorbeno;

import android.content.Intent;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

public class VocabularyShareClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final PreferenceStore settings;
    public final VocabularyAdapter.WordViewHolder holder;
    public final PhraseTranslator translator;
    public final Word phrase;
    public final String foreignLanguage;
    public final String nativeLanguage;

    public VocabularyShareClickListener(VocabularyAdapter adapter, PreferenceStore settings, VocabularyAdapter.WordViewHolder holder, PhraseTranslator translator, Word phrase, String foreignLanguage, String nativeLanguage) {

        this.adapter = adapter;
        this.settings = settings;
        this.holder = holder;
        this.translator = translator;
        this.phrase = phrase;
        this.foreignLanguage = foreignLanguage;
        this.nativeLanguage = nativeLanguage;
    }

    @Override
    public void onClick(View v) {

        // Auto-play is ended and the callback told, but unlike the tap listeners no sound is
        // played and selectedPosition is left as it was.
        if (adapter.playing) {
            adapter.playing = false;
            if (adapter.callback != null) {
                adapter.callback.onPlaybackComplete();
            }
        }

        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.revealedIndex != holder.getAdapterPosition()) {
                // Re-binds the row revealed earlier, which blanks it again, before revealing this
                // one.
                adapter.notifyItemChanged(adapter.revealedIndex);
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
                adapter.revealedIndex = holder.getAdapterPosition();
            } else if (adapter.revealedIndex == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
            }
        }
        // Uses the languages captured at bind time: the native word, a newline, then the foreign
        // word. The foreign word is shared even while it is hidden on screen.
        String text = translator.pickWordText(phrase, nativeLanguage) + "\n" + translator.pickWordText(phrase, foreignLanguage);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        adapter.context.startActivity(shareIntent);
    }
}
