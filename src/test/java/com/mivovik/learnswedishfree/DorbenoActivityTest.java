/*
 * Exercises DorbenoActivity, the phrase list of one category, under Robolectric. The activity is
 * built without extras, so each test first writes the language, search and category keys into the
 * DORBENO_APP preferences. The tests cover text size and tap-to-reveal, playback through the
 * activity's ExoPlayer with slower replay and menu-driven auto play, and share and copy. They also
 * cover favourites seen across two screens, the search handed to SearchActivity, player release on
 * destroy, and the PRO_VERSION switch for ads.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.PhraseAdapter;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DorbenoActivityTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
    }

    // As the home screen (first run) and its category tap (CategoryImageClickListener) start the screen.
    private DorbenoActivity open(String category, String title) {
        // commit() stores the keys synchronously before setup() runs onCreate. Each later open()
        // overwrites the same keys, so one test can open a second screen for another category.
        prefs().edit().putString("NATIVE_LANGUAGE", "en").putString("FOREIGN_LANGUAGE", "sv")
                .putString("SEARCH_DORBENO", "lanEn").putString("SEARCH_DORBENO_FOREIGN", "lanSv")
                .putString("PHR_CATEGORY", category).putString("PHRASE_CATEGORY", title).commit();
        return Robolectric.buildActivity(DorbenoActivity.class).setup().get();
    }

    private PhraseAdapter.PhraseViewHolder row(DorbenoActivity activity, int position) {
        // Returns null when the position has no bound view holder.
        return (PhraseAdapter.PhraseViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private Menu menu(DorbenoActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private String playing(Player player) {
        // Throws if the player has no current media item, so call it only after something was
        // played.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    // Lets the player's thread and the main looper run while the condition holds.
    private void runWhile(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 600 rounds, about six seconds of real sleep. Each round moves the main
        // looper 100 ms ahead so the player's callbacks reach the listeners.
        for (int i = 0; i < 600 && condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void listsTheCategoryInTheSetTextSizeAndShowsTheSwedishTextOnATap() {
        // TEXT_SIZE is treated as sp: the value 30 is converted to pixels with the display metrics
        // and compared within 0.01.
        prefs().edit().putInt("TEXT_SIZE", 30).commit();
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        assertEquals("Greetings", activity.getSupportActionBar().getTitle());
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("Hello", row(activity, 0).nativeText.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                activity.getResources().getDisplayMetrics()), row(activity, 0).nativeText.getTextSize(), 0.01f);
        // The Swedish text starts empty and is filled only after the native text is tapped.
        assertEquals("", row(activity, 0).foreignText.getText().toString());
        row(activity, 0).nativeText.performClick();
        assertEquals("Hej", row(activity, 0).foreignText.getText().toString());
    }

    @Test
    public void aRowTapPlaysItsSoundToTheEndAndASecondTapPlaysItSlower() throws Exception {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        // Row 1 is the second phrase, so its sound is phr_greetings_2. The first tap plays it at
        // speed 1, and tapping the same row again plays it at 0.6.
        row(activity, 1).itemView.performClick();
        runWhile(() -> activity.player.getPlaybackState() != Player.STATE_ENDED);
        assertEquals(Player.STATE_ENDED, activity.player.getPlaybackState());
        assertEquals("asset:///sound/phr_greetings_2.mp3", playing(activity.player));
        assertEquals(1f, activity.player.getPlaybackParameters().speed, 0f);
        row(activity, 1).itemView.performClick();
        assertEquals(0.6f, activity.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void shareSendsThreeLinesAndALongPressCopiesTheSwedishText() {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        row(activity, 0).shareButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text joins the native text, the Swedish text and the latin line with
        // newlines, the same three values PhraseTranslatorTest reads from this phrase.
        assertEquals("Hello\nHej\nhey", sent.getStringExtra(Intent.EXTRA_TEXT));
        // A long press on row 2's native text copies that row's Swedish text, not the native one.
        row(activity, 2).nativeText.performLongClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Hej då", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHeartPutsAPhraseInFavouritesAndTakesItOut() {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        row(activity, 2).favoriteImage.performClick();
        // Drains work posted to the main looper before the heart's drawable and the favourites
        // screen are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.theme_all_favorite_red,
                shadowOf(row(activity, 2).favoriteImage.getDrawable()).getCreatedFromResId());
        // The favourites screen lists the phrase marked on the greetings screen, so the mark is
        // stored where another DorbenoActivity can read it.
        DorbenoActivity favorites = open("phrs_favorites", "Favourites");
        assertEquals(1, favorites.adapter.getItemCount());
        assertEquals("Goodbye", row(favorites, 0).nativeText.getText().toString());
        row(favorites, 0).favoriteImage.performClick();
        // Removing the mark there drops the row at once and also clears the flag on the phrase
        // object that the first screen still holds.
        assertEquals(0, favorites.adapter.getItemCount());
        assertFalse(activity.adapter.phrases.get(2).isFavorite());
    }

    @Test
    public void autoPlayPlaysEachRowAfterTheLastEndedAndStopsAfterTheLast() throws Exception {
        DorbenoActivity activity = open("phrs_directions", "Directions");
        List<String> log = new ArrayList<>();
        // Records each new media item and each end of playback, so the log shows the order of
        // starts and ends.
        activity.player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                log.add(mediaItem.localConfiguration.uri.getLastPathSegment());
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    log.add("ended");
                }
            }
        });
        // performIdentifierAction sends the autoPlay item through the toolbar menu's handler as a
        // tap would, and autoPlaying turns true at once.
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        assertTrue(activity.adapter.autoPlaying);
        runWhile(() -> activity.adapter.autoPlaying);
        // Directions has three phrases here. Each one starts only after the previous one has
        // ended, and autoPlaying falls back to false after the third.
        assertEquals(Arrays.asList("phr_directions_1.mp3", "ended", "phr_directions_2.mp3", "ended",
                "phr_directions_3.mp3", "ended"), log);
        assertFalse(activity.adapter.autoPlaying);
    }

    @Test
    public void afterARowTapAutoPlayStartsAtTheNextRow() {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        // Row 2 plays phr_greetings_3. Auto play started after that tap begins at row 3, whose
        // sound is phr_greetings_4.
        row(activity, 2).itemView.performClick();
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("asset:///sound/phr_greetings_4.mp3", playing(activity.player));
    }

    @Test
    public void autoPlayStopsWhenTheMenuItemIsTappedAgain() {
        DorbenoActivity activity = open("phrs_directions", "Directions");
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second tap on the same item stops auto play and leaves the player idle, not merely
        // paused.
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        assertFalse(activity.adapter.autoPlaying);
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
    }

    @Test
    public void theMenuSearchListsTheMatchingPhrasesToPlay() {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        menu(activity).performIdentifierAction(R.id.menuSearch, 0);
        // Submitting the query (true) makes DorbenoActivity start SearchActivity, and that
        // recorded intent is used to build the search screen.
        activity.searchView.setQuery("tack så mycket", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("Search results", search.getSupportActionBar().getTitle());
        // A single phrase matches. Tapping its row plays phr_greetings_4 through the search
        // screen's own player.
        assertEquals(1, search.adapter.getItemCount());
        ((RecyclerView) search.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("asset:///sound/phr_greetings_4.mp3", playing(search.player));
    }

    @Test
    public void aSearchThatMatchesNoPhraseListsNothing() {
        open("phrs_greetings", "Greetings");
        // SearchQuery is the extra that carries the query. The open() above only stores the
        // preference keys this screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SearchQuery", "Hej hej hej");
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class, intent).setup().get().adapter.getItemCount());
    }

    @Test
    public void closingThePhrasesAndTheSearchReleasesTheirPlayers() throws InterruptedException {
        open("phrs_greetings", "Greetings");
        // Built through a controller so its lifecycle can be driven down to destroy.
        ActivityController<DorbenoActivity> phrases = Robolectric.buildActivity(DorbenoActivity.class).setup();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(phrases.get(), SearchActivity.class).putExtra("SearchQuery", "Hej")).setup();
        // Each player runs a playback looper on its own thread, and releasing the player ends that
        // thread, which is what the joins and isAlive checks detect.
        Thread phrasesThread = phrases.get().player.getPlaybackLooper().getThread();
        Thread searchThread = search.get().player.getPlaybackLooper().getThread();
        search.pause().stop().destroy();
        phrases.pause().stop().destroy();
        phrasesThread.join(2000);
        searchThread.join(2000);
        assertFalse(phrasesThread.isAlive());
        assertFalse(searchThread.isAlive());
    }

    @Test
    public void adsAreSetUpUnlessProVersionIsSet() {
        DorbenoActivity activity = open("phrs_greetings", "Greetings");
        assertNotNull(activity.bannerView);
        assertNotNull(activity.interstitialAd);
        prefs().edit().putBoolean("PRO_VERSION", true).commit();
        // With PRO_VERSION set, the banner field stays null. interstitialAd is not checked in this
        // case.
        assertNull(open("phrs_greetings", "Greetings").bannerView);
    }
}
