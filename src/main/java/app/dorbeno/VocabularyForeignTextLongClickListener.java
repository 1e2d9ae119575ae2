package app.dorbeno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Word;

/**
 * This class works the same way as VocabularyNativeTextLongClickListener: it copies the text
 * from pickWordText under the label "foreign" and shows it in a toast.
 */
public class VocabularyForeignTextLongClickListener implements View.OnLongClickListener {
    /**
     * The adapter passes foreignLanguage here, so text selects which language pickWordText
     * returns.
     */
    public final String text;
    public final VocabularyAdapter host;
    public final PhraseTranslator presenter;
    public final Word item;


    public VocabularyForeignTextLongClickListener(VocabularyAdapter host, PhraseTranslator presenter, Word item, String text) {
        this.host = host;
        this.presenter = presenter;
        this.item = item;
        this.text = text;

    }

    @Override
    public boolean onLongClick(View v) {
        // host must already hold a non-null context, because the clipboard service is looked up
        // through it on every long press.
        ClipboardManager clipboard = (ClipboardManager) host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        String foreignLabel = "foreign";
        // The foreign text is copied even while hiding mode keeps it blank on screen.
        ClipData clip = ClipData.newPlainText(foreignLabel, presenter.pickWordText(item, text));
        // Replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(clip);
        // Returning false leaves the long press unconsumed, in the same way as
        // VocabularyNativeTextLongClickListener.
        Toast.makeText(host.context, presenter.pickWordText(item, text), Toast.LENGTH_SHORT).show();
        return false;
    }
}
