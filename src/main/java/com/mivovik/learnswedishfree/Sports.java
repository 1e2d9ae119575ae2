/*
 * Shows the sports vocabulary as a scrollable list, with a banner ad and an interstitial ad.
 * onCreate pairs the native and foreign string resources with a fixed list of sound names by
 * index, builds WordItem objects from them and hands the list to a WordAdapter on the ListView.
 * The stored text size is applied through SimpleTextView on creation and again on every resume.
 * The interstitial is requested again after each close, and it is shown only when the activity
 * pauses because it is finishing.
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

public class Sports extends AppCompatActivity {
    ListView wordListView;
    WordAdapter adapter;
    List<WordItem> words;
    private AdView adView;
    Preferences prefs;
    InterstitialAd interstitialAd;

    Context context = this;

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Index i pairs the i-th native word, foreign word and sound name, so foreignArray and
     * soundArray need at least nativeArray.length entries. Ids count up from 2700, so the fifth
     * word gets 2704, and every word is created with false as its last argument.
     */
    private void loadWords() {
        String[] nativeArray = getResources().getStringArray(R.array.sports_native);
        String[] foreignArray = getResources().getStringArray(R.array.sports_foreign);
        String[] soundArray = new String[]{"sports1", "sports2", "sports3", "sports4","sports5", "sports6", "sports7", "sports8", "sports9", "sports10", "sports11", "sports12", "sports13", "sports14", "sports15", "sports16", "sports17", "sports18", "sports19", "sports20"};
        words = new ArrayList<WordItem>();
        for (int i=0;i<nativeArray.length;i++){
            WordItem word = new WordItem(2700+i, nativeArray[i], foreignArray[i], soundArray[i], false);
            words.add(word);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.sports);
        //Preferences and size
        prefs = new Preferences();
        // A stored size of 0 is treated as unset and replaced by 20. Any other value, such as 24,
        // is used as is.
        SimpleTextView.setGlobalSize(prefs.getTextSize(this)==0 ? 20 : prefs.getTextSize(this));
        loadWords();
        wordListView = (ListView) findViewById(R.id.list_sports);
        // The adapter takes the list filled by loadWords, so loadWords must run before this line.
        adapter = new WordAdapter(context, words);
        wordListView.setAdapter(adapter);
        //Banner Ad //
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Interstitial Ad //
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.sports_interstitial));
        // The first interstitial is requested here. The listener below requests a new one each
        // time an ad is closed, so one can be ready for the next exit.
        loadAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return true;
    }
    @Override
    public void onDestroy(){
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the favorites item is handled here, and every item, including the up arrow, still
        // goes to the superclass.
        if(id == R.id.action_favorites){
            Intent startFavoritesIntent = new Intent(this, Favorites.class);
            startActivity(startFavoritesIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        if (adView != null) {
            adView.pause();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        // nextInt(100) returns 0 to 99, and only 41 to 99 pass, so about 59 in 100 exits show the
        // ad. It appears only when the activity is finishing and the ad has finished loading.
        if(randomNumber>40 && isFinishing() && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reads the text size again on every resume, so a size changed on another screen applies
        // when the user comes back.
        prefs = new Preferences();
        SimpleTextView.setGlobalSize(prefs.getTextSize(this)==0 ? 20 : prefs.getTextSize(this));
        if (adView != null) {
            adView.resume();
        }
    }
}
