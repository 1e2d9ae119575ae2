/*
 * Runs a multiple-choice test over a word list, showing one prompt and four options per question,
 * in three kinds chosen at random: a native prompt with foreign options, a foreign prompt with
 * native options, or a play button for the word's sound with native options. onCreate starts with
 * question 0 as a foreign prompt with native options. Option taps store the chosen text through
 * selectAnswer; the next button grades the current question with checkAnswer, shows the following
 * one and advances questionNumber. nativeAsQuestion records which list the shown options came
 * from, so grading compares against that list. After the last question the tallies go to
 * TestResult, and a dialog lets the user choose a stored background frame.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TestMixed extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    MediaPlayer mediaPlayer; // For playing the sound
    ArrayList<String> nativeList;
    ArrayList<String> foreignList;
    String[] soundList;
    Bundle resultBundle;
    TextView foreignWordView;
    TextView option1View;
    TextView option2View;
    TextView option3View;
    TextView option4View;
    ImageView playButton;
    ProgressBar progressBar;
    InterstitialAd interstitialAd;
    Preferences preferences;
    /**
     * The 1-based number of the question on screen: the shown question has index questionNumber -
     * 1, which checkAnswer and the play button both use.
     */
    int questionNumber = 1;
    /**
     * True while the current options come from nativeList, false when they come from foreignList.
     * It is set when a question is shown and read when that question is graded.
     */
    Boolean nativeAsQuestion = true;
    Context context = this;
    /**
     * The frame being previewed in the dialog; it is reloaded from preferences each time the
     * dialog opens.
     */
    int frameIndex = 0;
    /**
     * Maps a question index to its entry in soundList, for playback and for the sound stored with
     * a miss.
     */
    private int[] positionList;
    private String category;
    /**
     * Text of the chosen option; an empty value means no choice has been made yet, and the next
     * button rejects that before moving on.
     */
    private String selectedAnswer = "";
    private int correctCount = 0;
    private int wrongCount = 0;
    private ArrayList<String> wrongNativeWords = new ArrayList<>();
    private ArrayList<String> wrongForeignWords = new ArrayList<>();
    private ArrayList<String> wrongSounds = new ArrayList<>();
    private boolean inProgress = true;
    private AdView adView;
    /**
     * The six selectable frame backgrounds. frameIndex and the stored preference both index into
     * this array, so they must stay within 0..5.
     */
    private static int[] frameIds = {R.drawable.imageframe0, R.drawable.imageframe1, R.drawable.imageframe2,
            R.drawable.imageframe3, R.drawable.imageframe4, R.drawable.imageframe5};
    private RelativeLayout playLayout;


    /**
     * Requests an interstitial; it is called at start and again after each shown ad is closed.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void bindViews() {
        foreignWordView = (TextView) findViewById(R.id.foreignWord);
        option1View = (TextView) findViewById(R.id.answerOption1);
        option2View = (TextView) findViewById(R.id.answerOption2);
        option3View = (TextView) findViewById(R.id.answerOption3);
        option4View = (TextView) findViewById(R.id.answerOption4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        playButton = (ImageView) findViewById(R.id.playButton);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * Also binds playLayout, so it must run before anything sets that layout's visibility or
     * background.
     */
    private void loadExtras() {
        Bundle bundle = this.getIntent().getExtras();
        playLayout = (RelativeLayout) findViewById(R.id.playLayout);
        nativeList = bundle.getStringArrayList("NativeList");
        foreignList = bundle.getStringArrayList("ForeignList");
        soundList = bundle.getStringArray("SoundList");
        category = bundle.getString("Category");
        positionList = bundle.getIntArray("PositionList");
    }

    /**
     * Unlike the matching test, correct and wrong answers are each counted per question here.
     * TestType 3 tells the result screen that this was the mixed test.
     */
    private void buildResultBundle() {
        resultBundle = new Bundle();
        resultBundle.putString("Category", category);
        resultBundle.putInt("NumberOfWords", nativeList.size());
        resultBundle.putInt("CorrectAnswers", correctCount);
        resultBundle.putInt("WrongAnswers", wrongCount);
        resultBundle.putInt("TestType", 3);
        resultBundle.putStringArrayList("NativeWrongAnswers", wrongNativeWords);
        resultBundle.putStringArrayList("ForeignWrongAnswers", wrongForeignWords);
        resultBundle.putStringArrayList("SoundListWrongAnswers", wrongSounds);
    }

    /**
     * stop can throw when the player is not in a stoppable state; the exception is swallowed so
     * that release and clearing the field still run.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Previews frames starting from the stored one. Back and next step through frameIds without
     * wrapping; select stores the index and applies it to both the text prompt and the play
     * layout; close dismisses without saving.
     */
    private void showFrameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.frame_dialog);

        final ImageView image = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
        ImageView frameBack = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
        ImageView frameNext = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
        ImageView selectFrame = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
        ImageView closeFrame = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);

        frameIndex = preferences.getFrame(context);
        image.setImageResource(frameIds[frameIndex]);
        dialog.show();

        selectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFrame(context, frameIndex);

                foreignWordView.setBackgroundResource(frameIds[frameIndex]);
                playLayout.setBackgroundResource(frameIds[frameIndex]);

                dialog.dismiss();
            }
        });

        frameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first frame instead of wrapping, and next stops at the last one the
                // same way.
                if (frameIndex > 0) {
                    frameIndex -= 1;

                    image.setImageResource(frameIds[frameIndex]);
                }
            }
        });

        frameNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frameIndex < frameIds.length - 1) {
                    frameIndex += 1;

                    image.setImageResource(frameIds[frameIndex]);
                }
            }
        });

        closeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * index is the 1-based questionNumber, so the correct answer is correctAnswerList[index - 1].
     * The progress bar shows answered questions as primary progress and correct ones as secondary.
     * Example: after question 3 with two right answers, progress is 3 and secondary progress is 2.
     */
    public void checkAnswer(int index, ArrayList<String> correctAnswerList) {
        if (selectedAnswer.equals(correctAnswerList.get(index - 1))) {
            correctCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(index);

        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(index);
            // A miss is stored as the native and foreign words at the same position, with the
            // sound found through positionList.
            wrongNativeWords.add(nativeList.get(index - 1));
            wrongForeignWords.add(foreignList.get(index - 1));
            wrongSounds.add(soundList[positionList[index - 1]]);
        }
    }

    /**
     * Puts questionList[index] in the prompt view even for sound questions, where that view is
     * hidden, and puts the first four entries of answerList into the options.
     */
    public void showQuestion(int index, ArrayList<String> answerList, ArrayList<String> questionList) {
        foreignWordView.setText(questionList.get(index));
        option1View.setText(answerList.get(0));
        option2View.setText(answerList.get(1));
        option3View.setText(answerList.get(2));
        option4View.setText(answerList.get(3));
    }

    /**
     * Resolves the sound by its resource name under raw; if no such resource exists the id is 0,
     * create returns null, and nothing plays. Any earlier player is released first, so only one
     * sound plays at a time.
     */
    public synchronized void playSound(final Context context, String wordSound) {
        int soundId = context.getResources().getIdentifier(wordSound, "raw", context.getPackageName());

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(context.getApplicationContext(), soundId);
        if (mediaPlayer != null) {
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mp != null) {
                                mp.release();
                                mediaPlayer = null;
                            }
                        }
                    });

            mediaPlayer.start();
        }
    }

    /**
     * The first argument is the tapped option and the other three are reset, so the order of those
     * three does not matter.
     */
    public void selectAnswer(TextView answerSelected, TextView answerOption1, TextView answerOption2, TextView answerOption3) {
        answerSelected.setBackgroundResource(R.drawable.button_selected_border);
        answerOption1.setBackgroundResource(R.drawable.button_border);
        answerOption2.setBackgroundResource(R.drawable.button_border);
        answerOption3.setBackgroundResource(R.drawable.button_border);
        selectedAnswer = answerSelected.getText().toString();
    }

    /**
     * Copies answersList, drops the correct entry, shuffles the rest and writes the correct entry
     * over a random slot 0..3, so it always lands among the four shown options. Example: with 10
     * words and index 2, the nine other words are shuffled and word 2 then replaces slot
     * randIndex. The shortened copy needs at least four entries, so answersList needs at least
     * five.
     */
    public ArrayList<String> buildOptions(int index, ArrayList<String> answersList) {
        ArrayList<String> answerOptions = new ArrayList<>();

        answerOptions.addAll(answersList);
        answerOptions.remove(index);
        Random rand = new Random();

        int randIndex = rand.nextInt(4);

        Collections.shuffle(answerOptions);
        answerOptions.set(randIndex, answersList.get(index));

        return answerOptions;
    }

    public void resetOptionBackgrounds() {
        option1View.setBackgroundResource(R.drawable.button_border);
        option2View.setBackgroundResource(R.drawable.button_border);
        option3View.setBackgroundResource(R.drawable.button_border);
        option4View.setBackgroundResource(R.drawable.button_border);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextQuestion:
                // Stops any sound from the current question before moving on.
                releaseMediaPlayer();
                // questionNumber equal to the list size means the last question is on screen, so
                // it is graded and the results open instead of a new question.
                if (questionNumber == nativeList.size()) {
                    if (nativeAsQuestion) {
                        checkAnswer(questionNumber, nativeList);
                    } else {
                        checkAnswer(questionNumber, foreignList);
                    }
                    inProgress = false;
                    Intent intentInstance = new Intent(TestMixed.this, TestResult.class);
                    buildResultBundle();
                    intentInstance.putExtras(resultBundle);
                    startActivity(intentInstance);
                    finish();
                } else {
                    if (selectedAnswer.equals("")) {
                        Toast.makeText(TestMixed.this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG).show();
                    } else {
                        Random rand = new Random();
                        // Picks the kind of the next question: 0 is a native prompt with foreign
                        // options, 1 a foreign prompt with native options, 2 a sound prompt with
                        // native options.
                        int questionType = rand.nextInt(3);
                        switch (questionType) {
                            case 0:
                                foreignWordView.setVisibility(View.VISIBLE);
                                playLayout.setVisibility(View.GONE);
                                resetOptionBackgrounds();
                                // Grading uses the flag from the question being left, so it must
                                // run before nativeAsQuestion is updated below.
                                if (nativeAsQuestion) {
                                    checkAnswer(questionNumber, nativeList);
                                } else {
                                    checkAnswer(questionNumber, foreignList);
                                }
                                // questionNumber is already the index of the next question before
                                // it is incremented, because the current question is
                                // questionNumber - 1.
                                showQuestion(questionNumber, buildOptions(questionNumber, foreignList), nativeList);
                                selectedAnswer = "";
                                questionNumber++;
                                nativeAsQuestion = false;
                                break;
                            case 1:
                                foreignWordView.setVisibility(View.VISIBLE);
                                playLayout.setVisibility(View.GONE);
                                resetOptionBackgrounds();
                                if (nativeAsQuestion) {
                                    checkAnswer(questionNumber, nativeList);
                                } else {
                                    checkAnswer(questionNumber, foreignList);
                                }
                                showQuestion(questionNumber, buildOptions(questionNumber, nativeList), foreignList);
                                selectedAnswer = "";
                                questionNumber++;
                                nativeAsQuestion = true;
                                break;
                            case 2:
                                // The sound kind hides the text prompt and shows the play button;
                                // its native options are graded against nativeList, as in kind 1.
                                foreignWordView.setVisibility(View.GONE);
                                playLayout.setVisibility(View.VISIBLE);
                                resetOptionBackgrounds();
                                if (nativeAsQuestion) {
                                    checkAnswer(questionNumber, nativeList);
                                } else {
                                    checkAnswer(questionNumber, foreignList);
                                }
                                showQuestion(questionNumber, buildOptions(questionNumber, nativeList), foreignList);
                                selectedAnswer = "";
                                questionNumber++;
                                nativeAsQuestion = true;
                                break;
                        }
                    }
                }
                break;
            case R.id.answerOption1:
                selectAnswer(option1View, option2View, option3View, option4View);
                break;
            case R.id.answerOption2:
                selectAnswer(option2View, option1View, option3View, option4View);
                break;
            case R.id.answerOption3:
                selectAnswer(option3View, option2View, option1View, option4View);
                break;
            case R.id.answerOption4:
                selectAnswer(option4View, option2View, option3View, option1View);
                break;
            case R.id.playButton:
                // Plays the sound of the question on screen: index questionNumber - 1, mapped
                // through positionList.
                playSound(this, soundList[positionList[questionNumber - 1]]);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: extras must be loaded before the first question and the progress bar
        // setup, and preferences must exist before the stored frame is applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mixed);

        bindViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle(R.string.mixedTest);

        loadExtras();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.mixed_int));
        loadAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });

        preferences = new Preferences();
        // The stored frame index is applied to both prompt views so that every question kind looks
        // the same.
        foreignWordView.setBackgroundResource(frameIds[preferences.getFrame(context)]);
        playLayout.setBackgroundResource(frameIds[preferences.getFrame(context)]);

        // The first question is always a foreign prompt with native options, which matches the
        // initial nativeAsQuestion value of true.
        showQuestion(0, buildOptions(0, nativeList), foreignList);
        // The maximum is the number of questions, so progress reaches the maximum once the last
        // question is graded.
        progressBar.setMax(foreignList.size());
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the frame picker for the frame menu item; every item is still passed on to the
        // superclass.
        int id = item.getItemId();

        if (id == R.id.action_frame) {
            showFrameDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Acts only when the activity is finishing while the test is unfinished. It then stops any
        // sound and reopens Category for the same category, and with a draw of 41..99 (59 of 100
        // values) shows a loaded interstitial.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        Random rand = new Random();
        int randomNumber = rand.nextInt(100);
        if (isFinishing() && inProgress) {
            releaseMediaPlayer();
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            Intent intentInstance = new Intent(TestMixed.this, Category.class);
            intentInstance.putExtras(bundle);
            startActivity(intentInstance);
            finish();
            if (randomNumber > 40) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner that onPause paused.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
