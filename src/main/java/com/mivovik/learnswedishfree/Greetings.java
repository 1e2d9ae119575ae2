/*
 * Shows the greetings topic as a scrolling list of native and foreign phrase pairs, with a banner
 * ad and a full-screen ad that may appear when the screen is closed. onCreate builds WordItem
 * objects from two parallel string-array resources and a fixed key table, then hands them to a
 * WordAdapter. After that it starts loading both ads, and it reloads the interstitial after each
 * close so one is ready for the next exit. The other lifecycle methods forward pause, resume and
 * destroy to the banner, and onResume re-applies the stored text size.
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

public class Greetings extends AppCompatActivity {

    //views
    Context context;
    ListView listView;
    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Built by loadPhrases and passed to the adapter; null until onCreate has run.
     */
    List<WordItem> phrases;
    WordAdapter adapter;

    Preferences preferences;

    //constructor
    public Greetings() {
        // The activity is its own Context; this field is what onCreate later gives to WordAdapter.
        context = this;
    }

    //request ads
    private void requestAd() {
        // Builds a fresh default request on each call. interstitialAd must already exist with its
        // unit id set, so this is reached only from the end of onCreate and from the close
        // listener.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //get vocabulary for this topic
    private void loadPhrases() {

        // The native and foreign arrays are read at the same index, so entry i of each forms one
        // pair; foreignList must be at least as long as nativeList or the loop throws.
        String[] nativeList = getResources().getStringArray(R.array.greetings_native);
        String[] foreignList = getResources().getStringArray(R.array.greetings_foreign);

        // One key per phrase, 39 in resource order; nativeList may hold at most 39 entries, since
        // index i also reads ids[i].
        String ids[] = {"greetings1", "greetings2",
                "greetings3", "greetings4",
                "greetings5", "greetings6",
                "greetings7", "greetings8",
                "greetings9", "greetings10",
                "greetings11", "greetings12",
                "greetings13", "greetings14",
                "greetings15", "greetings16",
                "greetings17", "greetings18",
                "greetings19", "greetings20",
                "greetings21", "greetings22",
                "greetings23", "greetings24",
                "greetings25", "greetings26",
                "greetings27", "greetings28",
                "greetings29", "greetings30",
                "greetings31", "greetings32",
                "greetings33", "greetings34",
                "greetings35", "greetings36",
                "greetings37", "greetings38", "greetings39"};

        phrases = new ArrayList<>();

        // The native array alone sets the count; an empty array leaves phrases empty and the list
        // shows no rows.
        for (int i = 0; i < nativeList.length; i++) {
            // Numeric ids start at 1000, so i = 0 gives 1000 with "greetings1" and i = 38 gives
            // 1038 with "greetings39". This stays below the 1100 start used by introductions.
            // Every item starts with the flag false.
            WordItem item = new WordItem(1000 + i,
                    nativeList[i],
                    foreignList[i],
                    ids[i], false);

            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetings);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.greetings);

        //preferences
        preferences = new Preferences();
        // A stored size of 0 is replaced by 20 and any other value passes through unchanged; the
        // preference is read twice to do this.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        //vocabulary
        loadPhrases();

        listView = (ListView) findViewById(R.id.list_greetings);

        // loadPhrases must run first, because the adapter takes the list built there.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        //ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //full screen ads
        interstitialAd = new InterstitialAd(this);
        // The unit id has to be set before the first loadAd in requestAd, hence the order: create,
        // set id, load.
        interstitialAd.setAdUnitId(getResources().getString(R.string.greetings_interstitial));
        requestAd();
        // An interstitial is shown once per load, so closing it requests a new one for the next
        // exit.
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
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before super tears the activity down.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens favourites on top of this screen; this activity is not finishing then, so onPause
        // shows no ad.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }
        // Every item, the favourites one included, still goes to super and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        //sometimes show the full screen ad when leaving
        int randomNum = new Random().nextInt(100);
        // nextInt(100) yields 0 to 99 and only 41 to 99 pass, so about 59 exits in 100 qualify.
        // The activity must also be finishing rather than merely hidden, and an interstitial must
        // be loaded.
        if (randomNum > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        preferences = new Preferences();
        // Read again on each return to the foreground, so a size saved while another screen was
        // open takes effect here, with the same fallback from 0 to 20.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
