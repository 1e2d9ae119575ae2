/*
 * Runs a timed multiple-choice vocabulary quiz. The first click on a level button sets the
 * starting time and the bonus per correct answer, hides the level picker and starts a one-second
 * CountDownTimer. Each answer tap selects an option and checks the current question: a right
 * answer adds the bonus, a wrong one takes 3 seconds off and records the word, and the timer
 * restarts with the new remaining time. The direction of each new question is chosen at random.
 * The results go to TestResult as TestType 6 when the last question is answered or the timer runs
 * out; returnToCategory keeps onPause from also opening the category screen in those cases.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import java.util.Locale;
import java.util.Random;

public class TestSpeed extends AppCompatActivity implements View.OnClickListener {

    /**
     * nativeList and foreignList are parallel: index i holds a word and its translation.
     */
    ArrayList<String> nativeList, foreignList;
    String[] soundList;
    ProgressBar progressBar;
    Toolbar toolbar;
    Bundle extras;
    private TextView answerOption1View;
    private TextView answerOption2View;
    private TextView answerOption3View;
    private TextView answerOption4View;
    private TextView timeLeftView;
    private RelativeLayout levelLayout, contentLayout;
    CountDownTimer countDownTimer;
    InterstitialAd interstitialAd;
    private int speedLevel = 0;
    private boolean timerActive = false;
    private String selectedAnswer = "";
    /**
     * Starts at 1 because the first question, index 0, is shown in onCreate; checking uses
     * currentIndex-1 and the next question shown uses currentIndex.
     */
    int currentIndex = 1;//number of recently read question
    /**
     * Maps a question index to the entry of soundList holding that word's sound file name.
     */
    private int[] positions;
    /**
     * True when the answer options are native words and the prompt is the foreign word;
     * checkAnswer uses it to pick the list with the correct answer.
     */
    Boolean nativeQuestion = true;//currently show question(native - foreign language)
    private int correctCount = 0;//number of correct answers
    private int wrongCount = 0;//number of wrong answers
    private ArrayList<String> nativeWrongAnswers = new ArrayList<>();//list of wrong answers to native words
    private ArrayList<String> foreignWrongAnswers = new ArrayList<>();//list of wrong answers to foreign words
    private ArrayList<String> soundListWrongAnswers = new ArrayList<>();//list of sound file names of wrong answers to foreign words
    private String category;//name of a category
    private AdView adView;
    private TextView foreignWordView;
    private Preferences prefs;
    /**
     * Kept in step with the timer on every tick so a gain or penalty can restart the countdown
     * from the current time.
     */
    private long remainingMillis;
    /**
     * Set by the level choice: 5000, 4000 or 3000 ms for levels 1, 2 and 3.
     */
    private long timeGain;
    private long timePenalty;
    //frame drawables for the frame selection dialog
    private static int[] frameDrawables = { R.drawable.imageframe0, R.drawable.imageframe1,
            R.drawable.imageframe2, R.drawable.imageframe3, R.drawable.imageframe4, R.drawable.imageframe5 };
    /**
     * Cleared just before moving to TestResult so onPause does not also start the category screen.
     */
    private boolean returnToCategory = true;//go back to category activity
    int frameIndex = 0;//index of selected frame in list
    Context context = this;//context for storing frames

    /**
     * Starts a timer
     */
    private void startCountdown(long timeInMilliseconds) {
        // The timer is restarted after each answer, so it only ends if no answer arrives in time;
        // it then sends the results so far.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 1000) {
            public void onFinish() {
                returnToCategory = false;
                Intent intent = new Intent(TestSpeed.this, TestResult.class);
                buildResultExtras();
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }

            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                updateTimerText();
            }
        }.start();
    }

    /**
     * Loads interstital ad
     */
    private void loadInterstitialAd() {
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
    }

    private void updateTimerText() {
        // The cast applies to remainingMillis before dividing, so 75000 ms gives minutes 1 and
        // seconds 15, shown as 01:15.
        int minutes = (int) remainingMillis/1000/60;
        int seconds = (int) remainingMillis/1000%60;
        String time = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        timeLeftView.setText(time);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        nativeList = b.getStringArrayList("NativeList");
        foreignList = b.getStringArrayList("ForeignList");
        soundList = b.getStringArray("SoundList");
        category = b.getString("Category");
        positions = b.getIntArray("PositionList");
    }

    /**
     * Builds extras for submitting to result activity.
     */
    private void buildResultExtras() {
        extras = new Bundle();
        extras.putString("Category", category);
        extras.putInt("NumberOfWords", nativeList.size());
        extras.putInt("CorrectAnswers", correctCount);
        extras.putInt("WrongAnswers", wrongCount);
        // TestType 6 makes TestResult use the speed-level path, and SpeedType carries the chosen
        // level (1 to 3).
        extras.putInt("TestType", 6);
        extras.putInt("SpeedType", speedLevel);
        extras.putStringArrayList("NativeWrongAnswers", nativeWrongAnswers);
        extras.putStringArrayList("ForeignWrongAnswers", foreignWrongAnswers);
        extras.putStringArrayList("SoundListWrongAnswers", soundListWrongAnswers);
    }

    /**
     * Binds XML views wih Java views
     */
    private void bindViews() {
        foreignWordView = (TextView) findViewById(R.id.foreignWord);
        answerOption1View = (TextView) findViewById(R.id.answerOption1);
        answerOption2View = (TextView) findViewById(R.id.answerOption2);
        answerOption3View = (TextView) findViewById(R.id.answerOption3);
        answerOption4View = (TextView) findViewById(R.id.answerOption4);
        timeLeftView = (TextView) findViewById(R.id.timeLeft);
        levelLayout = (RelativeLayout) findViewById(R.id.speedTestLevelLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.speedTestContentLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * Checks the current answer and moves to next question.
     */
    private void nextQuestion() {
        Boolean lastNative;
        Random r = new Random();
        // nextInt(2) gives only 0 or 1, so the default branch never changes state.
        int i = r.nextInt(2);
        switch (i) {
            case 0:
                lastNative = false;
                resetOptionBackgrounds();
                // The current answer is checked against the list chosen for the question now on
                // screen, before nativeQuestion changes to the new direction at the end.
                if (nativeQuestion) {
                    checkAnswer(currentIndex, nativeList);
                } else {
                    checkAnswer(currentIndex, foreignList);
                }
                // After the first question currentIndex is 1: index 0 is checked, index 1 is
                // shown, and currentIndex becomes 2.
                showQuestion(currentIndex, shuffleOptions(currentIndex, foreignList), nativeList);
                selectedAnswer = "";
                currentIndex++;
                break;
            case 1:
                lastNative = true;
                resetOptionBackgrounds();
                if (nativeQuestion) {
                    checkAnswer(currentIndex, nativeList);
                } else {
                    checkAnswer(currentIndex, foreignList);
                }
                showQuestion(currentIndex, shuffleOptions(currentIndex, nativeList), foreignList);
                selectedAnswer = "";
                currentIndex++;
                break;
            default:
                return;
        }
        nativeQuestion = lastNative;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_frame) {
            showFrameDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFrameDialog() {
        final Dialog frameDialog = new Dialog(this);
        frameDialog.setContentView(R.layout.frame_dialog);
        final ImageView frameImage = (ImageView) frameDialog.findViewById(R.id.dialogFrameImage);
        ImageView frameBack = (ImageView) frameDialog.findViewById(R.id.dialogFrameBack);
        ImageView frameNext = (ImageView) frameDialog.findViewById(R.id.dialogFrameNext);
        ImageView selectButton = (ImageView) frameDialog.findViewById(R.id.dialogSelectFrame);
        ImageView closeButton = (ImageView) frameDialog.findViewById(R.id.dialogCloseFrame);
        // The preview starts at the stored frame. Back and next keep the index within 0 to 5, and
        // only the select button saves it; closing leaves the stored frame unchanged.
        frameIndex = prefs.getFrame(context);
        frameImage.setImageResource(frameDrawables[frameIndex]);
        frameDialog.show();
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.setFrame(context, frameIndex);
                foreignWordView.setBackgroundResource(frameDrawables[frameIndex]);
                frameDialog.dismiss();
            }
        });
        frameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (frameIndex > 0) {
                    frameIndex--;
                    frameImage.setImageResource(frameDrawables[frameIndex]);
                }
            }
        });
        frameNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (frameIndex < frameDrawables.length-1) {
                    frameIndex++;
                    frameImage.setImageResource(frameDrawables[frameIndex]);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_speed);
        bindViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.timeAttack);
        readIntentExtras();
        AdRequest ar = new AdRequest.Builder().build();
        adView.loadAd(ar);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.speed_int));
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        prefs = new Preferences();
        // The word view gets the saved frame before the first question appears.
        foreignWordView.setBackgroundResource(frameDrawables[prefs.getFrame(context)]);
        // The first question always shows a foreign word with native options, matching the initial
        // nativeQuestion value of true.
        showQuestion(0, shuffleOptions(0, nativeList), foreignList);
        // The primary progress counts answered questions and the secondary progress counts correct
        // ones, both out of the word count.
        progressBar.setMax(foreignList.size());
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);
    }

    /**
     * number is 1-based, so the correct answer is options.get(number-1).
     */
    public void checkAnswer(int number, ArrayList<String> options) {
        if(selectedAnswer.equals(options.get(number-1))) {
            correctCount++;
            countDownTimer.cancel();
            // At level 2 with 12000 ms left, a right answer restarts the timer at 16000 ms.
            remainingMillis = remainingMillis + timeGain;
            startCountdown(remainingMillis);
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(number);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(number);
            nativeWrongAnswers.add(nativeList.get(number-1));
            foreignWrongAnswers.add(foreignList.get(number-1));
            // The sound name is found through positions, because soundList is not in the same
            // order as the word lists.
            soundListWrongAnswers.add(soundList[positions[number-1]]);
            countDownTimer.cancel();
            // A wrong answer restarts the timer 3000 ms lower, for example from 12000 to 9000 ms.
            remainingMillis = remainingMillis - timePenalty;
            startCountdown(remainingMillis);
        }
    }

    public void showQuestion(int index, ArrayList<String> options, ArrayList<String> words) {
        // Shows words.get(index) as the prompt and the first four entries of options as choices.
        foreignWordView.setText(words.get(index));
        answerOption1View.setText(options.get(0));
        answerOption2View.setText(options.get(1));
        answerOption3View.setText(options.get(2));
        answerOption4View.setText(options.get(3));
    }

    public void highlightAnswer(TextView answerSelected, TextView textView1, TextView textView2, TextView textView3) {
        answerSelected.setBackgroundResource(R.drawable.button_selected_border);
        textView1.setBackgroundResource(R.drawable.button_border);
        textView2.setBackgroundResource(R.drawable.button_border);
        textView3.setBackgroundResource(R.drawable.button_border);
        // The selected text is what checkAnswer compares with the correct word.
        selectedAnswer = answerSelected.getText().toString();
    }

    public ArrayList<String> shuffleOptions(int index, ArrayList<String> group) {
        // The copy without the correct word is shuffled, then one of its first four slots is
        // overwritten with the correct word, so it appears once among three distractors. group
        // needs at least five words so that four slots remain after the removal.
        ArrayList<String> newGroup = new ArrayList<>(group);
        newGroup.remove(index);
        Random random = new Random();
        int i = random.nextInt(4);//random position for correct answer
        Collections.shuffle(newGroup);//shuffle the rest
        newGroup.set(i, group.get(index));//put correct answer in the random position
        return newGroup;
    }

    public void resetOptionBackgrounds() {
        answerOption1View.setBackgroundResource(R.drawable.button_border);
        answerOption2View.setBackgroundResource(R.drawable.button_border);
        answerOption3View.setBackgroundResource(R.drawable.button_border);
        answerOption4View.setBackgroundResource(R.drawable.button_border);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer exists only after a level is chosen, which also sets timerActive.
        if (timerActive) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // Level cases break out to the timer start after the switch; answer cases return, so the
        // timer is not restarted there.
        switch (view.getId()) {
            // Levels: beginner 30000 ms with 5000 ms gain, intermediate 20000 with 4000, advanced
            // 10000 with 3000.
            case R.id.intermediate:
                speedLevel = 2;
                timerActive = true;
                remainingMillis = 20000;
                timeGain = 4000;
                break;
            case R.id.beginnerTest:
                speedLevel = 1;
                timerActive = true;
                remainingMillis = 30000;
                timeGain = 5000;
                break;
            case R.id.advancedTest:
                speedLevel = 3;
                timerActive = true;
                remainingMillis = 10000;
                timeGain = 3000;
                break;
            case R.id.answerOption1:
                // highlightAnswer fills selectedAnswer, so a tap selects and submits at once; the
                // toast appears only if the option text is empty.
                highlightAnswer(answerOption1View, answerOption2View, answerOption3View, answerOption4View);
                // On the last question the answer is checked, the timer is stopped and the results
                // are sent instead of moving on.
                if (currentIndex == nativeList.size()) {
                    if (nativeQuestion) {
                        checkAnswer(currentIndex, nativeList);
                    } else {
                        checkAnswer(currentIndex, foreignList);
                    }
                    countDownTimer.cancel();
                    returnToCategory = false;
                    Intent intent = new Intent(this, TestResult.class);
                    buildResultExtras();
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } else if (!selectedAnswer.equals("")){
                    nextQuestion();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.answerOption2:
                highlightAnswer(answerOption2View, answerOption1View, answerOption3View, answerOption4View);
                if (currentIndex == nativeList.size()) {
                    if (nativeQuestion) {
                        checkAnswer(currentIndex, nativeList);
                    } else {
                        checkAnswer(currentIndex, foreignList);
                    }
                    returnToCategory = false;
                    countDownTimer.cancel();
                    Intent intent = new Intent(this, TestResult.class);
                    buildResultExtras();
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } else if (!selectedAnswer.equals("")){
                    nextQuestion();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.answerOption3:
                highlightAnswer(answerOption3View, answerOption2View, answerOption1View, answerOption4View);
                if (currentIndex == nativeList.size()) {
                    if (nativeQuestion) {
                        checkAnswer(currentIndex, nativeList);
                    } else {
                        checkAnswer(currentIndex, foreignList);
                    }
                    returnToCategory = false;
                    countDownTimer.cancel();
                    Intent intent = new Intent(this, TestResult.class);
                    buildResultExtras();
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } else if (!selectedAnswer.equals("")){
                    nextQuestion();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.answerOption4:
                highlightAnswer(answerOption4View, answerOption2View, answerOption3View, answerOption1View);
                if (currentIndex == nativeList.size()) {
                    if (nativeQuestion) {
                        checkAnswer(currentIndex, nativeList);
                    } else {
                        checkAnswer(currentIndex, foreignList);
                    }
                    countDownTimer.cancel();
                    Intent intent = new Intent(this, TestResult.class);
                    buildResultExtras();
                    returnToCategory = false;
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } else if (!selectedAnswer.equals("")){
                    nextQuestion();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG).show();
                }
                return;
            default:
                return;
        }
        // The 3000 ms penalty applies to every level.
        timePenalty = 3000;
        startCountdown(remainingMillis);
        levelLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        super.onDestroy();
        // Without a chosen level no timer exists, so the cancel is skipped.
        if (timerActive) {
            countDownTimer.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        Random random = new Random();
        int r = random.nextInt(100);
        // Opens the category screen only when the user leaves on their own; leaving for TestResult
        // clears returnToCategory, so results are shown instead.
        if(isFinishing() && returnToCategory) {
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            Intent intent = new Intent(this, Category.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            // Same odds as in TestResult: a draw above 40 from 0 to 99 shows the loaded
            // interstitial in about 59 percent of exits.
            if (r > 40 && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
