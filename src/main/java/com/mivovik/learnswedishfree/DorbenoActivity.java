/*
 * Lists the phrases of one stored category from the bundled realm, plays them with an ExoPlayer,
 * and can step through them automatically. queryPhrases opens the realm on first use and is run
 * again whenever the current row count is needed. Auto-play is a flag on the adapter that
 * setAutoPlay toggles; PlayerListener reacts to each ended phrase by scrolling and posting a
 * delayed click task until the selected position reaches the end of the results. Banner and
 * interstitial ads are set up, paused, resumed and shown only while the PRO_VERSION preference is
 * false.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.PhraseAdapter;
import app.ui.handlers.DorbenoAutoClickTask;
import app.ui.handlers.model.Phrase;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.banner.BannerView;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnswedishfree.utils.SimpleTextView;

import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

public class DorbenoActivity extends AppCompatActivity {
    public Context context = this;
    public RecyclerView recyclerView;

    /**
     * Opened lazily by queryPhrases and closed in onDestroy.
     */
    public Realm realm;
    public ExoPlayer player;
    public PhraseAdapter adapter;
    public MenuItem autoPlayItem;
    public BannerView bannerView;
    public InterstitialAd interstitialAd;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbeno);

        // Used only for the toolbar title, which shows "phrs_greetings" when nothing is stored.
        String category = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("PHRASE_CATEGORY", "phrs_greetings");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category);
        //Ads
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            RequestOptions curOptions = HwAds.getRequestOptions();
            if (curOptions == null) {
                curOptions = new RequestOptions();
            }
            RequestOptions.Builder options = curOptions.toBuilder();
            // The stored ads consent value, or -1 when none is stored, is passed through as the
            // non-personalized-ad setting.
            options.setNonPersonalizedAd(context.getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE)
                    .getInt("consent", -1));
            HwAds.setRequestOptions(options.build());
            // bannerView and interstitialAd are assigned only in this branch, so in the pro
            // version they stay null. Every later use repeats the PRO_VERSION check or checks them
            // for null.
            bannerView = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            bannerView.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));
        }
        recyclerView = findViewById(R.id.rv);
        AdParam adParam = new AdParam.Builder().build();

        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            bannerView.loadAd(adParam);
            interstitialAd.loadAd(adParam);
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.addListener(new PlayerListener());
        // Java evaluates arguments left to right, so queryPhrases() opens the realm field before
        // realm is read as the fourth argument; swapping them would hand the adapter null. The
        // last argument gives the adapter a way to call setAutoPlay(false).
        adapter = new PhraseAdapter(queryPhrases(), player, this, realm, () -> setAutoPlay(false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The realm opened by queryPhrases and the player built in onCreate are both released
        // here. The banner exists only when PRO_VERSION is false.
        realm.close();
        player.release();
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating, so repeated calls do not add the search and
        // auto-play items twice.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu,menu);
        // autoPlayItem is set only here. setAutoPlay uses it without a null check, so setAutoPlay
        // must not run before the menu has been created.
        autoPlayItem = menu.findItem(R.id.autoPlay);
        searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.autoPlay:
                // The toggle reads the adapter flag, so one menu item both starts and stops
                // auto-play.
                if (!adapter.autoPlaying) {
                    setAutoPlay(true);
                    recyclerView.smoothScrollToPosition(adapter.selectedPosition);
                    // Playing starts only if the selected row is inside the results; otherwise
                    // auto-play is switched straight back off.
                    if (adapter.selectedPosition < queryPhrases().size()) {
                        new Handler().postDelayed(new DorbenoAutoClickTask(this), 1000);
                    } else {
                        setAutoPlay(false);
                    }
                } else {
                    setAutoPlay(false);
                }
                break;
            case R.id.menuSearch:
                if (adapter.autoPlaying) {
                    setAutoPlay(false);
                }
                // The query listener is attached only once the search item has been selected.
                // Submitting a query stops auto-play and opens SearchActivity with the text in the
                // SearchQuery extra.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        if (adapter.autoPlaying) {
                            setAutoPlay(false);
                        }
                        Intent intent = new Intent(DorbenoActivity.this, SearchActivity.class);
                        intent.putExtra("SearchQuery", s);
                        startActivity(intent);
                        // Returning false leaves the default submit handling to the SearchView.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return false;
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume(){
        super.onResume();
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
        // A stored size of 0 counts as unset and is replaced by 20; otherwise the stored value, 20
        // by default, becomes the global SimpleTextView size.
        if (context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).getInt("TEXT_SIZE",20)==0){
            SimpleTextView.setGlobalSize(20f);
        }
        else {
            SimpleTextView.setGlobalSize(context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20));
        }
        // onPause clears the auto-play flag without touching the icon, so the icon is reset to the
        // play state here. autoPlayItem is null until the menu has been created.
        if (autoPlayItem!=null) {
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (bannerView != null) {
                bannerView.pause();
            }
        }
        if (player != null) {
            player.stop();
        }
        // The flag is cleared directly rather than through setAutoPlay, which would also change
        // the menu icon.
        if (adapter.autoPlaying) {
            adapter.autoPlaying = false;
        }
        // The interstitial is offered only when the activity is finishing, not on every pause, and
        // only if it has finished loading.
        if (this.isFinishing()) {
            if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)){
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    android.util.Log.e("DINAMO","TRYNG TO SHOW ADS");
                }
                else {
                    android.util.Log.e("DINAMO","FAILED TO SHOW ADS");
                }
            }
        }
    }
    /**
     * Every call stops the player, whether auto-play is being turned on or off, and sets the menu
     * icon to match.
     */
    public void setAutoPlay(boolean autoPlaying) {
        adapter.autoPlaying = autoPlaying;
        if (player != null) {
            player.stop();
        }
        if (!autoPlaying){
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        }
        else {
            autoPlayItem.setIcon(R.drawable.theme_all_stop_auto_play);
        }
    }
    /**
     * The first call opens the realm into the realm field; later calls reuse it. "phrs_favorites"
     * selects rows with isFavorite true; any other key matches dorbenoCategory exactly.
     */
    public final RealmResults<Phrase> queryPhrases() {
        // Each call runs Realm.init and rebuilds the configuration again, but opens a realm only
        // while the field is still null.
        String category = getBaseContext().getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("PHR_CATEGORY", "phrs_greetings");
        RealmResults<Phrase> queryResults;
        Realm.init(this.getBaseContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.name("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        if (realm == null) realm = Realm.getInstance(builder.build());
        // The query runs inside a write transaction that is committed straight after, with no
        // writes in between.
        realm.beginTransaction();
        if (category.equals("phrs_favorites")) {
            RealmQuery query = realm.where(Phrase.class);
            query.equalTo("isFavorite", Boolean.TRUE);
            queryResults = query.findAll();
        } else {
            RealmQuery query = realm.where(Phrase.class);
            query.equalTo("dorbenoCategory", category, Case.SENSITIVE);
            queryResults = query.findAll();
        }
        realm.commitTransaction();
        return queryResults;
    }
    /**
     * Each player state change queries the phrases again through queryPhrases() to compare the
     * count with the selected position.
     */
    public class PlayerListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When a phrase finishes during auto-play, the next row is clicked after 1000 ms.
            if (adapter.autoPlaying && playbackState == Player.STATE_ENDED && adapter.selectedPosition < queryPhrases().size()) {
                recyclerView.smoothScrollToPosition(adapter.selectedPosition);
                new Handler().postDelayed(new DorbenoAutoClickTask(DorbenoActivity.this), 1000);
            }
            else if (adapter.autoPlaying && playbackState == Player.STATE_ENDED && adapter.selectedPosition == queryPhrases().size()) {
                setAutoPlay(false);
            }
        }
    }
}
