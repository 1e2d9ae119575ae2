/*
 * Drives AlphabetActivity under Robolectric. Each test stores language index 46 in the DORBENO_APP
 * preferences, starts the screen and forces a layout of the letter grid so that view holders exist
 * for the taps. The tests check that the 29 letters appear in order and that a tap shows its
 * letter in a dialog while the adapter's ExoPlayer plays the sound. They also check that each new
 * tap releases the player it replaces, both here and in ResultsAdapter.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ResultsAdapter;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlphabetActivityTest {

    private AlphabetActivity startAlphabet() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the index is stored before the activity is built.
        // MainActivityTest maps a Swedish device locale to the same 46.
        context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit().putInt("LANGUAGE_CODE_INDEX", 46).commit();
        return Robolectric.buildActivity(AlphabetActivity.class, new Intent(context, AlphabetActivity.class)).setup().get();
    }

    private static RecyclerView laidOutGrid(AlphabetActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.rv);
        // A RecyclerView binds no children until it is measured and laid out. The 500 by 5000
        // pixel box gives each of the 29 positions a holder, which the loop over all letters
        // relies on.
        grid.measure(0, 0);
        grid.layout(0, 0, 500, 5000);
        return grid;
    }

    private static TextView letterAt(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position, so this throws
        // unless laidOutGrid ran first.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.alphabetLetter);
    }

    @Test
    public void gridShowsTheSwedishLettersInOrder() {
        AlphabetActivity activity = startAlphabet();
        RecyclerView grid = laidOutGrid(activity);

        assertEquals("Alfabet", activity.getSupportActionBar().getTitle());
        assertEquals(29, grid.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 29; i++) {
            shown.append(letterAt(grid, i).getText());
        }
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZÅÄÖ", shown.toString());
    }

    @Test
    public void tapPlaysTheLetterToItsEndAndShowsItForThreeSeconds() throws InterruptedException {
        AlphabetActivity activity = startAlphabet();
        RecyclerView grid = laidOutGrid(activity);

        // Positions 0 to 25 hold A to Z, 26 holds Å and 27 holds Ä, which the dialog and the sound
        // file name must match.
        letterAt(grid, 27).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ä", ((TextView) dialog.findViewById(R.id.alphabetLetter)).getText().toString());
        // Playback runs on ExoPlayer's own thread, so each round sleeps in real time and advances
        // the main looper by 10 ms. The loop stops at STATE_ENDED or after ten seconds of wall
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.adapter.player.getPlaybackState() != Player.STATE_ENDED && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(Player.STATE_ENDED, activity.adapter.player.getPlaybackState());
        assertEquals("asset:///sound/alphabet_ae.mp3", activity.adapter.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The dialog outlives the sound and closes only once another 3000 ms of main-looper time
        // has passed.
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapReleasesThePlayerItReplacesHereAndInTheResultsList() throws InterruptedException {
        AlphabetActivity activity = startAlphabet();
        RecyclerView grid = laidOutGrid(activity);
        letterAt(grid, 0).performClick();
        // Keeps the playback thread of the player made for A. The tap on B must release that
        // player, and releasing it ends this thread.
        Thread letter = activity.adapter.player.getPlaybackLooper().getThread();
        letterAt(grid, 1).performClick();
        // A ResultsAdapter built with empty lists gets the same check: its second playSound call
        // must release the player created by the first.
        ResultsAdapter results = new ResultsAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), activity);
        ResultsAdapter.playSound(results, "alphabet_a", 0);
        Thread result = results.player.getPlaybackLooper().getThread();
        ResultsAdapter.playSound(results, "alphabet_a", 0);
        // join waits at most two seconds, so a player that was never released fails the assertions
        // below instead of hanging the test.
        letter.join(2000);
        result.join(2000);
        assertFalse(letter.isAlive());
        assertFalse(result.isAlive());
    }
}
