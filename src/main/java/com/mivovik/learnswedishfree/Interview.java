/*
 * Lists the interview phrases as native and foreign pairs and monetises the screen with a banner
 * plus an occasional full-screen ad on exit. During onCreate the toolbar and global text size are
 * set, then WordItem objects are built from two matching string-array resources and a key table
 * and given to a WordAdapter. The banner then loads, and the interstitial is created, loaded, and
 * set to reload each time it closes. onPause can show that interstitial only when the activity is
 * finishing. The remaining lifecycle methods keep the banner in step and re-apply the text size on
 * resume.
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

public class Interview extends AppCompatActivity {

    //views
    Context context;
    ListView listView;
    private AdView adView;
    /**
     * Created in onCreate and reused across exits; the close listener refills it after every
     * showing.
     */
    InterstitialAd interstitialAd;
    List<WordItem> phrases;
    WordAdapter adapter;

    Preferences preferences;

    //constructor
    public Interview() {
        // The activity doubles as its Context; onCreate passes this field to WordAdapter.
        context = this;
    }

    //request ads
    private void requestAd() {
        // Issues a new default request each time; it depends on interstitialAd having been created
        // and given its unit id beforehand.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //get vocabulary for this topic
    private void loadPhrases() {

        // Both arrays are indexed together, so row i pairs nativeList[i] with foreignList[i]; the
        // foreign array needs at least as many entries as the native one.
        String[] nativeList = getResources().getStringArray(R.array.interview_native);
        String[] foreignList = getResources().getStringArray(R.array.interview_foreign);

        // Fifty-seven keys in resource order; more than 57 native entries would run past the end
        // of this table.
        String ids[] = {"interview1", "interview2",
                "interview3", "interview4",
                "interview5", "interview6",
                "interview7", "interview8",
                "interview9", "interview10",
                "interview11", "interview12",
                "interview13", "interview14",
                "interview15", "interview16",
                "interview17", "interview18",
                "interview19", "interview20",
                "interview21", "interview22",
                "interview23", "interview24",
                "interview25", "interview26",
                "interview27", "interview28",
                "interview29", "interview30",
                "interview31", "interview32",
                "interview33", "interview34",
                "interview35", "interview36",
                "interview37", "interview38",
                "interview39", "interview40",
                "interview41", "interview42",
                "interview43", "interview44",
                "interview45", "interview46",
                "interview47", "interview48",
                "interview49", "interview50",
                "interview51", "interview52",
                "interview53", "interview54",
                "interview55", "interview56", "interview57"};

        phrases = new ArrayList<>();

        // The native array alone bounds the loop, and an empty one leaves the list without rows.
        for (int i = 0; i < nativeList.length; i++) {
            // Ids begin at 3400, so i = 0 gives 3400 with "interview1" and i = 56 gives 3456 with
            // "interview57". That is well above hotel's 2200 to 2239 range. Every item starts with
            // the flag false.
            WordItem item = new WordItem(3400 + i,
                    nativeList[i],
                    foreignList[i],
                    ids[i], false);

            phrases.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.interview);

        //preferences
        preferences = new Preferences();
        // A saved size of 0 is swapped for 20; otherwise the saved value is applied. The
        // preference is fetched twice.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        //vocabulary
        loadPhrases();

        listView = (ListView) findViewById(R.id.list_interview);

        // The adapter receives the list built by loadPhrases, so that call must come earlier.
        adapter = new WordAdapter(context, phrases);
        listView.setAdapter(adapter);

        //ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //full screen ads
        interstitialAd = new InterstitialAd(this);
        // Setting the unit id here, before requestAd, is required for the load to proceed.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interview_interstitial));
        requestAd();
        // Each interstitial is good for one showing, so the close callback asks for a replacement.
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
        // Returning true is what makes the menu show.
        return true;
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed first, then super completes the teardown.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Starting favourites only covers this screen, so this activity is not finishing and no
        // exit ad is shown.
        if (id == R.id.action_favorites) {
            Intent intent = new Intent(this, Favorites.class);
            startActivity(intent);
        }
        // All items, favourites included, fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        //sometimes show the full screen ad when leaving
        int randomNum = new Random().nextInt(100);
        // With 0 to 99 drawn, values 41 to 99 pass, roughly 59 of every 100 exits. Pauses that are
        // not the activity finishing, or that happen before an ad has loaded, never show one.
        if (randomNum > 40 && isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //preferences
        preferences = new Preferences();
        // Re-read on every resume so a size changed on another screen is applied here, still
        // mapping 0 to 20.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20 : preferences.getTextSize(this));

        if (adView != null) {
            // Matches the banner pause done in onPause.
            adView.resume();
        }
    }
}
