/*
 * Confirms the previewed frame: saves frameIndex through the activity's preferences helper and
 * applies the same drawable to two views before closing the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestMixed;

public class MixedSelectFrameListener implements View.OnClickListener {
	public final VocabularyTestMixed activity;
	public final Dialog dialog;

	public MixedSelectFrameListener(VocabularyTestMixed activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.prefsHelper.setFrame(activity.context, activity.frameIndex);
		int id = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());

		// Both the foreign word text and the play layout get the same background, so the two
		// always show one frame.
		activity.foreignWordText.setBackgroundResource(id);
		activity.playLayout.setBackgroundResource(id);
		dialog.dismiss();
	}
}
