/*
 * Stores the activity's current frameIndex through its preferences and then closes the dialog;
 * this listener changes no view background itself.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestMatch;

public class MatchSelectFrameListener implements View.OnClickListener {
	public final VocabularyTestMatch activity;
	public final Dialog dialog;

	public MatchSelectFrameListener(VocabularyTestMatch activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.preferences.setFrame(activity.context, activity.frameIndex);
		dialog.dismiss();
	}
}
