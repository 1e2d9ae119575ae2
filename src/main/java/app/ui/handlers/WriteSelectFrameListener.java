/*
 * Confirms the previewed frame: saves frameIndex through the activity's settings, sets the same
 * drawable as the frame layout's background, then closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestWrite;

public class WriteSelectFrameListener implements View.OnClickListener {
	public final VocabularyTestWrite activity;
	public final Dialog dialog;

	public WriteSelectFrameListener(VocabularyTestWrite activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.settings.setFrame(activity.context, activity.frameIndex);
		// The index is the one left by the next and previous listeners, so the background matches
		// the last preview shown.
		int id = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());

		activity.frameLayout.setBackgroundResource(id);
		dialog.dismiss();
	}
}
