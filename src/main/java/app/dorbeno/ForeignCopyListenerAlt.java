package app.dorbeno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Word;

/**
 * This class works the same way as ForeignCopyListener: it copies the text from pickTextFromC
 * under the label "foreign" and shows it in a toast.
 */
public class ForeignCopyListenerAlt implements View.OnLongClickListener {
    public final String text;
    public final PhraseAdapter Host;
    public final PhraseTranslator Presenter;
    public final Word item;


    public ForeignCopyListenerAlt(PhraseAdapter host, PhraseTranslator presenter, Word item, String text) {
        this.Host = host;
        this.Presenter = presenter;
        this.item = item;
        this.text = text;

    }

    @Override
    public boolean onLongClick(View v) {
        // host must already hold a non-null context, because the clipboard service is looked up
        // through it on every long press.
        ClipboardManager Clipboard = (ClipboardManager) Host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        String foreignLabel = "foreign";
        ClipData clip = ClipData.newPlainText(foreignLabel, Presenter.pickTextFromC(item, text));
        Clipboard.setPrimaryClip(clip);
        // Returning false leaves the long press unconsumed, in the same way as
        // ForeignCopyListener.
        Toast.makeText(Host.context, Presenter.pickTextFromC(item, text), Toast.LENGTH_SHORT).show();
        return false;
    }
}
