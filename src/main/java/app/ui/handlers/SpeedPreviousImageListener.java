/*
 * Steps the frame preview back one entry per click, lowering the activity's shared frameIndex and
 * showing that drawable in the image view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnswedishfree.VocabularyTestSpeed;

public class SpeedPreviousImageListener implements View.OnClickListener {
	public final VocabularyTestSpeed activity;
	public final ImageView imageView;

	public SpeedPreviousImageListener(VocabularyTestSpeed activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// At index 0 clicks are ignored; from index 2 a click moves to 1 and shows
		// frameDrawableNames[1].
		if (activity.frameIndex > 0) {
			activity.frameIndex--;
			int id = activity.getResources().getIdentifier(activity.frameDrawableNames[activity.frameIndex], "drawable", activity.getPackageName());
			imageView.setImageResource(id);
		}
	}
}
