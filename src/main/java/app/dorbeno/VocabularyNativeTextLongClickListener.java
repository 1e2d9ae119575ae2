package app.dorbeno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Word;

/**
 * Copies the text that pickWordText gives for item and text to the clipboard under the label
 * "foreign", then shows the same text in a short toast.
 */
public class VocabularyNativeTextLongClickListener implements View.OnLongClickListener {
    /**
     * The adapter passes foreignLanguage here, so a long press on the native text copies the
     * foreign text.
     */
    public final String text;
    public final VocabularyAdapter host;
    public final PhraseTranslator presenter;
    public final Word item;

    public VocabularyNativeTextLongClickListener(VocabularyAdapter host, PhraseTranslator presenter, Word item, String text) {
        this.host = host;
        this.presenter = presenter;
        this.item = item;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        // host.context must be non-null when pressed, because the clipboard is fetched through it.
        ClipboardManager clipboard = (ClipboardManager)host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        String foreignLabel = "foreign";
        // pickWordText is called twice, once for the clip and once for the toast. Both calls have
        // the same arguments.
        clip = ClipData.newPlainText(foreignLabel, presenter.pickWordText(item, text));
        // Replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(host.context, presenter.pickWordText(item, text), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so the view's other handling may still
        // run after the copy.
        return false;
    }
}
