/*
 * Copies the phrase text picked by PhraseTranslator.pickPhraseText to the clipboard on a long
 * press and shows it in a short toast.
 */
package app.dorbeno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Phrase;

public class PhraseNativeTextLongClickListener implements View.OnLongClickListener {
    public final Phrase phrase;
    public final PhraseAdapter adapter;
    public final PhraseTranslator translator;
    public final String text;

    public PhraseNativeTextLongClickListener(PhraseAdapter adapter, PhraseTranslator translator, Phrase phrase, String text){
        this.adapter = adapter;
        this.translator = translator;
        this.phrase = phrase;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager)adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE);
        // The clip label is "foreign" here as well; what is copied depends only on the phrase and
        // text passed to the constructor.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("foreign", translator.pickPhraseText(phrase, text)));
        Toast.makeText(adapter.context, translator.pickPhraseText(phrase, text),Toast.LENGTH_SHORT).show();
        // False leaves the long press unconsumed, so the view's own long-click handling is not
        // suppressed.
        return false;
    }
}
