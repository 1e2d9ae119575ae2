/*
 * Presents the hotel vocabulary as a list of native and foreign phrase pairs, backed by banner and
 * full-screen ads. onCreate sets up the toolbar and text size, turns two parallel string arrays
 * and a key table into WordItem objects for a WordAdapter, then loads the banner and starts the
 * interstitial. The interstitial is requested again whenever it closes, and onPause may show it
 * only while the activity is finishing. onResume re-applies the text size, and the pause, resume
 * and destroy calls are forwarded to the banner.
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

public class Hotel extends AppCompatActivity {

    //views
    Context context;
    ListView listView;
    private AdView adView;
    /**
     * Assigned in onCreate and read in onPause, so the pause path depends on onCreate having
     * completed.
     */
    InterstitialAd interstitialAd;
    List<WordItem> phrases;
    WordAdapter adapter;

    Preferences preferences;

    //constructor
    public Hotel() {
        // Stores the activity as the Context that WordAdapter receives in onCreate.
        context = this;
    }

    //request ads
    private void requestAd() {
        // Each call loads a new default request into the interstitial. The object and its unit id
        // must be in place first, which holds for both callers.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //get vocabulary for this topic
    private void loadPhrases() {

        // Index i of the native array is paired with index i of the foreign array; if the foreign
        // array were shorter, the loop would fail with an out-of-bounds read.
        String[] nativeList = getResources().getStringArray(R.array.hotel_native);
        String[] foreignList = getResources().getStringArray(R.array.hotel_foreign);

        // Forty keys in resource order; the native array must not exceed 40 entries, because each
        // index also reads ids[i].
        String ids[] = {"hotel1", "hotel2",
                "hotel3", "hotel4",
                "hotel5", "hotel6",
                "hotel7", "hotel8",
                "hotel9", "hotel10",
                "hotel11", "hotel12",
                "hotel13", "hotel14",
                "hotel15", "hotel16",
                "hotel17", "hotel18",
                "hotel19", "hotel20",
                "hotel21", "hotel22",
                "hotel23", "hotel24",
                "hotel25", "hotel26",
                "hotel27", "hotel28",
                "hotel29", "hotel30",
                "hotel31", "hotel32",
                "hotel33", "hotel34",
                "hotel35", "hotel36",
                "hotel37", "hotel38",
                "hotel39", "hotel40"};

        phrases = new ArrayList<>();

        // The loop count comes from the native array only; no entries means an empty list.
        for (int i = 0; i < nativeList.length; i++) {
            // Ids run from 2200, so i = 0 gives 2200 with "hotel1" and i = 39 gives 2239 with
            // "hotel40". This range lies between market's 1600 block and interview's 3400 block.
            // Each item is created with the flag false.
            WordItem item = new WordItem(2200 + i,
                    nativeList[i],
                    foreignList[i],
                    ids[i], false);

            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.hotel);

        //preferences
        preferences = new Preferences();
        // Zero from preferences becomes 20 and any other size is used as read. The setter is
        // static, so it is not tied to this instance.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        //vocabulary
        loadPhrases();

        listView = (ListView) findViewById(R.id.list_hotel);

        // Requires loadPhrases to have filled phrases on the line above.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        //ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //full screen ads
        interstitialAd = new InterstitialAd(this);
        // The unit id must be set before requestAd issues the first load.
        interstitialAd.setAdUnitId(getResources().getString(R.string.hotel_interstitial));
        requestAd();
        // A shown interstitial cannot be shown again, so each close triggers a fresh load for a
        // later exit.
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
        // True lets the options menu appear.
        return true;
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroys the banner before the superclass finishes teardown.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Launching favourites leaves this activity alive, so its onPause sees isFinishing() as
        // false and skips the full-screen ad.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }
        // The favourites case is not reported as consumed here; super decides the return value for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        //sometimes show the full screen ad when leaving
        int randomNum = new Random().nextInt(100);
        // Draws 0 to 99 and passes only 41 to 99, a 59-in-100 chance. It also needs a finishing
        // activity and a loaded ad, and an ad still loading is skipped.
        if (randomNum > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        preferences = new Preferences();
        // Repeated on every resume so that a text size changed elsewhere is applied when the user
        // returns, with 0 still mapping to 20.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
