/*
 * Runs a timed multiple-choice vocabulary quiz over the words of the selected category, read from
 * a bundled Realm database. onCreate loads the words, shuffles their result positions into
 * shuffledOrder and shows the first question; picking a level in onClick starts a CountDownTimer
 * whose remaining time is kept in timeLimit. Each answer click stores the picked option's text
 * through highlightSelected, and nextQuestion scores it with scoreAnswer, which adds or subtracts
 * time and restarts the timer, before building the next question in a random direction with
 * buildOptions. The last answer, or the timer reaching its end, leads to showResults, which lists
 * the wrong words, shows the score and awards a level medal. Ads are set up only when the
 * preference store reports no pro version.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.SpeedSelectFrameListener;
import app.ui.handlers.SpeedDismissClickListener;
import app.ui.handlers.SpeedDismissTask;
import app.ui.handlers.SpeedNextImageListener;
import app.ui.handlers.SpeedPreviousImageListener;
import app.dorbeno.ResultsAdapter;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.banner.BannerView;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import io.realm.BaseRealm;

// Everything related to the Speed Activity: Countdown timer, random question selector


public class VocabularyTestSpeed extends AppCompatActivity implements View.OnClickListener {

    /**
     * Alias for this activity, used wherever preferences and resources are read through a Context.
     */
    public Context appContext = this;

    public TextView foreignWordView;
    public TextView answerOption1View, answerOption2View, answerOption3View, answerOption4View;

    /**
     * Level chooser shown when the activity opens; onClick hides it and reveals testView once a
     * level is picked.
     */
    public RelativeLayout speedTestLevelLayout;
    public TextView testFinishedView, wrongAnswersView;
    public TextView chooseLevelView, beginnerTestView, intermediateTestView, advancedTestView, speedInformationText, timeLeftText;

    /**
     * testView holds the quiz; showResults hides it and shows resultsView in its place.
     */
    public ScrollView testView;
    public RelativeLayout resultsView;

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ResultsAdapter resultsAdapter;

    public CircleProgress circleProgress;
    /**
     * Set by showResults; onPause checks it so resultsAdapter, which showResults creates, exists
     * before its player is touched.
     */
    public boolean resultsShown = false;

    /**
     * Text of the option picked for the question on screen; highlightSelected sets it and
     * nextQuestion resets it after each question.
     */
    public String selectedAnswer = "";
    // true when the answer options are shown in the native language
    public boolean nativeQuestionMode = true;
    /**
     * Also used in showResults as the prefix of the medal preference key, with "Speed" appended;
     * the value "cat_voc_favorites" makes loadWords query favorites instead of a category.
     */
    public String category;                                            // Current category
    /**
     * Counters for the answers scored so far; correctCount also drives the secondary progress of
     * progressBar and the final percentage.
     */
    public int correctCount = 0;
    public int wrongCount = 0;

    /**
     * Parallel lists filled together in scoreAnswer, so entry i of each describes the same wrongly
     * answered word; showResults hands all three to ResultsAdapter.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongSoundNames = new ArrayList<>();

    /**
     * Number of words returned by loadWords in onCreate, and so the number of questions in the
     * test.
     */
    public int questionCount;
    /**
     * A shuffled permutation of the result positions 0 to questionCount - 1; entry i is the
     * position, in loadWords results, of the word asked as question i + 1.
     */
    public List<Integer> shuffledOrder;
    /**
     * One-based number of the question on screen, so the asked word sits at
     * shuffledOrder.get(currentQuestion - 1).
     */
    public int currentQuestion = 1;
    public PhraseTranslator wordFormatter;
    public String nativeLanguage;
    public String foreignLanguage;
    public PreferenceStore appPreferences;

    /**
     * Replaced by a new timer on every startTimer call, so cancel must be called on the current
     * one before restarting.
     */
    public CountDownTimer countDownTimer;
    public TextView timeLeft;
    /**
     * Set only when a level is chosen; onPause relies on it to know that countDownTimer has been
     * created.
     */
    public boolean timed = false;
    /**
     * timeLimit holds the milliseconds left, kept current by each tick; timeBonus and timePenalty
     * are added or taken away in scoreAnswer.
     */
    public long timeLimit, timeBonus, timePenalty;
    /**
     * Chosen level, 1 for beginner, 2 for intermediate and 3 for advanced, compared in showResults
     * with the stored medal number.
     */
    public int level;
    /**
     * Name of the medal stored before this run, set in showResults from the stored number.
     */
    public String medal = "";

    /**
     * Opened once by loadWords and closed in onDestroy.
     */
    public Realm realm;

    /**
     * Set to the stored frame choice when the frame dialog opens, before the dialog listeners
     * receive this activity.
     */
    public int frameIndex = 0;
    /**
     * Indexed by the stored frame preference; the names are resolved to drawable ids at runtime
     * with getIdentifier.
     */
    public String[] frameDrawableNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    /**
     * Starts a fresh timer with a one-second tick that updates timeLimit and the mm:ss label, and
     * shows the results when it reaches its end.
     */
    public final void startTimer(long timerMillis) {
        countDownTimer = new CountDownTimer(timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time lets scoreAnswer restart the timer from the current
                // value plus a bonus or minus a penalty.
                timeLimit = millisUntilFinished;
                // The cast applies to timeLimit before the division; for example, 75400 ms gives
                // 75 seconds, then 1 minute and 15 seconds, shown as 01:15.
                int seconds = (int) timeLimit / 1000;
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timeLeft.setText(String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Running out of time ends the test at whatever question is on screen, with only
                // the answers scored so far counted.
                showResults();
            }
        }.start();
    }


    /**
     * Runs the category query again on every call, and callers index the results by position, so
     * shuffledOrder and buildOptions rely on each query returning the words in the same order.
     */
    public final RealmResults<Word> loadWords()
    {
        // Realm.init runs on every call; the configuration built below only matters the first
        // time, when realm is still null.
        Realm.init(getBaseContext());

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(BaseRealm.applicationContext)
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();

        // The first call opens the instance that later calls reuse; onDestroy closes it.
        if (realm == null) realm = Realm.getInstance(realmConfig);
        // The query is wrapped in a write transaction that is committed right after it, without
        // changing any object.
        realm.beginTransaction();

        RealmResults<Word> queryResults;

        // Retrieve the current loaded category
        if(category.equals("cat_voc_favorites"))
        {
            // The favorites category holds every word marked as favorite, whatever its own
            // category is.
            queryResults = realm.where(Word.class).equalTo("vocIsFavorite", Boolean.TRUE).findAll();
        }

        else
        {
            // The category name must match the stored field exactly, letter case included.
            queryResults = realm.where(Word.class).equalTo("vocabularyCategory", category, Case.SENSITIVE).findAll();
        }

        realm.commitTransaction();
        return  queryResults;
    }


    /**
     * Dispatches clicks from the three level buttons and the four answer options.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three levels differ only in timer values: advanced starts at 10 s with +3 s per
            // right answer, intermediate at 20 s with +4 s, beginner at 30 s with +5 s, and each
            // takes 3 s per wrong answer; the timer starts before the quiz is shown.
            case R.id.advancedTest:

                level = 3;
                timed = true;
                timeLimit = 10000;
                timeBonus = 3000;
                timePenalty = 3000;

                // Initialize the timer
                startTimer(timeLimit);

                // The first question was already built in onCreate, so revealing testView is all
                // that is left to do.
                speedTestLevelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);

                break;

            case R.id.intermediateTest:

                level = 2;
                timed = true;
                timeLimit = 20000;
                timeBonus = 4000;
                timePenalty = 3000;

                // Initialize the timer
                startTimer(timeLimit);

                speedTestLevelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);

                break;

            case R.id.beginnerTest:

                level = 1;
                timed = true;
                timeLimit = 30000;
                timeBonus = 5000;
                timePenalty = 3000;

                // Initialize the timer
                startTimer(timeLimit);

                speedTestLevelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);

                break;

            // Each answer option runs the same flow; only the view passed first to
            // highlightSelected changes.
            case R.id.answerOption1:

                // Records this option's text as selectedAnswer and highlights it, before either
                // branch below reads it.
                highlightSelected(answerOption1View, answerOption2View, answerOption3View, answerOption4View);

                // On the last question the answer is scored here and the test ends, since
                // nextQuestion would build a question past the end.
                if (currentQuestion == questionCount) {

                    // scoreAnswer reads nativeQuestionMode itself, so both branches make the same
                    // call.
                    if (nativeQuestionMode) {
                        scoreAnswer(currentQuestion);
                    } else {
                        scoreAnswer(currentQuestion);
                    }

                    // scoreAnswer has just restarted the timer, so it is cancelled after scoring
                    // to keep onFinish from calling showResults a second time.
                    countDownTimer.cancel();
                    showResults();

                } else {

                    // The toast shows only when the clicked option's text is empty; the question
                    // stays on screen.
                    if (selectedAnswer.equals("")) {
                        int languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(this, appContext.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex], Toast.LENGTH_LONG).show();
                    } else {
                        // nextQuestion scores the current answer and moves on straight away, so
                        // one tap both selects and submits.
                        nextQuestion();
                        break;
                    }
                }
                break;

            // Same flow as answerOption1, with this option passed first to highlightSelected.
            case R.id.answerOption2:

                highlightSelected(answerOption2View, answerOption1View, answerOption3View, answerOption4View);

                if (currentQuestion == questionCount) {

                    if (nativeQuestionMode) {
                        scoreAnswer(currentQuestion);
                    } else {
                        scoreAnswer(currentQuestion);
                    }

                    countDownTimer.cancel();
                    showResults();

                } else {

                    if (selectedAnswer.equals("")) {
                        int languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(this, appContext.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex], Toast.LENGTH_LONG).show();
                    } else {
                        nextQuestion();
                        break;
                    }
                }
                break;

            // Same flow as answerOption1, with this option passed first to highlightSelected.
            case R.id.answerOption3:

                highlightSelected(answerOption3View, answerOption2View, answerOption1View, answerOption4View);

                if (currentQuestion == questionCount) {

                    if (nativeQuestionMode) {
                        scoreAnswer(currentQuestion);
                    } else {
                        scoreAnswer(currentQuestion);
                    }

                    countDownTimer.cancel();
                    showResults();

                } else {

                    if (selectedAnswer.equals("")) {
                        int languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(this, appContext.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex], Toast.LENGTH_LONG).show();
                    } else {
                        nextQuestion();
                        break;
                    }
                }
                break;

            // Same flow as answerOption1, with this option passed first to highlightSelected.
            case R.id.answerOption4:

                highlightSelected(answerOption4View, answerOption2View, answerOption3View, answerOption1View);

                if (currentQuestion == questionCount) {

                    if (nativeQuestionMode) {
                        scoreAnswer(currentQuestion);
                    } else {
                        scoreAnswer(currentQuestion);
                    }

                    countDownTimer.cancel();
                    showResults();

                } else {

                    if (selectedAnswer.equals("")) {
                        int languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(this, appContext.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex], Toast.LENGTH_LONG).show();
                    } else {
                        nextQuestion();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Binds the views, reads the category and languages, loads and shuffles the words, shows the
     * first question and sets up localized texts and ads; the timer waits until a level is chosen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_speed);

        foreignWordView = findViewById(R.id.foreignWord);
        answerOption1View = findViewById(R.id.answerOption1);
        answerOption2View = findViewById(R.id.answerOption2);
        answerOption3View = findViewById(R.id.answerOption3);
        answerOption4View = findViewById(R.id.answerOption4);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        testView = findViewById(R.id.testView);
        resultsView = findViewById(R.id.resultsView);
        recyclerView = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);
        speedTestLevelLayout = findViewById(R.id.speedTestLevelLayout);
        timeLeft = findViewById(R.id.timeLeft);
        testFinishedView = findViewById(R.id.testFinished);
        wrongAnswersView = findViewById(R.id.wrongAnswersText);

        chooseLevelView = findViewById(R.id.chooseLevel);
        beginnerTestView = findViewById(R.id.beginnerTest);
        intermediateTestView = findViewById(R.id.intermediateTest);
        advancedTestView = findViewById(R.id.advancedTest);

        speedInformationText = findViewById(R.id.speedInformationText);
        timeLeftText = findViewById(R.id.timeLeftText);

        // SETUP THE ACTION BAR
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize word formatter for translation
        wordFormatter = new PhraseTranslator();

        // Here we are setting up the current category from where to retrieve from the database
        appPreferences = new PreferenceStore();
        // Must be read before loadWords, which chooses its query from category.
        category = appPreferences.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = appPreferences.getStoredLanguage(appContext, "NATIVE_LANGUAGE");
        foreignLanguage = appPreferences.getStoredLanguage(appContext, "FOREIGN_LANGUAGE");

        // Retrieve the current loaded category
        RealmResults<Word> queryResults = loadWords();

        // questionCount is fixed here; later calls to loadWords are assumed to return the same
        // number of words.
        questionCount = queryResults.size();

        // Builds the positions 0 to questionCount - 1 and shuffles them, so each word is asked
        // exactly once in a random order.
        List<Integer> order = new ArrayList<>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            order.add(i);
        }

        Collections.shuffle(order);
        shuffledOrder = order;

        // The first question always shows the foreign word with native options, which matches the
        // initial true value of nativeQuestionMode.
        showQuestion(0);

        // SET UP PROGRESS BAR
        progressBar.setMax(questionCount);
        // The secondary progress shows right answers and the main progress shows answered
        // questions; scoreAnswer updates both.
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // Here we are setting up everything related to the frame style
        int id = getResources().getIdentifier(frameDrawableNames[appPreferences.getFrame(appContext)], "drawable",  getPackageName());
        // The stored frame index picks one of frameDrawableNames as the background of the word
        // being asked.
        foreignWordView.setBackgroundResource(id);

        // The stored language position selects the matching entry of each localized string array,
        // defaulting to the first entry.
        int languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        getSupportActionBar().setTitle(appContext.getResources().getStringArray(R.array.speedActivityTitle)[languageCodeIndex]);

        // The same stored position is read again before each label, so every label uses one
        // language.
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        testFinishedView.setText(appContext.getResources().getStringArray(R.array.testFinishedText)[languageCodeIndex]);
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        wrongAnswersView.setText(appContext.getResources().getStringArray(R.array.wrongAnswersText)[languageCodeIndex]);

        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        chooseLevelView.setText(appContext.getResources().getStringArray(R.array.chooseLevelText)[languageCodeIndex]);
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        beginnerTestView.setText(appContext.getResources().getStringArray(R.array.beginnerLevelText)[languageCodeIndex]);
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        intermediateTestView.setText(appContext.getResources().getStringArray(R.array.intermediateLevelText)[languageCodeIndex]);
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        advancedTestView.setText(appContext.getResources().getStringArray(R.array.advancedLevelText)[languageCodeIndex]);

        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        speedInformationText.setText(appContext.getResources().getStringArray(R.array.speedInformationText)[languageCodeIndex]);
        languageCodeIndex = appContext.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        timeLeftText.setText(appContext.getResources().getStringArray(R.array.timeLeftText)[languageCodeIndex]);


        // Consent, banner and interstitial are set up only for non-pro users; the lifecycle
        // methods below make the same check before touching ads.
        if (!appPreferences.isProVersion(appContext))
        {
            // Search for the existence of any consent saved on preferences
            RequestOptions requestOptions = HwAds.getRequestOptions();
            if (requestOptions == null) {
                requestOptions = new RequestOptions();
            }
            RequestOptions.Builder builder = requestOptions.toBuilder();

            // The consent value stored in the ads SDK's own preferences, or -1 when none is
            // stored, decides whether ads are requested as non-personalized.
            builder.setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("consent", -1));
            requestOptions = builder.build();
            HwAds.setRequestOptions(requestOptions);

            // Ad unit ids come from string resources; both ads share one AdParam.
            bannerAd = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            bannerAd.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));

            AdParam adParam = new AdParam.Builder().build();

            bannerAd.loadAd(adParam);

            // The interstitial is only loaded here; onPause shows it when the activity finishes.
            interstitialAd.loadAd(adParam);
        }


    }

    /**
     * Stay null in the pro version, which the null checks in onDestroy, onResume and onPause allow
     * for.
     */
    public BannerView bannerAd;
    public InterstitialAd interstitialAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        // Returning true displays the inflated menu.
        return true;
    }

    @Override
    public void onDestroy() {
        // Closes the Realm instance that loadWords opened once, then releases the banner for
        // non-pro users.
        super.onDestroy();
        // Closes the database instance that loadWords opened.
        realm.close();

        if (!appPreferences.isProVersion(appContext))
            if(bannerAd != null)
                bannerAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the frame item is handled here; every item still goes on to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuVocFrame)
        {
            // Opens a frame picker that starts on the currently stored frame; moving between
            // frames and saving them is left to the listener classes, which receive this activity.
            final Dialog dialog = new Dialog(VocabularyTestSpeed.this);
            dialog.setContentView(R.layout.frame_dialog);

            final ImageView dialogImage = dialog.findViewById(R.id.dialogFrameImage);
            final ImageView dialogImageBack = dialog.findViewById(R.id.dialogFrameBack);
            final ImageView dialogImageNext = dialog.findViewById(R.id.dialogFrameNext);
            final ImageView dialogSelectFrame = dialog.findViewById(R.id.dialogSelectFrame);
            final ImageView dialogCloseFrame = dialog.findViewById(R.id.dialogCloseFrame);

            // Refreshed from preferences each time the dialog opens, so the picker never starts
            // from a stale index.
            frameIndex = appPreferences.getFrame(appContext);
            int id2 = getResources().getIdentifier(frameDrawableNames[frameIndex], "drawable",  getPackageName());
            dialogImage.setImageResource(id2);

            dialog.show();
            // The listeners are attached after show, passing the dialog or its image view so they
            // can change or close it.
            dialogSelectFrame.setOnClickListener(new SpeedSelectFrameListener(this, dialog));
            dialogImageBack.setOnClickListener( new SpeedPreviousImageListener(this, dialogImage));
            dialogImageNext.setOnClickListener( new SpeedNextImageListener(this, dialogImage));
            dialogCloseFrame.setOnClickListener(new SpeedDismissClickListener(this, dialog));
        }

        // Lets the superclass handle any remaining items, such as the up button enabled in
        // onCreate.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Restarts the banner for non-pro users after the activity returns to the foreground.
        super.onResume();

        if (!appPreferences.isProVersion(appContext))
            if (bannerAd != null)
                bannerAd.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the banner, stops sound playback on the results screen and, when the activity is
        // closing, stops the timer and shows a loaded interstitial.
        if (!appPreferences.isProVersion(appContext))
            if (bannerAd != null)
                bannerAd.pause();

        // resultsAdapter exists only once showResults has run, which is what resultsShown records.
        if (resultsShown)
            if (resultsAdapter.player != null)
                resultsAdapter.player.stop();

        // isFinishing separates leaving the test from a temporary pause, so a pause alone never
        // stops the timer or shows an ad.
        if (isFinishing()) {
            // Stops the timer so it cannot reach onFinish and show results after the activity has
            // gone.
            if(timed)
                countDownTimer.cancel();

            // The interstitial is shown only if it has finished loading.
            if (!appPreferences.isProVersion(appContext)) {
                if (interstitialAd != null)
                    if(interstitialAd.isLoaded())
                        interstitialAd.show();
            }
        }
    }

    /**
     * Compares selectedAnswer with the asked word's text in the answer language, updates the
     * counters and progress bar, and restarts the timer with a bonus or penalty.
     */
    public void scoreAnswer(int currentQuestion) {
        String correctAnswer;

        // Retrieve current language selection
        if(nativeQuestionMode)
        {
            // In native mode the options were native words, so the correct text is the asked word
            // in the native language; otherwise it is the foreign text.
            correctAnswer = wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(currentQuestion - 1)), nativeLanguage);
        }
        else
        {
            correctAnswer = wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(currentQuestion - 1)), foreignLanguage);
        }

        // Answers are matched by text, so another word with the same text in that language would
        // also count as right.
        if (selectedAnswer.equals(correctAnswer)) {
            correctCount += 1;

            countDownTimer.cancel();
            // For example, a right answer at beginner level with 12000 ms left restarts the timer
            // at 17000 ms.
            timeLimit = timeLimit + timeBonus;
            startTimer(timeLimit);

            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(currentQuestion);

        } else {
            wrongCount += 1;

            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(currentQuestion);

            countDownTimer.cancel();
            // For example, a wrong answer with 2000 ms left gives -1000 ms, which is passed to
            // startTimer as it is.
            timeLimit = timeLimit - timePenalty;
            startTimer(timeLimit);

            // Add corresponding words to the ArrayList to display in results
            wrongNativeWords.add(wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(currentQuestion - 1)), nativeLanguage));
            // Both language forms and the sound file of the missed word are kept so the results
            // list can show and play it.
            wrongForeignWords.add(wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(currentQuestion - 1)), foreignLanguage));
            wrongSoundNames.add(loadWords().get(shuffledOrder.get(currentQuestion - 1)).getSoundFileName());

        }

    }

    /**
     * The first argument is the clicked option: it gets the selected border, the other three the
     * plain border, and its text becomes selectedAnswer.
     */
    public void highlightSelected(TextView answer1, TextView answer2, TextView answer3, TextView answer4) {
        answer1.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        answer2.setBackgroundResource(R.drawable.theme_all_button_border);
        answer3.setBackgroundResource(R.drawable.theme_all_button_border);
        answer4.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = answer1.getText().toString();
    }

    /**
     * Shows the word at test position indexWord in the foreign language with four native options,
     * the layout used when nativeQuestionMode is true.
     */
    public void showQuestion(int indexWord) {
        List<Integer> indices = buildOptions(indexWord, shuffledOrder);

        // indexWord is a test position, so it goes through shuffledOrder, while the option indices
        // are already result positions.
        foreignWordView.setText(wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(indexWord)), foreignLanguage));
        answerOption1View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(0)), nativeLanguage));
        answerOption2View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(1)), nativeLanguage));
        answerOption3View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(2)), nativeLanguage));
        answerOption4View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(3)), nativeLanguage));
    }

    /**
     * Returns four result positions, one of which is the right word, placed in a random slot from
     * 0 to 3. The int argument makes remove drop the entry at test position indexWord, leaving
     * only other words; then a random slot of the shuffled rest is overwritten with the right one.
     * With fewer than five words the right one also fills the missing slots, so indices.get(3)
     * exists.
     */
    public List<Integer> buildOptions(int indexWord, List<Integer> shuffledOrder) {
        // Copies the order so the shuffle and edits below leave shuffledOrder untouched.
        List<Integer> onlyWrongAnswers = new ArrayList<>(shuffledOrder);

        onlyWrongAnswers.remove(indexWord);

        Random rIndex = new Random();
        // Picks the option slot, 0 to 3, that will hold the right word.
        int randomIndex = rIndex.nextInt(4);

        Collections.shuffle(onlyWrongAnswers);
        // Fewer than four others: insert the right word, at randomIndex where it fits, until there
        // are four options, so no other word is dropped.
        while (onlyWrongAnswers.size() < 4) {
            // For example, with order [2, 0, 1], indexWord 1 and randomIndex 3, the rest [1, 2]
            // grows to [1, 2, 0] and then [1, 2, 0, 0], and the set below keeps word 0 in slot 3.
            onlyWrongAnswers.add(Math.min(randomIndex, onlyWrongAnswers.size()), shuffledOrder.get(indexWord));
        }
        // With five or more words the overwritten wrong word is simply dropped, so the right word
        // appears exactly once and words are never repeated among the options.
        onlyWrongAnswers.set(randomIndex, shuffledOrder.get(indexWord));

        // The list can hold more than four entries; callers read only the first four.
        return onlyWrongAnswers;
    }

    /**
     * Switches to the results screen, fills the list of wrong words, shows the percentage score
     * and awards a medal dialog for a perfect run at a level above the stored one.
     */
    public final void showResults()
    {
        testView.setVisibility(View.GONE);
        resultsView.setVisibility(View.VISIBLE);

        // CREATE THE ADAPTER
        resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, this);

        // ATTACH THE ADAPTER WITH THE RECYCLERVIEW
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(resultsAdapter);

        // SHOW THE CIRCULAR PROGRESS BAR
        circleProgress.setMax(100);
        // Integer percentage rounded down; for example, 7 right out of 9 gives 700 / 9 = 77.
        int pointsEarned = correctCount * 100 / questionCount;
        circleProgress.setProgress(pointsEarned);

        // Set the flag to results displayed
        resultsShown = true;

        // Read the medal previously obtained for this category
        int storedMedal = appPreferences.getMedals(this, category + "Speed");
        // Stored medal numbers match levels: 1 bronze, 2 silver and 3 gold; any other value,
        // including none stored, counts as no medal.
        if (storedMedal == 1) {
            medal = "BRONZE";
        } else if (storedMedal == 2) {
            medal = "SILVER";
        } else if (storedMedal == 3) {
            medal = "GOLD";
        } else {
            medal = "ZERO";
        }

        // Store the level reached when every answer is correct
        if (correctCount == questionCount && level > storedMedal) {
            // Only a perfect score stores a medal, and only one above the medal stored before.
            appPreferences.setMedals(this, category + "Speed", level);
        }

        // The dialog is built every time but shown only in the cases below.
        Dialog dialog = new Dialog(VocabularyTestSpeed.this);

        dialog.setContentView(R.layout.record_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView dialogImage = dialog.findViewById(R.id.imageRecord);

        // The dialog shows only when the run is perfect and its level is above the stored medal; a
        // stored gold has no case, so no dialog appears.
        switch (medal)
        {
            case "ZERO":
                if (correctCount == questionCount && level == 3)
                {
                    dialogImage.setImageResource(R.drawable.med_gold);
                    dialog.show();

                } else if (correctCount == questionCount && level == 2) {
                    dialogImage.setImageResource(R.drawable.med_silver);
                    dialog.show();
                }
                else if (correctCount == questionCount && level == 1) {
                    dialogImage.setImageResource(R.drawable.med_bronz);
                    dialog.show();
                }
                break;

            // Bronze is already held, so only silver or gold perfect runs are celebrated.
            case "BRONZE":
                if (correctCount == questionCount && level == 3)
                {
                    dialogImage.setImageResource(R.drawable.med_gold);
                    dialog.show();

                } else if (correctCount == questionCount && level == 2) {
                    dialogImage.setImageResource(R.drawable.med_silver);
                    dialog.show();
                }
                break;

            // Silver is already held, so only a perfect advanced run is celebrated.
            case "SILVER":
                if (correctCount == questionCount && level == 3)
                {
                    dialogImage.setImageResource(R.drawable.med_gold);
                    dialog.show();

                }
                break;
        }

        // Timed dismiss
        Handler handler = new Handler();
        // The dismiss task runs after 3 seconds even if the dialog was never shown.
        handler.postDelayed(new SpeedDismissTask(VocabularyTestSpeed.this, dialog), 3000);
    }

    /**
     * Scores the question on screen, then shows the next one either as foreign word with native
     * options or reversed, chosen at random.
     */
    public final void nextQuestion()
    {
        Random rIndex = new Random();
        // 0 keeps the foreign-to-native direction and 1 reverses it, each with equal chance.
        int randomIndex = rIndex.nextInt(2);

        switch (randomIndex) {
            case 0:
                // Clears the highlight left by highlightSelected before the new options appear.
                answerOption1View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption2View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption3View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption4View.setBackgroundResource(R.drawable.theme_all_button_border);

                if (nativeQuestionMode) {
                    // Scoring must come before nativeQuestionMode is changed and currentQuestion
                    // is increased, since it uses both for the question just answered.
                    scoreAnswer(currentQuestion);
                } else {
                    scoreAnswer(currentQuestion);
                }

                // currentQuestion is one-based, so as a zero-based index it already points at the
                // next question; for example, after question 1 it shows index 1.
                showQuestion(currentQuestion);
                selectedAnswer = "";
                // The new number now matches the question on screen, and nativeQuestionMode
                // records which language its options use.
                currentQuestion += 1;
                nativeQuestionMode = true;

                break;

            case 1:
                answerOption1View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption2View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption3View.setBackgroundResource(R.drawable.theme_all_button_border);
                answerOption4View.setBackgroundResource(R.drawable.theme_all_button_border);

                if (nativeQuestionMode) {
                    scoreAnswer(currentQuestion);
                } else {
                    scoreAnswer(currentQuestion);
                }

                List<Integer> indices = buildOptions(currentQuestion, shuffledOrder);

                // Reversed direction: the prompt is the native text and the options are foreign
                // texts built from the same buildOptions positions.
                foreignWordView.setText(wordFormatter.pickWordText(loadWords().get(shuffledOrder.get(currentQuestion)), nativeLanguage));
                answerOption1View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(0)), foreignLanguage));
                answerOption2View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(1)), foreignLanguage));
                answerOption3View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(2)), foreignLanguage));
                answerOption4View.setText(wordFormatter.pickWordText(loadWords().get(indices.get(3)), foreignLanguage));

                selectedAnswer = "";
                currentQuestion += 1;
                // False tells scoreAnswer to compare the answer with the foreign text of the asked
                // word.
                nativeQuestionMode = false;

                break;
        }
    }

}
