package app.dorbeno;

import android.content.Intent;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

/**
 * Shares the phrase as plain text, native line first then foreign line, after handling playback
 * and reveal like the other row clicks.
 */
public class PhraseShareClickListener implements View.OnClickListener {

    public final PhraseAdapter adapter;
    public final PreferenceStore settings;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final PhraseTranslator translator;
    public final Word phrase;
    public final String foreignText;
    public final String nativeText;

    public PhraseShareClickListener(PhraseAdapter adapter, PreferenceStore settings, PhraseAdapter.PhraseViewHolder holder, PhraseTranslator translator, Word phrase, String foreignText, String nativeText) {

        this.adapter = adapter;
        this.settings = settings;
        this.holder = holder;
        this.translator = translator;
        this.phrase = phrase;
        this.foreignText = foreignText;
        this.nativeText = nativeText;
    }

    @Override
    public void onClick(View v) {

        // Stops playback state and notifies the callback first, so audio state is settled before
        // the share sheet opens.
        if (adapter.playing) {
            adapter.playing = false;
            if (adapter.callback != null) {
                adapter.callback.onPlaybackComplete();
            }
        }

        // Reveals the foreign text in this row, hiding the previously revealed one, as a tap on
        // the text would.
        if (settings.isHideForeignText(adapter.context)) {
            if (adapter.lastPosition != holder.getAdapterPosition()) {
                adapter.notifyItemChanged(adapter.lastPosition);
                holder.foreignText.setText(translator.pickTextFromC(phrase, foreignText));
                adapter.lastPosition = holder.getAdapterPosition();
            } else if (adapter.lastPosition == holder.getAdapterPosition() && holder.foreignText.getText().equals("")) {
                holder.foreignText.setText(translator.pickTextFromC(phrase, foreignText));
            }
        }
        // Both lines are always shared, even when the foreign text is hidden on screen.
        String text = translator.pickTextFromC(phrase, nativeText) + "\n" + translator.pickTextFromC(phrase, foreignText);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        // Starts the send intent from the adapter's context with no chooser.
        adapter.context.startActivity(shareIntent);
    }
}
