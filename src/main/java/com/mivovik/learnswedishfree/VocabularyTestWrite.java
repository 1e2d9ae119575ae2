/*
 * Runs a spelling test: the words of one category are loaded from a bundled Realm database in
 * shuffled order, each word's native text is shown, and the user spells the foreign text by
 * tapping a two-by-six grid of letter tiles, with an optional asset MP3 of the word. setupQuestion
 * prepares the placeholders and tiles for the current word, and pressLetter moves through the word
 * one correct tap at a time. The next button scores the question, clears the per-question fields
 * that setupQuestion appends to, and calls setupQuestion again. After the last question it shows
 * the missed words, a percentage, the stored best score and possibly a medal dialog. Most state
 * lives in public fields shared by these methods, and loadWords is queried again each time a word
 * is needed.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import app.dorbeno.ResultsAdapter;
import app.ui.handlers.model.Word;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.dorbeno.lang.ActivityTitleProvider;
import app.ui.handlers.WriteSourceProvider;
import app.ui.handlers.WriteDismissTask;
import app.ui.handlers.WriteSelectFrameListener;
import app.ui.handlers.WritePreviousImageListener;
import app.ui.handlers.WriteNextImageListener;
import app.ui.handlers.WriteDismissClickListener;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.banner.BannerView;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * onClick dispatches by view id among the twelve letter tiles, the next button and the play
 * button.
 */
public class VocabularyTestWrite extends AppCompatActivity implements View.OnClickListener {
    public Context context = this;
    public PhraseTranslator wordFormatter;
    public PreferenceStore settings;
    public Toolbar toolbar;
    public TextView foreignWord;
    /**
     * Twelve tiles in two rows of six; showLetters fills them in order from one 12-character
     * array.
     */
    public TextView[][] letterViews;
    public TextView nextButton;
    public TextView testFinished;
    public TextView wrongAnswersText;
    public CircleProgress circleProgress;
    public ProgressBar progressBar;
    public RecyclerView resultsList;
    public ResultsAdapter resultAdapter;
    public InterstitialAd interstitialAd;
    public BannerView bannerAd;

    /**
     * Shuffled letters whose leading entries pad the last row of tiles up to 12.
     */
    public List<String> letterPool;

    public ScrollView testView;
    public RelativeLayout resultsView;
    public TextView typedText;

    /**
     * targetWord is the foreign text, spaces and slashes included; displayedWord holds one
     * two-character placeholder for each character not yet consumed.
     */
    public String targetWord, displayedWord = "";
    /**
     * Row slices of strippedWord, at most 12 letters each for the first two, built by appending,
     * so they must be emptied before setupQuestion runs again.
     */
    public String firstPart = "";
    public String secondPart = "";
    public String thirdPart = "";
    /**
     * targetWord without spaces and slashes, so it holds only the letters that must be tapped.
     */
    public String strippedWord = "";
    /**
     * Set by setupQuestion; pressLetter reads them to decide whether to show the next row of
     * tiles.
     */
    public Boolean twoRows = false;
    public Boolean threeRows = false;
    /**
     * Position in targetWord, including the spaces and slashes that are skipped automatically;
     * when it equals targetWord.length() the word is complete.
     */
    public int answerIndex = 0;
    public String expectedLetter = "";
    /**
     * Letters tapped so far, with the skipped spaces and slashes inserted, shown in front of the
     * remaining placeholders.
     */
    public String typedSoFar = "";
    /**
     * Counts only tapped letters, so it lines up with positions in strippedWord and with the
     * 12-letter row boundaries.
     */
    public int typedCount = 0;
    /**
     * shuffledWord is the single-row set of tiles; shuffledRow1 to shuffledRow3 are the rows of
     * longer words, waiting to be shown.
     */
    public char[] shuffledWord, shuffledRow1, shuffledRow2, shuffledRow3;
    /**
     * Medal earned by the previous best score, one of GOLD, SILVER, BRONZE or ZERO.
     */
    public String medal = "";

    public boolean finished = false;

    public int totalQuestions;
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Parallel lists, one entry per missed word, handed to the results adapter.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongSoundNames = new ArrayList<>();

    /**
     * Position in questionOrder, not an index into the word results.
     */
    public int questionIndex = 0;
    /**
     * Question whose sound played last; with slowPlayback it makes repeat taps alternate speeds.
     */
    public int lastIndex = -1;
    public Boolean slowPlayback = true;

    public ExoPlayer player;
    public ImageView playButton;
    /**
     * Set by the first wrong tap on a question, so each question is counted wrong at most once and
     * is then not counted correct.
     */
    public Boolean wrongThisRound = false;

    public String category;
    public String nativeLanguage;
    public String foreignLanguage;
    /**
     * Shuffled positions 0 to totalQuestions-1 into the loadWords result.
     */
    public List<Integer> questionOrder;

    public Realm realm;

    public LinearLayout frameLayout;
    /**
     * Which of the five stored high-score slots this test reads and writes.
     */
    public int scoreIndex = 1;
    /**
     * Frame chosen in the frame dialog, seeded from the saved setting.
     */
    public int frameIndex = 0;
    /**
     * Drawable names looked up by index through getIdentifier.
     */
    public String[] frameImageNames = {"imageframe0","imageframe1","imageframe2","imageframe3","imageframe4","imageframe5"};

    /**
     * Twenty-eight lowercase letters used for padding tiles.
     */
    public static final String[] alphabet = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","r","s","t","u","v","x","y","w","z","å","ä","ö"};

    // METHOD ShuffleLetters
    public static char[] shuffleChars(Random rgen, String w) {
        // Swaps every position with a random position anywhere in the array, so the result holds
        // exactly the characters of w in a new order; an empty string gives an empty array.
        char[] a = w.toCharArray();
        for (int i = 0; i < a.length; i++) {
            int j = rgen.nextInt(a.length);
            char ch = a[i];
            a[i] = a[j];
            a[j] = ch;
        }
        return a;
    }


    // ONCLICK

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // NEXT QUESTION
            case R.id.nextQuestion: {

                // The last question finishes the test instead of moving on.
                if (questionIndex == totalQuestions-1) {
                    // Only a fully spelled word is scored; on the last question an incomplete
                    // answer makes the tap do nothing.
                    if (answerIndex == targetWord.length()) {
                        // A question counts as correct only if it had no wrong tap.
                        if (!wrongThisRound){
                            correctCount++;
                        }
                        // Secondary progress shows correct answers and primary progress shows
                        // questions done; after 5 of 8 questions with one miss they are 4 and 5.
                        progressBar.setSecondaryProgress(correctCount);
                        progressBar.setProgress(questionIndex + 1);

                        if (player != null) {
                            player.stop();
                        }

                        if (player != null) {
                            player.stop();
                        }

                        // Swaps the test layout for the results layout.
                        testView.setVisibility(View.GONE);
                        resultsView.setVisibility(View.VISIBLE);
                        // Showing results
                        resultAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, VocabularyTestWrite.this);
                        resultsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        resultsList.setAdapter(resultAdapter);

                        circleProgress.setMax(100);
                        // Integer percentage; 7 correct of 9 gives 700 / 9 = 77.
                        circleProgress.setProgress((correctCount * 100)/ totalQuestions);

                        // Tells onPause that the results adapter exists and may be playing.
                        finished = true;

                        // Updating high score

                        String savedRawData = settings.getStoredString(VocabularyTestWrite.this, category);
                        // The stored value for the category is expected to hold at least five
                        // comma-separated integers, one per test; fewer tokens or a
                        // non-number throws here.
                        StringTokenizer st = new StringTokenizer(savedRawData,",");
                        StringBuilder data = new StringBuilder();
                        // One slot per test; only the slot at scoreIndex is compared and replaced.
                        int[] highScores = new int[5];

                        for (int i = 0; i < 5; i++){
                            highScores[i] = Integer.parseInt(st.nextToken());
                        }

                        // The medal comes from the previous best for this test, before it is
                        // overwritten. For example, 6 of 8 gives 75, which is SILVER.
                        if ((highScores[scoreIndex] * 100 / totalQuestions >= 100)){
                            medal = "GOLD";
                        } else {
                            if ((highScores[scoreIndex] * 100 / totalQuestions >= 75)){
                                medal = "SILVER";
                            } else {
                                if ((highScores[scoreIndex] * 100 / totalQuestions >= 50)){
                                    medal = "BRONZE";
                                } else {
                                    medal = "ZERO";
                                }
                            }
                        }

                        // Writes the five slots back with only this test's slot replaced, and
                        // only when the new score beats the old one; the string ends with a
                        // trailing comma.
                        if (highScores[scoreIndex] < correctCount){
                            for (int i = 0; i < 5; i++){
                                if (i==scoreIndex){
                                    data.append(correctCount);
                                    data.append(",");
                                } else {
                                    data.append(highScores[i]);
                                    data.append(",");
                                }
                            }
                            settings.savePhraseSet(VocabularyTestWrite.this, category, data.toString());
                        }

                        // MEDAL ACHIEVEMENT: shown only when it beats the previous record's medal

                        final Dialog medalDialog = new Dialog(VocabularyTestWrite.this);
                        medalDialog.setContentView(R.layout.record_dialog);
                        medalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        ImageView medalImage = medalDialog.findViewById(R.id.imageRecord);

                        // Medal dialogs appear only for a rank above the previous one, and GOLD
                        // has no case. For example, a previous best of 5 of 8 gives 62, which is
                        // BRONZE; scoring 7 of 8 now gives 87, so the silver dialog shows.
                        switch (medal){
                            case "SILVER":{
                                if ((correctCount * 100 / totalQuestions >= 100)){
                                    medalImage.setImageResource(R.drawable.med_gold);
                                    medalDialog.show();
                                }
                                break;
                            }
                            case "BRONZE":{
                                if ((correctCount * 100 / totalQuestions >= 100)){
                                    medalImage.setImageResource(R.drawable.med_gold);
                                    medalDialog.show();
                                } else if ((correctCount * 100 / totalQuestions >= 75)){
                                    medalImage.setImageResource(R.drawable.med_silver);
                                    medalDialog.show();
                                }
                                break;
                            }
                            case "ZERO":{
                                if ((correctCount * 100 / totalQuestions >= 100)){
                                    medalImage.setImageResource(R.drawable.med_gold);
                                    medalDialog.show();
                                } else if ((correctCount * 100 / totalQuestions >= 75)){
                                    medalImage.setImageResource(R.drawable.med_silver);
                                    medalDialog.show();
                                } else if ((correctCount * 100 / totalQuestions >= 50)){
                                    medalImage.setImageResource(R.drawable.med_bronz);
                                    medalDialog.show();
                                }
                                break;
                            }

                        }

                        // DISMISS DIALOG AFTER 3 SECONDS

                        final Handler handler = new Handler();
                        // Runs WriteDismissTask with this activity and the dialog after 3000 ms on
                        // the looper of the current thread, the main thread here.
                        handler.postDelayed(new WriteDismissTask(VocabularyTestWrite.this, medalDialog), 3000);

                    }
                } else {
                    // For any earlier question, advance only when every character has been
                    // consumed.
                    if (answerIndex == targetWord.length()){

                            if (player != null) {
                                player.stop();
                            }
                            if (!wrongThisRound){
                                correctCount++;
                            }
                            progressBar.setSecondaryProgress(correctCount);
                            progressBar.setProgress(questionIndex + 1);

                            if (player != null) {
                                player.stop();
                            }

                            // setupQuestion appends to displayedWord and the part strings, so they
                            // must be cleared before questionIndex moves and setupQuestion runs.
                            targetWord = "";
                            firstPart = "";
                            secondPart = "";
                            thirdPart = "";
                            displayedWord = "";
                            strippedWord = "";
                            answerIndex = 0;
                            typedSoFar = "";
                            typedCount = 0;
                            wrongThisRound = false;

                            // Must come before the next word is read through questionOrder.
                            questionIndex++;

                            // foreignWord holds the native-language prompt; the foreign text is
                            // what the user spells.
                            foreignWord.setText(wordFormatter.pickWordText(loadWords().get(questionOrder.get(questionIndex)), nativeLanguage));
                            setupQuestion();
                            // Sets again the text that setupQuestion already set.
                            typedText.setText(displayedWord);

                    } else {
                        // The stored LANGUAGE_CODE_INDEX, default 0, picks the toast text from the
                        // finishWordText array, so it must be a valid index into that array.
                        int index = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE)
                                .getInt("LANGUAGE_CODE_INDEX", 0);
                        String[] finishText = context.getResources().getStringArray(R.array.finishWordText);
                        Toast.makeText(this, finishText[index], Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }

            // PRESS LETTERS
            case R.id.letter00:{
                pressLetter(letterViews[0][0]);
                break;
            }
            case R.id.letter01:{
                pressLetter(letterViews[0][1]);
                break;
            }
            case R.id.letter02:{
                pressLetter(letterViews[0][2]);
                break;
            }
            case R.id.letter03:{
                pressLetter(letterViews[0][3]);
                break;
            }
            case R.id.letter04:{
                pressLetter(letterViews[0][4]);
                break;
            }

            case R.id.letter05:{
                pressLetter(letterViews[0][5]);
                break;
            }

            case R.id.letter10:{
                pressLetter(letterViews[1][0]);
                break;
            }
            case R.id.letter11:{
                pressLetter(letterViews[1][1]);
                break;
            }
            case R.id.letter12:{
                pressLetter(letterViews[1][2]);
                break;
            }
            case R.id.letter13:{
                pressLetter(letterViews[1][3]);
                break;
            }
            case R.id.letter14:
                pressLetter(letterViews[1][4]);
                break;
            case R.id.letter15:{
                pressLetter(letterViews[1][5]);
                break;
            }

            // PLAY SOUND
            case R.id.playButton: {

                // The sound plays for the word at the current question, named by its sound file
                // name.
                Word selectedWord = loadWords().get(questionOrder.get(questionIndex));
                String file = selectedWord.getSoundFileName();

                // Normal speed on the first tap for a question, then 0.6 and 1.0 in turn on
                // further taps; taps on question 3 go 1.0, 0.6, 1.0, 0.6.
                int thisIndex = questionIndex;

                float speed;

                // The previous player is stopped and released before a new one is created for each
                // tap.
                if (player != null) { player.stop(); player.release(); }
                // a second tap on the same word plays it slower
                if (thisIndex == lastIndex && slowPlayback){
                    slowPlayback = false;
                    speed = 0.6f;

                } else {
                    speed = 1.0f;
                    slowPlayback = true;

                }
                // Remembered so a tap on a later question restarts at normal speed.
                lastIndex = thisIndex;

                // A new player is built for every tap, replacing the one released above.
                DefaultLoadControl loadControl = new DefaultLoadControl();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
                player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

                // Sound files are expected as assets named sound/<name>.mp3.
                DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + file + ".mp3"));

                AssetDataSource dataSource = new AssetDataSource(context);
                // An open failure is only printed, and preparation still goes ahead with the same
                // source.
                try {
                    dataSource.open(dataSpec);
                } catch (AssetDataSource.AssetDataSourceException ex) {
                    ex.printStackTrace();
                }

                // Passed to ProgressiveMediaSource.Factory as its data source factory, together
                // with the already opened asset source.
                WriteSourceProvider factory = new WriteSourceProvider(this, dataSource);
                ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(dataSpec.uri));
                // Playback starts as soon as the player is ready, at the speed chosen above.
                player.prepare(audioSource);
                PlaybackParameters playbackParameters = new PlaybackParameters(speed);
                player.setPlaybackParameters(playbackParameters);
                player.setPlayWhenReady(true);

            }
        }

    }

    // METHOD ON CREATE
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_write);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        testView = findViewById(R.id.testView);
        resultsView = findViewById(R.id.resultsView);
        resultsList = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);
        typedText = findViewById(R.id.typedText);
        // Two rows of six, matching the twelve characters showLetters writes.
        letterViews = new TextView[2][6];
        frameLayout = findViewById(R.id.frameLayout);

        // LETTER BUTTONS
        foreignWord = findViewById(R.id.foreignWord);
        letterViews[0][0] = findViewById(R.id.letter00);
        letterViews[0][1] = findViewById(R.id.letter01);
        letterViews[0][2] = findViewById(R.id.letter02);
        letterViews[0][3] = findViewById(R.id.letter03);
        letterViews[0][4] = findViewById(R.id.letter04);
        letterViews[0][5] = findViewById(R.id.letter05);
        letterViews[1][0] = findViewById(R.id.letter10);
        letterViews[1][1] = findViewById(R.id.letter11);
        letterViews[1][2] = findViewById(R.id.letter12);
        letterViews[1][3] = findViewById(R.id.letter13);
        letterViews[1][4] = findViewById(R.id.letter14);
        letterViews[1][5] = findViewById(R.id.letter15);

        // SCREEN ELEMENTS
        nextButton = findViewById(R.id.nextQuestion);
        testFinished = findViewById(R.id.testFinished);
        wrongAnswersText = findViewById(R.id.wrongAnswersText);

        playButton = findViewById(R.id.playButton);


        // TOOLBAR SETUP
        setSupportActionBar(toolbar);
        // Enables the up arrow on the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // HELPERS
        wordFormatter = new PhraseTranslator();

        // LOAD SETTINGS DATA
        settings = new PreferenceStore();
        // The category must be set before the first loadWords call, since that query filters on
        // it.
        category = settings.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = settings.getStoredLanguage(context, "NATIVE_LANGUAGE");
        foreignLanguage = settings.getStoredLanguage(context, "FOREIGN_LANGUAGE");

        // Also opens the Realm instance that onDestroy closes.
        totalQuestions = loadWords().size();

        // Positions 0 to totalQuestions-1 are shuffled to give the question order.
        List<Integer> tempList = new ArrayList<>(totalQuestions);
        for (int i = 0; i < totalQuestions ; i++) {
            tempList.add(i);
        }
        Collections.shuffle(tempList);
        questionOrder = tempList;


        // The category must yield at least one word, since the first prompt is read at position 0.
        foreignWord.setText(wordFormatter.pickWordText(loadWords().get(questionOrder.get(0)), nativeLanguage));

        // Arrays.asList gives a fixed-size list backed by the static alphabet array, so shuffling
        // it also reorders that array.
        letterPool = Arrays.asList(alphabet);
        Collections.shuffle(letterPool);

        // Needs questionOrder, letterPool and the tile views, all set above.
        setupQuestion();

        // SET PROGRESS BAR
        progressBar.setMax(totalQuestions);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // SET SELECTED FRAME
        int resID = getResources().getIdentifier(frameImageNames[settings.getFrame(context)], "drawable", getPackageName());
        frameLayout.setBackgroundResource(resID);

        // WORK WITH TRANSLATIONS
        ActivityTitleProvider translationService = new ActivityTitleProvider();
        // Toolbar title and button texts come from ActivityTitleProvider for the current context.
        getSupportActionBar().setTitle(translationService.getWriteActivityTitle(context));
        nextButton.setText(translationService.getNextButtonTitle(context));
        testFinished.setText(translationService.getTestFinishedText(context));
        wrongAnswersText.setText(translationService.getWrongAnswersText(context));

        // HUAWEI ADS

        if (!settings.isProVersion(context)) {

            RequestOptions options = HwAds.getRequestOptions();
            if (options == null) {
                options = new RequestOptions();
            }
            RequestOptions.Builder builder = options.toBuilder();
            // The consent value stored by the ad SDK, or -1 when none is stored, is applied to
            // every later ad request.
            builder.setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("consent", -1));
            options = builder.build();
            HwAds.setRequestOptions(options);

            bannerAd = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            bannerAd.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));

            AdParam adParam = new AdParam.Builder().build();
            // Both ads load with the same default parameters; the interstitial is shown from
            // onPause.
            bannerAd.loadAd(adParam);
            interstitialAd.loadAd(adParam);
        }


    }

    // METHOD ON CREATE OPTIONS MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // realm is not null here because onCreate already called loadWords.
        super.onDestroy();
        // realm holds the one instance that loadWords opened.
        realm.close();
        // Releases the question player only; the results adapter's player is stopped in onPause.
        if (player != null) player.release();
        // bannerAd is assigned only for non-pro users, hence both checks.
        if (!settings.isProVersion(context)){
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        }
    }

    // METHOD ON OPTIONS ITEM
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Builds a frame picker dialog whose buttons get listeners holding this activity, the
            // dialog or its image.
            case R.id.menuVocFrame:
                final Dialog frameDialog = new Dialog(VocabularyTestWrite.this);
                frameDialog.setContentView(R.layout.frame_dialog);
                ImageView frame = frameDialog.findViewById(R.id.dialogFrameImage);
                ImageView backButton = frameDialog.findViewById(R.id.dialogFrameBack);
                ImageView nextButton = frameDialog.findViewById(R.id.dialogFrameNext);
                ImageView agreeButton = frameDialog.findViewById(R.id.dialogSelectFrame);
                ImageView cancelButton = frameDialog.findViewById(R.id.dialogCloseFrame);
                // The dialog opens on the frame saved in settings.
                frameIndex = settings.getFrame(context);
                frame.setImageResource(getResources().getIdentifier(frameImageNames[frameIndex], "drawable", getPackageName()));
                frameDialog.show();
                agreeButton.setOnClickListener(new WriteSelectFrameListener(VocabularyTestWrite.this, frameDialog));
                backButton.setOnClickListener(new WritePreviousImageListener(VocabularyTestWrite.this, frame));
                nextButton.setOnClickListener(new WriteNextImageListener(VocabularyTestWrite.this, frame));
                cancelButton.setOnClickListener(new WriteDismissClickListener(VocabularyTestWrite.this, frameDialog));

        }
        // The frame case has no break and also ends here, returning the superclass result.
        return super.onOptionsItemSelected(item);
    }

    // ACTIVITY LIFECYCLE

    @Override
    public void onPause() {
        // Pauses the banner only when ads were set up.
        super.onPause();
        if (!settings.isProVersion(context)){
            if (bannerAd != null) {
                bannerAd.pause();
            }
        }

        if (player != null) {
            // Stops the question sound when the activity leaves the foreground.
            player.stop();
        }
        // Stopping sound played from the results list
        if (finished){
            if (resultAdapter.player != null) {
                resultAdapter.player.stop();
            }
        }

        // The interstitial appears only when the activity is closing and the ad has finished
        // loading.
        if (isFinishing()) {
            if (!settings.isProVersion(context)){
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner paused in onPause.
        super.onResume();
        if (!settings.isProVersion(context)){
            if (bannerAd != null) {
                bannerAd.resume();
            }
        }
    }

    // METHOD padWithLetters
    public final String padWithLetters(String word, List<String> letterPool ){
        // Pads word up to 12 characters with pool entries starting at index word.length(); "hund"
        // gets pool[4] to pool[11], eight letters. A word of 12 or more characters is returned
        // unchanged.
        StringBuilder stringBuilder = new StringBuilder(word);
        int i = word.length();
        int limit = 12;

        // The pool has 28 entries, so indices up to 11 are always in range.
        while (i < limit){
            String letter = letterPool.get(i);
            stringBuilder.append(letter);
            i++;
        }
        return stringBuilder.toString();
    }

    // METHOD SETUP QUESTION
    public final void setupQuestion (){

        // Reads the foreign text of the word at the current question position.
        targetWord = wordFormatter.pickWordText(loadWords().get(questionOrder.get(questionIndex)), foreignLanguage);

        // Two characters per target character: "_ " for a letter, two spaces for a space, "/ " for
        // a slash. "god morgon" gives 20 characters.
        for (int i = 0; i < targetWord.length(); i++) {
            if (String.valueOf(targetWord.charAt(i)).equals(" ")) {
                displayedWord = displayedWord + "  ";
            } else {
                if (String.valueOf(targetWord.charAt(i)).equals("/")) {
                    displayedWord = displayedWord + "/ ";
                } else {
                    displayedWord = displayedWord + "_ ";
                }
            }

        }

        // Only letters become tiles; spaces and slashes are skipped by pressLetter.
        strippedWord = targetWord.replace(" ", "");
        strippedWord = strippedWord.replace("/", "");

        typedText.setText(displayedWord);


        int numberOfRows;

        // Rows are chosen by letter count: 9 letters gives one row, 20 gives two, 30 gives three.
        if (strippedWord.length() <= 12){
            numberOfRows = 1;
        } else {
            if (strippedWord.length() <= 24){
                numberOfRows = 2;
                twoRows = true;
            } else {
                numberOfRows = 3;
            }
        }

        switch (numberOfRows){
            case 1: {
                // Both flags are cleared, so pressLetter never switches rows for a short word.
                twoRows = threeRows = false;

                Random rgen = new Random();

                // Only the one-row case reshuffles the pool; the longer cases pad from its current
                // order.
                Collections.shuffle(letterPool);
                // The 12 characters are the word's letters plus padding, shuffled together.
                strippedWord = padWithLetters(strippedWord, letterPool);
                shuffledWord = shuffleChars(rgen, strippedWord);

                showLetters(shuffledWord);
                break;
            }
            case 2: {
                char[] shuffledFirstRow, shuffledSecondRow;

                twoRows = true;
                threeRows = false;

                // First 12 letters go to row one and the rest to row two; "godmorgonvän" plus four
                // more letters splits 12 and 4.
                for (int i = 0; i < strippedWord.length(); i++){
                    if (i < 12){
                        firstPart = firstPart + strippedWord.charAt(i);
                    } else {
                        secondPart = secondPart + strippedWord.charAt(i);
                    }
                }

                Random rgen = new Random();
                // Only the last row needs padding, because the first row already holds 12 letters.
                secondPart = padWithLetters(secondPart, letterPool);
                shuffledFirstRow = shuffleChars(rgen, firstPart);
                shuffledSecondRow = shuffleChars(rgen, secondPart);
                shuffledRow1 = shuffledFirstRow;
                shuffledRow2 = shuffledSecondRow;
                // Only the first row is shown; pressLetter shows shuffledRow2 after 12 correct
                // letters.
                showLetters(shuffledFirstRow);
                break;
            }
            case 3: {
                char[] shuffledFirstRow, shuffledSecondRow, shuffledThirdRow;

                threeRows = true;
                twoRows = false;
                // Letters 0 to 11, 12 to 23, and 24 onward go to the three rows.
                for (int i = 0; i < strippedWord.length(); i++){
                    if (i < 12){
                        firstPart = firstPart + strippedWord.charAt(i);
                    } else {
                        if (i < 24){
                            secondPart = secondPart + strippedWord.charAt(i);
                        } else {
                            thirdPart = thirdPart + strippedWord.charAt(i);
                        }
                    }
                }

                Random rgen = new Random();

                // Only the third row is padded; the first two already hold 12 letters each.
                thirdPart = padWithLetters(thirdPart, letterPool);

                shuffledFirstRow = shuffleChars(rgen, firstPart);
                shuffledSecondRow = shuffleChars(rgen, secondPart);
                shuffledThirdRow = shuffleChars(rgen, thirdPart);

                shuffledRow1 = shuffledFirstRow;
                shuffledRow2 = shuffledSecondRow;
                shuffledRow3 = shuffledThirdRow;

                // The other rows appear after 12 and 24 correct letters.
                showLetters(shuffledFirstRow);
                break;
            }
        }
    }

    // METHOD Show Letters
    public void showLetters(char[] shuffledWord){
        // The array must hold at least 12 characters; entries 0 to 5 go to the top row and 6 to 11
        // to the bottom row.
        for (int i = 0; i < 12; i++){
            if (i < 6 ){
                letterViews[0][i].setText(String.valueOf(shuffledWord[i]));
            } else {
                letterViews[1][i-6].setText(String.valueOf(shuffledWord[i]));
            }
        }
    }

    // METHOD PressLetter
    public final void pressLetter (TextView currentView) {
        // Once the word is complete, further tile taps do nothing.
        if (answerIndex < targetWord.length()){
            expectedLetter = String.valueOf(targetWord.charAt(answerIndex));
            // The comparison is by text, so any tile showing the expected letter is accepted,
            // including a duplicate or padding letter.
            if (currentView.getText().equals(expectedLetter)){

                typedSoFar = typedSoFar + expectedLetter;
                typedCount++;
                // A space after the accepted letter is consumed at once, since no tile holds a
                // space.
                if (answerIndex < targetWord.length()-1){
                    if (String.valueOf(targetWord.charAt(answerIndex+1)).equals(" ")){
                        typedSoFar = typedSoFar + " ";
                        answerIndex ++;
                        StringBuilder nDisplayedWord = new StringBuilder(displayedWord);
                        nDisplayedWord.deleteCharAt(1); // drop one two-character placeholder
                        nDisplayedWord.deleteCharAt(0);
                        displayedWord = nDisplayedWord.toString();
                    }
                }
                // Checked after the space, so a space followed by a slash is skipped in the same
                // tap.
                if (answerIndex < targetWord.length()-1){

                    if (String.valueOf(targetWord.charAt(answerIndex+1)).equals("/")){
                        typedSoFar = typedSoFar + "/";
                        answerIndex ++;
                        StringBuilder nDisplayedWord = new StringBuilder(displayedWord);
                        nDisplayedWord.deleteCharAt(1); // drop one two-character placeholder
                        nDisplayedWord.deleteCharAt(0);
                        displayedWord = nDisplayedWord.toString();
                    }
                }
                // typedCount counts letters only, so 12 and 24 match the row boundaries made by
                // setupQuestion.
                if (typedCount == 12){
                    if (twoRows || threeRows){
                        showLetters(shuffledRow2);
                    }
                }
                if (typedCount == 24){
                    if (threeRows){
                        showLetters(shuffledRow3);
                    }
                }
                // Drops the accepted letter's own placeholder; each character consumed removes one
                // two-character placeholder.
                StringBuilder nDisplayedWord = new StringBuilder(displayedWord);
                nDisplayedWord.deleteCharAt(1); // drop one two-character placeholder
                nDisplayedWord.deleteCharAt(0);
                displayedWord = nDisplayedWord.toString();
                // For "ja nej" after two taps this shows "ja " followed by three placeholders.
                String nText = typedSoFar + displayedWord;
                typedText.setText(nText);

                // Moves past the accepted letter; after the last letter it equals
                // targetWord.length(), which lets the next button advance.
                answerIndex ++;

            } else {
                // Only the first wrong tap per question is recorded; later wrong taps change
                // nothing.
                if (!wrongThisRound){
                    wrongThisRound = true;
                    wrongCount++;

                    // Saving the missed word for the results list

                    wrongNativeWords.add(wordFormatter.pickWordText(loadWords().get(questionOrder.get(questionIndex)), nativeLanguage));
                    wrongForeignWords.add(wordFormatter.pickWordText(loadWords().get(questionOrder.get(questionIndex)), foreignLanguage));
                    wrongSoundNames.add(loadWords().get(questionOrder.get(questionIndex)).getSoundFileName());
                }
            }
        }

    }

    // METHOD LOAD WORDS
    public final RealmResults<Word> loadWords() {

        // The first call opens the bundled "complete.realm" with schema version 2; each call runs a
        // new query on it, and callers call this repeatedly rather than caching the results.
        Realm.init(getBaseContext());
        // The configuration is rebuilt on every call but used only when no instance is open yet.
        RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        realmConfigBuilder.name("complete.realm");
        realmConfigBuilder.schemaVersion(2L);
        realmConfigBuilder.modules(new BundledRealmModule());
        // The single instance is kept in realm and reused.
        if (realm == null) realm = Realm.getInstance(realmConfigBuilder.build());
        // The query runs inside a write transaction that is committed right after.
        realm.beginTransaction();

        RealmResults<Word> result;

        // The favorites category selects words flagged as favorites instead of matching the
        // category name.
        if (category.equals("cat_voc_favorites")) {
            RealmQuery<Word> query = realm.where(Word.class);
            query.equalTo("vocIsFavorite", true);
            result = query.findAll();
        } else {
            RealmQuery<Word> query = realm.where(Word.class);
            // The category must match exactly, case included.
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            result = query.findAll();
        }
        realm.commitTransaction();
        // questionOrder holds positions into this result, so every call must return the words in
        // the same order for a position to keep naming the same word.
        return result;
    }

}
