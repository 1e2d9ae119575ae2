/*
 * Shows the market topic as a list of native and foreign phrase pairs, paired with a banner ad and
 * a chance of a full-screen ad when leaving. onCreate sets up the toolbar and shared text size,
 * fills WordItem objects from two matching string-array resources and a key table, and attaches
 * them through a WordAdapter. It then loads the banner, and creates and loads the interstitial,
 * which reloads after every close. The lifecycle overrides pass pause, resume and destroy on to
 * the banner. onPause may show the interstitial when the activity finishes.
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

public class Market extends AppCompatActivity {

    //views
    Context context;
    ListView listView;
    /**
     * Looked up in onCreate; the null checks in the lifecycle methods guard its uses.
     */
    private AdView adView;
    InterstitialAd interstitialAd;
    List<WordItem> phrases;
    WordAdapter adapter;

    Preferences preferences;

    //constructor
    public Market() {
        // Keeps the activity as its own Context; WordAdapter receives this field in onCreate.
        context = this;
    }

    //request ads
    private void requestAd() {
        // Loads a newly built default request; the interstitial must exist with its unit id before
        // this runs, which both callers ensure.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //get vocabulary for this topic
    private void loadPhrases() {

        // Row i combines nativeList[i] and foreignList[i], so a shorter foreign array would break
        // the loop with an index error.
        String[] nativeList = getResources().getStringArray(R.array.market_native);
        String[] foreignList = getResources().getStringArray(R.array.market_foreign);

        // Forty-four keys in resource order; at most 44 native entries can be read, since each
        // index also uses ids[i].
        String ids[] = {"market1", "market2",
                "market3", "market4",
                "market5", "market6",
                "market7", "market8",
                "market9", "market10",
                "market11", "market12",
                "market13", "market14",
                "market15", "market16",
                "market17", "market18",
                "market19", "market20",
                "market21", "market22",
                "market23", "market24",
                "market25", "market26",
                "market27", "market28",
                "market29", "market30",
                "market31", "market32",
                "market33", "market34",
                "market35", "market36",
                "market37", "market38",
                "market39", "market40",
                "market41", "market42",
                "market43", "market44"};

        phrases = new ArrayList<>();

        // The native array's length sets the item count; zero entries produce an empty list.
        for (int i = 0; i < nativeList.length; i++) {
            // Ids begin at 1600, so i = 0 gives 1600 with "market1" and i = 43 gives 1643 with
            // "market44". This stays above introductions' 1100 to 1143 and below hotel's 2200
            // start. Every item is created with the flag false.
            WordItem item = new WordItem(1600 + i,
                    nativeList[i],
                    foreignList[i],
                    ids[i], false);

            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.market);

        //preferences
        preferences = new Preferences();
        // If preferences hold 0, the size becomes 20; any other value is used unchanged, and the
        // getter is called twice.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        //vocabulary
        loadPhrases();

        listView = (ListView) findViewById(R.id.list_market);

        // Must follow loadPhrases, which creates the list handed over here.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        //ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //full screen ads
        interstitialAd = new InterstitialAd(this);
        // The unit id is set before requestAd so the first load has a target.
        interstitialAd.setAdUnitId(getResources().getString(R.string.market_interstitial));
        requestAd();
        // After being shown, an interstitial needs a new load, which this close callback starts.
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
        // True makes the options menu appear.
        return true;
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // Tears down the banner before super.onDestroy runs.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Favourites opens above this screen without finishing it, so onPause shows no exit ad.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }
        // Every item, favourites included, is forwarded to super, and super's result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        //sometimes show the full screen ad when leaving
        int randomNum = new Random().nextInt(100);
        // A draw from 0 to 99 passes only from 41 up, so 59 exits in 100 qualify. The activity
        // must be finishing, and an ad must be loaded, not still in flight.
        if (randomNum > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        preferences = new Preferences();
        // Applied again on every resume so a size changed elsewhere takes effect here, with 0
        // mapped to 20.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
