/*
 * Runnable that dismisses the dialog passed to its constructor each time it is run.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.mivovik.learnswedishfree.VocabularyTestMatch;

public class MatchDismissTask implements Runnable {
	public final Dialog dialog;

	public MatchDismissTask(VocabularyTestMatch activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
