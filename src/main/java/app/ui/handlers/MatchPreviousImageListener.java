/*
 * Moves the match screen's frameIndex back by one and shows the drawable named at the new position
 * in frameNames.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnswedishfree.VocabularyTestMatch;

public class MatchPreviousImageListener implements View.OnClickListener {

    public final VocabularyTestMatch match;
    public final ImageView imageView;

    public MatchPreviousImageListener(VocabularyTestMatch match, ImageView imageView) {

        this.match = match;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Stops at frame 0, so taps on the first frame change nothing. The drawable id is looked
        // up by name and is 0 if no drawable matches.
        if (match.frameIndex > 0) {
            match.frameIndex--;
            int id = match.getResources().getIdentifier(match.frameNames[match.frameIndex],
                    "drawable", match.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
