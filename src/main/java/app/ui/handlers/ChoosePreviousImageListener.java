/*
 * Steps the frame preview back one entry per click, lowering the activity's shared frameIndex and
 * showing that drawable in the image view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnswedishfree.VocabularyTestChoose;

public class ChoosePreviousImageListener implements View.OnClickListener {
	public final VocabularyTestChoose activity;
	public final ImageView imageView;

	public ChoosePreviousImageListener(VocabularyTestChoose activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// At index 0 clicks are ignored; from index 2 a click moves to 1 and shows frameNames[1].
		if (activity.frameIndex > 0) {
			activity.frameIndex--;
			int id = activity.getResources().getIdentifier(activity.frameNames[activity.frameIndex], "drawable", activity.getPackageName());
			imageView.setImageResource(id);
		}
	}
}
