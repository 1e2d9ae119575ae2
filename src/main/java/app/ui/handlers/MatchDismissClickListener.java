/*
 * Closes the dialog it was built with when the view is clicked; the VocabularyTestMatch argument
 * is not kept.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestMatch;

public class MatchDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public MatchDismissClickListener(VocabularyTestMatch vocabularyTestMatch, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
