/*
 * Exercises the vocabulary word screen and its search: card paging by buttons and swipes with one
 * sound per card, sharing, list mode, favourites, auto-play, search results, player release and
 * ads. bodyWords() commits the preferences the screen reads (languages, pro flag, category
 * "cat_voc_body", title and frame) before building it, so every test starts on the first card of
 * the body category. playing() reads which asset the player holds, and playUntilAutoPlayStops()
 * advances both real time and looper time while auto-play runs.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VocabularyActivityTest {

    /** Prefs as the home screen and the body tile set them, then the words screen as VocabularyCategoryActivity starts it. */
    private static VocabularyActivity startBodyWords(boolean pro) {
        return bodyWords(pro).get();
    }

    private static ActivityController<VocabularyActivity> bodyWords(boolean pro) {
        Context context = RuntimeEnvironment.getApplication();
        // FRAME 3 selects the card background that the first test expects as imageframe3.
        context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("NATIVE_LANGUAGE", "en").putString("FOREIGN_LANGUAGE", "sv").putBoolean("PRO_VERSION", pro)
                .putString("VCB_CATEGORY", "cat_voc_body").putString("VOCABULARY_CATEGORY", "The body").putInt("FRAME", 3).commit();
        return Robolectric.buildActivity(VocabularyActivity.class, new Intent(context, VocabularyActivity.class)).setup();
    }

    private static String playing(VocabularyActivity activity) {
        // Reads the URI of the player's current media item. The assets are named voc_body_N.mp3
        // with N counted from 1, so the second card plays voc_body_2.
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static void swipe(View view, float fromX, float toX) {
        // A synthetic swipe: down, a move halfway, then up, all at y=100 over 20 ms. Going from
        // 400 to 100 moves left to the next card, and going from 100 to 400 moves back.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Lets the player run each word to its end (and the auto-play delays pass) until auto-play stops. */
    private static void playUntilAutoPlayStops(VocabularyActivity activity) throws InterruptedException {
        // Playback runs on the player's own thread, so real time must pass (the sleep) as well as
        // looper time for the posted auto-play delays. The 30 s deadline stops a loop that never
        // ends, and the test's own asserts then report the failure.
        long deadline = System.currentTimeMillis() + 30000;
        while (activity.adapter.playing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void cardsStepByArrowsAndSwipesPlayingEachWord() {
        VocabularyActivity activity = startBodyWords(true);
        TextView foreign = activity.findViewById(R.id.foreignWord);

        assertEquals("The body", activity.getSupportActionBar().getTitle());
        assertEquals("huvud", foreign.getText().toString());
        assertEquals("head", ((TextView) activity.findViewById(R.id.nativeWord)).getText().toString());
        assertEquals(R.drawable.imageframe3, shadowOf(foreign.getBackground()).getCreatedFromResId());
        // Back on the first card does not wrap, so the card stays "huvud".
        activity.findViewById(R.id.wordBack).performClick();
        assertEquals("huvud", foreign.getText().toString());
        activity.findViewById(R.id.wordNext).performClick();
        assertEquals("hand", foreign.getText().toString());
        assertEquals("asset:///sound/voc_body_2.mp3", playing(activity));
        swipe(foreign, 400, 100);
        assertEquals("fot", foreign.getText().toString());
        assertEquals("asset:///sound/voc_body_3.mp3", playing(activity));
        // The back swipe goes through swipeLayout rather than the word view, and playback is still
        // requested afterwards.
        swipe(activity.findViewById(R.id.swipeLayout), 100, 400);
        assertEquals("hand", foreign.getText().toString());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void shareSendsTheWordAndTheMenuSwitchesToTheList() {
        VocabularyActivity activity = startBodyWords(true);

        activity.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the Swedish word, a newline, then the native word.
        assertEquals("huvud\nhead", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.menuVocList);
        // List mode shows the RecyclerView and hides the card image while keeping its layout space
        // (INVISIBLE, not GONE).
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void heartMarksFavouritesThatTheFavouritesTileListsAndDropsWhenTakenOut() {
        VocabularyActivity body = startBodyWords(true);
        ImageView heart = body.findViewById(R.id.favoriteImage);
        // Hearts "huvud"; the next card, "hand", is hearted two lines below.
        heart.performClick();
        assertEquals(R.drawable.theme_all_favorite_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        body.findViewById(R.id.wordNext).performClick();
        heart.performClick();

        // The intent returned by the grid helper opens the favourites set, which holds exactly the
        // two hearted words in the order they were marked.
        Intent intent = MainVocabularyTest.tapTile(MainVocabularyTest.startGrid(), 0, true);
        VocabularyActivity favourites = Robolectric.buildActivity(VocabularyActivity.class, intent).setup().get();
        assertEquals(2, favourites.adapter.getItemCount());
        assertEquals("huvud", ((TextView) favourites.findViewById(R.id.foreignWord)).getText().toString());
        // Un-hearting the shown card drops it from the set at once, so "hand" moves into view and
        // the count falls to 1.
        favourites.findViewById(R.id.favoriteImage).performClick();
        assertEquals(1, favourites.adapter.getItemCount());
        assertEquals("hand", ((TextView) favourites.findViewById(R.id.foreignWord)).getText().toString());
    }

    @Test
    public void autoPlayRunsThroughTheCardsAndStopsAfterTheLast() throws InterruptedException {
        VocabularyActivity activity = startBodyWords(true);

        shadowOf(activity).clickMenuItem(R.id.autoPlay);
        assertTrue(activity.adapter.playing);
        playUntilAutoPlayStops(activity);
        assertFalse(activity.adapter.playing);
        // The body set has seven cards, so the run ends on index 6, whose sound is voc_body_7.
        assertEquals(6, activity.currentIndex);
        assertEquals("asset:///sound/voc_body_7.mp3", playing(activity));
    }

    @Test
    public void autoPlayInTheListClicksEachRowAndStopsAfterTheLast() throws InterruptedException {
        VocabularyActivity activity = startBodyWords(true);

        shadowOf(activity).clickMenuItem(R.id.menuVocList);
        shadowOf(activity).clickMenuItem(R.id.autoPlay);
        playUntilAutoPlayStops(activity);
        assertFalse(activity.adapter.playing);
        // In list mode selectedPosition ends at 7, while the card test ends at index 6; both
        // finish on the same voc_body_7.
        assertEquals(7, activity.adapter.selectedPosition);
        assertEquals("asset:///sound/voc_body_7.mp3", playing(activity));
    }

    @Test
    public void searchOpensTheResultsOfTheNativeOrSwedishWord() {
        VocabularyActivity activity = startBodyWords(true);
        // The search column keys are written after start, just before the query is submitted.
        activity.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("SEARCH_VOCABULARY", "vocLanEn").putString("SEARCH_VOCABULARY_FOREIGN", "vocLanSv").commit();

        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menuSearch).getActionView();
        // Submitting with true fires the query listener, which starts the results screen with the
        // raw query "Fot".
        search.setQuery("Fot", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Fot", intent.getStringExtra("SearchQuery"));
        VocabularySearchActivity results = Robolectric.buildActivity(VocabularySearchActivity.class, intent).setup().get();
        assertEquals("Search results", results.getSupportActionBar().getTitle());
        // "Fot" with a capital letter still finds one Swedish word; the same intent then searches
        // the native column with "eye".
        assertEquals(1, results.searchAdapter.getItemCount());
        intent.putExtra("SearchQuery", "eye");
        assertEquals(1, Robolectric.buildActivity(VocabularySearchActivity.class, intent).setup().get().searchAdapter.getItemCount());
    }

    @Test
    public void closingTheWordsAndTheSearchReleasesTheirPlayers() throws InterruptedException {
        // The free version is used, so the ad path also runs while the players are released.
        ActivityController<VocabularyActivity> words = bodyWords(false);
        words.get().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit()
                .putString("SEARCH_VOCABULARY", "vocLanEn").putString("SEARCH_VOCABULARY_FOREIGN", "vocLanSv").commit();
        Intent intent = new Intent(words.get(), VocabularySearchActivity.class).putExtra("SearchQuery", "Fot");
        ActivityController<VocabularySearchActivity> search = Robolectric.buildActivity(VocabularySearchActivity.class, intent).setup();
        // Both playback threads are captured while the players are still alive.
        Thread[] playbackThreads = {words.get().player.getPlaybackLooper().getThread(), search.get().player.getPlaybackLooper().getThread()};

        words.pause().stop().destroy();
        search.pause().stop().destroy();
        for (Thread thread : playbackThreads) {
            // Releasing the players ends their playback threads; join waits up to 5 s before
            // checking.
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void adsLoadUnlessProVersion() {
        // Without the pro flag both the banner and the interstitial are created; with it, neither
        // is.
        VocabularyActivity free = startBodyWords(false);
        assertNotNull(free.bannerView);
        assertNotNull(free.interstitialAd);
        VocabularyActivity pro = startBodyWords(true);
        assertNull(pro.bannerView);
        assertNull(pro.interstitialAd);
    }
}
