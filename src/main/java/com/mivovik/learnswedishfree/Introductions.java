/*
 * Displays the introductions topic as a list of native and foreign phrase pairs, alongside a
 * banner ad and a full-screen ad that may appear when the screen closes. onCreate configures the
 * toolbar and text size, then creates WordItem objects from two parallel string arrays and a key
 * table for a WordAdapter. It then loads the banner and starts the interstitial, which is reloaded
 * after each close. onPause shows the interstitial by chance, and only when the activity is
 * finishing; pause, resume and destroy are forwarded to the banner.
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
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.SimpleTextView;
import com.mivovik.learnswedishfree.utils.WordAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Introductions extends AppCompatActivity {

    //views
    Context context;
    ListView listView;
    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Null until loadPhrases runs in onCreate; it is then the list the adapter displays.
     */
    List<WordItem> phrases;
    WordAdapter adapter;

    Preferences preferences;

    //constructor
    public Introductions() {
        // Saves the activity itself as the Context that onCreate gives to WordAdapter.
        context = this;
    }

    //request ads
    private void requestAd() {
        // A new default request is built and loaded on each call; the interstitial and its unit id
        // must already be set, as they are for both call sites.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //get vocabulary for this topic
    private void loadPhrases() {

        // Entries at the same index in the two arrays make one pair, so the foreign array must be
        // at least as long as the native one.
        String[] nativeList = getResources().getStringArray(R.array.introductions_native);
        String[] foreignList = getResources().getStringArray(R.array.introductions_foreign);

        // Forty-four keys in resource order; the native array may not exceed 44 entries, because
        // ids[i] is read at each index.
        String ids[] = {"introductions1", "introductions2",
                "introductions3", "introductions4",
                "introductions5", "introductions6",
                "introductions7", "introductions8",
                "introductions9", "introductions10",
                "introductions11", "introductions12",
                "introductions13", "introductions14",
                "introductions15", "introductions16",
                "introductions17", "introductions18",
                "introductions19", "introductions20",
                "introductions21", "introductions22",
                "introductions23", "introductions24",
                "introductions25", "introductions26",
                "introductions27", "introductions28",
                "introductions29", "introductions30",
                "introductions31", "introductions32",
                "introductions33", "introductions34",
                "introductions35", "introductions36",
                "introductions37", "introductions38",
                "introductions39", "introductions40",
                "introductions41", "introductions42",
                "introductions43", "introductions44"};

        phrases = new ArrayList<>();

        // Only the native array's length controls the loop; if it is empty, phrases stays empty.
        for (int i = 0; i < nativeList.length; i++) {
            // Ids start at 1100, so i = 0 gives 1100 with "introductions1" and i = 43 gives 1143
            // with "introductions44". This fits between greetings at 1000 to 1038 and market from
            // 1600. Each item starts with the flag false.
            WordItem item = new WordItem(1100 + i,
                    nativeList[i],
                    foreignList[i],
                    ids[i], false);

            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introductions);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.introductions);

        //preferences
        preferences = new Preferences();
        // A stored 0 turns into 20, and other values are used directly. The stored value is read
        // once for the test and once more for use.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        //vocabulary
        loadPhrases();

        listView = (ListView) findViewById(R.id.list_introductions);

        // Relies on loadPhrases having populated phrases just above.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        //ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //full screen ads
        interstitialAd = new InterstitialAd(this);
        // The unit id must be assigned before requestAd makes the first load.
        interstitialAd.setAdUnitId(getResources().getString(R.string.introductions_interstitial));
        requestAd();
        // One load supports one showing, so each close queues a fresh request.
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
        // True keeps the inflated menu displayed.
        return true;
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is released ahead of the superclass teardown.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opening favourites does not finish this activity, so the ad check in onPause fails on
        // isFinishing().
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }
        // Favourites is not marked handled here; every item is still passed to super and its
        // answer returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        //sometimes show the full screen ad when leaving
        int randomNum = new Random().nextInt(100);
        // nextInt(100) is 0 to 99 and the test keeps 41 to 99, a 59 percent chance. The activity
        // must also be finishing, and the interstitial must have finished loading.
        if (randomNum > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        preferences = new Preferences();
        // Runs on each resume, so a text size saved elsewhere is applied on return, with 0 again
        // becoming 20.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
