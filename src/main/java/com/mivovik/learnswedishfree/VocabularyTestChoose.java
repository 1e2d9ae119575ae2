package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.google.android.exoplayer2.Player;
import app.dorbeno.ResultsAdapter;
import app.ui.handlers.model.Word;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.dorbeno.lang.ActivityTitleProvider;
import app.ui.handlers.ChooseDismissTask;
import app.ui.handlers.ChooseSelectFrameListener;
import app.ui.handlers.ChoosePreviousImageListener;
import app.ui.handlers.ChooseNextImageListener;
import app.ui.handlers.ChooseDismissClickListener;

import com.github.lzyzsd.circleprogress.CircleProgress;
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

public class VocabularyTestChoose extends AppCompatActivity implements View.OnClickListener {

    // set up views and adapter
    public RecyclerView recyclerView;
    public ResultsAdapter resultsAdapter;
    public boolean resultsShown = false;

    // set up views
    public TextView foreignWordView, answerOption1View, answerOption2View, answerOption3View, answerOption4View,
             nextQuestionView, wrongAnswersView, testFinishedView;
    public RelativeLayout resultsView;
    public ScrollView testScrollView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public CircleProgress circleProgress;

    // ads
    public BannerView bannerView;
    public InterstitialAd interstitialAd;

    // Realm instance used for word retrieval
    public Realm realm;

    // context used for preference lookups
    public Context context = this;

    // selectedAnswer is the answer selection that it chosen for each question
    public String selectedAnswer = "";

    // askNative dictates if native or foreign word is asked, chosen at random each question
    public boolean askNative = true;

    // score correct and wrong
    public int correctCount = 0, wrongCount = 0;

    // picks the text of a word in a given language
    public PhraseTranslator wordFormatter;

    // initialize array to store wrong answers
    public ArrayList<String> wrongNativeWords = new ArrayList<>(), wrongForeignWords = new ArrayList<>(),
            wrongSoundNames = new ArrayList<>();

    // save settings for fetching selected category, words to review and frame
    public PreferenceStore settings;

    // store name of category set from settings, used to query DB to create arrays
    public String category;

    // chosen native and foreign language
    public String nativeLanguage, foreignLanguage;

    // create counters to set progress bar and cycle through created arrays
    public int questionCount, questionNumber = 1;
    public List<Integer> shuffledIndices;

    // medal of the previous best score
    public String medal = "";

    // score index for record screen (correct vocabulary)
    public int scoreIndex = 0;

    // instantiate image index counter
    public int frameIndex = 0;

    public String[] frameNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_choose);

        // set up views
        foreignWordView = findViewById(R.id.foreignWord);
        answerOption1View = findViewById(R.id.answerOption1);
        answerOption2View = findViewById(R.id.answerOption2);
        answerOption3View = findViewById(R.id.answerOption3);
        answerOption4View = findViewById(R.id.answerOption4);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);

        testScrollView = findViewById(R.id.testView);
        resultsView = findViewById(R.id.resultsView);
        recyclerView = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);


        nextQuestionView = findViewById(R.id.nextQuestion);
        testFinishedView = findViewById(R.id.testFinished);
        wrongAnswersView = findViewById(R.id.wrongAnswersText);

        // enable toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // helper that picks a word's text by language
        wordFormatter = new PhraseTranslator();

        // load shared preferences selections
        settings = new PreferenceStore();

        // load category name from shared preferences
        category = settings.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");

        // get the chosen native and foreign language
        nativeLanguage = settings.getStoredLanguage(context,
                "NATIVE_LANGUAGE");
        foreignLanguage = settings.getStoredLanguage(context,
                "FOREIGN_LANGUAGE");

        // get question count
        questionCount = queryWords().size();

        // create shuffled list that provides order of questions
        shuffledIndices = new ArrayList<Integer>(questionCount);

        for (int i = 0; i < questionCount; i++) {
            // fill from 0 to questionCount.
            shuffledIndices.add(i);
        }

        // shuffle the deck
        Collections.shuffle(shuffledIndices);

        // present first question
        showQuestion(0);
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // get frame id and set frame
        int resID = getResources().getIdentifier(frameNames[settings.getFrame(context)], "drawable",
                getPackageName());

        foreignWordView.setBackgroundResource(resID);

        //get activity titles
        ActivityTitleProvider titleProvider = new ActivityTitleProvider();
        getSupportActionBar().setTitle(titleProvider.getChooseActivityTitle(context));

        nextQuestionView.setText(titleProvider.getNextButtonTitle(context));

        testFinishedView.setText(titleProvider.getTestFinishedText(context));

        wrongAnswersView.setText(titleProvider.getWrongAnswersText(context));

        //set up consent requirements and load ad
        if (!settings.isProVersion(context)) {
            RequestOptions requestOptions = HwAds.getRequestOptions();
            if (requestOptions == null) {
                requestOptions = new RequestOptions();
            }

            SharedPreferences preferences = getSharedPreferences("HuaweiAdsSdkSharedPreferences",
                    MODE_PRIVATE);
            // A stored consent value of -1 means none has been recorded, and it is passed to
            // setNonPersonalizedAd unchanged.
            int consent = preferences.getInt("consent", -1);
            requestOptions = requestOptions.toBuilder().setNonPersonalizedAd(consent).build();
            HwAds.setRequestOptions(requestOptions);

            bannerView = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);

            bannerView.setAdId(this.getResources().getString(R.string.banner));
            interstitialAd.setAdId(this.getResources().getString(R.string.interstitial));

            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);

            interstitialAd.loadAd(adParam);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // enable the optionsMenu
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // implement the selection of the options menu
        if (item.getItemId() == R.id.menuVocFrame) {

            // create the frame selection popup
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.frame_dialog);

            // get references to views
            final ImageView imageRecord = dialog.findViewById(R.id.dialogFrameImage);
            ImageView imageBack = dialog.findViewById(R.id.dialogFrameBack);
            ImageView imageForward = dialog.findViewById(R.id.dialogFrameNext);
            final ImageView selectFrame = dialog.findViewById(R.id.dialogSelectFrame);
            final ImageView closeFrame = dialog.findViewById(R.id.dialogCloseFrame);

            // get the resource id from frameName held in shared_prefs
            frameIndex = settings.getFrame(context);

            int resID = getResources().getIdentifier(frameNames[frameIndex], "drawable",
                    getPackageName());

            imageRecord.setImageResource(resID);

            dialog.show();

            // listeners for buttons
            selectFrame.setOnClickListener(new ChooseSelectFrameListener(this, dialog));
            imageBack.setOnClickListener(new ChoosePreviousImageListener(this, imageRecord));
            imageForward.setOnClickListener(new ChooseNextImageListener(this, imageRecord));
            closeFrame.setOnClickListener(new ChooseDismissClickListener(this, dialog));

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!settings.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.pause();
            }
        }

        // in case of results showing, stop the results' audio player
        if (resultsShown == true) {
            Player player = resultsAdapter.player;
            if (player != null) {
                player.stop();
            }
        }

        // if exiting activity show an interstitial
        if (this.isFinishing()) {
            if (!settings.isProVersion(context)) {

                if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                    interstitialAd.show();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!settings.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm is the one instance opened by queryWords; onCreate always calls queryWords, so it
        // is set by this point.
        realm.close();

        if (!settings.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answerOption1:
                highlightSelected(answerOption1View, answerOption2View, answerOption3View, answerOption4View);
                break;
            case R.id.answerOption2:
                highlightSelected(answerOption2View, answerOption1View, answerOption3View, answerOption4View);
                break;
            case R.id.answerOption3:
                highlightSelected(answerOption3View, answerOption2View, answerOption1View, answerOption4View);
                break;
            case R.id.answerOption4:
                highlightSelected(answerOption4View, answerOption2View, answerOption3View, answerOption1View);
                break;
            case R.id.nextQuestion:
                // score the answer, then either finish the test or move on
                // first check if the end of test has been reached with an answer selected
                if (questionNumber == questionCount && !selectedAnswer.equals("")) {

                    if (askNative == true) {
                        // score the answer
                        scoreAnswer(questionNumber);

                    } else {
                        // score the answer
                        scoreAnswer(questionNumber);
                    }

                    // hide the test view, show results
                    testScrollView.setVisibility(View.GONE);
                    resultsView.setVisibility(View.VISIBLE);

                    resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    recyclerView.setAdapter(resultsAdapter);

                    // set max progress and current progress (%)
                    circleProgress.setMax(100);
                    // This uses integer percentage arithmetic. For example, 7 of 9 correct gives
                    // 700 / 9 = 77.
                    circleProgress.setProgress((correctCount * 100 / questionCount));

                    resultsShown = true;

                    // compare score with previous best, tell the user if they scored higher than before
                    String key = category;
                    // The stored value for a category must hold at least five comma-separated
                    // integers. If there are fewer, nextToken throws, and a non-number makes
                    // parseInt throw.
                    String scores = settings.getStoredString(VocabularyTestChoose.this, key);
                    // tokenize saved string
                    StringTokenizer scoreTokenizer = new StringTokenizer(scores, ",");
                    StringBuilder builder = new StringBuilder();

                    // extract values from string
                    int scoreValues[] = new int[5];

                    for (int i = 0; i < 5; i++) {
                        scoreValues[i] = Integer.parseInt(scoreTokenizer.nextToken());
                    }

                    // figure out the medal of the previous best score
                    if ((scoreValues[scoreIndex] * 100 / questionCount) >= 100) {
                        medal = "GOLD";
                    } else if ((scoreValues[scoreIndex] * 100 / questionCount) >= 75) {
                        medal = "SILVER";

                    } else if ((scoreValues[scoreIndex] * 100 / questionCount) >= 50) {
                        medal = "BRONZE";

                    } else {
                        medal = "ZERO";

                    }

                    // check if correct is higher than best
                    int bestScore = scoreValues[scoreIndex];
                    int correctScore = correctCount;

                    // Only the slot at scoreIndex is replaced, and only when the new score is
                    // strictly higher. The other four values are written back unchanged, each
                    // followed by a trailing comma.
                    if (bestScore < correctScore) {

                        for (int i = 0; i < 5; i++) {
                            if (i == scoreIndex) {
                                builder.append(correctScore).append(",");
                            } else {
                                builder.append(scoreValues[i]).append(",");
                            }
                        }

                        settings.savePhraseSet(this, key, builder.toString());
                    }

                    // get the record dialog view
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.record_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    // medal image in the record dialog
                    final ImageView imageRecord = dialog.findViewById(R.id.imageRecord);

                    // show a medal only when this round earns a better one than the previous best
                    switch (medal) {
                        case "SILVER":
                            // previous best was silver, only gold is new
                            if (correctCount * 100 / questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            }
                            break;
                        case "BRONZE":
                            // previous best was bronze
                            if (correctCount * 100 / questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if (correctCount * 100 / questionCount >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            }
                            break;
                        case "ZERO":
                            // no medal yet
                            if (correctCount * 100 / questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if (correctCount * 100 / questionCount >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            } else if (correctCount * 100 / questionCount >= 50) {
                                imageRecord.setImageResource(R.drawable.med_bronz);
                                dialog.show();
                            }
                            break;
                    }

                    // run the dismiss task after three seconds
                    Handler handler = new Handler();
                    // The dismiss task is posted even when the dialog was never shown.
                    handler.postDelayed(new ChooseDismissTask(VocabularyTestChoose.this, dialog), 3000);

                } else {
                    // if the end has not been reached, and there is an answer selected, go to next question;
                    // without a selection, on the last question too, the user is told to make one
                    if (!selectedAnswer.equals("")) {
                        Random random = new Random();
                        // This picks the next question's direction at random. 0 prompts with the
                        // foreign word and offers native options; 1 prompts with the native word
                        // and offers foreign options.
                        int order = random.nextInt(2);

                        switch (order) {
                            case 0:
                                // reset the option borders
                                answerOption1View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption2View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption3View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption4View.setBackgroundResource(R.drawable.theme_all_button_border);

                                if (askNative == true) {
                                    // score the answer
                                    scoreAnswer(questionNumber);

                                } else {
                                    // score the answer
                                    scoreAnswer(questionNumber);
                                }

                                // showQuestion takes the zero-based slot, so passing the current
                                // one-based questionNumber shows the next question before the
                                // increment.
                                showQuestion(questionNumber);
                                selectedAnswer = "";

                                // increment the question
                                questionNumber += 1;
                                // askNative is set to match the direction just displayed, because
                                // scoreAnswer reads it when this next question is answered.
                                askNative = true;

                                break;

                            case 1:
                                // reset the option borders
                                answerOption1View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption2View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption3View.setBackgroundResource(R.drawable.theme_all_button_border);
                                answerOption4View.setBackgroundResource(R.drawable.theme_all_button_border);

                                if (askNative == true) {
                                    // score the answer
                                    scoreAnswer(questionNumber);

                                } else {
                                    // score the answer
                                    scoreAnswer(questionNumber);
                                }

                                // the correct word plus three others in random order
                                List<Integer> options = buildOptions(questionNumber, shuffledIndices);

                                // display native word, answer options in the foreign language
                                foreignWordView.setText(wordFormatter.pickWordText(queryWords().get(shuffledIndices.get(questionNumber)),
                                        nativeLanguage));
                                answerOption1View.setText(wordFormatter.pickWordText(queryWords().get(options.get(0)), foreignLanguage));
                                answerOption2View.setText(wordFormatter.pickWordText(queryWords().get(options.get(1)), foreignLanguage));
                                answerOption3View.setText(wordFormatter.pickWordText(queryWords().get(options.get(2)), foreignLanguage));
                                answerOption4View.setText(wordFormatter.pickWordText(queryWords().get(options.get(3)), foreignLanguage));
                                selectedAnswer = "";

                                // increment the question
                                questionNumber += 1;
                                askNative = false;

                                break;
                        }

                    } else {
                        // show the user they need to make a selection

                        int index = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).
                                getInt("LANGUAGE_CODE_INDEX", 0);

                        String[] quizMessages = context.getResources().
                                getStringArray(R.array.noAnswerSelectedText);

                        Toast.makeText(VocabularyTestChoose.this, quizMessages[index], Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    // check the selected answer and update score
    public void scoreAnswer(int questionNumber) {
        String correctAnswer;

        if (askNative == true) {

            // questionNumber counts from 1 while shuffledIndices counts from 0, hence the minus
            // one. The expected text follows askNative, the language the answer options were shown
            // in, not the language of the prompt.
            correctAnswer = wordFormatter.pickWordText(queryWords().get
                    (shuffledIndices.get(questionNumber - 1)), nativeLanguage);

        } else {
            //asking questions in foreign language
            correctAnswer = wordFormatter.pickWordText(queryWords().get
                    (shuffledIndices.get(questionNumber - 1)), foreignLanguage);
        }

        // score the answer
        // if answer is correct, add one to the correct-count
        if (selectedAnswer.equals(correctAnswer)) {
            ++correctCount;
            // progressbar moves
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);

        } else {

            // if the answer is wrong, store the word in both languages
            ++wrongCount;
            // progressbar moves
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);

            wrongNativeWords.add(wordFormatter.pickWordText(queryWords().get
                    (shuffledIndices.get(questionNumber - 1)), nativeLanguage));

            wrongForeignWords.add(wordFormatter.pickWordText(queryWords().get
                    (shuffledIndices.get(questionNumber - 1)), foreignLanguage));

            // The three wrong-answer lists grow together with one entry per missed word, so they
            // stay index-aligned for ResultsAdapter.
            wrongSoundNames.add(queryWords().get(shuffledIndices.get(questionNumber - 1)).getSoundFileName());
        }
    }

    // when option is selected, highlight and update selected answer
    public void highlightSelected(TextView selected, TextView unselected1,
                                  TextView unselected2, TextView unselected3) {

        selected.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        unselected1.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected2.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected3.setBackgroundResource(R.drawable.theme_all_button_border);

        // get the word from the selected TextView
        selectedAnswer = selected.getText().toString();
    }

    public void showQuestion(int questionNumber) {

        // the correct word plus three others in random order
        List<Integer> options = buildOptions(questionNumber, shuffledIndices);

        // display foreign word
        foreignWordView.setText(wordFormatter.pickWordText(queryWords().get(shuffledIndices.get(questionNumber)), foreignLanguage));
        answerOption1View.setText(wordFormatter.pickWordText(queryWords().get(options.get(0)), nativeLanguage));
        answerOption2View.setText(wordFormatter.pickWordText(queryWords().get(options.get(1)), nativeLanguage));
        answerOption3View.setText(wordFormatter.pickWordText(queryWords().get(options.get(2)), nativeLanguage));
        answerOption4View.setText(wordFormatter.pickWordText(queryWords().get(options.get(3)), nativeLanguage));
    }

    // create options as ArrayList for use in question
    public List<Integer> buildOptions(int questionNumber, List<Integer> shuffledIndices) {

        // Works on a copy so the caller's question order stays intact. With questionCount 10 the
        // copy holds 10 indices, and after removing the current one 9 remain. The first four of
        // those become the options; with fewer than 5 words the correct index fills the missing
        // ones.
        List<Integer> options = new ArrayList<>(shuffledIndices);

        // first remove correctAnswer to ensure it's not duplicated
        options.remove(questionNumber);

        // correct answer from shuffled can be placed at one of four locations
        int correctPosition = new Random().nextInt(4);

        Collections.shuffle(options);
        // Fewer than four others: insert the correct index, at correctPosition where it fits, until
        // there are four options, so no other word is dropped.
        while (options.size() < 4) {
            options.add(Math.min(correctPosition, options.size()), shuffledIndices.get(questionNumber));
        }
        // Overwrites one of the first four shuffled entries with the correct index. For example,
        // with correctPosition 2 the options are options[0], options[1], the correct word, then
        // options[3]. The overwritten entry is simply dropped.
        options.set(correctPosition, shuffledIndices.get(questionNumber));

        return options;
    }


    /**
     * Opens the Realm instance on the first call and keeps it in the realm field; later calls,
     * once for every word shown, reuse it. onDestroy closes it.
     */
    public final RealmResults<Word> queryWords() {

        // initialize Realm block
        Realm.init(getBaseContext());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        configBuilder.name("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());

        if (realm == null) realm = Realm.getInstance(configBuilder.build());
        // The beginTransaction() and commitTransaction() calls on this Realm wrap the query. The returned results stay tied to
        // this instance.
        realm.beginTransaction();

        // favorites query all words marked as favorite,
        // otherwise query all words that match the saved category
        RealmResults<Word> allWords;

        // "cat_voc_favorites" is a reserved category key: it selects words flagged vocIsFavorite
        // instead of matching vocabularyCategory.
        if (category.equals("cat_voc_favorites")) {

            RealmQuery<Word> query = realm.where(Word.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);

            allWords = query.findAll();

        } else {

            RealmQuery<Word> query = realm.where(Word.class);
            // case sensitive match of the category
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);

            allWords = query.findAll();
        }

        realm.commitTransaction();
        return allWords;
    }
}
