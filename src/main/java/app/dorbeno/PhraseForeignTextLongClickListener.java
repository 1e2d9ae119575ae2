/*
 * Copies a phrase's text to the system clipboard on a long press and echoes the same text in a
 * short toast. The text comes from PhraseTranslator.pickPhraseText, given the stored phrase and
 * text string.
 */
package app.dorbeno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Phrase;

public class PhraseForeignTextLongClickListener implements View.OnLongClickListener {
    public final Phrase phrase;
    public final PhraseAdapter adapter;
    public final PhraseTranslator translator;
    public final String text;

    public PhraseForeignTextLongClickListener(PhraseAdapter adapter, PhraseTranslator translator, Phrase phrase, String text){
        this.adapter = adapter;
        this.translator = translator;
        this.phrase = phrase;

        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager)adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE);
        // The "foreign" string is only the clip's label; the copied content is the picked phrase
        // text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("foreign", translator.pickPhraseText(phrase, text)));
        Toast.makeText(adapter.context, translator.pickPhraseText(phrase, text),Toast.LENGTH_SHORT).show();
        // Returning false reports the long press as not consumed, so the view's default long-click
        // handling still runs.
        return false;
    }
}
