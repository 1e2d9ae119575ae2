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

/**
 * Frequent class. Contains translated words for frequent use phrases.
 */
public class Frequent extends AppCompatActivity {
    ListView listView;
    Preferences settings;
    WordAdapter adapter;
    List<WordItem> items;
    Context context = this;
    private AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Request an ad.
     */
    private void requestAd() {
        // Reads the interstitialAd field, so it may only run after onCreate has created the
        // interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Load items from string arrays.
     */
    private void loadItems() {
        String[] nativeStrings = getResources().getStringArray(R.array.frequent_native);
        String[] foreignStrings = getResources().getStringArray(R.array.frequent_foreign);
        // Audio names pair with the resource arrays by index. The loop runs over nativeStrings, so
        // foreignStrings and this array need at least as many entries (34 here), or the lookup
        // throws ArrayIndexOutOfBoundsException.
        String[] audioStrings = {"frequent1", "frequent2", "frequent3", "frequent4",
                "frequent5", "frequent6", "frequent7", "frequent8", "frequent9",
                "frequent10", "frequent11", "frequent12", "frequent13","frequent14",
                "frequent15", "frequent16", "frequent17", "frequent18", "frequent19",
                "frequent20", "frequent21", "frequent22", "frequent23","frequent24",
                "frequent25", "frequent26", "frequent27", "frequent28", "frequent29",
                "frequent30", "frequent31", "frequent32", "frequent33", "frequent34"
        };
        // Create the ArrayList of WordItem objects with the titles and IDs.
        items = new ArrayList<>();
        boolean isFavorite = false;
        for (int i = 0; i < nativeStrings.length; i++) {
                // IDs start at this category's base of 1200, so 34 entries give 1200 to 1233. They
                // stay below the Directions base of 1300 only while this list has fewer than 100
                // entries.
                WordItem item = new WordItem(1200 + i, nativeStrings[i], foreignStrings[i], audioStrings[i], isFavorite);
                items.add(item);
        }
    }

    /**
     * Override onCreate to provide activity initializations
     * @param savedInstanceState Bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequent);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.frequent);
        settings = new Preferences();
        // A stored size of 0 counts as unset and becomes 20. It is set before the adapter is
        // attached, so rows built afterwards use it.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));
        loadItems();
        listView = (ListView) findViewById(R.id.list_frequent);
        adapter = new WordAdapter(context, items);
        listView.setAdapter(adapter);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The unit ID is set before the first load. The listener reloads after every close, so a
        // fresh ad is ready the next time this screen finishes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.frequent_interstitial));
        // Request an ad.
        requestAd();
        // set listener that requests a new ad
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }
        });
    }

    /**
     * Inflates the options menu.
     * @param menu Menu.
     * @return - true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu from the activity_menu XML file
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return true;
    }

    /**
     * Override onDestroy.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Implement what should happen in your activity when specific menu items are tapped.
     * @param item MenuItem.
     * @return - true or false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Implement what should happen in your activity when
        // specific menu items are tapped.
        // Here, get the ID of the menu item that the user tapped:
        int id = item.getItemId();
        // If the menu item ID is action_favorites,
        // show the Favorites activity by using an intent to start it:
        if (id == R.id.action_favorites) {
             startActivity(new Intent(this, Favorites.class));
        }
        // The superclass still sees every item, even after Favorites is started, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Override onPause. May show an interstitial ad when the activity is finishing.
     *
     */
    @Override
    public void onPause() {
        /** Called when the system is about to start resuming a previous activity. */
        if (adView != null) {
             adView.pause();
        }
        // Determine randomly if to show an interstitial ad.
        Random random = new Random();
        // nextInt(100) gives 0 to 99. Values 41 to 99 pass, so about 59 in 100 exits show an ad.
        int rand = random.nextInt(100);
        // Only when this screen is closing, not when it is covered by Favorites or recreated, and
        // only if an ad has finished loading.
        if (rand > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    /**
     * Override onResume. Called when activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        settings = new Preferences();
        // Re-applied on every resume because the size is global and may have changed while another
        // screen was open.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));
        if (adView != null) {
            adView.resume();
        }
    }
}
