package app.dorbeno;

import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

/**
 * Click on the whole row: plays the phrase and reveals hidden foreign text.
 */
public class PhrasePlayClickListener implements View.OnClickListener {

    public final PhraseAdapter adapter;
    public final Word phrase;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final PreferenceStore settings;
    public final PhraseTranslator translator;
    public final String foreignText;

    public PhrasePlayClickListener(PhraseAdapter adapter, Word phrase, PhraseAdapter.PhraseViewHolder holder, PreferenceStore settings, PhraseTranslator translator, String foreignText) {

        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
        this.settings = settings;
        this.translator = translator;
        this.foreignText = foreignText;
    }

    @Override
    public void onClick(View v) {
        // Sets the next row, unlike the text listeners, so auto-play that taps the row at
        // clickCount goes on to the next one; does not stop current playback first.
        adapter.clickCount = holder.getAdapterPosition() + 1;
        PhraseAdapter.playPhrase(adapter, phrase.getSoundFileName(), holder.getAdapterPosition());

        // If foreign text is hidden, show it here and re-bind the row revealed before.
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
