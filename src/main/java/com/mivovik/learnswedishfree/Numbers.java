/*
 * Lists number words by building WordItem objects from two parallel string arrays and a key table,
 * then binding them to a ListView through a WordAdapter. Setup in onCreate runs in a fixed order:
 * toolbar, global text size, word list, adapter, banner ad, then the interstitial ad. A new
 * interstitial is requested whenever one closes, and onPause may show it with a random gate when
 * the activity is finishing. The banner follows pause, resume and destroy. Resume also re-applies
 * the text size, and the favorites menu item starts Favorites.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.SimpleTextView;
import com.mivovik.learnswedishfree.utils.WordAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Numbers extends AppCompatActivity {

    ListView listView;
    List<WordItem> items;
    WordAdapter adapter;
    /**
     * Refers to this activity. It is assigned during construction and used for the adapter.
     */
    Context context = this;
    Preferences settings;
    /**
     * Assigned in onCreate. onPause calls isLoaded on it, which is safe because onCreate always
     * precedes onPause.
     */
    InterstitialAd interstitialAd;

    private AdView adView;

    /**
     * Each load uses a freshly built request. Callers are onCreate and the close listener.
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Pairs the i-th entries of both resource arrays with keys[i]. Iteration is bounded by
     * mNative.length, so the other two arrays must be no shorter.
     */
    private void loadWords() {
        String[] mNative = getResources().getStringArray(R.array.numbers_native);
        String[] mForeign = getResources().getStringArray(R.array.numbers_foreign);

        String keys[] = new String[] {"numbers1", "numbers2", "numbers3", "numbers4", "numbers5", "numbers6", "numbers7",
                                        "numbers8", "numbers9", "numbers10", "numbers11", "numbers12", "numbers13",
                                        "numbers14", "numbers15", "numbers16", "numbers17", "numbers18", "numbers19",
                                        "numbers20", "numbers21", "numbers22", "numbers23", "numbers24", "numbers25",
                                        "numbers26", "numbers27", "numbers28", "numbers29", "numbers30", "numbers31",
                                        "numbers32", "numbers33", "numbers34", "numbers35", "numbers36", "numbers37"};

        // Ids run from this base upward. With 37 keys they span 1700 to 1736, and the other word
        // screens here start at 1800, 2000 and 3100. Index 0 gives id 1700 with key "numbers1".
        int myId = 1700;

        // A new list on each call keeps repeated loads from stacking up.
        items = new ArrayList<>();

        for (int i = 0; i < mNative.length; i++) {
            WordItem tempItem = new WordItem(i + myId, mNative[i], mForeign[i], keys[i],false);
            items.add(tempItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Depends on setSupportActionBar having installed the toolbar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.numbers);

        settings = new Preferences();
        // Zero means no size is stored, so 20.0F is used. Because the size is set globally, it
        // must come before the list views are created.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        // Fills items, which the adapter below needs.
        loadWords();

        listView = (ListView) findViewById(R.id.list_numbers);
        adapter = new WordAdapter(context, items);
        listView.setAdapter(adapter);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // Set before requestInterstitialAd, since a load needs the unit id.
        interstitialAd.setAdUnitId(getResources().getString(R.string.numbers_interstitial));
        requestInterstitialAd();

        // After each close a fresh load starts, so a later finish can show another ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialAd();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        // True keeps the menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        // Frees the banner before the superclass finishes destroying the activity.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only favorites is handled locally. Every item still reaches super, whose return value is
        // used.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        // The range 0 to 99 with the test above 40 lets 59 of the 100 values through.
        Random generator = new Random();
        int i = generator.nextInt(100);
        if (i > 40) {
            // Showing happens only on the way out, when isFinishing is true, and only with an ad
            // already loaded.
            if (this.isFinishing() && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the size again on each resume so a changed setting is applied, falling back to
        // 20.0F on 0.
        settings = new Preferences();
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
