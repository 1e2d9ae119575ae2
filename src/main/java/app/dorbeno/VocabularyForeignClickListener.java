/*
 * Handles a tap on a word's foreign text. It ends auto-play and notifies the callback, then plays
 * the word through playPhrase. When foreign text is hidden, it shows the text on this row after
 * re-hiding the row revealed before.
 */
package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

public class VocabularyForeignClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final VocabularyAdapter.WordViewHolder holder;
    public final Word phrase;
    public final PreferenceStore settings;
    public final PhraseTranslator translator;
    public final String foreignLanguage;

    public VocabularyForeignClickListener(VocabularyAdapter adapter, VocabularyAdapter.WordViewHolder holder, Word phrase, PreferenceStore settings, PhraseTranslator translator, String foreignLanguage) {

        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.settings = settings;
        this.translator = translator;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View v) {

        // The callback is told only when playback was flagged as running, so a tap while idle
        // calls nothing.
        if (adapter.playing) {
            adapter.playing = false;
            if (adapter.callback != null) {
                adapter.callback.onPlaybackComplete();
            }
        }
        // Stores this row's position as selectedPosition, matching the native text listener.
        adapter.selectedPosition = holder.getAdapterPosition();
        VocabularyAdapter.playPhrase(adapter, phrase.getSoundFileName(), holder.getAdapterPosition());

        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.revealedIndex != holder.getAdapterPosition()) {
                // Re-binding the old revealed row runs onBindViewHolder, which blanks its foreign
                // text again.
                adapter.notifyItemChanged(adapter.revealedIndex);
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
                adapter.revealedIndex = holder.getAdapterPosition();
            } else if (adapter.revealedIndex == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
            }
        }
    }
}
