/*
 * Presents the words of the selected vocabulary category either as a single card, stepped with
 * buttons and swipes, or as a scrollable list, and plays each word's bundled mp3 through
 * ExoPlayer. getWords is the single source of rows: it reruns the Realm query on every navigation
 * step and opens the Realm instance on its first call, which happens while the adapter is built in
 * onCreate. adapter.playing is the shared auto-play flag; setAutoPlay sets it together with the
 * menu icon, and PlaybackListener moves to the next word each time a sound ends while it is set.
 * currentIndex tracks the card position, and lastIndex with slowMode makes repeated plays of one
 * word alternate speed.
 */
package com.mivovik.learnswedishfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import app.ui.handlers.VocabularyAutoClickTask;
import app.dorbeno.VocabularyAdapter;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.banner.BannerView;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnswedishfree.utils.SimpleTextView;

import io.realm.Case;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

public class VocabularyActivity extends AppCompatActivity {
    public TextView nativeWordView;
    public TextView foreignWordView;
    public RecyclerView wordList;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView playSoundButton;
    public ImageView favoriteButton;
    public MenuItem autoPlayItem;
    public ExoPlayer player;
    public Context context = this;
    public Toolbar toolbar;
    public PhraseTranslator wordFormatter = new PhraseTranslator();
    public VocabularyAdapter adapter;
    public RelativeLayout imageLayout;
    /**
     * Position of the word shown on the card; the navigation handlers keep it between 0 and the
     * last index of getWords().
     */
    public int currentIndex = 0;
    /**
     * True while the RecyclerView is shown instead of the single-word card; it is toggled from the
     * menuVocList menu item.
     */
    public boolean listMode = false;
    public BannerView bannerView;
    public InterstitialAd interstitialAd;
    public RelativeLayout swipeLayout;
    public ImageView shareButton;

    /**
     * lastIndex is the position of the last played word and starts at -1, so the first play is
     * never taken as a repeat; slowMode decides whether the next repeat of that word is slowed.
     */
    public int lastIndex = -1;
    public Boolean slowMode = true;
    // Realm database reference
    public Realm realm;
    // Storage for settings
    public PreferenceStore helper;

    /**
     * Drawable names for the card background, indexed by helper.getFrame, so that value has to lie
     * between 0 and 5.
     */
    public String[] imageFrameNames = new String[] {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);

        helper = new PreferenceStore();

        wordList = findViewById(R.id.rv);
        previousButton = findViewById(R.id.wordBack);
        nextButton = findViewById(R.id.wordNext);
        imageLayout = findViewById(R.id.imageView);
        nativeWordView = findViewById(R.id.nativeWord);
        foreignWordView = findViewById(R.id.foreignWord);
        toolbar = findViewById(R.id.toolbar);
        playSoundButton = findViewById(R.id.playSound);
        favoriteButton = findViewById(R.id.favoriteImage);
        swipeLayout = findViewById(R.id.swipeLayout);
        shareButton = findViewById(R.id.shareButton);

        // Ads are created only for the non-pro version; bannerView and interstitialAd stay null
        // otherwise, which the lifecycle methods check before use.
        if (!helper.isProVersion(context)) {
           // The SDK's current request options are reused when present, and the consent value from
           // the SDK's preferences (-1 when absent) sets the non-personalized flag.
           RequestOptions curConfiguration = HwAds.getRequestOptions();
            //Load the banner ad.
            RequestOptions config =
                    (curConfiguration == null)
                            ? new RequestOptions()
                            : HwAds.getRequestOptions();
            RequestOptions requestOptions =
                    config.toBuilder().
                            setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences", MODE_PRIVATE).getInt("consent", -1))
                            .build();
            HwAds.setRequestOptions(requestOptions);
            // Obtain BannerView.
            bannerView = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            bannerView.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));
            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);
            interstitialAd.loadAd(adParam);
        }

        // The title comes from the VOCABULARY_CATEGORY entry, while the words themselves are
        // selected by VCB_CATEGORY inside getWords.
        String vocabularyCategory = helper.getSelectedPhraseSet(context, "VOCABULARY_CATEGORY");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(vocabularyCategory);
        // Playback listener that drives the auto-play loop
        PlaybackListener playbackListener = new PlaybackListener();
        // Instantiate the player
        player = new ExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).setLoadControl(new DefaultLoadControl()).build();

        // Add the Playback Listener to the player
        player.addListener(playbackListener);

        // Callback that stops auto-play
        VocabularyAdapter.PlaybackCallback playbackCallback = new VocabularyAdapter.PlaybackCallback() {
            @Override
            public void onPlaybackComplete() {
                // The adapter's completion callback ends auto-play the same way the stop menu item
                // does.
                setAutoPlay(false);
            }
        };

        // Java evaluates the arguments left to right, so getWords() opens this.realm before realm
        // is read, and the adapter receives the open instance rather than null.
        adapter = new VocabularyAdapter(getWords(), player, VocabularyActivity.this, realm, playbackCallback);

        // Set up the UI elements for the phrase list activity
        wordList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        wordList.setAdapter(adapter);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on the first word; any other step back cancels auto-play first,
                // so the manual play is not followed by the loop.
                if (currentIndex > 0) {
                    // Stop the list loop playback mode in case it is started
                    if (adapter.playing)
                        setAutoPlay(false);
                    currentIndex--;
                    showWord(currentIndex);
                    // Play sound
                    playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 words the guard allows steps up to index 4; pressing next on index 4 does
                // nothing.
                if (currentIndex < getWords().size() - 1) {
                    // Stop the list loop playback mode in case it is started
                    if (adapter.playing)
                        setAutoPlay(false);
                    currentIndex++;
                    showWord(currentIndex);
                    // Play sound
                    playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                }
            }
        });
        playSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check on the adapter's rows prevents get(currentIndex) on an empty category.
                if (adapter.phrases.size() > 0) {
                    // Stop the list loop playback mode in case it is started
                    if (adapter.playing)
                        setAutoPlay(false);
                    // Play sound
                    playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                }
            }
        });
        // Switch to the first word in the list
        if (getWords().size() > 0) {
            showWord(0);
        } else {
            clearWordViews();
        }
        // Set the background frame
        int identifier = getResources().getIdentifier(imageFrameNames[helper.getFrame(context)], "drawable", getPackageName());
        foreignWordView.setBackgroundResource(identifier);

        // One detector serves both the word view and the surrounding layout, so a fling on either
        // one navigates.
        final GestureDetector gestureDetector = new GestureDetector(new SwipeGestureListener());

        foreignWordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes the down event, so the view keeps receiving the move and
                // up events the detector needs to recognise a fling.
                return true;
            }
        });
        swipeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorites category is handled apart because unmarking a word there removes
                // it from the shown set.
                String vocabularyCategory = helper.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
                if (vocabularyCategory.equals("cat_voc_favorites")) {
                    if (adapter.phrases.size() > 0) {
                        realm.beginTransaction();
                        // The flag change is written inside a transaction on the same realm that
                        // getWords opened.
                        adapter.phrases.get(currentIndex).setFavorite(!adapter.phrases.get(currentIndex).isFavorite());
                        realm.commitTransaction();
                        // After unmarking, an empty list clears the card; otherwise the card stays
                        // on index 0 or steps back one, so from index 3 it shows index 2.
                        if (currentIndex == 0 && adapter.phrases.size() == 0) {
                            clearWordViews();
                        } else {
                            if (currentIndex == 0)
                                showWord(currentIndex);
                            else {
                                currentIndex--;
                                showWord(currentIndex);
                            }
                        }
                    } else {
                        clearWordViews();
                    }
                } else {
                    realm.beginTransaction();
                    // Outside favorites the word stays in the list, so only the heart icon is
                    // switched to match the new flag.
                    adapter.phrases.get(currentIndex).setFavorite(!adapter.phrases.get(currentIndex).isFavorite());
                    if (adapter.phrases.get(currentIndex).isFavorite()) {
                        favoriteButton.setImageResource(R.drawable.theme_all_favorite_red);
                    } else {
                        favoriteButton.setImageResource(R.drawable.theme_all_favorite_black);
                    }
                    realm.commitTransaction();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the list loop playback mode in case it is started
                if (adapter.playing)
                    setAutoPlay(false);
                // Extract the current native and foreign word
                String shareString =  foreignWordView.getText().toString()+"\n"+nativeWordView.getText().toString();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                shareIntent.setType("text/plain");
                // The action is sent without a chooser, so the system's default handling for
                // ACTION_SEND text applies.
                context.startActivity(shareIntent);
            }
        });
    }

    // Inflate the menu; this adds items to the action bar if it is present.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vocabulary_menu, menu);
        // Retrieve and store references to the menu items
        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        // autoPlayItem is only set here, so setAutoPlay, which changes its icon, relies on the
        // menu having been created.
        autoPlayItem = menu.findItem(R.id.autoPlay);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // Logic behind search area
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                setAutoPlay(false);
                // The submitted query is passed under the SearchQuery extra to
                // VocabularySearchActivity; auto-play is stopped first so no sound keeps playing
                // behind it.
                Intent searchIntent = new Intent(VocabularyActivity.this, VocabularySearchActivity.class);
                searchIntent.putExtra("SearchQuery", query);
                startActivity(searchIntent);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

        return super.onCreateOptionsMenu(menu);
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

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.autoPlay:
                // In card mode, auto-play starts only when the current word is not the last one;
                // with 10 words and currentIndex 9 the item does nothing.
                if (!listMode) {
                    // If playback is in progress
                    if (adapter.playing) {
                        // Stop auto-play
                        setAutoPlay(false);
                    } else if (currentIndex < getWords().size() - 1) {
                        // Start playback loop
                        setAutoPlay(true);
                        // Play sound
                        playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                    }
                } else {
                    // If auto-play is already started
                    if (adapter.playing) {
                        // Stop auto-play
                        setAutoPlay(false);
                    } else if (adapter.selectedPosition < getWords().size()) {
                        // Start auto-play
                        setAutoPlay(true);
                        // Scroll to the next item to play
                        wordList.smoothScrollToPosition(adapter.selectedPosition);
                        // The click task runs after one second, so the smooth scroll toward the
                        // row is already under way when it runs.
                        new Handler().postDelayed(new VocabularyAutoClickTask(this), 1000);
                    } else {
                        setAutoPlay(false);
                    }
                }
                break;
            case R.id.menuVocList:
                // Switching views always ends auto-play, because the loop follows a different
                // index in each view.
                if (adapter.playing)
                    setAutoPlay(false);
                if (listMode) {
                    imageLayout.setVisibility(View.VISIBLE);
                    wordList.setVisibility(View.INVISIBLE);
                    if (adapter.phrases.size() == 0)
                        clearWordViews();
                    else {
                        // currentIndex is clamped when the list has shrunk, for example after
                        // unmarking favorites: with 3 rows and currentIndex 5, the card shows
                        // index 2.
                        if (currentIndex > adapter.phrases.size()-1) {
                            currentIndex = adapter.phrases.size()-1;
                            showWord(currentIndex);
                        }
                        else
                            showWord(currentIndex);
                    }
                    listMode = false;
                } else {
                    imageLayout.setVisibility(View.INVISIBLE);
                    wordList.setVisibility(View.VISIBLE);
                    listMode = true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!helper.isProVersion(context)) {
            if (bannerView != null){
                bannerView.pause();
            }
        }
        // Stop auto-play if it is active
        if (adapter.playing)
            adapter.playing = false;
        // Stop playback
        if (player!=null) {
            player.stop();
        }
        // Show Ad
        if (isFinishing()) {
            if (!helper.isProVersion(context)) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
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
        // The icon is reset because onPause cleared adapter.playing without going through
        // setAutoPlay.
        if (autoPlayItem != null) autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        SharedPreferences mPrefs = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        int mValue = mPrefs.getInt("TEXT_SIZE", 20);
        // A stored size of 0 and a missing value both give 20; any other stored value is applied
        // to every SimpleTextView.
        if (mValue ==  0){
            SimpleTextView.setGlobalSize(20);
        } else {
            SharedPreferences sPrefs = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
            SimpleTextView.setGlobalSize(sPrefs.getInt("TEXT_SIZE", 20));
        }
    }

    // Register Playback Listener in order to trigger event like Playback begins, paused etc.
    public class PlaybackListener implements Player.Listener {
        /**
         * This reacts only to STATE_ENDED while adapter.playing is set, so manual plays never
         * advance the word.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // if playing
            if (adapter.playing) {
                // In case of simple list mode
                if (listMode) {
                    // When playback of the current sound ended
                    // and there are still elements left
                    if (playbackState == Player.STATE_ENDED && adapter.selectedPosition < getWords().size()) {
                        // Perform scroll to next item
                        wordList.smoothScrollToPosition(adapter.selectedPosition);
                        new Handler().postDelayed(new VocabularyAutoClickTask(VocabularyActivity.this), 1000);
                        // When playback ended and there are no elements left
                    } else if (playbackState == Player.STATE_ENDED && adapter.selectedPosition == getWords().size()) {
                        setAutoPlay(false);
                    }
                    // In case of single item elements
                } else {
                    // When playback of the current sound ended
                    if (playbackState == Player.STATE_ENDED && currentIndex < getWords().size() - 1) {
                        // Increment current child position by 1
                        currentIndex++;
                        // Update TextViews text
                        showWord(currentIndex);
                        // Play the sound
                        playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                    } else if (playbackState == Player.STATE_ENDED && currentIndex == getWords().size() - 1) {
                        setAutoPlay(false);
                    }
                }
            }
        }
    }
    // Listener for the swipe gesture

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The thresholds are in pixels and pixels per second; both have to be exceeded for a fling
         * to count as a swipe.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 120;
        private static final int SWIPE_VELOCITY_THRESHOLD = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The start x minus the end x is positive when the finger moves left: from 400 to 250
            // gives 150, above 120, so the next word is shown.
            float distanceX = e1.getX() - e2.getX();

            // If motion distance is more than a specified threshold value and speed is also more than a specified speed
            if (distanceX > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (currentIndex < getWords().size() - 1) {
                    // Stop the list loop playback mode in case it is started
                    if (adapter.playing)
                        setAutoPlay(false);
                    currentIndex++;
                    showWord(currentIndex);
                    // Play sound
                    playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                }
            }
            // For swipe right gesture
            else if (distanceX < (SWIPE_DISTANCE_THRESHOLD * -1) && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                // A right swipe stops auto-play before the index check, so it stops the loop even
                // on the first word.
                if (adapter.playing)
                    setAutoPlay(false);
                if (currentIndex > 0) {
                    currentIndex--;
                    showWord(currentIndex);
                    playWordSound(getWords().get(currentIndex).getSoundFileName(), currentIndex);
                }
            }
            // Returning false here does not matter for consumption, because the touch listeners
            // already return true.
            return false;
        }
    }

    public final void playWordSound(String soundName, int position) {

        if (player != null) {
            player.stop();
        }
        // Repeats of one word alternate speed: from lastIndex -1, playing position 2 gives 1.0,
        // again 0.6, again 1.0, again 0.6; moving to another word resets to 1.0.
        float speed = 1f;
        // Replaying the same word plays it slower every second time
        if (position == lastIndex && slowMode) {
            // Set speed to 0.6f
            speed = 0.6f;
            // Flip the flag
            slowMode = false;
        } else {
            // Set speed to 1f;
            speed = 1f;
            slowMode = true;
        }
        // Store the current position in last
        lastIndex = position;

        // Sound names map to mp3 files under the sound folder of the app's assets.
        Uri soundFileUri = Uri.parse("asset:///sound/" + soundName + ".mp3");

        // Manually assemble the DataSource pipeline
        final DataSpec dataSpec = new DataSpec(soundFileUri);
        final AssetDataSource dataSource = new AssetDataSource(context);
        try {
            // The source is opened here and failures are only printed, so a missing file still
            // reaches prepare below.
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException a) {
            a.printStackTrace();
        }

        // The factory hands back this one already opened source instance on every call.
        DataSource.Factory dataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return dataSource;
            }
        };
        // Construct the media source
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(soundFileUri));
        // Prepare the player with the source
        adapter.player.prepare(audioSource);

        // The speed chosen above is applied before playback starts, so the whole word plays at
        // that rate.
        PlaybackParameters newPlaybackParams = new PlaybackParameters(speed);
        // Apply to player
        adapter.player.setPlaybackParameters(newPlaybackParams);
        // Start playback
        adapter.player.setPlayWhenReady(true);
    }

    /**
     * Called with both true and false; the player is stopped either way, so starting auto-play
     * needs a playWordSound call right after, as onOptionsItemSelected does.
     */
    public void setAutoPlay(boolean status) {
        // Mark the playback direction
        adapter.playing = status;
        // Cancel playback, if the player instance is still alive
        if (player != null)
            player.stop();
        if (!status)
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        else
            autoPlayItem.setIcon(R.drawable.theme_all_stop_auto_play);
    }

    public void clearWordViews() {
        nativeWordView.setText("");
        foreignWordView.setText("");
    }

    /**
     * The language codes are read on every call, so a language change in preferences shows on the
     * next word without a restart.
     */
    public final void showWord(int index) {
        // Get language codes
        String native_code = helper.getStoredLanguage(context, "NATIVE_LANGUAGE");
        String foreign_code = helper.getStoredLanguage(context, "FOREIGN_LANGUAGE");
        // Extract corresponding words
        nativeWordView.setText(wordFormatter.pickWordText(adapter.phrases.get(index), native_code));
        // The index must be valid for adapter.phrases; callers check the bounds or the list size
        // first.
        foreignWordView.setText(wordFormatter.pickWordText(adapter.phrases.get(index), foreign_code));
        // Set favorite image state according to the database
        if (adapter.phrases.get(index).isFavorite()) {
            favoriteButton.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            favoriteButton.setImageResource(R.drawable.theme_all_favorite_black);
        }
    }

    /**
     * Every call builds a new query, so navigation handlers get fresh results each time. The first
     * call opens the instance into `this.realm`; later calls reuse it.
     */
    public final RealmResults<Word> getWords() {
        RealmResults<Word> result;
        // Query
        SharedPreferences mPrefs = getBaseContext().getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        // Without a stored category, phrs_greetings is used.
        String category = mPrefs.getString("VCB_CATEGORY", "phrs_greetings");

        Realm.init(getBaseContext());
        Context context = BaseRealm.applicationContext;
        // The RealmConfiguration is created using the builder pattern.
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(context);

        config.name("complete.realm");

        // The version number (must be greater or equal to the previously used one)
        config.schemaVersion(2);
        config.modules(new BundledRealmModule());

        // The configuration is rebuilt on every call, but only the first call opens the realm;
        // later calls reuse this.realm.
        if (realm == null) this.realm = Realm.getInstance(config.build());
        realm.beginTransaction();
        // The favorites category is not a stored category value: it selects every word marked
        // favorite, whatever its category.
        if (category.equals("cat_voc_favorites")) {
            RealmQuery<Word> query = realm.where(Word.class);
            query.equalTo("vocIsFavorite", true);
            // Execute the query:
            result = query.findAll();
        } else {
            RealmQuery<Word> query = realm.where(Word.class);
            // Other categories need an exact, case-sensitive match on vocabularyCategory.
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            // Execute the query:
            result = query.findAll();
        }
        // The results stay tied to this.realm, so they are usable only while that instance is
        // open.
        realm.commitTransaction();
        return result;
    }
}
