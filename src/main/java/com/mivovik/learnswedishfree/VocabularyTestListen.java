/*
 * Runs a listening quiz over one vocabulary category: each question plays a word's audio from the
 * app assets and offers four written answers in the native language. onCreate loads the category's
 * words from a bundled Realm database and shuffles their positions into questionOrder. showOptions
 * fills the options, onClick grades the chosen one through recordAnswer and moves on, and after
 * the last question it shows the results list, a percentage and possibly a medal dialog.
 * questionNumber, selectedAnswer and the counters are shared across these calls and must advance
 * in step. loadQuestions is called again whenever a word is needed.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import app.dorbeno.ResultsAdapter;
import app.ui.handlers.model.Word;
import app.dorbeno.lang.ActivityTitleProvider;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.ListenSelectFrameListener;
import app.ui.handlers.ListenDismissClickListener;
import app.ui.handlers.ListenDismissTask;
import app.ui.handlers.ListenNextImageListener;
import app.ui.handlers.ListenPreviousImageListener;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.banner.BannerView;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

import io.realm.Case;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class VocabularyTestListen extends AppCompatActivity implements View.OnClickListener{

    /**
     * Holds the activity itself, so inner listeners and library calls can use it as a Context.
     */
    public Context context = this;
    public TextView answerOption1, answerOption2, answerOption3, answerOption4, nextQuestion, testFinished, wrongAnswersText;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public CircleProgress circleProgress;
    public PhraseTranslator translator;
    public PreferenceStore preferences;
    public RelativeLayout resultsView, frameLayout;
    public ScrollView testView;
    public ImageView playButton;
    public ResultsAdapter resultsAdapter;

    /**
     * Text of the option tapped for the showing question; empty means nothing has been chosen
     * since the last question advanced.
     */
    public String selectedAnswer = "";
    public String category;
    public String nativeLanguage;
    public String foreignLanguage;

    public Realm realm;

    public boolean useNativeLanguage = true;

    /**
     * Correct answers feed the secondary progress, the percentage and the stored best score.
     */
    public int correctCount = 0, wrongCount = 0;

    /**
     * Three parallel lists, one entry per wrongly answered question at the same position, passed
     * together to ResultsAdapter.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongSoundNames = new ArrayList<>();

    /**
     * Stays false until the first question is graded, then stays true for the rest of the test.
     */
    public Boolean answered = false;

    /**
     * One-based number of the question showing; position questionNumber - 1 of questionOrder is
     * the word being asked.
     */
    public int questionNumber = 1;
    public ExoPlayer player;
    /**
     * A shuffled permutation of 0..questionCount-1, each an index into the list returned by
     * loadQuestions.
     */
    public List<Integer> questionOrder;
    public int questionCount;
    /**
     * Question number of the last sound played, -1 before any; compared with the next tap to
     * decide whether to slow playback.
     */
    public int lastSoundIndex = -1;
    /**
     * Slot, out of the five comma-separated numbers stored per category, that holds this test's
     * best score.
     */
    public int scoreIndex = 2;
    public int frameIndex = 0;

    /**
     * When true, the next repeat tap on the same question plays at reduced speed; playSound flips
     * it on each repeat.
     */
    public Boolean slowPlayback = true;
    public boolean resultsShown = false;
    /**
     * Medal earned by the previous best score, worked out before any new best is saved, and used
     * to decide whether a new medal is shown.
     */
    public String medalLevel = "";
    public String[] frameImageNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    public BannerView bannerView;
    public InterstitialAd interstitialAd;

    @Override
    public void onClick(View v){
        // Answer taps only mark a choice; grading happens on the next-question button, so a choice
        // can be changed freely before then.
        switch(v.getId()) {
            case R.id.answerOption1:
                selectAnswer(answerOption1, answerOption2, answerOption3, answerOption4);
                break;
            case R.id.answerOption2:
                selectAnswer(answerOption2, answerOption1, answerOption3, answerOption4);
                break;
            case R.id.answerOption3:
                selectAnswer(answerOption3, answerOption2, answerOption1, answerOption4);
                break;
            case R.id.answerOption4:
                selectAnswer(answerOption4, answerOption2, answerOption3, answerOption1);
                break;
            case R.id.playButton:
                if(answered) {
                    // After each answer questionNumber has already moved past the graded question,
                    // so questionNumber - 1 is the word now showing; before the first answer that
                    // position is 0 as well.
                    playSound(loadQuestions().get(questionOrder.get(questionNumber - 1)).getSoundFileName(), questionNumber);
                } else {
                    playSound(loadQuestions().get(questionOrder.get(0)).getSoundFileName(), questionNumber);
                }
                break;
            case R.id.nextQuestion:
                // questionNumber reaches questionCount only while the last question is showing, so
                // this branch grades it and ends the test once an option is chosen.
                if(questionNumber == questionCount && !selectedAnswer.equals("")) {
                    if(useNativeLanguage) {
                        recordAnswer(questionNumber);
                    } else {
                        recordAnswer(questionNumber);
                    }
                    if(player != null) {
                        player.stop();
                    }
                    testView.setVisibility(View.GONE);
                    resultsView.setVisibility(View.VISIBLE);

                    resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    recyclerView.setAdapter(resultsAdapter);

                    circleProgress.setMax(100);
                    // Integer percentage, rounded down: 7 correct of 9 gives 700 / 9 = 77.
                    circleProgress.setProgress(100 * correctCount / questionCount);
                    resultsShown = true;
                    String selectedSet = category;
                    // The stored value must hold at least five comma-separated integers; fewer
                    // tokens make nextToken throw, and a non-numeric one makes parseInt throw.
                    String allScores = preferences.getStoredString(this, selectedSet);
                    StringTokenizer scoreTokenizer = new StringTokenizer(allScores, ",");
                    StringBuilder scores = new StringBuilder();
                    int[] scoreArray = new int[5];

                    for (int i = 0; i < 5; i++) {
                        scoreArray[i] = Integer.parseInt(scoreTokenizer.nextToken());
                    }
                    // The medal comes from the previous best, not from this run. For example, with
                    // 8 questions and a stored best of 6, 600 / 8 = 75 gives SILVER.
                    if (100 * scoreArray[scoreIndex] / questionCount >= 100) {
                        medalLevel = "GOLD";
                    } else if (100 * scoreArray[scoreIndex] / questionCount >= 75) {
                        medalLevel = "SILVER";
                    } else if (100 * scoreArray[scoreIndex] / questionCount >= 50) {
                        medalLevel = "BRONZE";
                    } else {
                        medalLevel = "ZERO";
                    }
                    // Only a strictly higher score is written back. The other four slots are
                    // copied unchanged, and the trailing comma is harmless because StringTokenizer
                    // skips empty tokens. With a stored "3,4,6,2,0" and 8 correct, the result is
                    // "3,4,8,2,0,".
                    if (scoreArray[scoreIndex] < correctCount) {
                        for (int i = 0; i < 5; i++) {
                            if (i == scoreIndex) {
                                scores.append(correctCount).append(",");
                            } else {
                                scores.append(scoreArray[i]).append(",");
                            }
                        }
                        preferences.savePhraseSet(this, selectedSet, scores.toString());
                    }
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.record_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView imageView = dialog.findViewById(R.id.imageRecord);

                    // The medal dialog only appears when the new score beats the previous record's medal
                    switch (medalLevel) {
                        // A previous GOLD falls to the default case, so no dialog appears. From
                        // SILVER only a full score shows gold; from ZERO even 50 percent shows
                        // bronze.
                        case "SILVER":
                            if(100 * correctCount / questionCount >= 100){
                                imageView.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            }
                            break;
                        case "BRONZE":
                            if(100 * correctCount / questionCount >= 100){
                                imageView.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else {
                                if(100 * correctCount / questionCount >= 75){
                                    imageView.setImageResource(R.drawable.med_silver);
                                    dialog.show();
                                }
                            }
                            break;
                        case "ZERO":
                            if(100 * correctCount / questionCount >= 100){
                                imageView.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else {
                                if(100 * correctCount / questionCount >= 75){
                                    imageView.setImageResource(R.drawable.med_silver);
                                    dialog.show();
                                } else {
                                    if(100 * correctCount / questionCount >= 50){
                                        imageView.setImageResource(R.drawable.med_bronz);
                                        dialog.show();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    final Handler handler = new Handler();
                    // ListenDismissTask receives the dialog and runs once, 3000 ms later, on this
                    // thread's looper, which is the main thread inside onClick.
                    handler.postDelayed(new ListenDismissTask(this, dialog), 3000);
                } else {
                    // An empty selectedAnswer means no option was tapped since the last question,
                    // so a toast is shown and the question stays, the last one too.
                    if (!selectedAnswer.equals("")) {
                        // Set before showOptions so that later play taps use questionNumber - 1
                        // instead of position 0.
                        answered = true;

                        if(player != null) {
                            player.stop();
                        }

                        // Clears the highlight left by selectAnswer, so no option looks chosen on
                        // the new question.
                        answerOption1.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption2.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption3.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption4.setBackgroundResource(R.drawable.theme_all_button_border);
                        if (useNativeLanguage) {
                            recordAnswer(questionNumber);
                        } else {
                            recordAnswer(questionNumber);
                        }
                        // Called before questionNumber is incremented, so the one-based number of
                        // the graded question is the zero-based position of the next one.
                        showOptions(questionNumber);

                        // Resetting the choice forces a new tap before the next grading; otherwise
                        // the toast branch runs.
                        selectedAnswer = "";
                        questionNumber++;
                        useNativeLanguage = true;

                    } else {
                        // The toast text is picked from a string array by the stored
                        // interface-language index, which defaults to 0.
                        SharedPreferences prefs = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
                        int code = prefs.getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(VocabularyTestListen.this,

                                context.getResources().getStringArray(R.array.noAnswerSelectedText)[code], Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_listen);

        answerOption1 = findViewById(R.id.answerOption1);
        answerOption2 = findViewById(R.id.answerOption2);
        answerOption3 = findViewById(R.id.answerOption3);
        answerOption4 = findViewById(R.id.answerOption4);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        testView = findViewById(R.id.testView);
        resultsView = findViewById(R.id.resultsView);
        recyclerView = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);
        nextQuestion = findViewById(R.id.nextQuestion);
        testFinished = findViewById(R.id.testFinished);
        wrongAnswersText = findViewById(R.id.wrongAnswersText);
        frameLayout = findViewById(R.id.frameLayout);
        playButton = findViewById(R.id.playButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        translator = new PhraseTranslator();
        preferences = new PreferenceStore();
        // category decides which words loadQuestions returns, so it must be set before the first
        // loadQuestions call below.
        category = preferences.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = preferences.getStoredLanguage(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getStoredLanguage(context, "FOREIGN_LANGUAGE");
        // The first call to loadQuestions opens the database into realm; the count fixes the
        // progress bar's maximum and the end-of-test check.
        questionCount = loadQuestions().size();

        // Builds positions 0..questionCount-1 and shuffles them, so each word is asked exactly
        // once in random order.
        List<Integer> indexes = new ArrayList<>(questionCount);
        for (int i = 0; i < questionCount; i++){
            indexes.add(i);
        }
        Collections.shuffle(indexes);
        questionOrder = indexes;

        // The first question is drawn before the progress bar is set up. With fewer than five
        // questions showOptions repeats the correct answer to fill the four options.
        showOptions(0);

        // The primary progress counts graded questions and the secondary progress counts correct
        // ones; recordAnswer updates both.
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // The stored frame index picks a drawable name by position, so it must lie between 0 and
        // 5; getIdentifier then resolves the name to a resource id.
        int id = getResources().getIdentifier(frameImageNames[preferences.getFrame(context)], "drawable", getPackageName());
        frameLayout.setBackgroundResource(id);

        ActivityTitleProvider titles = new ActivityTitleProvider();

        getSupportActionBar().setTitle(titles.getListenActivityTitle(context));
        nextQuestion.setText(titles.getNextButtonTitle(context));
        testFinished.setText(titles.getTestFinishedText(context));
        wrongAnswersText.setText(titles.getWrongAnswersText(context));

        // Pro users get no ads. Otherwise the stored consent value, or -1 if none is stored, goes
        // into the non-personalized-ad option before anything is requested.
        if(!preferences.isProVersion(context)) {
            HwAds.setRequestOptions((HwAds.getRequestOptions() == null
                    ? new RequestOptions() : HwAds.getRequestOptions())
                    .toBuilder()
                    .setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences",
                            Context.MODE_PRIVATE).getInt("consent", -1))
                    .build());
            // The banner and the interstitial are built only here, so both stay null for pro users
            // and every later use of them is guarded.
            bannerView = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            bannerView.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));
            final AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);
            interstitialAd.loadAd(adParam);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the one instance that loadQuestions opened; realm is null if loadQuestions
        // never ran.
        realm.close();
        // Stops and releases the last player built by playSound; this releases only the test
        // player, not the one owned by ResultsAdapter.
        if (player != null) player.release();
        if(!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuVocFrame) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.frame_dialog);

            ImageView frameImage = dialog.findViewById(R.id.dialogFrameImage);
            ImageView backImage = dialog.findViewById(R.id.dialogFrameBack);
            ImageView nextImage = dialog.findViewById(R.id.dialogFrameNext);
            ImageView selectFrame = dialog.findViewById(R.id.dialogSelectFrame);
            ImageView closeFrame = dialog.findViewById(R.id.dialogCloseFrame);
            frameIndex = preferences.getFrame(context);
            frameImage.setImageResource(getResources().getIdentifier(frameImageNames[frameIndex],"drawable", getPackageName()));

            dialog.show();
            selectFrame.setOnClickListener(new ListenSelectFrameListener(this, dialog));
            backImage.setOnClickListener(new ListenPreviousImageListener(this, frameImage));
            nextImage.setOnClickListener(new ListenNextImageListener(this, frameImage));
            closeFrame.setOnClickListener(new ListenDismissClickListener(this, dialog));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.pause();
            }
        }
        if(player != null) {
            player.stop();
        }
        // resultsAdapter is assigned before resultsShown becomes true, so this check also keeps
        // the adapter from being read while it is still null.
        if(resultsShown){
            if(resultsAdapter.player != null){
                resultsAdapter.player.stop();
            }
        }
        // The interstitial is shown only when the activity is leaving for good, not on a temporary
        // pause, and only once it has finished loading.
        if(isFinishing() && !preferences.isProVersion(context)){
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the banner pause in onPause; both are skipped for pro users and when the
        // banner was never created.
        if(!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
    }

    /**
     * Grades the one-based question index by comparing the tapped option's text with the word's
     * text in the chosen language. On a mismatch it also appends the native text, foreign text and
     * sound name to the three wrong-answer lists, so all three always keep the same length.
     */
    public void recordAnswer(int index) {
        String correctAnswer;
        if(useNativeLanguage) {
            correctAnswer = translator.pickWordText(loadQuestions().get(questionOrder.get(index - 1)), nativeLanguage);
        } else {
            correctAnswer = translator.pickWordText(loadQuestions().get(questionOrder.get(index - 1)), foreignLanguage);
        }
        // Comparison is by displayed text, so two words with identical native text count as the
        // same answer.
        if(selectedAnswer.equals(correctAnswer)) {
            correctCount++;
            progressBar.setSecondaryProgress(correctCount);
            // Both branches set the progress to index, which is the number of questions graded so
            // far.
            progressBar.setProgress(index);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(index);
            wrongNativeWords.add(
                    translator.pickWordText(loadQuestions().get(questionOrder.get(index - 1)), nativeLanguage));
            wrongForeignWords.add(
                    translator.pickWordText(loadQuestions().get(questionOrder.get(index - 1)), foreignLanguage));
            wrongSoundNames.add(loadQuestions().get(questionOrder.get(index - 1)).getSoundFileName());
        }
    }

    /**
     * selected is the tapped option; the other three are reset to the plain border.
     */
    public void selectAnswer(TextView selected, TextView unselected1, TextView unselected2, TextView unselected3) {
        selected.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        unselected1.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected2.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected3.setBackgroundResource(R.drawable.theme_all_button_border);
        // selectedAnswer holds the option's text, not its position, and recordAnswer grades it by
        // string equality.
        selectedAnswer = selected.getText().toString();
    }

    /**
     * Shows the word at questionOrder position index among four options. The correct word goes
     * into a random slot, and the other slots come from other words in the test.
     */
    public void showOptions(int index) {
        List<Integer> distractors = new ArrayList<>(questionOrder);
        // distractors.remove(index) calls remove(int), so it drops the element at that position,
        // which is the correct word itself, not the element equal to index. At least one word is
        // needed, or this throws.
        distractors.remove(index);
        Random rand = new Random();
        // rand.nextInt(4) returns 0 to 3, the slot that will hold the correct word.
        int correctIndex = rand.nextInt(4);
        Collections.shuffle(distractors);
        // Fewer than four others: insert the correct answer, at correctIndex where it fits, until
        // there are four options, so no other question is dropped.
        while (distractors.size() < 4) {
            distractors.add(Math.min(correctIndex, distractors.size()), questionOrder.get(index));
        }
        // With four or more other words this overwrites one shuffled word, so the correct answer
        // appears once, at slot correctIndex.
        distractors.set(correctIndex, questionOrder.get(index));
        // Options always show native-language text, which matches the language recordAnswer uses
        // when useNativeLanguage is true.
        answerOption1.setText(translator.pickWordText(loadQuestions().get(distractors.get(0)), nativeLanguage));
        answerOption2.setText(translator.pickWordText(loadQuestions().get(distractors.get(1)), nativeLanguage));
        answerOption3.setText(translator.pickWordText(loadQuestions().get(distractors.get(2)), nativeLanguage));
        answerOption4.setText(translator.pickWordText(loadQuestions().get(distractors.get(3)), nativeLanguage));
    }

    /**
     * Stops and releases any earlier player, builds a new one and plays the named asset. Repeated
     * taps on the same question alternate between speed 1 and 0.6, so the first, second and third
     * taps play at 1, 0.6 and 1.
     */
    public final void playSound(String sound, int questionIndex) {
        if(player != null) {
            player.stop();
            player.release();
        }
        // A second tap on the same question plays it slower; the next tap resets the speed
        float speed = 1f;
        // The first tap on a new question always plays at speed 1, because lastSoundIndex still
        // holds the previous question.
        if(questionIndex == lastSoundIndex && slowPlayback) {
            speed = 0.6f;
            slowPlayback = false;
        } else {
            slowPlayback = true;
        }
        lastSoundIndex = questionIndex;
        // A new player is built on every tap; the previous one was stopped and released above.
        player = new ExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context))
                .setLoadControl(new DefaultLoadControl()).build();
        // Sounds are read from the APK's assets under sound/<name>.mp3.
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + sound + ".mp3"));
        final AssetDataSource dataSource = new AssetDataSource(context);
        try {
            // The data source is opened here, and the factory below returns this same instance,
            // already open. An open failure is only printed, so playback is still prepared.
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e){
            e.printStackTrace();
        }
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return dataSource;
            }
        };

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(dataSpec.uri));

        player.prepare(mediaSource);

        // Speed is applied after prepare. setPlayWhenReady(true) then starts playback as soon as
        // the media is ready.
        PlaybackParameters speedParameters = new PlaybackParameters(speed);
        player.setPlaybackParameters(speedParameters);
        player.setPlayWhenReady(true);
    }

    /**
     * Returns the words of the current category, or all favourite-flagged words for the favourites
     * category. questionOrder and showOptions index into this list, so each call must give the
     * same words in the same order.
     */
    public final RealmResults<Word> loadQuestions() {
        // The configuration is rebuilt on every call, but it only takes effect on the first call;
        // after that the stored realm instance is reused.
        Realm.init(getBaseContext());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        configBuilder.name("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());

        // The first call opens the instance that later calls reuse; onDestroy closes it.
        if (realm == null) realm = Realm.getInstance(configBuilder.build());
        // The query runs inside a begin and commit pair on the shared instance. The pair is
        // balanced within each call, so repeated calls never nest transactions.
        realm.beginTransaction();

        RealmResults<Word> results;
        // Favourites ignore the category column and select every word whose vocIsFavorite field is
        // true.
        if (category.equals("cat_voc_favorites")) {
            RealmQuery query = realm.where(Word.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);
            results = query.findAll();
        }else{
            RealmQuery query = realm.where(Word.class);
            // Category matching is exact and case-sensitive, so the stored category string must
            // match the database value character for character.
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            results = query.findAll();
        }
        realm.commitTransaction();
        // The results come from the activity's open realm and stay usable until onDestroy closes
        // it.
        return results;
    }
}
