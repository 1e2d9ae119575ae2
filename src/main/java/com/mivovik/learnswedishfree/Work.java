/*
 * Shows a scrolling list of work phrases, each pairing a native and a translated string with a
 * sound name, plus a banner ad and an interstitial ad. onCreate sets the shared text size before
 * any list rows exist, then builds the phrase list from two string-array resources and a fixed
 * list of 62 sound names. It gives the list to a WordAdapter bound to the ListView and starts
 * loading both ads. The interstitial reloads after every close. onPause may show it only when the
 * screen is finishing, and the banner is paused, resumed and destroyed along with the activity.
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

public class Work extends AppCompatActivity {

    private AdView adView;
    Context context = this;
    List<WordItem> phrases;
    ListView listView;
    WordAdapter adapter;

    InterstitialAd interstitialAd;
    Preferences preferences;

    /**
     * Builds a new request and loads the next interstitial. It runs at startup and after each
     * close, since a shown interstitial cannot be displayed again.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void loadPhrases() {
        // PHRASES load
        String[] native_phrases = getResources().getStringArray(R.array.work_native);
        String[] translated_phrases = getResources().getStringArray(R.array.work_foreign);
        String sound[] = new String[]{"work1", "work2", "work3", "work4", "work5", "work6", "work7", "work8", "work9",
                "work10", "work11", "work12", "work13", "work14", "work15", "work16", "work17", "work18", "work19", "work20",
                "work21", "work22", "work23", "work24", "work25", "work26", "work27", "work28", "work29", "work30",
                "work31", "work32", "work33", "work34", "work35", "work36", "work37", "work38", "work39", "work40",
                "work41", "work42", "work43", "work44", "work45", "work46", "work47", "work48", "work49", "work50",
                "work51", "work52", "work53", "work54", "work55", "work56", "work57", "work58", "work59", "work60",
                "work61", "work62"};
        phrases = new ArrayList<>();
        // Each index reads the same position from all three arrays. work_foreign and sound must
        // hold at least as many entries as work_native, or this throws. Ids are i + 3600, so the
        // first phrase gets 3600 and the 62nd gets 3661.
        for (int i=0; i<native_phrases.length; i++) {
            WordItem item = new WordItem(i+3600, native_phrases[i], translated_phrases[i], sound[i], false);
            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.work);

        // set font size
        preferences = new Preferences();
        // Zero from preferences is replaced by 20. The value is stored statically in
        // SimpleTextView and applied only when such views are constructed, so it must be set
        // before they are created.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        loadPhrases();

        listView = (ListView)findViewById(R.id.list_work);
        // The adapter receives the same list that loadPhrases filled, so loadPhrases must run
        // first or phrases is still null here.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        // BANNER AD
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // INTERSTITIAL AD
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.work_interstitial));
        loadInterstitialAd();
        // The listener is attached after the first load is started. Each close triggers a new load
        // so an ad can be ready again.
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
        // Favorites is started, but the item is still passed to super, whose return value decides
        // whether the event counts as handled.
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
        // With min 0 and max 100 this is nextInt(100), giving 0 to 99. Values 41 to 99 pass the
        // check below, about 59 percent of pauses.
        int randomNumber = r.nextInt((max - min)) + min;
        // The ad appears only when the activity is finishing and an interstitial has already
        // loaded. A pause that only hides the screen never shows it.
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
        // Read again on resume so a text size changed while this screen was hidden applies to
        // SimpleTextViews constructed from now on.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
