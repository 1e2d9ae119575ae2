/*
 * Shows the time vocabulary as a list. Native and foreign strings come from resource arrays and
 * are paired by index with fixed sound names into word items for the list adapter. The text size
 * saved in preferences is applied on create and again on resume. A banner ad follows the activity
 * lifecycle, and an interstitial is reloaded after each close and may be shown when the activity
 * finishes. A menu item opens the favorites screen.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.SimpleTextView;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.WordAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Time extends AppCompatActivity  {
    private AdView adView;
    InterstitialAd interstitialAd;
    List<WordItem> words;
    ListView wordList;
    WordAdapter wordAdapter;
    Context context = this;
    Preferences prefs;

    /**
     * Loads the next interstitial; it runs at start and again each time one closes, so one can be
     * ready for a later finish.
     */
    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void loadWords() {
        String[] nativeWords;
        String[] foreignWords;
        String[] sounds;
        nativeWords = getResources().getStringArray(R.array.time_native);
        foreignWords = getResources().getStringArray(R.array.time_foreign);
        sounds = new String[] { "time1", "time2", "time3", "time4", "time5", "time6", "time7", "time8",
                "time9", "time10", "time11", "time12", "time13","time14", "time15", "time16", "time17",
                "time18", "time19", "time20", "time21", "time22", "time23", "time24",
                "time25", "time26", "time27", "time28", "time29", "time30", "time31", "time32", "time33",
                "time34", "time35", "time36"};
        // Builds one item per native word with id i+2500, so the first word gets id 2500 and sound
        // time1. The foreign and sound arrays must be at least as long as the native array.
        words = new ArrayList<WordItem>();
        for (int i = 0; i < nativeWords.length; i++) {
            WordItem item = new WordItem(i+2500, nativeWords[i], foreignWords[i],
                    sounds[i], false);
            words.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.time);

        prefs = new Preferences();
        // A saved size of 0 falls back to 20.
        SimpleTextView.setGlobalSize(prefs.getTextSize(this) == 0 ? 20.0F : prefs.getTextSize(this));

        loadWords();
        wordList = (ListView) findViewById(R.id.list_time);
        wordAdapter = new WordAdapter(context, words);
        wordList.setAdapter(wordAdapter);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(
                getResources().getString(R.string.time_interstitial));
        requestAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens favorites and still passes the item on to the superclass.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent (this, Favorites.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        Random random = new Random();
        int randomNum = random.nextInt(100);
        // Shows a loaded interstitial on about 59 out of 100 finishes; a pause that is not a
        // finish never shows one.
        if (randomNum > 40 && isFinishing()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the saved size again, so a change made on another screen applies when returning
        // here.
        prefs = new Preferences();
        SimpleTextView.setGlobalSize(prefs.getTextSize(this) == 0 ? 20.0F : prefs.getTextSize(this));
        if (adView != null) {
            adView.resume();
        }
    }
}
