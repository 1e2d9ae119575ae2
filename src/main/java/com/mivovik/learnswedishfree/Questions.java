/*
 * Builds the question-phrase list from two string arrays read by index together with a fixed key
 * table, wraps each entry in a WordItem, and shows them through a WordAdapter in a ListView.
 * onCreate sets up the toolbar with an up arrow, sets the shared text size, fills and binds the
 * list, then loads a banner and requests an interstitial. Closing the interstitial triggers
 * another load. onPause may show it, gated by a random draw and by the activity finishing.
 * Lifecycle calls keep the banner paused, resumed and destroyed with the screen.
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

public class Questions extends AppCompatActivity {

    ListView listView;
    List<WordItem> items;
    WordAdapter adapter;
    /**
     * The activity itself, captured at construction and passed to the adapter.
     */
    Context context = this;
    Preferences settings;
    /**
     * Created during onCreate. onPause depends on it, and onCreate always runs first.
     */
    InterstitialAd interstitialAd;

    private AdView adView;

    /**
     * Each request object is new. Loading happens at creation and after every close.
     */
    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Joins index i of both string arrays with keys[i]. The loop follows mNative's length, so the
     * foreign array and keys must cover at least that many entries.
     */
    private void loadWords() {
        String[] mNative = getResources().getStringArray(R.array.questions_native);
        String[] mForeign = getResources().getStringArray(R.array.questions_foreign);

        String keys[] = new String[] {"questions1", "questions2", "questions3", "questions4", "questions5", "questions6",
                "questions7", "questions8", "questions9", "questions10", "questions11", "questions12", "questions13",
                "questions14", "questions15", "questions16", "questions17", "questions18", "questions19", "questions20",
                "questions21", "questions22", "questions23", "questions24", "questions25", "questions26", "questions27",
                "questions28", "questions29", "questions30", "questions31", "questions32", "questions33", "questions34",
                "questions35", "questions36", "questions37", "questions38", "questions39", "questions40", "questions41",
                "questions42", "questions43", "questions44", "questions45", "questions46", "questions47", "questions48",
                "questions49", "questions50", "questions51", "questions52", "questions53", "questions54", "questions55",
                "questions56", "questions57", "questions58", "questions59"};

        // Ids start here and rise with the index. With 59 keys they go from 2000 to 2058, so index
        // 5 gets id 2005 and key "questions6".
        int myId = 2000;

        // A fresh list replaces any earlier one, so re-running does not duplicate entries.
        items = new ArrayList<>();

        for (int i = 0; i < mNative.length; i++) {
            WordItem tempItem = new WordItem(i + myId, mNative[i], mForeign[i], keys[i],false);
            items.add(tempItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar above must come first so this call finds the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.questions);

        settings = new Preferences();
        // When preferences give 0, 20.0F is used. The size is global and static, so it is set
        // before the list's views are inflated.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        // Runs before the adapter, which needs items.
        loadWords();

        listView = (ListView) findViewById(R.id.list_questions);
        adapter = new WordAdapter(context, items);
        listView.setAdapter(adapter);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The unit id has to be in place before requestInterstitialAd runs.
        interstitialAd.setAdUnitId(getResources().getString(R.string.questions_interstitial));
        requestInterstitialAd();

        // A close starts the next load, keeping an ad ready for a later exit.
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
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Favorites is the only item handled here. The rest, including up navigation, go to super,
        // which supplies the result for all items.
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

        // The draw is 0 to 99 and must exceed 40, so 59 outcomes in 100 continue to the checks
        // below.
        Random generator = new Random();
        int i = generator.nextInt(100);
        if (i > 40) {
            // No ad appears on an ordinary pause. It appears only when the activity is finishing
            // and an ad has finished loading.
            if (this.isFinishing() && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the size again whenever the screen resumes, so a newly saved value is used,
        // again replacing 0 with 20.0F.
        settings = new Preferences();
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));

        if (adView != null) {
            adView.resume();
        }
    }
}
