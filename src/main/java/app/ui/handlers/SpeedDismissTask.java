/*
 * Runnable that dismisses the dialog passed to its constructor each time it is run.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.mivovik.learnswedishfree.VocabularyTestSpeed;

public class SpeedDismissTask implements Runnable {
	public final Dialog dialog;

	public SpeedDismissTask(VocabularyTestSpeed activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
