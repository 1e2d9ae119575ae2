/*
 * Runs a multiple-choice vocabulary quiz over word lists passed in by the starting screen. Each
 * question shows a word in one language with four options in the other, and after the first
 * question the direction is picked at random. Next scores the current selection, moves the
 * progress bar and shows the next word. After the last word, the score and the missed words go to
 * TestResult. questionNumber, questionInNative and selectedAnswer carry the state between clicks,
 * and leaving before the end returns to the Category screen instead, sometimes with an
 * interstitial ad.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class TestChoose extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are the frame backgrounds the dialog can pick from. The saved frame from Preferences
     * is used directly as an index here, so it must stay within 0 to 5.
     */
    private static int[] frameDrawables = new int[] {R.drawable.imageframe0, R.drawable.imageframe1, R.drawable.imageframe2, R.drawable.imageframe3, R.drawable.imageframe4, R.drawable.imageframe5};
    ProgressBar progressBar;
    ArrayList<String> nativeWords, foreignWords;
    String[] soundFiles;
    Preferences prefs;
    TextView foreignWordView, optionView1, optionView2, optionView3, optionView4;
    private AdView adView;
    InterstitialAd interstitialAd;
    Toolbar toolbar;

    private Bundle resultExtras;
    /**
     * Maps each quiz position to its index in soundFiles, and is used to find the sound of a
     * missed word.
     */
    private int[] positionList;

    /**
     * Holds the text of the highlighted option. An empty string means nothing is picked yet, which
     * blocks Next on every question except the last.
     */
    private String selectedAnswer = "";
    /**
     * The 1-based number of the question on screen, so its word sits at index questionNumber - 1
     * in the lists.
     */
    int questionNumber = 1;
    /**
     * True when the options on screen come from nativeWords, so the answer is checked against
     * nativeWords. The first question is shown this way.
     */
    Boolean questionInNative = true;
    private String category;
    private int correctCount = 0, wrongCount = 0;
    /**
     * The three wrong-answer lists grow together, one entry each per miss, so the same index
     * describes the same word in all three.
     */
    private ArrayList<String> nativeWrongAnswers = new ArrayList<>();
    private ArrayList<String> foreignWrongAnswers = new ArrayList<>();
    private ArrayList<String> soundWrongAnswers = new ArrayList<>();
    /**
     * Set to false only when the result screen is opened, so onPause can tell a finished test from
     * an early exit.
     */
    private Boolean testActive = true;
    int frameIndex = 0;

    Context context = this;

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void bindViews(){
        foreignWordView = (TextView) findViewById(R.id.foreignWord);
        optionView1 = (TextView) findViewById(R.id.answerOption1);
        optionView2 = (TextView) findViewById(R.id.answerOption2);
        optionView3 = (TextView) findViewById(R.id.answerOption3);
        optionView4 = (TextView) findViewById(R.id.answerOption4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * The native and foreign lists are used as aligned by index, and positionList needs one entry
     * per word.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        nativeWords = bundle.getStringArrayList("NativeList");
        foreignWords = bundle.getStringArrayList("ForeignList");
        soundFiles = bundle.getStringArray("SoundList");
        category = bundle.getString("Category");
        positionList = bundle.getIntArray("PositionList");
    }

    /**
     * Packs the final counts and the three parallel lists of missed words for TestResult. The word
     * count comes from nativeWords, and TestType is 0 for this quiz.
     */
    private void buildResultBundle(){
        resultExtras = new Bundle();
        resultExtras.putString("Category", category);
        resultExtras.putInt("NumberOfWords", nativeWords.size());
        resultExtras.putInt("CorrectAnswers", correctCount);
        resultExtras.putInt("WrongAnswers", wrongCount);
        resultExtras.putInt("TestType", 0);
        resultExtras.putStringArrayList("NativeWrongAnswers", nativeWrongAnswers);
        resultExtras.putStringArrayList("ForeignWrongAnswers", foreignWrongAnswers);
        resultExtras.putStringArrayList("SoundListWrongAnswers", soundWrongAnswers);
    }

    /**
     * Lets the user browse the frames, starting from the saved one. Back and Next keep frameIndex
     * within 0 to 5, so when frame 5 is saved, Next does nothing. Select saves the browsed index
     * and applies it to the word view. Close dismisses the dialog without saving, and the next
     * opening reads the saved value again.
     */
    private void showFrameDialog(){
        final Dialog dialog = new Dialog(TestChoose.this);
        dialog.setContentView(R.layout.frame_dialog);
        final ImageView dialogFrameImage = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
        ImageView dialogFrameBack = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
        ImageView dialogFrameNext = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
        ImageView dialogSelectFrame = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
        ImageView dialogCloseFrame = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);
        frameIndex = prefs.getFrame(context);
        dialogFrameImage.setImageResource(frameDrawables[frameIndex]);
        dialog.show();
        dialogSelectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFrame(context, frameIndex);
                foreignWordView.setBackgroundResource(frameDrawables[frameIndex]);
                dialog.dismiss();
            }
        });
        dialogFrameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(frameIndex>0){
                    frameIndex--;
                    dialogFrameImage.setImageResource(frameDrawables[frameIndex]);
                }

            }
        });
        dialogFrameNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(frameIndex<frameDrawables.length-1){
                    frameIndex++;
                    dialogFrameImage.setImageResource(frameDrawables[frameIndex]);
                }

            }
        });
        dialogCloseFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compares the selected text with the expected word at questionNumber - 1 in answerCategory,
     * which must be the list the options were built from. Progress becomes the number of answered
     * questions and secondary progress the number of correct ones. A miss stores the word in both
     * languages plus its sound name, found through positionList.
     */
    public void recordAnswer(int questionNumber, ArrayList<String> answerCategory){
        if(selectedAnswer.equals(answerCategory.get(questionNumber-1))){
            correctCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
        }else{
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
            nativeWrongAnswers.add(nativeWords.get(questionNumber-1));
            foreignWrongAnswers.add(foreignWords.get(questionNumber-1));
            soundWrongAnswers.add(soundFiles[positionList[questionNumber-1]]);
        }
    }

    /**
     * Shows the word at index questionNumber, which is the question after the one just scored at
     * questionNumber - 1, along with the first four entries of options.
     */
    public void showQuestion(int questionNumber, ArrayList<String> options, ArrayList<String> questionList){
        foreignWordView.setText(questionList.get(questionNumber));
        optionView1.setText(options.get(0));
        optionView2.setText(options.get(1));
        optionView3.setText(options.get(2));
        optionView4.setText(options.get(3));
    }

    public void selectOption(TextView optionToSelect, TextView optionToDeselect1, TextView optionToDeselect2, TextView optionToDeselect3){
        optionToSelect.setBackgroundResource(R.drawable.button_selected_border);
        optionToDeselect1.setBackgroundResource(R.drawable.button_border);
        optionToDeselect2.setBackgroundResource(R.drawable.button_border);
        optionToDeselect3.setBackgroundResource(R.drawable.button_border);
        selectedAnswer = optionToSelect.getText().toString();
    }

    /**
     * Copies the list and removes the correct word by position (the int overload of remove). It
     * then shuffles the rest and overwrites a random slot from 0 to 3 with the correct word, so
     * the word is among the four shown. For example, with 10 words and questionNumber 3, 9 others
     * remain, and with slot 2 the options are others[0], others[1], word[3], others[3]. The list
     * needs at least 5 entries, or set or the option lookup in showQuestion can go out of range.
     */
    public ArrayList<String> buildOptions(int questionNumber, ArrayList<String> answerCategory){
        ArrayList<String> answers = new ArrayList<>(answerCategory);
        answers.remove(questionNumber);
        Random random = new Random();
        int correctAnswerPlace = random.nextInt(4);
        Collections.shuffle(answers);
        answers.set(correctAnswerPlace, answerCategory.get(questionNumber));
        return answers;
    }

    public void resetOptionBackgrounds(){
        optionView1.setBackgroundResource(R.drawable.button_border);
        optionView2.setBackgroundResource(R.drawable.button_border);
        optionView3.setBackgroundResource(R.drawable.button_border);
        optionView4.setBackgroundResource(R.drawable.button_border);
    }

    @Override
    public void onClick(View v) {
        // An option click highlights that view and clears the other three. The argument order
        // differs per case, but the three cleared views are always the remaining ones.
        switch (v.getId()){
            case R.id.answerOption1:
                selectOption(optionView1, optionView2, optionView3, optionView4);
                break;
            case R.id.answerOption2:
                selectOption(optionView2, optionView1, optionView3, optionView4);
                break;
            case R.id.answerOption3:
                selectOption(optionView3, optionView2, optionView1, optionView4);
                break;
            case R.id.answerOption4:
                selectOption(optionView4, optionView2, optionView3, optionView1);
                break;
            case R.id.nextQuestion:
                // On the last question the answer is scored without checking for a selection, so
                // an empty selection is compared as an empty string and counted as wrong.
                if(questionNumber==nativeWords.size()){ //Test completed
                    if(questionInNative){
                        recordAnswer(questionNumber, nativeWords);
                    }else{
                        recordAnswer(questionNumber, foreignWords);
                    }
                    // This must be cleared before finish, so that onPause, which runs while the
                    // activity finishes, does not also open the Category screen.
                    testActive=false;
                    resultExtras = new Bundle();
                    Intent testResult = new Intent(TestChoose.this, TestResult.class);
                    buildResultBundle();
                    testResult.putExtras(resultExtras);
                    startActivity(testResult);
                    this.finish();
                }else{
                    // Before the last question, Next is refused with a toast until an option is
                    // picked.
                    if(!selectedAnswer.equals("")){
                        Random random = new Random();
                        // 0 or 1, each with equal chance, sets the direction of the next question.
                        // The current answer is scored first using the old questionInNative, and
                        // only then is the flag switched.
                        int randomNumber = random.nextInt(2);
                        switch(randomNumber){
                            case 0: //Native question
                                resetOptionBackgrounds();
                                if(questionInNative){
                                    recordAnswer(questionNumber, nativeWords);
                                }else{
                                    recordAnswer(questionNumber, foreignWords);
                                }
                                // A native word is shown with foreign options, so the next answer
                                // is checked against foreignWords and questionInNative becomes
                                // false.
                                showQuestion(questionNumber, buildOptions(questionNumber, foreignWords), nativeWords);
                                selectedAnswer="";
                                questionNumber++;
                                questionInNative = false;
                                break;
                            case 1: //Foreign question
                                resetOptionBackgrounds();
                                if(questionInNative){
                                    recordAnswer(questionNumber, nativeWords);
                                }else{
                                    recordAnswer(questionNumber, foreignWords);
                                }
                                // The reverse case: a foreign word is shown with native options,
                                // so questionInNative becomes true.
                                showQuestion(questionNumber, buildOptions(questionNumber, nativeWords), foreignWords);
                                selectedAnswer="";
                                questionNumber++;
                                questionInNative = true;
                                break;
                            default:
                                break;
                        }
                    }else{
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.noAnswerSelected), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_choose);
        //Bind the views
        bindViews();
        //Toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.chooseWord);
        //Receiving the category's arraylists
        readExtras();
        //Banner ad//
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Interstitial Ad //
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.choose_int));
        loadAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        //Preferences
        prefs = new Preferences();
        // Applies the saved frame to the word view. The preference value indexes frameDrawables
        // directly.
        foreignWordView.setBackgroundResource(frameDrawables[prefs.getFrame(context)]);
        //Show first question
        showQuestion(0, buildOptions(0, nativeWords), foreignWords);
        //Setting the ProgressBar max
        progressBar.setMax(foreignWords.size());
        // Max is the word count, so after question n the main bar shows n answered and the
        // secondary bar shows how many were correct.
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
    public void onDestroy(){
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The frame item opens the picker, and every item still goes to the superclass.
        if(id == R.id.action_frame){
            showFrameDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        // Finishing while testActive is still true means the user left before the result screen,
        // so the Category screen is reopened with the same category. An interstitial shows in
        // about 59 of 100 such exits (random values 41 to 99), if one is loaded.
        if (this.isFinishing() && testActive){
            Bundle extras = new Bundle();
            extras.putString("Category", category);
            Intent showCategory = new Intent(TestChoose.this, Category.class);
            showCategory.putExtras(extras);
            startActivity(showCategory);
            TestChoose.this.finish();
            if(randomNumber>40 && interstitialAd.isLoaded()){
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
