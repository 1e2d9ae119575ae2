/*
 * Robolectric tests that drive the six vocabulary test screens through to their results. setUp
 * commits the languages and the category that each screen reads as it starts. Helpers answer every
 * question from the screen's own word list and order fields, tapping a right or a wrong choice,
 * and keep the last wrongly answered word in missed. assertRuns checks the circle percentage, the
 * score slot in the comma-separated score string and the medal dialog. assertMissed and
 * assertPlays compare the results list and the players with missed.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ResultsAdapter;
import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Word;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestsTest {

    // a category of seven words, each with different English and Swedish texts
    private static final String CATEGORY = "cat_voc_adjectives";

    /**
     * Gives a word's text for a language code; the helpers use "en" and "sv" to recognise options,
     * tiles and cells.
     */
    private final PhraseTranslator translator = new PhraseTranslator();
    private SharedPreferences prefs;
    /**
     * Set only by answer, runWrite and runMatch when they answer wrongly, and never cleared, so it
     * holds the word missed in the latest run.
     */
    private Word missed;

    @Before
    public void setUp() {
        // as the home screen and VocabularyCategoryActivity leave them before starting a test
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        // commit writes at once, so a screen built afterwards reads these values.
        prefs.edit().putString("NATIVE_LANGUAGE", "en").putString("FOREIGN_LANGUAGE", "sv")
                .putString("VCB_CATEGORY", CATEGORY).commit();
    }

    @Test
    public void choose() {
        assertRuns(this::runChoose, 0);
    }

    @Test
    public void write() {
        assertRuns(this::runWrite, 1);
    }

    @Test
    public void listenPlaysTheWordAskedAndAMissedWordOnTap() {
        VocabularyTestListen test = start(VocabularyTestListen.class);
        // Before the full run, the play button must start the word of the first question.
        test.playButton.performClick();
        assertPlays(test.player, test.loadQuestions().get(test.questionOrder.get(0)));

        test = (VocabularyTestListen) assertRuns(this::runListen, 2);
        // The list is measured and laid out by hand so that it creates its rows; without a layout
        // pass there is no view holder at position 0.
        test.recyclerView.measure(0, 0);
        test.recyclerView.layout(0, 0, 480, 800);
        test.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.resultsNativeTextView).performClick();
        // The tap plays the missed word through the results adapter's player, not the screen's
        // player.
        assertPlays(test.resultsAdapter.player, missed);
    }

    @Test
    public void mixed() {
        assertRuns(this::runMixed, 3);
    }

    @Test
    public void playReleasesThePlayerItReplacesAndLeavingTheLastOne() throws InterruptedException {
        ActivityController<VocabularyTestMixed> mixed = Robolectric.buildActivity(VocabularyTestMixed.class).setup();
        assertPlayersReleased(mixed, () -> mixed.get().player);
        ActivityController<VocabularyTestWrite> write = Robolectric.buildActivity(VocabularyTestWrite.class).setup();
        assertPlayersReleased(write, () -> write.get().player);
    }

    // a released player's playback thread ends
    private void assertPlayersReleased(ActivityController<?> screen, Supplier<ExoPlayer> player) throws InterruptedException {
        View play = screen.get().findViewById(R.id.playButton);
        play.performClick();
        // Each ExoPlayer plays on its own thread. If the second tap replaces the player, the first
        // player's thread must end once that player is released.
        Thread first = player.get().getPlaybackLooper().getThread();
        play.performClick();
        Thread last = player.get().getPlaybackLooper().getThread();
        // Destroying the screen has to release the player it still holds.
        screen.pause().stop().destroy();
        first.join(1000);
        last.join(1000);
        assertFalse(first.isAlive() || last.isAlive());
    }

    @Test
    public void match() {
        assertRuns(this::runMatch, 4);
    }

    @Test
    public void speedStoresTheLevelOfAPerfectRunAsMedalOnlyWhenHigher() {
        // A perfect advanced run stores level 3 and shows the gold medal.
        VocabularyTestSpeed test = runSpeed(R.id.advancedTest);
        assertEquals(100, test.circleProgress.getProgress());
        assertEquals(3, prefs.getInt(CATEGORY + "Speed", 0));
        assertMedalShownAndClosed(R.drawable.med_gold);

        // A perfect beginner run afterwards keeps 3 and shows no new dialog, so the count of shown
        // dialogs stays at 1.
        test = runSpeed(R.id.beginnerTest);
        assertEquals(100, test.circleProgress.getProgress());
        assertEquals(3, prefs.getInt(CATEGORY + "Speed", 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void speedClockRunningOutEndsTheTest() {
        VocabularyTestSpeed test = start(VocabularyTestSpeed.class);
        test.advancedTestView.performClick();
        // 10 s for the advanced level, less 3 s for a wrong answer
        answer(test, test.loadWords().get(test.shuffledOrder.get(0)), false);
        // After 6.5 s of the 7 s left, the test is still up. One more second passes 7 s, and the
        // results show at 0 %, since the only answer was wrong.
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, test.testView.getVisibility());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, test.resultsView.getVisibility());
        assertEquals(0, test.circleProgress.getProgress());
        assertMissed(test);
        // A run ended by the clock stores no speed level.
        assertFalse(prefs.contains(CATEGORY + "Speed"));
    }

    @Test
    public void nextWithoutAnAnswerShowsItsMessageAndStays() {
        VocabularyTestChoose choose = start(VocabularyTestChoose.class);
        choose.nextQuestionView.performClick();
        // questionNumber counts from 1 on this screen, so 1 means it stayed on the first question.
        // The banner exists when the pro flag is not set.
        assertEquals("Please choose an answer", ShadowToast.getTextOfLatestToast());
        assertEquals(1, choose.questionNumber);
        assertNotNull(choose.bannerView);

        // The pro flag is committed before the write screen is built and leaves that screen with
        // no banner ad. Its questionIndex counts from 0.
        prefs.edit().putBoolean("PRO_VERSION", true).commit();
        VocabularyTestWrite write = start(VocabularyTestWrite.class);
        write.nextButton.performClick();
        assertEquals("Please finish the word", ShadowToast.getTextOfLatestToast());
        assertEquals(0, write.questionIndex);
        assertNull(write.bannerAd);
    }

    @Test
    public void nextWithoutAnAnswerOnTheLastQuestionShowsItsMessageAndStays() {
        VocabularyTestChoose choose = start(VocabularyTestChoose.class);
        VocabularyTestListen listen = start(VocabularyTestListen.class);
        // Both screens get every question but the last answered right, and then an empty answer on
        // the last one.
        for (int i = 0; i < choose.questionCount - 1; i++) {
            answer(choose, choose.queryWords().get(choose.shuffledIndices.get(i)), true);
            choose.nextQuestionView.performClick();
            answer(listen, listen.loadQuestions().get(listen.questionOrder.get(i)), true);
            listen.nextQuestion.performClick();
        }
        choose.nextQuestionView.performClick();
        listen.nextQuestion.performClick();
        // Exactly two toasts appear, since the right answers and their next taps show none, and
        // each screen stays on its test view rather than its results.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, choose.testScrollView.getVisibility());
        assertEquals(View.VISIBLE, listen.testView.getVisibility());
    }

    @Test
    public void chooseListenAndSpeedRunFavouritesOfFewerThanFiveWords() {
        VocabularyTestChoose words = start(VocabularyTestChoose.class);
        // Two words become favourites, committed through the screen's realm, before the category
        // switches to favourites.
        words.queryWords().get(0).setFavorite(true);
        words.queryWords().get(1).setFavorite(true);
        words.realm.commitTransaction();
        prefs.edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();

        // Each screen must still run its two questions to 100 %; answerAll takes that count from
        // the progress bar.
        assertEquals(100, runChoose(-1).circleProgress.getProgress());
        assertEquals(100, runListen(-1).circleProgress.getProgress());
        assertEquals(100, runSpeed(R.id.beginnerTest).circleProgress.getProgress());
    }

    @Test
    public void frameChooserStoresTheFrame() {
        VocabularyTestChoose test = start(VocabularyTestChoose.class);
        shadowOf(test).clickMenuItem(R.id.menuVocFrame);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two steps forward and one back make one net step. The preview and the stored FRAME value
        // then both show frame 1.
        dialog.findViewById(R.id.dialogFrameNext).performClick();
        dialog.findViewById(R.id.dialogFrameNext).performClick();
        dialog.findViewById(R.id.dialogFrameBack).performClick();
        ImageView preview = dialog.findViewById(R.id.dialogFrameImage);
        assertEquals(R.drawable.imageframe1, shadowOf(preview.getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.dialogSelectFrame).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs.getInt("FRAME", 0));
        assertEquals(R.drawable.imageframe1, shadowOf(test.foreignWordView.getBackground()).getCreatedFromResId());
    }

    // A run with every answer right shows 100 %, stores the score in the slot and shows the gold
    // medal; a second run with one wrong answer lists that word, stores nothing lower and shows no medal.
    private Activity assertRuns(IntFunction<Activity> run, int slot) {
        // -1 never equals a question index, so no answer is wrong.
        Activity test = run.apply(-1);
        assertEquals(100, ((CircleProgress) test.findViewById(R.id.circle_progress)).getProgress());
        assertEquals("7", prefs.getString(CATEGORY, null).split(",")[slot]);
        assertMedalShownAndClosed(R.drawable.med_gold);

        test = run.apply(3);
        // One of seven is wrong, and integer division gives 600 / 7 = 85.
        assertEquals(6 * 100 / 7, ((CircleProgress) test.findViewById(R.id.circle_progress)).getProgress());
        assertMissed(test);
        // The lower score of 6 does not replace the stored 7, and no second medal dialog appears.
        assertEquals("7", prefs.getString(CATEGORY, null).split(",")[slot]);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        return test;
    }

    private void assertMedalShownAndClosed(int medal) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.imageRecord);
        assertEquals(medal, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Three seconds of main-looper time let the medal dialog close itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    private void assertMissed(Activity test) {
        ResultsAdapter results = (ResultsAdapter) ((RecyclerView) test.findViewById(R.id.rv)).getAdapter();
        // The results list holds only the missed word: its English text, its Swedish text and its
        // sound file name as the example.
        assertEquals(Collections.singletonList(translator.pickWordText(missed, "en")), results.nativeWords);
        assertEquals(Collections.singletonList(translator.pickWordText(missed, "sv")), results.foreignWords);
        assertEquals(Collections.singletonList(missed.getSoundFileName()), results.examples);
    }

    private void assertPlays(ExoPlayer player, Word word) {
        assertTrue(player.getPlayWhenReady());
        // The current item must be the word's mp3 in the sound assets, with play-when-ready set.
        assertEquals("asset:///sound/" + word.getSoundFileName() + ".mp3",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    private <T extends Activity> T start(Class<T> test) {
        return Robolectric.buildActivity(test).setup().get();
    }

    // taps the option that shows the word, or one that does not
    private void answer(Activity test, Word word, boolean right) {
        if (!right) {
            missed = word;
        }
        for (int id : new int[] {R.id.answerOption1, R.id.answerOption2, R.id.answerOption3, R.id.answerOption4}) {
            TextView option = test.findViewById(id);
            String text = option.getText().toString();
            // An option matches the word if it shows the word's English or Swedish text. A right
            // answer taps the first option that matches, a wrong answer the first that does not.
            if ((text.equals(translator.pickWordText(word, "en")) || text.equals(translator.pickWordText(word, "sv"))) == right) {
                option.performClick();
                return;
            }
        }
        // Fails when no option fits, for example when none of the four options shows the word.
        fail("no option to tap for " + word.getSoundFileName());
    }

    // answers each question of a four-option test (the progress bar counts them), one wrong if asked
    private <T extends Activity> T answerAll(T test, int wrong, IntFunction<Word> word) {
        int count = ((ProgressBar) test.findViewById(R.id.progressBar)).getMax();
        for (int i = 0; i < count; i++) {
            answer(test, word.apply(i), i != wrong);
            View next = test.findViewById(R.id.nextQuestion);
            // A screen with no nextQuestion view gets no tap here, so it has to move to the next
            // question by itself for the loop to finish.
            if (next != null) {
                next.performClick();
            }
        }
        return test;
    }

    private VocabularyTestChoose runChoose(int wrong) {
        VocabularyTestChoose test = start(VocabularyTestChoose.class);
        return answerAll(test, wrong, i -> test.queryWords().get(test.shuffledIndices.get(i)));
    }

    private VocabularyTestListen runListen(int wrong) {
        VocabularyTestListen test = start(VocabularyTestListen.class);
        return answerAll(test, wrong, i -> test.loadQuestions().get(test.questionOrder.get(i)));
    }

    private VocabularyTestMixed runMixed(int wrong) {
        VocabularyTestMixed test = start(VocabularyTestMixed.class);
        return answerAll(test, wrong, i -> test.loadWords().get(test.questionOrder.get(i)));
    }

    private VocabularyTestSpeed runSpeed(int level) {
        VocabularyTestSpeed test = start(VocabularyTestSpeed.class);
        test.findViewById(level).performClick();
        return answerAll(test, -1, i -> test.loadWords().get(test.shuffledOrder.get(i)));
    }

    private VocabularyTestWrite runWrite(int wrong) {
        VocabularyTestWrite test = start(VocabularyTestWrite.class);
        for (int i = 0; i < test.totalQuestions; i++) {
            if (i == wrong) {
                // On the chosen question, one wrong tile is tapped first and the word is still
                // completed, because next is refused on an unfinished word.
                missed = test.loadWords().get(test.questionOrder.get(i));
                tile(test, false).performClick();
            }
            // answerIndex counts the letters placed, and the loop stops once it reaches the word's
            // length.
            while (test.answerIndex < test.targetWord.length()) {
                tile(test, true).performClick();
            }
            test.nextButton.performClick();
        }
        return test;
    }

    // a letter tile with the next letter of the word, or with another letter
    private TextView tile(VocabularyTestWrite test, boolean right) {
        // The wanted letter is the target's character at answerIndex. A right tile shows that
        // letter, a wrong tile any other letter, taken in row order.
        String letter = String.valueOf(test.targetWord.charAt(test.answerIndex));
        for (TextView[] row : test.letterViews) {
            for (TextView tile : row) {
                if (tile.getText().toString().equals(letter) == right) {
                    return tile;
                }
            }
        }
        throw new AssertionError("no tile for " + letter);
    }

    // pairs the first native cell with its foreign cell until all pairs are gone
    private VocabularyTestMatch runMatch(int wrong) {
        VocabularyTestMatch test = start(VocabularyTestMatch.class);
        // Maps English text to its word; if two words shared an English text, the later one would
        // replace the earlier.
        Map<String, Word> words = new HashMap<>();
        for (Word word : test.loadWords()) {
            words.put(translator.pickWordText(word, "en"), word);
        }
        // The loop allows at most ten pairings, enough for seven words plus one wrong try, and the
        // cap stops it if the screen never finishes.
        for (int pair = 0; !test.finished && pair < 10; pair++) {
            // The first native cell is read again each round, so the screen must show an unmatched
            // word there after each pair.
            Word word = words.get(test.cells[0][0].getText().toString());
            String foreign = translator.pickWordText(word, "sv");
            for (TextView cell : test.cells[1]) {
                // Only visible foreign cells count. In the wrong round, the first visible cell
                // with another text is paired instead.
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(foreign) == (pair != wrong)) {
                    if (pair == wrong) {
                        missed = word;
                    }
                    test.cells[0][0].performClick();
                    cell.performClick();
                    break;
                }
            }
        }
        return test;
    }
}
