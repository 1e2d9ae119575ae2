/*
 * Lists the words matching the search string passed in the Intent extra "SearchQuery", checked
 * without regard to case against two word fields named in preferences. onCreate sets the localized
 * title and, unless PRO_VERSION is true, configures ad consent and loads a banner. It then builds
 * an ExoPlayer, runs the Realm query and hands the results, player and realm to a
 * VocabularyAdapter in the RecyclerView. The lifecycle methods pause, resume and destroy the
 * banner, stop and release the player, close the Realm and apply the stored text size.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;

import app.dorbeno.VocabularyAdapter;
import app.ui.handlers.model.Word;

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
import io.realm.RealmConfiguration;

import io.realm.BaseRealm;
import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

public class VocabularySearchActivity extends AppCompatActivity {

  public Realm realm;
  public VocabularyAdapter searchAdapter;
  public Context context = this;
  public BannerView bannerView;
  public ExoPlayer player;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vocabulary_search);
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getResources().getStringArray(R.array.searchActivityTitleText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

    // Ads are set up only when PRO_VERSION is false. The banner calls below check the same flag.
    if (!getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)){
      // Advertising code
      RequestOptions requestOptions = HwAds.getRequestOptions();

      if (requestOptions == null) {
        requestOptions = new RequestOptions();
      }

      RequestOptions.Builder builder = requestOptions.toBuilder();
      // Consent is read from the ad SDK's own preferences, with -1 when nothing is stored, and
      // passed straight to setNonPersonalizedAd.
      int consentStatus = getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("consent", -1);
      builder.setNonPersonalizedAd(consentStatus);
      requestOptions = builder.build();
      HwAds.setRequestOptions(requestOptions);

      bannerView = findViewById(R.id.hw_banner_view);
      bannerView.setAdId(getResources().getString(R.string.banner));
      AdParam adParam = new AdParam.Builder().build();
      bannerView.loadAd(adParam);
      // End of the banner advertising code
    }

    RecyclerView myrv = findViewById(R.id.rv);
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
    DefaultLoadControl loadControl = new DefaultLoadControl();

    // The player is shared with the adapter for playback, is stopped in onPause and released in
    // onDestroy.
    player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

    Case caseSensitivity = Case.INSENSITIVE;
    String translationQuery = getIntent().getStringExtra("SearchQuery");
    // Both field names default to "ja", so with neither preference stored, both conditions test
    // the same field.
    String translationField = getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("SEARCH_VOCABULARY", "ja");
    String targetField = getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("SEARCH_VOCABULARY_FOREIGN", "ja");

    Realm.init(getBaseContext());
    RealmConfiguration realmSettings = new RealmConfiguration.Builder(BaseRealm.applicationContext)
        .name("complete.realm")
        .schemaVersion(2)
        .modules(new BundledRealmModule())
        .build();
    // This activity opens its own Realm each time onCreate runs, and onDestroy closes it.
    realm = Realm.getInstance(realmSettings);
    realm.beginTransaction();

    RealmQuery<Word> query = realm.where(Word.class);
    query.equalTo(translationField, translationQuery, caseSensitivity);
    // Match either of the two fields
    query.realm.checkIfValid();
    // Reaches into the internal TableQuery to add a native OR after the first condition, so the
    // second equalTo joins with OR instead of AND; resetting queryValidated makes the query
    // validate again before findAll.
    TableQuery tableQuery = query.query;
    tableQuery.nativeOr(tableQuery.nativePtr);
    tableQuery.queryValidated = false;
    query.equalTo(targetField, translationQuery, caseSensitivity);

    RealmResults<Word> results = query.findAll();

    realm.commitTransaction();

    // The adapter gets the live results together with the player and the open realm, and the empty
    // callback means nothing happens when playback completes.
    searchAdapter = new VocabularyAdapter(results, player, context, realm, new VocabularyAdapter.PlaybackCallback() {
      @Override
      public void onPlaybackComplete() {
      }
    });

    myrv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    myrv.setAdapter(searchAdapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The realm must close here, because the adapter's results depend on it staying open until the
    // activity ends.
    realm.close();
    player.release();
    // Destroy the banner if ads are shown
    if (!getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)){
      if (bannerView != null) {
        bannerView.destroy();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause the ad if it is running
    if (!getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)){
      if (bannerView != null) {
        bannerView.pause();
      }
    }
    // Stopping halts audio when the screen is left, while the player itself is kept until
    // onDestroy releases it.
    if (player != null) player.stop();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)){
      if (bannerView != null) {
        bannerView.resume();
      }
    }
    // A stored size of 0 is treated as 20; any other stored value, or 20 when none is stored, is
    // applied globally through SimpleTextView.
    if (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0){
      SimpleTextView.setGlobalSize(20);
    } else {
      SimpleTextView.setGlobalSize(getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20));
    }
  }

}
