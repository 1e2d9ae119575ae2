/*
 * Steps the frame preview forward: each click advances the activity's shared frameIndex and shows
 * the matching drawable in the given image view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnswedishfree.VocabularyTestSpeed;

public class SpeedNextImageListener implements View.OnClickListener {
	public final VocabularyTestSpeed activity;
	public final ImageView imageView;

	public SpeedNextImageListener(VocabularyTestSpeed activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// With 6 names the index stops at 5; an empty array never advances.
		if (activity.frameIndex < activity.frameDrawableNames.length - 1) {
			activity.frameIndex++;
			// Drawables are resolved by name at runtime, so each entry of frameDrawableNames has
			// to match a drawable resource name.
			int id = activity.getResources().getIdentifier(activity.frameDrawableNames[activity.frameIndex], "drawable", activity.getPackageName());
			imageView.setImageResource(id);
		}
	}
}
