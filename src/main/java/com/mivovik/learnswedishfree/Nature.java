/*
 * Shows the nature word list by reading two index-aligned string-array resources, pairing each
 * native entry with the foreign entry and key at the same index into WordItem objects, and handing
 * that list to a WordAdapter behind the ListView. onCreate also applies the stored text size,
 * loads a banner ad and starts loading an interstitial. onPause, onResume and onDestroy forward
 * the lifecycle to the banner. The interstitial is reloaded after every close and can be shown
 * only while the activity is finishing. The toolbar menu's favorites item opens the Favorites
 * screen.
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

public class Nature extends AppCompatActivity {

    ListView listView;
    List<WordItem> items;
    WordAdapter adapter;
    /**
     * Set at construction to the activity itself and later given to the adapter as its context.
     */
    Context context = this;
    Preferences settings;
    /**
     * Created in onCreate, which always runs before onPause, so the isLoaded check there never
     * sees it unset.
     */
    InterstitialAd interstitialAd;

    private AdView adView;

    /**
     * Builds a new request on each call. It runs once from onCreate and again after each close, so
     * a loaded ad can be ready for the next show.
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Entry i takes mNative[i], mForeign[i] and keys[i]. The loop length follows mNative, so the
     * foreign array and keys need at least as many entries.
     */
    private void loadWords() {
        String[] mNative = getResources().getStringArray(R.array.nature_native);
        String[] mForeign = getResources().getStringArray(R.array.nature_foreign);

        String keys[] = new String[] {"nature1", "nature2", "nature3", "nature4", "nature5", "nature6", "nature7",
                "nature8", "nature9", "nature10", "nature11", "nature12", "nature13", "nature14", "nature15",
                "nature16", "nature17", "nature18", "nature19", "nature20", "nature21", "nature22", "nature23",
                "nature24", "nature25", "nature26", "nature27", "nature28", "nature29", "nature30", "nature31",
                "nature32", "nature33", "nature34", "nature35", "nature36", "nature37", "nature38", "nature39",
                "nature40", "nature41", "nature42", "nature43", "nature44", "nature45", "nature46", "nature47",
                "nature48", "nature49", "nature50", "nature51", "nature52", "nature53", "nature54", "nature55",
                "nature56"};

        // Each id is this base plus the index, so the first word gets 3100 and the 56th gets 3155.
        // Key suffixes are one-based, so id 3100 pairs with "nature1".
        int myId = 3100;

        // Replaced on each call, so calling again does not append duplicates.
        items = new ArrayList<>();

        for (int i = 0; i < mNative.length; i++) {

            WordItem tempItem = new WordItem(i + myId, mNative[i], mForeign[i], keys[i],false);
            items.add(tempItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nature);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must follow setSupportActionBar, which makes the toolbar the action bar returned here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.nature);

        settings = new Preferences();
        // A stored size of 0 counts as unset and becomes 20.0F. The static setter applies the size
        // to every SimpleTextView, so it runs before the list is built.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        // Must run before the adapter is created, because the adapter receives items.
        loadWords();

        listView = (ListView) findViewById(R.id.list_nature);
        adapter = new WordAdapter(context, items);
        listView.setAdapter(adapter);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The unit id has to be set before the first load request that follows.
        interstitialAd.setAdUnitId(getResources().getString(R.string.nature_interstitial));
        requestInterstitialAd();

        // Reloading on close replaces the ad that was just shown.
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
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Other items, including the toolbar's up arrow, fall through to the superclass, and its
        // result is returned for every item.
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

        // nextInt(100) yields 0 to 99. Only 41 to 99 pass, so 59 of 100 values allow a show.
        Random generator = new Random();
        int i = generator.nextInt(100);
        if (i > 40) {
            // Requires the activity to be finishing, not just paused, and a load that has
            // completed.
            if (this.isFinishing() && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored size on every resume so any change to it takes effect, with the same
        // 0 to 20.0F fallback.
        settings = new Preferences();
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
