package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

/**
 * Click on the foreign text; behaves the same as a click on the native text of the row.
 */
public class PhraseForeignClickListener implements View.OnClickListener {

    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final Word phrase;
    public final PreferenceStore settings;
    public final PhraseTranslator translator;
    public final String foreignText;

    public PhraseForeignClickListener(PhraseAdapter adapter, PhraseAdapter.PhraseViewHolder holder, Word phrase, PreferenceStore settings, PhraseTranslator translator, String foreignText) {

        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.settings = settings;
        this.translator = translator;
        this.foreignText = foreignText;
    }

    @Override
    public void onClick(View v) {

        // Ends any running playback and notifies the callback before starting this phrase.
        if (adapter.playing) {
            adapter.playing = false;
            if (adapter.callback != null) {
                adapter.callback.onPlaybackComplete();
            }
        }
        // Stores this row's position as clickCount, matching the native text listener.
        adapter.clickCount = holder.getAdapterPosition();
        PhraseAdapter.playPhrase(adapter, phrase.getSoundFileName(), holder.getAdapterPosition());

        // When foreign text is hidden, reveal it in this row and re-bind the previously revealed
        // row.
        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.lastPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.lastPosition);
                holder.foreignText.setText(translator.pickTextFromC(phrase, foreignText));
                adapter.lastPosition = holder.getAdapterPosition();
            } else if (adapter.lastPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickTextFromC(phrase, foreignText));
            }
        }
    }
}
