/*
 * Confirms the previewed frame: saves frameIndex through the activity's app preferences, sets the
 * same drawable as the foreign word view's background, then closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyTestSpeed;

public class SpeedSelectFrameListener implements View.OnClickListener {
	public final VocabularyTestSpeed activity;
	public final Dialog dialog;

	public SpeedSelectFrameListener(VocabularyTestSpeed activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.appPreferences.setFrame(activity.appContext, activity.frameIndex);
		// The index is the one left by the next and previous listeners, so the background matches
		// the last preview shown.
		final int resid = activity.getResources().getIdentifier(activity.frameDrawableNames[activity.frameIndex], "drawable", activity.getPackageName());
		activity.foreignWordView.setBackgroundResource(resid);
		
		dialog.dismiss();
	}
}
