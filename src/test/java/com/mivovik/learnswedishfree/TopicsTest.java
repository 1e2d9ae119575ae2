/*
 * Checks the phrase topic screens. Each topic activity lists native and Swedish phrases in a
 * ListView, a tap on a row plays that row's raw sound through MediaPlayer, and the heart on a row
 * adds the phrase to the Favorites screen. The helpers row() and foreignText() read a row only
 * after the list has been laid out. The last test walks a table of topic classes, list ids and
 * expected first phrases.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * Returns the child view at a position. The main looper is idled first so the ListView lays
     * out its children; before that, getChildAt returns null. A child index equals the adapter
     * position only while the list is scrolled to its top, which holds for a freshly built screen.
     */
    private static View row(Activity activity, int listId, int position) {
        ListView listView = activity.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(position);
    }

    private static String foreignText(View row) {
        return ((TextView) row.findViewById(R.id.foreignTextView)).getText().toString();
    }

    @Test
    public void topicListsPhrasesAndTapPlaysItsSound() {
        // A one-element array, so the lambda can store the created player's shadow.
        final ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        // The shadow player needs media info for each data source. Here every source gets a 100 ms
        // duration and no preparation delay, so preparation does not hold back playback.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        Activity greetings = Robolectric.buildActivity(Greetings.class).setup().get();

        assertEquals(3, ((ListView) greetings.findViewById(R.id.list_greetings)).getCount());
        // Position 1 is the second phrase, which is why its sound is greetings2.
        View second = row(greetings, R.id.list_greetings, 1);
        assertEquals("Good morning", ((TextView) second.findViewById(R.id.nativeTextView)).getText().toString());
        assertEquals("God morgon", foreignText(second));

        second.performClick();
        assertEquals(R.raw.greetings2, played[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
    }

    @Test
    public void favouriteMarkedInTopicShowsInFavoritesAfterRestart() {
        Activity directions = Robolectric.buildActivity(Directions.class).setup().get();
        // Hearts the second Directions phrase, "Sväng vänster.", then follows the favorites menu
        // item. The started intent is reused so that Favorites opens as the menu opens it.
        row(directions, R.id.list_directions, 1).findViewById(R.id.favoriteImage).performClick();
        shadowOf(directions).clickMenuItem(R.id.action_favorites);
        Intent intent = shadowOf(directions).getNextStartedActivity();

        ActivityController<Favorites> favorites = Robolectric.buildActivity(Favorites.class, intent).setup();
        assertEquals("Sväng vänster.", foreignText(row(favorites.get(), R.id.list_favorites, 0)));
        // No alert means the empty-favorites message was not shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // recreate() tears down and rebuilds the activity, so the favourite must come from stored
        // state rather than from the old instance, and exactly one row must remain.
        favorites.recreate();
        ListView list = favorites.get().findViewById(R.id.list_favorites);
        assertEquals(1, list.getCount());
        assertEquals("Sväng vänster.", foreignText(row(favorites.get(), R.id.list_favorites, 0)));
    }

    @Test
    public void favoritesWithNoneShowsItsMessage() {
        // No phrase is hearted in this test, so the screen shows its alert instead of rows.
        Robolectric.buildActivity(Favorites.class).setup();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No favorites", shadowOf(alert).getTitle().toString());
        assertEquals("Mark phrases with the heart to see them here.", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void everyOtherTopicShowsItsFirstPhrase() {
        // Each entry holds an activity class, its list id and the expected Swedish text of row 0.
        Object[][] topics = {
                {Introductions.class, R.id.list_introductions, "Vad heter du?"},
                {Numbers.class, R.id.list_numbers, "Ett"},
                {Time.class, R.id.list_time, "Vad är klockan?"},
                {Market.class, R.id.list_market, "Hur mycket kostar det?"},
                {Hotel.class, R.id.list_hotel, "Har ni ett ledigt rum?"},
                {Interview.class, R.id.list_interview, "Berätta om dig själv."},
                {Directions.class, R.id.list_directions, "Var ligger stationen?"},
                {Doctor.class, R.id.list_doctor, "Jag behöver en läkare."},
                {Feelings.class, R.id.list_feelings, "Jag är glad."},
                {Frequent.class, R.id.list_frequent, "Tack"},
                {Nature.class, R.id.list_nature, "Havet är vackert."},
                {Problems.class, R.id.list_problems, "Jag har gått vilse."},
                {Questions.class, R.id.list_questions, "Var?"},
                {Sports.class, R.id.list_sports, "Gillar du fotboll?"},
                {Transportation.class, R.id.list_transportation, "Var är busshållplatsen?"},
                {Weather.class, R.id.list_weather, "Det regnar."},
                {Work.class, R.id.list_work, "Var arbetar du?"},
        };
        for (Object[] topic : topics) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) topic[0]).setup().get();
            assertEquals(topic[2], foreignText(row(activity, (Integer) topic[1], 0)));
        }
    }
}
