/*
 * Click handler that closes the dialog passed to its constructor whenever the view it is
 * registered on is clicked.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestMixed;

public class MixedDismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public MixedDismissClickListener(VocabularyTestMixed activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
