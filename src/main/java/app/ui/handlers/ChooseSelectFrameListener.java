/*
 * Confirms the previewed frame: saves frameIndex through the activity's settings, sets the same
 * drawable as the foreign word view's background, then closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestChoose;

public class ChooseSelectFrameListener implements View.OnClickListener {
	public final VocabularyTestChoose activity;
	public final Dialog dialog;

	public ChooseSelectFrameListener(VocabularyTestChoose activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.settings.setFrame(activity.context, activity.frameIndex);
		// The index is the one left by the next and previous listeners, so the background matches
		// the last preview shown.
		final int resid = activity.getResources().getIdentifier(activity.frameNames[activity.frameIndex], "drawable", activity.getPackageName());
		activity.foreignWordView.setBackgroundResource(resid);
		
		dialog.dismiss();
	}
}
