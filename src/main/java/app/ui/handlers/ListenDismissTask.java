/*
 * Runnable that dismisses the dialog passed to its constructor each time it is run.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.mivovik.learnswedishfree.VocabularyTestListen;

public class ListenDismissTask implements Runnable {
	public final Dialog dialog;

	public ListenDismissTask(VocabularyTestListen activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
