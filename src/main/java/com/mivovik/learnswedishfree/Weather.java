/*
 * Shows a scrolling list of weather phrases, each pairing a native and a translated string with a
 * sound name, plus a banner ad and an interstitial ad. onCreate sets the shared text size, builds
 * the phrase list from two string-array resources and a fixed sound list, and hands it to a
 * WordAdapter for the ListView. It then starts loading both ads. The interstitial reloads itself
 * each time it is closed, and onPause may show it only when the screen is finishing, while
 * onPause, onResume and onDestroy drive the banner's own lifecycle.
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

public class Weather extends AppCompatActivity {

    private AdView adView;
    Context context = this;
    List<WordItem> phrases;
    ListView listView;
    WordAdapter adapter;

    InterstitialAd interstitialAd;
    Preferences preferences;

    /**
     * Requests a fresh interstitial. It is called once from onCreate after the unit id is set, and
     * again from the close listener, because a shown interstitial cannot be shown a second time.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void loadPhrases() {
        // PHRASES load
        String[] native_phrases = getResources().getStringArray(R.array.weather_native);
        String[] translated_phrases = getResources().getStringArray(R.array.weather_foreign);
        String sound[] = new String[]{"weather1", "weather2", "weather3", "weather4", "weather5", "weather6", "weather7", "weather8",
                "weather9", "weather10", "weather11", "weather12", "weather13", "weather14", "weather15", "weather16", "weather17", "weather18",
                "weather19", "weather20", "weather21", "weather22", "weather23", "weather24"};
        phrases = new ArrayList<>();
        // Index i pairs entries across the three arrays, so both the foreign array and sound need
        // at least as many entries as native_phrases or the loop throws. Ids start at 1400, so the
        // 24th phrase gets 1423.
        for (int i=0; i<native_phrases.length; i++) {
            WordItem item = new WordItem(i+1400, native_phrases[i], translated_phrases[i], sound[i], false);
            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.weather);

        // set font size
        preferences = new Preferences();
        // A stored size of 0 falls back to 20. SimpleTextView reads this size only in its
        // constructors, so it reaches only views built after this call.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        loadPhrases();

        listView = (ListView)findViewById(R.id.list_weather);
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        // BANNER AD
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // INTERSTITIAL AD
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.weather_interstitial));
        loadInterstitialAd();
        // Reloading on close keeps an ad ready for the next time onPause decides to show one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opening Favorites does not consume the event: the item still goes to super and its
        // result is returned.
        if (id == R.id.action_favorites) {
            startActivity(new Intent(this, Favorites.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        int min = 0;
        int max = 100;
        Random r = new Random();
        // nextInt(100) yields 0 to 99, so the check below passes for 41 to 99, which is 59 of the
        // 100 values.
        int randomNumber = r.nextInt((max - min)) + min;
        // isFinishing limits the ad to when this screen is closing, not merely hidden. If no ad
        // has finished loading, nothing is shown.
        if (randomNumber > 40 && isFinishing()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // set font size
        preferences = new Preferences();
        // Re-read on every resume so a size changed while this screen was in the background
        // reaches SimpleTextViews created afterwards.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
