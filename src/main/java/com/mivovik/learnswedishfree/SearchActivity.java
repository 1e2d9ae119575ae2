/*
 * Shows the phrases whose native or foreign text equals the query from the launching intent,
 * ignoring case, in a RecyclerView whose items play sound through an ExoPlayer. onCreate sets the
 * localized title, loads a banner ad for non-pro users, opens the bundled Realm file and builds an
 * OR query over the two column names stored in preferences. The results, the player and the open
 * Realm are handed to PhraseAdapter. The lifecycle methods pause and resume the banner, stop the
 * player, reapply the stored text size, and on destroy close the Realm and release the player.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.PhraseAdapter;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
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
import io.realm.internal.TableQuery;

public class SearchActivity extends AppCompatActivity {
    public Context context = this;
    public Realm realm;
    public PreferenceStore helper = new PreferenceStore();
    public BannerView bannerView;
    public ExoPlayer player;
    public PhraseAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        SharedPreferences mPrefs = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        // The stored index selects the toolbar title from searchActivityTitleText; when nothing is
        // stored it is 0, the array's first entry.
        int languageCodeIndex = mPrefs.getInt("LANGUAGE_CODE_INDEX", 0);
        String[] searchActivityTitleText = context.getResources().getStringArray(R.array.searchActivityTitleText);
        actionBar.setTitle(searchActivityTitleText[languageCodeIndex]);

        // The banner is set up only for the non-pro version, so bannerView stays null otherwise,
        // and the lifecycle methods check it before use.
        if (!helper.isProVersion(context)) {
            // The SDK's current request options are reused when they exist, so only the
            // non-personalized setting is changed on top of them.
            RequestOptions curConfiguration = HwAds.getRequestOptions();
            //Load the banner ad.
            RequestOptions config =
                    (curConfiguration == null)
                            ? new RequestOptions()
                            : HwAds.getRequestOptions();
            // The consent value comes from the ads SDK's own preferences file, and -1 is passed
            // when none is stored there.
            RequestOptions requestOptions =
                    config.toBuilder().
                            setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences", MODE_PRIVATE).getInt("consent", -1))
                            .build();
            HwAds.setRequestOptions(requestOptions);

            bannerView = findViewById(R.id.hw_banner_view);
            bannerView.setAdId(getResources().getString(R.string.banner));
            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);
         }

        RecyclerView recyclerView = findViewById(R.id.rv);
        // Build the ExoPlayer for sound reproduction
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(new DefaultTrackSelector(context)).setLoadControl(new DefaultLoadControl()).build();


        // equalTo compares whole values, so with INSENSITIVE the query "Hej" matches "hej" but not
        // "hej då".
        Case caseSensitivity = Case.INSENSITIVE;
        Intent i = getIntent();
        String searchQuery = i.getStringExtra("SearchQuery");
        // Both stored values are used as field names in equalTo below, one for the native column
        // and one for the foreign column.
        String searchCategory = helper.getStoredLanguage(context, "SEARCH_DORBENO");
        String searchCategoryForeign = helper.getStoredLanguage(context, "SEARCH_DORBENO_FOREIGN");

        // Realm has to be initialised before BaseRealm.applicationContext is read for the
        // configuration builder.
        Realm.init(getBaseContext());
        Context realmContext = BaseRealm.applicationContext;
        // The RealmConfiguration is created using the builder pattern.
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(realmContext);

        config.name("complete.realm");

        // The version number (must be greater or equal to the previously used one)
        config.schemaVersion(2);
        config.modules(new BundledRealmModule());

        // This instance stays open while the adapter uses it and is closed in onDestroy.
        this.realm = Realm.getInstance(config.build());

        realm.beginTransaction();
        RealmQuery<Phrase> query = realm.where(Phrase.class);
        // The first condition is on the native column, whose field name comes from the stored
        // "SEARCH_DORBENO" preference.
        query.equalTo(searchCategory, searchQuery, caseSensitivity);
        // Join the native and the foreign field condition with OR
        query.realm.checkIfValid();
        TableQuery tableQuery = query.query;
        // The OR is inserted on the underlying TableQuery between the condition already added and
        // the next one, so a phrase matches when either column equals the query; clearing
        // queryValidated makes the query be checked again before it runs.
        tableQuery.nativeOr(tableQuery.nativePtr);
        tableQuery.queryValidated = false;

        query.equalTo(searchCategoryForeign, searchQuery, caseSensitivity);

        RealmResults<Phrase> result = query.findAll();
        realm.commitTransaction();
        PhraseAdapter.PhrasePlaybackCallback callback = new PhraseAdapter.PhrasePlaybackCallback() {
            @Override
            public void onPlaybackFinished() {
            }

        };

        // The adapter gets the open realm and the player; the playback callback does nothing on
        // this screen.
        adapter = new PhraseAdapter(result, player, SearchActivity.this, realm, callback);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close(); // Remember to close the realm
        player.release();
        if (!helper.isProVersion(context)) {
            if (bannerView != null){
                bannerView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!helper.isProVersion(context)) {
            if (bannerView != null){
                bannerView.pause();
            }
        }
        if (player!=null) {
            player.stop();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if (!helper.isProVersion(context)) {
            if (bannerView != null){
                bannerView.resume();
            }
        }
        SharedPreferences mPrefs = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        // A stored size of 0 and a missing value both end up as 20; any other stored value, for
        // example 24, is applied to every SimpleTextView through setGlobalSize.
        int textSize = mPrefs.getInt("TEXT_SIZE", 20);
        if (textSize ==  0){
            SimpleTextView.setGlobalSize(20);
        } else {
            SharedPreferences sPrefs = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
            SimpleTextView.setGlobalSize(sPrefs.getInt("TEXT_SIZE", 20));
        }
    }
}
