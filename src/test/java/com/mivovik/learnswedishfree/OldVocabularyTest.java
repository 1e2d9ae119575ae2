/*
 * Covers the older vocabulary screens under Robolectric: the Category hub, the flash-card
 * Vocabulary screen, the choose, write, listen, mixed, match and speed tests, and TestResult.
 * Screens are reached as the app reaches them. A hub is built from an intent carrying the Category
 * key, a button tap makes it start the next screen, and that recorded intent builds the screen.
 * Right answers come from the NativeList and ForeignList extras the hub passed, so the tests do
 * not depend on the order or direction in which words are shown. Best scores travel between
 * screens through Preferences as comma-separated counts, with the result's TestType picking the
 * field.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivovik.learnswedishfree.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OldVocabularyTest {

    /**
     * Reads and writes the stored scores, speed score and chosen frame that the screens share.
     */
    private final Preferences preferences = new Preferences();

    private static ActivityController<Category> categoryController(String key) {
        // The Category extra holds the sub-category key; the hub's title, medals and word lists
        // follow it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Category.class).putExtra("Category", key);
        return Robolectric.buildActivity(Category.class, intent).setup();
    }

    private static Activity category(String key) {
        return categoryController(key).get();
    }

    /** Starts the screen that Category opens with the given button, as Category starts it. */
    private static <T extends Activity> T open(Class<T> screen, int button) {
        // Every test screen is opened from the natureAnimals hub, so its lists hold that hub's
        // seven words.
        Activity hub = category("natureAnimals");
        hub.findViewById(button).performClick();
        // The tap only records the intent; getNextStartedActivity returns it so the target screen
        // can be built from the same extras.
        return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The translation of a shown word, from the lists the screen was given. */
    private static String partner(Activity test, String word) {
        ArrayList<String> nativeList = test.getIntent().getStringArrayListExtra("NativeList");
        ArrayList<String> foreignList = test.getIntent().getStringArrayListExtra("ForeignList");
        // Looks for the word in the foreign list first. If it is not there, the word is taken as
        // native and the foreign word at the same index is returned. A word in neither list gives
        // index -1 and an IndexOutOfBoundsException.
        int index = foreignList.indexOf(word);
        return index >= 0 ? nativeList.get(index) : foreignList.get(nativeList.indexOf(word));
    }

    private static void clickOption(Activity test, String answer) {
        // Taps the first of the four options whose text equals the answer, and fails the test with
        // an AssertionError if none does.
        for (int id : new int[] {R.id.answerOption1, R.id.answerOption2, R.id.answerOption3, R.id.answerOption4}) {
            if (text(test, id).equals(answer)) {
                test.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + answer);
    }

    private static int medal(Activity activity, int id) {
        // Returns the drawable resource id the medal image was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent result(Activity test) {
        // Asserts that the next started screen is TestResult and returns its intent, whose extras
        // carry the outcome.
        Intent next = shadowOf(test).getNextStartedActivity();
        assertEquals(TestResult.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void categoryShowsTitleAndPagesThroughSubCategories() {
        ActivityController<Category> controller = categoryController("natureAnimals");
        Activity hub = controller.get();
        assertEquals("Animals", text(hub, R.id.categoryTitle));
        assertEquals("Nature", ((AppCompatActivity) hub).getSupportActionBar().getTitle().toString());

        // Forward from Animals gives Insects. Back returns to Animals, and one more step back
        // gives Weather.
        hub.findViewById(R.id.forwardButton).performClick();
        assertEquals("Insects", text(hub, R.id.categoryTitle));
        hub.findViewById(R.id.backButton).performClick();
        hub.findViewById(R.id.backButton).performClick();
        assertEquals("Weather", text(hub, R.id.categoryTitle));

        // Finishing and pausing the hub makes it start MainVocabulary.
        hub.finish();
        controller.pause();
        assertEquals(MainVocabulary.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void medalBandsFollowStoredScores() {
        // The fields 7, 6, 4, 3 and 0 go to choose, write, listen, mixed and the fifth field. Out
        // of seven words, 7 shows gold, 6 silver, 4 bronze and 3 none.
        preferences.saveScores(RuntimeEnvironment.getApplication(), "natureBirds", "7,6,4,3,0");
        // The speed score is stored separately under its own key. A value of 2 shows the silver
        // medal for speed.
        preferences.saveSpeedScore(RuntimeEnvironment.getApplication(), "natureBirdsSpeed", 2);
        Activity hub = category("natureBirds");

        assertEquals(R.drawable.med_gold_small, medal(hub, R.id.chooseMedal));
        assertEquals(R.drawable.med_silver_small, medal(hub, R.id.writeMedal));
        assertEquals(R.drawable.med_bronz_small, medal(hub, R.id.listenMedal));
        assertEquals(R.drawable.med_none_small, medal(hub, R.id.mixedMedal));
        assertEquals(R.drawable.med_silver_small, medal(hub, R.id.speedMedal));
        // The write progress bar shows the raw stored count, 6.
        assertEquals(6, ((ProgressBar) hub.findViewById(R.id.writeProgressBar)).getProgress());
    }

    @Test
    public void vocabularyShowsFlashCardsWithTheirSound() {
        // Every media source reports a 100 ms duration so ShadowMediaPlayer can prepare it. The
        // create listener keeps the shadow of the most recently created player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        final ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        Vocabulary vocabulary = open(Vocabulary.class, R.id.vocabulary);
        assertEquals("dog", text(vocabulary, R.id.nativeWord));
        assertEquals("hund", text(vocabulary, R.id.foreignWord));

        // Moving to the next card shows cat and katt and plays the raw resource cat_animals1.
        vocabulary.findViewById(R.id.wordNext).performClick();
        assertEquals("cat", text(vocabulary, R.id.nativeWord));
        assertEquals("katt", text(vocabulary, R.id.foreignWord));
        assertEquals(R.raw.cat_animals1, played[0].getSourceResId());

        // The menu item reveals the full word list with all seven entries.
        shadowOf(vocabulary).clickMenuItem(R.id.action_vocabulary);
        ListView list = vocabulary.findViewById(R.id.vocabularyList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(7, list.getCount());
    }

    @Test
    public void chooseTestAnsweredAllRightStoresScoreAndCategoryShowsGold() {
        TestChoose test = open(TestChoose.class, R.id.testChoose);
        // Each round taps the translation of the shown foreign word, then moves on, for all seven
        // questions.
        for (int i = 0; i < 7; i++) {
            clickOption(test, partner(test, text(test, R.id.foreignWord)));
            test.findViewById(R.id.nextQuestion).performClick();
        }
        ActivityController<TestResult> controller = Robolectric.buildActivity(TestResult.class, result(test)).setup();
        TestResult result = controller.get();
        // The choose score is the first field: 7 right out of 7 is stored as 7,0,0,0,0 with a
        // trailing comma. No answer was wrong, so the list of wrong answers is empty.
        assertEquals("7,0,0,0,0,", preferences.getScores(result, "natureAnimals"));
        assertEquals(0, ((ListView) result.findViewById(R.id.listView)).getCount());

        // Finishing and pausing the result screen starts Category again with the same key, and the
        // new hub shows gold for choose.
        result.finish();
        controller.pause();
        Intent back = shadowOf(result).getNextStartedActivity();
        Activity hub = Robolectric.buildActivity(Category.class, back).setup().get();
        assertEquals(R.drawable.med_gold_small, medal(hub, R.id.chooseMedal));
    }

    @Test
    public void writeTestTakesTheWordsLetterByLetter() {
        TestWrite test = open(TestWrite.class, R.id.testWrite);
        // The twelve letter tiles sit in two rows. Each character of the word is entered by
        // tapping the first tile that shows it.
        int[] letters = {R.id.letter00, R.id.letter01, R.id.letter02, R.id.letter03, R.id.letter04, R.id.letter05,
                R.id.letter10, R.id.letter11, R.id.letter12, R.id.letter13, R.id.letter14, R.id.letter15};
        for (String word : test.getIntent().getStringArrayListExtra("ForeignList")) {
            for (char c : word.toCharArray()) {
                for (int id : letters) {
                    if (text(test, id).equals(String.valueOf(c))) {
                        test.findViewById(id).performClick();
                        break;
                    }
                }
            }
            // The typed text is trimmed before it is compared with the word.
            assertEquals(word, text(test, R.id.typedText).trim());
            test.findViewById(R.id.nextQuestion).performClick();
        }
        Intent result = result(test);
        // The write test reports TestType 1.
        assertEquals(1, result.getIntExtra("TestType", -1));
        assertEquals(7, result.getIntExtra("CorrectAnswers", 0));
    }

    @Test
    public void listenTestAsksTheNativeWordOfEachSound() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        final ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        TestListen test = open(TestListen.class, R.id.testListen);
        ArrayList<String> nativeList = test.getIntent().getStringArrayListExtra("NativeList");
        test.findViewById(R.id.playButton).performClick();
        // The first sound is the raw resource named cat_animals followed by the first PositionList
        // entry, resolved by name through getIdentifier.
        assertEquals(test.getResources().getIdentifier("cat_animals" + test.getIntent().getIntArrayExtra("PositionList")[0],
                "raw", test.getPackageName()), played[0].getSourceResId());

        for (int i = 0; i < 7; i++) {
            // Question 1 gets a wrong option: option 1, or option 2 when option 1 is the right
            // one. The other six questions are answered right.
            String wrong = text(test, R.id.answerOption1).equals(nativeList.get(i)) ? text(test, R.id.answerOption2) : text(test, R.id.answerOption1);
            clickOption(test, i == 1 ? wrong : nativeList.get(i));
            test.findViewById(R.id.nextQuestion).performClick();
        }
        Intent result = result(test);
        assertEquals(2, result.getIntExtra("TestType", -1));
        // 6 of 7 are right, and the missed native word heads NativeWrongAnswers, which relies on
        // the questions following NativeList order.
        assertEquals(6, result.getIntExtra("CorrectAnswers", 0));
        assertEquals(nativeList.get(1), result.getStringArrayListExtra("NativeWrongAnswers").get(0));
    }

    @Test
    public void mixedTestAnsweredAllRight() {
        TestMixed test = open(TestMixed.class, R.id.testMixed);
        for (int i = 0; i < 7; i++) {
            clickOption(test, partner(test, text(test, R.id.foreignWord)));
            test.findViewById(R.id.nextQuestion).performClick();
        }
        Intent result = result(test);
        // The mixed test reports TestType 3.
        assertEquals(3, result.getIntExtra("TestType", -1));
        assertEquals(7, result.getIntExtra("CorrectAnswers", 0));
    }

    @Test
    public void matchTestPairsEveryWord() {
        TestMatch test = open(TestMatch.class, R.id.testMatch);
        int[] foreign = {R.id.matchForeignText1, R.id.matchForeignText2, R.id.matchForeignText3, R.id.matchForeignText4,
                R.id.matchForeignText5, R.id.matchForeignText6, R.id.matchForeignText7};
        // Each round takes the native word in slot 1, selects it, then taps the foreign slot that
        // holds its translation. Seven rounds rely on slot 1 showing a new unmatched word after
        // each pair.
        for (int i = 0; i < 7; i++) {
            String answer = partner(test, text(test, R.id.matchNativeText1));
            test.findViewById(R.id.matchNativeText1).performClick();
            for (int id : foreign) {
                if (text(test, id).equals(answer)) {
                    test.findViewById(id).performClick();
                    break;
                }
            }
        }
        Intent result = result(test);
        // The match test reports TestType 4.
        assertEquals(4, result.getIntExtra("TestType", -1));
        assertEquals(7, result.getIntExtra("CorrectAnswers", 0));
    }

    @Test
    public void speedTestAnsweredAllRightReportsItsLevel() {
        TestSpeed test = open(TestSpeed.class, R.id.testSpeed);
        // Picks the intermediate level. The loop clicks no nextQuestion, so answering an option
        // moves straight to the next question.
        test.findViewById(R.id.intermediate).performClick();
        for (int i = 0; i < 7; i++) {
            clickOption(test, partner(test, text(test, R.id.foreignWord)));
        }
        Intent result = result(test);
        assertEquals(7, result.getIntExtra("CorrectAnswers", 0));
        // SpeedType 2 is the level chosen above.
        assertEquals(2, result.getIntExtra("SpeedType", 0));
    }

    @Test
    public void speedTestEndsWhenTheClockRunsOut() {
        TestSpeed test = open(TestSpeed.class, R.id.testSpeed);
        // On the advanced level, nothing has finished after 9 s. By 11 s the time is up, the
        // result reports 0 right and the screen finishes itself.
        test.findViewById(R.id.advancedTest).performClick();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(test).getNextStartedActivity());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent result = result(test);
        assertEquals(0, result.getIntExtra("CorrectAnswers", -1));
        assertTrue(test.isFinishing());
    }

    @Test
    public void speedTestClockStopsWhenTheScreenIsDestroyed() {
        Activity hub = category("natureAnimals");
        hub.findViewById(R.id.testSpeed).performClick();
        ActivityController<TestSpeed> controller = Robolectric.buildActivity(TestSpeed.class, shadowOf(hub).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.advancedTest).performClick();
        // Destroying the screen stops its clock: 11 s later it has started no result screen.
        controller.pause().stop().destroy();

        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void medalDialogClosesWithTheResultScreen() {
        // TestType 6 with SpeedType 1 and all seven answers right shows the medal dialog during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResult.class)
                .putExtra("Category", "natureAnimals").putExtra("NumberOfWords", 7).putExtra("CorrectAnswers", 7)
                .putExtra("TestType", 6).putExtra("SpeedType", 1)
                .putStringArrayListExtra("NativeWrongAnswers", new ArrayList<>())
                .putStringArrayListExtra("ForeignWrongAnswers", new ArrayList<>())
                .putStringArrayListExtra("SoundListWrongAnswers", new ArrayList<>());
        ActivityController<TestResult> controller = Robolectric.buildActivity(TestResult.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Destroying the result screen dismisses its dialog.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resultStoresTheBestScoreOnlyWhenHigher() {
        preferences.saveScores(RuntimeEnvironment.getApplication(), "natureAnimals", "0,0,5,0,0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResult.class)
                .putExtra("Category", "natureAnimals").putExtra("NumberOfWords", 7).putExtra("TestType", 2)
                .putStringArrayListExtra("NativeWrongAnswers", new ArrayList<>())
                .putStringArrayListExtra("ForeignWrongAnswers", new ArrayList<>())
                .putStringArrayListExtra("SoundListWrongAnswers", new ArrayList<>());
        // The listen field holds 5. A result of 4 leaves the stored string untouched.
        Robolectric.buildActivity(TestResult.class, new Intent(intent).putExtra("CorrectAnswers", 4)).setup();
        assertEquals("0,0,5,0,0", preferences.getScores(RuntimeEnvironment.getApplication(), "natureAnimals"));

        // A result of 6 replaces the field and rewrites the string with a trailing comma. 6 of 7
        // shows the large silver medal in the record dialog.
        Robolectric.buildActivity(TestResult.class, new Intent(intent).putExtra("CorrectAnswers", 6)).setup();
        assertEquals("0,0,6,0,0,", preferences.getScores(RuntimeEnvironment.getApplication(), "natureAnimals"));
        assertEquals(R.drawable.med_silver, shadowOf(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageRecord)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void frameChooserStoresTheChosenFrame() {
        TestChoose test = open(TestChoose.class, R.id.testChoose);
        // Two Next taps and then Select in the frame chooser store frame 2 and set imageframe2 as
        // the background of the foreign word.
        shadowOf(test).clickMenuItem(R.id.action_frame);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogFrameNext).performClick();
        dialog.findViewById(R.id.dialogFrameNext).performClick();
        dialog.findViewById(R.id.dialogSelectFrame).performClick();

        assertEquals(2, preferences.getFrame(test));
        assertEquals(R.drawable.imageframe2, shadowOf(test.findViewById(R.id.foreignWord).getBackground()).getCreatedFromResId());
    }
}
