/*
 * Presents the problems word list by turning two resource string arrays and a matching key list
 * into WordItem objects that a WordAdapter renders in a ListView. onCreate wires the toolbar, text
 * size, list and both ads. onPause, onResume and onDestroy keep the banner in step with the
 * activity. The interstitial is requested at start and after each close, and it is shown at most
 * once per pause and only while finishing. The favorites item in the toolbar menu opens Favorites.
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

public class Problems extends AppCompatActivity {

    ListView listView;
    List<WordItem> items;
    WordAdapter adapter;
    /**
     * Holds this activity from construction onward. The adapter takes it as context.
     */
    Context context = this;
    Preferences settings;
    /**
     * Built in onCreate before onPause can run, so onPause reads a non-null value.
     */
    InterstitialAd interstitialAd;

    private AdView adView;

    /**
     * Starts a load with a new request. It is used at creation and after each close.
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Uses one index for all three arrays: native, foreign and key. The count comes from mNative,
     * so the others must match or exceed it.
     */
    private void loadWords() {
        String[] mNative = getResources().getStringArray(R.array.problems_native);
        String[] mForeign = getResources().getStringArray(R.array.problems_foreign);

        String keys[] = new String[] {"problems1", "problems2", "problems3", "problems4", "problems5", "problems6", "problems7",
                "problems8", "problems9", "problems10", "problems11", "problems12", "problems13", "problems14", "problems15",
                "problems16", "problems17", "problems18", "problems19", "problems20", "problems21", "problems22", "problems23",
                "problems24", "problems25", "problems26"};

        // Base for ids: 26 keys give ids 1800 to 1825. The first word is id 1800 with key
        // "problems1".
        int myId = 1800;

        // Each call starts from an empty list, so nothing is added twice.
        items = new ArrayList<>();

        for (int i = 0; i < mNative.length; i++) {
            WordItem tempItem = new WordItem(i + myId, mNative[i], mForeign[i], keys[i],false);
            items.add(tempItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problems);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Works only after the toolbar is set as the support action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.problems);

        settings = new Preferences();
        // 0 from the preferences falls back to 20.0F. The global setter has to run before the
        // adapter creates any views.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        // Must precede the adapter, which is given items.
        loadWords();

        listView = (ListView) findViewById(R.id.list_problems);
        adapter = new WordAdapter(context, items);
        listView.setAdapter(adapter);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // Unit id first, then the load request.
        interstitialAd.setAdUnitId(getResources().getString(R.string.problems_interstitial));
        requestInterstitialAd();

        // Reload on close so a later exit can show a new ad.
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
        // true means the menu is shown.
        return true;
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed ahead of super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other id, such as the up arrow, is left to super, which also supplies the return
        // value in every case.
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

        // 41 to 99 of the range 0 to 99 pass, which is 59 values out of 100.
        Random generator = new Random();
        int i = generator.nextInt(100);
        if (i > 40) {
            // Needs both a finishing activity and an ad that is loaded.
            if (this.isFinishing() && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on each resume so a stored size changed in the meantime takes effect. 0 still
        // maps to 20.0F.
        settings = new Preferences();
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
