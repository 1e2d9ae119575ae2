/*
 * Checks MainVocabulary, the vocabulary category grid, started as the home screen starts it, with
 * English and Swedish stored and PRO_VERSION set. Helpers lay out the grid and return a tile's
 * view holder or the intent that a tap on a tile starts. The test checks the title, the 37 tiles,
 * and the names and image of the first two tiles.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainVocabularyTest {

    /** The home screen's vocabularyTextView starts the grid with a plain intent. */
    static MainVocabulary startGrid() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("NATIVE_LANGUAGE", "en").putString("FOREIGN_LANGUAGE", "sv").putBoolean("PRO_VERSION", true).commit();
        return Robolectric.buildActivity(MainVocabulary.class, new Intent(context, MainVocabulary.class)).setup().get();
    }

    static RecyclerView.ViewHolder tile(MainVocabulary activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv);
        // The grid binds holders only after measure and layout. The 20000 pixel height leaves room
        // for tiles far down the list to be bound.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 20000);
        // Null when the position has no bound holder.
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** Taps a tile's image (imageTap) or its name, and returns the intent that the tap started. */
    static Intent tapTile(MainVocabulary activity, int position, boolean imageTap) {
        RecyclerView.ViewHolder holder = tile(activity, position);
        holder.itemView.findViewById(imageTap ? R.id.vocabularyCategoryImage : R.id.vocabularyCategoryText).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsEachCategoryNameAndImage() {
        MainVocabulary activity = startGrid();
        RecyclerView.ViewHolder body = tile(activity, 1);

        assertEquals("Vocabulary", activity.getSupportActionBar().getTitle());
        // Favorites sits at position 0, so The body is at position 1.
        assertEquals(37, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("The body", ((TextView) body.itemView.findViewById(R.id.vocabularyCategoryText)).getText().toString());
        ImageView image = body.itemView.findViewById(R.id.vocabularyCategoryImage);
        assertEquals(R.drawable.cat_voc_body, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Favorites", ((TextView) tile(activity, 0).itemView.findViewById(R.id.vocabularyCategoryText)).getText().toString());
    }
}
