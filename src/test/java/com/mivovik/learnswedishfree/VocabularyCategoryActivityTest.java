/*
 * Robolectric tests for the category screen that the vocabulary grid opens. Each test takes the
 * launch intent from MainVocabularyTest's tile tap and builds the screen from it. It then checks
 * the titles, the screens the buttons start, the medals and progress taken from scores in the
 * "DORBENO_APP" preferences, and the back and forward arrows. Scores are committed before the
 * screen is built, because the screen reads them while it is set up.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VocabularyCategoryActivityTest {

    /**
     * position is the tile's index in the grid, and imageTap chooses a tap on the tile's image
     * over a tap on its name. The class-name check proves the tap leads here before setup() runs
     * the screen up to resumed.
     */
    private static VocabularyCategoryActivity openCategory(int position, boolean imageTap) {
        Intent intent = MainVocabularyTest.tapTile(MainVocabularyTest.startGrid(), position, imageTap);
        assertEquals(VocabularyCategoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VocabularyCategoryActivity.class, intent).setup().get();
    }

    private static String text(VocabularyCategoryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int medal(VocabularyCategoryActivity activity, int id) {
        // Gives the resource id that Robolectric records a drawable was created from, so a test
        // checks which medal is set, not its pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nameTapOpensTheCategoryWithItsGroupLabelsAndTests() {
        // Tile 3, tapped on its name, is Adjectives, in the group the action bar shows as People.
        VocabularyCategoryActivity activity = openCategory(3, false);

        assertEquals("Adjectives", text(activity, R.id.categoryTitle));
        assertEquals("People", activity.getSupportActionBar().getTitle());
        assertEquals("Choose the word", text(activity, R.id.testChoose));
        assertEquals("Speed", text(activity, R.id.speedAchievement));
        // The arrays run in parallel: the i-th button must start the i-th screen, read from the
        // next intent Robolectric recorded.
        int[] buttons = {R.id.vocabulary, R.id.testChoose, R.id.testWrite, R.id.testListen, R.id.testMixed, R.id.testMatch, R.id.testSpeed};
        Class<?>[] screens = {VocabularyActivity.class, VocabularyTestChoose.class, VocabularyTestWrite.class, VocabularyTestListen.class,
                VocabularyTestMixed.class, VocabularyTestMatch.class, VocabularyTestSpeed.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void medalsFollowTheStoredScoresOfTheSevenWords() {
        // The slots run choose, write, listen, mixed, match. With seven words, 7 gives gold, 6
        // silver, 5 and 4 bronze and 3 none. Speed level 2 gives silver. Tile 1 is The body, so
        // these are the scores it reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("cat_voc_body", "7,6,5,4,3").putInt("cat_voc_bodySpeed", 2).commit();
        VocabularyCategoryActivity activity = openCategory(1, true);

        assertEquals(R.drawable.med_gold_small, medal(activity, R.id.chooseMedal));
        assertEquals(R.drawable.med_silver_small, medal(activity, R.id.writeMedal));
        assertEquals(R.drawable.med_bronz_small, medal(activity, R.id.listenMedal));
        assertEquals(R.drawable.med_bronz_small, medal(activity, R.id.mixedMedal));
        assertEquals(R.drawable.med_none_small, medal(activity, R.id.matchMedal));
        assertEquals(R.drawable.med_silver_small, medal(activity, R.id.speedMedal));
        // The write bar shows the score out of the seven words: max 7, progress 6.
        ProgressBar write = activity.findViewById(R.id.writeProgressBar);
        assertEquals(7, write.getMax());
        assertEquals(6, write.getProgress());
    }

    @Test
    public void arrowsStepThroughTheCategoriesAndStopAtTheFirstAndLast() {
        RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("cat_voc_pronouns", "7,7,7,7,7").commit();
        VocabularyCategoryActivity activity = openCategory(1, true);

        // The body is the first category, so the back arrow leaves it shown.
        activity.findViewById(R.id.backButton).performClick();
        assertEquals("The body", text(activity, R.id.categoryTitle));
        activity.findViewById(R.id.forwardButton).performClick();
        assertEquals("Pronouns", text(activity, R.id.categoryTitle));
        // Forward loads Pronouns' own scores, all 7 and so a gold match medal, and stores it as
        // VCB_CATEGORY.
        assertEquals(R.drawable.med_gold_small, medal(activity, R.id.matchMedal));
        assertEquals("cat_voc_pronouns", activity.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("VCB_CATEGORY", ""));
        // Taps past the end must leave the last category, Backyard in the Home group, on screen;
        // it has no stored scores, so its medal is none.
        for (int i = 0; i < 40; i++) {
            activity.findViewById(R.id.forwardButton).performClick();
        }
        assertEquals("Backyard", text(activity, R.id.categoryTitle));
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertEquals(R.drawable.med_none_small, medal(activity, R.id.matchMedal));
    }

    @Test
    public void theCategoryReachedByTheArrowsStaysShownWhenTheScreenIsRecreated() {
        Intent intent = MainVocabularyTest.tapTile(MainVocabularyTest.startGrid(), 1, true);
        ActivityController<VocabularyCategoryActivity> controller = Robolectric.buildActivity(VocabularyCategoryActivity.class, intent).setup();
        controller.get().findViewById(R.id.forwardButton).performClick();

        // Recreation keeps the launch intent, which names The body, so the screen itself must keep
        // the category the arrow moved to.
        controller.recreate();
        assertEquals("Pronouns", text(controller.get(), R.id.categoryTitle));
    }
}
