/*
 * Runs a multiple-choice vocabulary quiz over the words of the stored category, or over favourite
 * words, where each question after the first is randomly a normal one (foreign word, native
 * options), a reversed one (native word, foreign options) or an audio one (clip of the foreign
 * word, foreign options). onCreate shuffles the question order and shows the first question. Each
 * Next tap in onClick scores the question on screen through recordAnswer, then shows the next kind
 * and updates nativeOptions. On the last question it shows the wrong answers and a percentage,
 * compares the result with the stored best score for the category, and may show a medal dialog.
 * Words are read again from a Realm file on every access through loadWords, which keeps one Realm
 * instance open until onDestroy.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import app.dorbeno.ResultsAdapter;
import app.ui.handlers.MixedSourceProvider;
import app.ui.handlers.MixedDismissTask;
import app.ui.handlers.MixedSelectFrameListener;
import app.ui.handlers.model.Word;
import app.ui.handlers.MixedPreviousImageListener;
import app.ui.handlers.MixedNextImageListener;
import app.ui.handlers.MixedDismissClickListener;
import app.dorbeno.lang.PreferenceStore;
import app.dorbeno.lang.ActivityTitleProvider;
import app.dorbeno.lang.PhraseTranslator;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * onClick dispatches on the id of the tapped view, so the four options, the play button and the
 * Next view all share this single handler.
 */
public class VocabularyTestMixed extends AppCompatActivity implements View.OnClickListener{
    public TextView foreignWordText, testFinishedText, wrongAnswersText;
    public TextView option1Text, option2Text, option3Text, option4Text, nextQuestionText;
    public ProgressBar progressBar;
    public RecyclerView wordRecycler;
    public CircleProgress progressCircle;
    public Toolbar toolbar;
    public PreferenceStore prefsHelper;
    public PhraseTranslator wordTextHelper;
    /**
     * A shuffled permutation of 0..totalQuestions-1, where slot k holds the position in the
     * loadWords results of the k-th question asked; for example [2,0,1] asks result 2 first.
     */
    public List<Integer> questionOrder;
    public ResultsAdapter resultsAdapter;
    public ScrollView testView;
    public RelativeLayout resultsLayout, playLayout;
    public ImageView playButton;
    public Realm realm;
    /**
     * selectedAnswer holds the text of the tapped option; empty means nothing is chosen, which
     * blocks advancing, and it is cleared after each advance.
     */
    public String selectedAnswer = "", category, nativeLanguage, foreignLanguage;
    public boolean finished = false;
    /**
     * questionNumber counts from 1, so questionOrder slot questionNumber-1 is the word on screen;
     * lastPlayedQuestion -1 means no clip has played yet; scoreIndex picks one of the five
     * comma-separated values in the stored score string for the category.
     */
    public int questionNumber = 1, correctCount = 0, wrongCount = 0, lastPlayedQuestion = -1, scoreIndex = 3;
    public int totalQuestions;
    public Context context = this;
    public ExoPlayer player;
    /**
     * The three wrong-answer lists grow together in recordAnswer, one entry each per missed
     * question, so equal positions describe the same word; all three are handed to ResultsAdapter.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongAudioKeys = new ArrayList<>();
    /**
     * True when the last clip played at speed 1.0; with lastPlayedQuestion it makes repeated taps
     * on one question alternate between 1.0 and 0.6.
     */
    public Boolean normalSpeed = true;
    public boolean nativeOptions = true;
    /**
     * Grade of the best score stored before this run (GOLD, SILVER, BRONZE or ZERO), set only when
     * the test ends.
     */
    public String medal = "";
    /**
     * Frame currently shown in the frame picker dialog, initialised from the stored frame each
     * time the dialog opens.
     */
    public int frameIndex = 0;
    public InterstitialAd interstitialAd;
    public BannerView bannerAd;
    /**
     * Drawable names resolved with getIdentifier; the stored frame number indexes this array, so
     * it has to stay within 0 to 5.
     */
    public String frameImageNames[] = {
            "imageframe0",
            "imageframe1",
            "imageframe2",
            "imageframe3",
            "imageframe4",
            "imageframe5"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_mixed);
        foreignWordText = findViewById(R.id.foreignWord);
        option1Text = findViewById(R.id.answerOption1);
        option2Text = findViewById(R.id.answerOption2);
        option3Text = findViewById(R.id.answerOption3);
        option4Text = findViewById(R.id.answerOption4);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        testView = findViewById(R.id.testView);
        resultsLayout = findViewById(R.id.resultsView);
        wordRecycler = findViewById(R.id.rv);
        progressCircle = findViewById(R.id.circle_progress);
        playLayout = findViewById(R.id.playLayout);
        nextQuestionText = findViewById(R.id.nextQuestion);
        testFinishedText = findViewById(R.id.testFinished);
        wrongAnswersText = findViewById(R.id.wrongAnswersText);
        playButton = findViewById(R.id.playButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wordTextHelper = new PhraseTranslator();
        prefsHelper = new PreferenceStore();
        // The category must be read before the first loadWords call below, because the query
        // filters on it.
        category = prefsHelper.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = prefsHelper.getStoredLanguage(context, "NATIVE_LANGUAGE");
        foreignLanguage = prefsHelper.getStoredLanguage(context, "FOREIGN_LANGUAGE");
        // totalQuestions is fixed once from the query size; every later lookup assumes the result
        // set keeps this size.
        totalQuestions = loadWords().size();
        List<Integer> onlyQuestions = new ArrayList<>(totalQuestions);
        // Builds the identity list, for example [0,1,2,3] for four words, which the shuffle turns
        // into an order such as [2,0,3,1].
        for (Integer i = 0; i < totalQuestions; i++) onlyQuestions.add(i);
        Collections.shuffle(onlyQuestions);
        questionOrder = onlyQuestions;
        // The first question is always of the normal kind, matching the initial true value of
        // nativeOptions.
        showQuestion(0);
        // The bar's maximum is the question count; recordAnswer later sets progress to the
        // answered count and secondary progress to the correct count.
        progressBar.setMax(totalQuestions);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);
        // The stored frame number selects a drawable name, resolved to a resource id, and the same
        // frame goes behind the word text and behind the audio play area.
        int imageResource = getResources().getIdentifier(frameImageNames[prefsHelper.getFrame(context)], "drawable", getPackageName());
        foreignWordText.setBackgroundResource(imageResource);
        playLayout.setBackgroundResource(imageResource);
        ActivityTitleProvider titleHelper = new ActivityTitleProvider();
        getSupportActionBar().setTitle(titleHelper.getMixedActivityTitle(context));
        nextQuestionText.setText(titleHelper.getNextButtonTitle(context));
        testFinishedText.setText(titleHelper.getTestFinishedText(context));
        wrongAnswersText.setText(titleHelper.getWrongAnswersText(context));

        // Ads are set up only for the non-pro version; otherwise bannerAd and interstitialAd stay
        // null, which the lifecycle methods check.
        if (prefsHelper.isProVersion(context) == false){
            RequestOptions requestOptions = HwAds.getRequestOptions();
            if (requestOptions == null) {
                requestOptions = new RequestOptions();
            }
            // Build the RequestOptions from the stored ad consent value.
            RequestOptions builtRequestOptions = requestOptions.toBuilder().setNonPersonalizedAd(getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("consent", -1)).build();
            // Call setRequestOptions.
            HwAds.setRequestOptions(builtRequestOptions);

            // The banner view is looked up here only, so banner handling elsewhere depends on this
            // branch having run.
            bannerAd = findViewById(R.id.hw_banner_view);
            interstitialAd = new InterstitialAd(this);
            String bannerId = getResources().getString(R.string.banner);
            bannerAd.setAdId(bannerId);
            String interstitialId = getResources().getString(R.string.interstitial);
            interstitialAd.setAdId(interstitialId);
            AdParam adParam = new AdParam.Builder().build();
            bannerAd.loadAd(adParam);
            // The same AdParam loads both ads; the interstitial is not shown here but in onPause,
            // once the activity is finishing and the ad has loaded.
            interstitialAd.loadAd(adParam);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the frame item is handled; every item, including home-as-up, still reaches
        // super.onOptionsItemSelected.
        if (item.getItemId() == R.id.menuVocFrame) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.frame_dialog);
            ImageView dialogFrame = dialog.findViewById(R.id.dialogFrameImage);
            ImageView dialogFrameBack = dialog.findViewById(R.id.dialogFrameBack);
            ImageView dialogFrameNext = dialog.findViewById(R.id.dialogFrameNext);
            ImageView dialogSelectFrame = dialog.findViewById(R.id.dialogSelectFrame);
            ImageView dialogClose = dialog.findViewById(R.id.dialogCloseFrame);
            // Starting from the stored frame opens the picker on the current choice; the listeners
            // get this activity, plus the dialog or the preview image, so they can reach
            // frameIndex and frameImageNames.
            frameIndex = prefsHelper.getFrame(context);
            dialogFrame.setImageResource(getResources().getIdentifier(frameImageNames[frameIndex], "drawable", getPackageName()));
            dialog.show();
            dialogSelectFrame.setOnClickListener(new MixedSelectFrameListener(this, dialog));
            dialogFrameBack.setOnClickListener(new MixedPreviousImageListener(this, dialogFrame));
            dialogFrameNext.setOnClickListener(new MixedNextImageListener(this, dialogFrame));
            dialogClose.setOnClickListener(new MixedDismissClickListener(this, dialog));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answerOption1:
                // selectOption takes the tapped option first and the other three in any order,
                // since all three get the same plain border.
                selectOption(option1Text, option2Text, option3Text, option4Text);
                break;
            case R.id.answerOption2:
                selectOption(option2Text, option1Text, option3Text, option4Text);
                break;
            case R.id.answerOption3:
                selectOption(option3Text, option2Text, option1Text, option4Text);
                break;
            case R.id.answerOption4:
                selectOption(option4Text, option2Text, option3Text, option1Text);
                break;

            case R.id.playButton:
                // The word on screen is at questionOrder slot questionNumber-1, because
                // questionNumber counts from 1; on an audio question this is the word whose clip
                // the user must match.
                Word word = loadWords().get(questionOrder.get(questionNumber - 1));
                String audioKey = word.getSoundFileName();
                int currentPlayingQuestion = questionNumber;
                // The previous player is stopped and released before a new one is created, so two
                // clips never play at once.
                if (player != null) {
                    player.stop();
                    player.release();
                }
                // Playing the same question again toggles slow playback
                float speed;
                // Trace for one question: the first tap plays at 1.0 and the second at 0.6; the
                // third plays at 1.0 again because normalSpeed is now false. Moving to another
                // question always restarts at 1.0.
                if (currentPlayingQuestion == lastPlayedQuestion && normalSpeed) {
                    normalSpeed = false;
                    speed = 0.6f;
                } else {
                    normalSpeed = true;
                    speed = 1.0f;
                }
                lastPlayedQuestion = currentPlayingQuestion;
                // A new player is built for each tap and kept in player, so the next tap, onPause
                // and onDestroy can stop or release it.
                player = new ExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context))
                        .setLoadControl(new DefaultLoadControl()).build();
                // The clip path comes from the word's sound file name, for example sound/<key>.mp3
                // under the app's assets.
                DataSpec audio = new DataSpec(Uri.parse("asset:///sound/" + audioKey + ".mp3"));
                AssetDataSource dataSource = new AssetDataSource(context);
                // An open failure is only printed; the media source is still built with the same
                // data source.
                try {
                    dataSource.open(audio);
                } catch (AssetDataSource.AssetDataSourceException e) {
                    e.printStackTrace();
                }
                // MixedSourceProvider receives this activity and the opened data source, and
                // serves as the data source factory for the progressive media source.
                MixedSourceProvider factory = new MixedSourceProvider(this, dataSource);

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(audio.uri));
                player.prepare(mediaSource);
                PlaybackParameters playBackParameters = new PlaybackParameters(speed);
                player.setPlaybackParameters(playBackParameters);
                // Playback starts on its own once preparation completes.
                player.setPlayWhenReady(true);

                break;
            case R.id.nextQuestion:
                // On the last question, once an answer is chosen, the results screen replaces the
                // test instead of advancing.
                if (questionNumber == totalQuestions && !selectedAnswer.equals("")) {
                    // recordAnswer itself reads nativeOptions to choose the language of the
                    // expected answer for the final question.
                    if (nativeOptions) {
                        recordAnswer(questionNumber);
                    } else {
                        recordAnswer(questionNumber);
                    }

                    if (player != null) {
                        player.stop();
                    }

                    testView.setVisibility(View.GONE);
                    resultsLayout.setVisibility(View.VISIBLE);
                    // The adapter receives the three parallel wrong-answer lists and this
                    // activity.
                    resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongAudioKeys, this);
                    wordRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    wordRecycler.setAdapter(resultsAdapter);
                    // Integer percentage rounded down: 7 correct out of 9 gives 700/9 = 77.
                    int progress = (correctCount * 100) / totalQuestions;
                    progressCircle.setMax(100);
                    progressCircle.setProgress(progress);
                    // finished tells onPause that resultsAdapter exists and that its player may
                    // need stopping.
                    finished = true;

                    String KEY_PREFS = category;
                    // The stored value for the category is a comma-separated list of integers, and
                    // exactly five tokens are parsed from it.
                    String tempScorePreference =prefsHelper.getStoredString(this,KEY_PREFS);
                    StringTokenizer tempStringTokenizer = new StringTokenizer(tempScorePreference, ",");
                    StringBuilder newScorePreference = new StringBuilder();
                    int[] tempStoredScores = new int[5];
                    for (int j = 0; j < 5; j++) {
                        tempStoredScores[j] = Integer.parseInt(tempStringTokenizer.nextToken());
                    }
                    // Grades the previous best in slot scoreIndex with the same integer
                    // percentage: 8 of 10 gives 80 and SILVER, 5 of 10 gives 50 and BRONZE, and
                    // anything below 50 gives ZERO.
                    if((tempStoredScores[scoreIndex]*100/totalQuestions)>=100) medal = "GOLD";
                    else if (((tempStoredScores[scoreIndex]*100/totalQuestions)<100) && ((tempStoredScores[scoreIndex]*100/totalQuestions)>=75)) medal = "SILVER";
                    else if (((tempStoredScores[scoreIndex]*100/totalQuestions)<75) && ((tempStoredScores[scoreIndex]*100/totalQuestions)>=50)) medal = "BRONZE";
                    else medal = "ZERO";
                    // Only a strictly higher count is saved. Slot scoreIndex is replaced, the
                    // other slots are kept, and each value gets a trailing comma, so with 6
                    // correct "0,0,0,4,0" becomes "0,0,0,6,0,".
                    if (tempStoredScores[scoreIndex] < correctCount) {
                        for (int h = 0; h < 5; h++) {
                            if (h == scoreIndex) newScorePreference.append(correctCount).append(",");
                            else newScorePreference.append(tempStoredScores[h]).append(",");
                        }
                        prefsHelper.savePhraseSet(this, KEY_PREFS, newScorePreference.toString());
                    }
                    final Dialog recordDialog = new Dialog(this);
                    recordDialog.setContentView(R.layout.record_dialog);
                    // A transparent window background leaves only the dialog layout's own content
                    // visible.
                    recordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView imageRecord = recordDialog.findViewById(R.id.imageRecord);
                    // Show a medal only when this score beats the previously stored medal
                    switch (medal) {
                        // A previous SILVER can only be beaten by a perfect run, which shows the
                        // gold image; a previous GOLD falls to default and shows no dialog.
                        case "SILVER":
                            if (progress >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            }
                            break;
                        case "BRONZE":
                            if (progress >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            } else if (progress >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                recordDialog.show();
                            }
                            break;
                        // With no previous medal, the highest threshold reached picks the image:
                        // 100 gives gold, 75 silver and 50 bronze.
                        case "ZERO":
                            if (progress >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            } else if (progress >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                recordDialog.show();
                            } else if (progress >= 50) {
                                imageRecord.setImageResource(R.drawable.med_bronz);
                                recordDialog.show();
                            }
                            break;
                        default:
                            break;
                    }
                    Handler handler = new Handler();
                    // Handler() binds to this thread's looper; MixedDismissTask gets the activity
                    // and the record dialog 3000 ms later, whether or not the dialog was shown.
                    handler.postDelayed(new MixedDismissTask(this, recordDialog), 3000);
                } else if (selectedAnswer.equals("")) {
                    // With no option chosen, a toast explains this in the app language;
                    // LANGUAGE_CODE_INDEX, defaulting to 0, indexes the localised string array.
                    SharedPreferences languageSharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
                    int languageNumber = languageSharedPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
                    String[] noAnswerSelectedText = context.getResources().getStringArray(R.array.noAnswerSelectedText);
                    Toast.makeText(this, noAnswerSelectedText[languageNumber], Toast.LENGTH_LONG).show();
                } else {
                    if (player != null) {
                        player.stop();
                    }

                    Random generator = new Random();
                    // The next kind is one of three with equal chance: 0 is normal, 1 is reversed,
                    // and 2 is audio, which hides the word and shows the play area.
                    int randomNumber = generator.nextInt(3);
                    switch (randomNumber) {
                        case 0:
                            foreignWordText.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.GONE);
                            resetOptionColors();
                            if (nativeOptions) {
                                // recordAnswer must run before questionNumber increments and
                                // before nativeOptions changes, because it scores the question
                                // just answered using both.
                                recordAnswer(questionNumber);
                            } else {
                                recordAnswer(questionNumber);
                            }
                            // showQuestion takes a slot counted from 0, so passing the still
                            // 1-based questionNumber shows the next question; after answering
                            // question 1, slot 1 is shown and questionNumber becomes 2.
                            showQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber += 1;
                            // A normal question shows native-language options, so nativeOptions is
                            // set so recordAnswer compares against the native text.
                            nativeOptions = true;
                            break;
                        case 1:
                            foreignWordText.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.GONE);
                            resetOptionColors();
                            if (nativeOptions) {
                                recordAnswer(questionNumber);
                            } else {
                                recordAnswer(questionNumber);
                            }
                            showReversedQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber += 1;
                            // Reversed and audio questions show foreign-language options, so
                            // nativeOptions is cleared to make recordAnswer compare against the
                            // foreign text on the next submit.
                            nativeOptions = false;
                            break;
                        case 2:
                            // For the audio kind the prompt text is still set by
                            // showReversedQuestion but hidden; the user hears the clip through the
                            // play button instead.
                            foreignWordText.setVisibility(View.GONE);
                            playLayout.setVisibility(View.VISIBLE);
                            resetOptionColors();
                            if (nativeOptions) {
                                recordAnswer(questionNumber);
                            } else {
                                recordAnswer(questionNumber);
                            }
                            showReversedQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber += 1;
                            nativeOptions = false;
                            break;
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the bundled complete.realm at schema version 2 and queries either the favourite words
     * or the words of the current category, matching the category name with case sensitivity. The
     * first call opens the realm instance into the realm field and later calls reuse it, so callers
     * that read several items call it repeatedly.
     */
    public final RealmResults<Word> loadWords() {
        int SCHEMA_VERSION = 2;
        Realm.init(getBaseContext());
        RealmConfiguration.Builder initialRealmConfig = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        initialRealmConfig.name("complete.realm");
        initialRealmConfig.schemaVersion(SCHEMA_VERSION);
        initialRealmConfig.modules(new BundledRealmModule());
        // The configuration is rebuilt on every call but used only while realm is still null.
        if (realm == null) realm = Realm.getInstance(initialRealmConfig.build());
        // The read query is wrapped in a transaction that writes nothing.
        realm.beginTransaction();
        RealmResults<Word> wordData;
        // The favourites category selects words by their favourite flag rather than by category
        // name.
        if (category.equals("cat_voc_favorites")) {
            wordData = realm.where(Word.class)
                    .equalTo("vocIsFavorite", Boolean.TRUE)
                    .findAll();
        } else {
            wordData = realm.where(Word.class)
                    .equalTo("vocabularyCategory", category, Case.SENSITIVE)
                    .findAll();
        }
        realm.commitTransaction();
        return wordData;
    }

    /**
     * Takes a slot counted from 0: the prompt is that word's foreign text and the four options are
     * native texts of the positions pickOptions returns, each read through a fresh loadWords call.
     */
    public void showQuestion(int questionNumber) {
        List<Integer> answerOptionsList = pickOptions(questionNumber, questionOrder);
        foreignWordText.setText(wordTextHelper.pickWordText(loadWords().get(questionOrder.get(questionNumber)), foreignLanguage));
        option1Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(0)), nativeLanguage));
        option2Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(1)), nativeLanguage));
        option3Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(2)), nativeLanguage));
        option4Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(3)), nativeLanguage));
    }

    /**
     * Mirror of showQuestion with native prompt and foreign options; used for both the reversed
     * and the audio kinds.
     */
    public void showReversedQuestion(int questionNumber) {
        List<Integer> answerOptionsList = pickOptions(questionNumber, questionOrder);
        foreignWordText.setText(wordTextHelper.pickWordText(loadWords().get(questionOrder.get(questionNumber)), nativeLanguage));
        option1Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(0)), foreignLanguage));
        option2Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(1)), foreignLanguage));
        option3Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(2)), foreignLanguage));
        option4Text.setText(wordTextHelper.pickWordText(loadWords().get(answerOptionsList.get(3)), foreignLanguage));
    }

    /**
     * The first argument is the tapped option; it gets the selected border and its text becomes
     * the pending answer.
     */
    public void selectOption(TextView selected, TextView option2, TextView option3, TextView option4) {
        // Resetting the other three borders keeps exactly one option marked as selected.
        selected.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        option2.setBackgroundResource(R.drawable.theme_all_button_border);
        option3.setBackgroundResource(R.drawable.theme_all_button_border);
        option4.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = selected.getText().toString();
    }

    /**
     * Returns positions into the loadWords results, of which the first four are used. Example:
     * order [4,1,5,0,2,3] and slot 2 (word 5) give [4,1,0,2,3]; a shuffle to [0,3,4,2,1] with
     * random position 1 yields options 0,5,4,2, with the correct answer second.
     */
    public List<Integer> pickOptions(int questionNumber, List<Integer> questionOrderList) {
        List<Integer> answerOptionsList = new ArrayList<Integer>(questionOrderList);
        // Drops the current question's own index so it cannot also appear as a distractor; the
        // list then has totalQuestions - 1 entries.
        answerOptionsList.remove(questionNumber);
        Random randomGenerator = new Random();
        int correctOptionRandomPosition = randomGenerator.nextInt(4);
        Collections.shuffle(answerOptionsList);
        // Fewer than four others: insert the correct index, at correctOptionRandomPosition where it
        // fits, until there are four options, so no other word is dropped.
        while (answerOptionsList.size() < 4) {
            answerOptionsList.add(Math.min(correctOptionRandomPosition, answerOptionsList.size()), questionOrderList.get(questionNumber));
        }
        // Overwrites the entry at the random position, so with at least four other words the
        // correct one appears exactly once among the first four.
        answerOptionsList.set(correctOptionRandomPosition, questionOrderList.get(questionNumber));
        return answerOptionsList;
    }

    /**
     * question counts from 1; the answer is scored by exact string equality between selectedAnswer
     * and the expected text, and progress is set to question either way.
     */
    public void recordAnswer(int question) {
        String correctAnswer;
        // nativeOptions is the direction flag for the question now on screen: true means
        // options were shown in the native language, false means they were shown in the foreign
        // language, so the expected answer text must be taken in that same language.
        if (nativeOptions) {
            correctAnswer = wordTextHelper.pickWordText(loadWords().get(questionOrder.get(question - 1)), nativeLanguage);
        } else {
            correctAnswer = wordTextHelper.pickWordText(loadWords().get(questionOrder.get(question - 1)), foreignLanguage);
        }
        // Two words with identical text in the option language count as the same answer here.
        if (selectedAnswer.equals(correctAnswer)) {
            correctCount += 1;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(question);
        } else {
            wrongCount += 1;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(question);
            // A missed word is stored as its native text, its foreign text and its sound key, all
            // at the same list position.
            wrongNativeWords.add(wordTextHelper.pickWordText(loadWords().get(questionOrder.get(question - 1)), nativeLanguage));
            wrongForeignWords.add(wordTextHelper.pickWordText(loadWords().get(questionOrder.get(question - 1)), foreignLanguage));
            wrongAudioKeys.add(loadWords().get(questionOrder.get(question - 1)).getSoundFileName());
        }
    }

    /**
     * Called before each new question so the previous selection border does not carry over.
     */
    public void resetOptionColors() {
        option1Text.setBackgroundResource(R.drawable.theme_all_button_border);
        option2Text.setBackgroundResource(R.drawable.theme_all_button_border);
        option3Text.setBackgroundResource(R.drawable.theme_all_button_border);
        option4Text.setBackgroundResource(R.drawable.theme_all_button_border);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (prefsHelper.isProVersion(context) == false && bannerAd != null) {
            bannerAd.pause();
        }
        if (player != null) {
            player.stop();
        }
        // finished is set only after resultsAdapter is created, so the adapter is non-null here.
        if (finished) {
            if (resultsAdapter.player != null) resultsAdapter.player.stop();
        }
        if (isFinishing()) {
            if (prefsHelper.isProVersion(context) == false) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefsHelper.isProVersion(context) == false && bannerAd != null) {
            // Resumes the banner that onPause paused.
            bannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the one realm instance that loadWords opened.
        realm.close();
        // The player was already stopped in onPause; here its resources are released.
        if (player != null) player.release();
        if (prefsHelper.isProVersion(context) == false) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        }
    }
}
