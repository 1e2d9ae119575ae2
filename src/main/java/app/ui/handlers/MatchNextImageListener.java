/*
 * Moves the match screen's frameIndex forward by one and shows the drawable named by frameNames at
 * the new index.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnswedishfree.VocabularyTestMatch;

public class MatchNextImageListener implements View.OnClickListener {

    public final VocabularyTestMatch match;
    public final ImageView imageView;

    public MatchNextImageListener(VocabularyTestMatch match, ImageView imageView) {

        this.match = match;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Stops at the last frame: with 5 names, index 4 is the limit and further taps do nothing.
        if (match.frameIndex < match.frameNames.length - 1) {
            match.frameIndex++;
            int id = match.getResources().getIdentifier(match.frameNames[match.frameIndex],
                    "drawable", match.getPackageName());
            imageView.setImageResource(id);
        }
    }
}
