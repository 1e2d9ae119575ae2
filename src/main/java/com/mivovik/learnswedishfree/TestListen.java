/*
 * Runs a listening quiz: the user plays a word's recording and picks its native-language meaning
 * from four options, using lists passed in by the starting screen. Next scores the selection
 * against nativeWords, moves the progress bar, stops any playing audio and shows new options.
 * After the last word, the score and the missed words go to TestResult. Only one MediaPlayer is
 * held at a time in mediaPlayer, and it is released when replaced, on completion, on advancing and
 * on leaving. Leaving early returns to the Category screen and may show an interstitial ad.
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

public class TestListen extends AppCompatActivity implements View.OnClickListener {
    private static int[] frameDrawables = new int[] {R.drawable.imageframe0, R.drawable.imageframe1, R.drawable.imageframe2, R.drawable.imageframe3, R.drawable.imageframe4, R.drawable.imageframe5};
    ProgressBar progressBar;
    ArrayList<String> nativeWords, foreignWords;
    String[] soundFiles;
    Preferences prefs;
    TextView optionView1, optionView2, optionView3, optionView4;
    /**
     * Receives the chosen frame background, both from the saved preference and from the picker
     * dialog.
     */
    RelativeLayout frameLayout;
    private AdView adView;
    InterstitialAd interstitialAd;
    Toolbar toolbar;
    Bundle resultExtras;
    /**
     * Holds at most one player. playSound, stopPlayback and the completion listener each release
     * it and set this field back to null.
     */
    MediaPlayer mediaPlayer;

    private String selectedAnswer = "";
    /**
     * The 1-based number of the question on screen, so its word and sound sit at index
     * questionNumber - 1.
     */
    int questionNumber = 1;
    private int correctCount = 0, wrongCount = 0;
    private String category;
    private int[] positionList;
    private ArrayList<String> nativeWrongAnswers = new ArrayList<>();
    private ArrayList<String> foreignWrongAnswers = new ArrayList<>();
    private ArrayList<String> soundWrongAnswers = new ArrayList<>();
    /**
     * Set to false only when the result screen is opened, so onPause can tell a finished test from
     * an early exit.
     */
    private boolean testActive = true;
    /**
     * Becomes true on the first Next press. While questionNumber is 1, both play branches resolve
     * to positionList[0].
     */
    Boolean replayCurrent = false;
    int frameIndex = 0;

    Context context = this;

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void bindViews(){
        optionView1 = (TextView) findViewById(R.id.answerOption1);
        optionView2 = (TextView) findViewById(R.id.answerOption2);
        optionView3 = (TextView) findViewById(R.id.answerOption3);
        optionView4 = (TextView) findViewById(R.id.answerOption4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
    }
    private void readExtras(){
        Bundle bundle = getIntent().getExtras();
        nativeWords = bundle.getStringArrayList("NativeList");
        foreignWords = bundle.getStringArrayList("ForeignList");
        soundFiles = bundle.getStringArray("SoundList");
        positionList = bundle.getIntArray("PositionList");
        category = bundle.getString("Category");
    }

    private void buildResultBundle(){
        resultExtras = new Bundle();
        resultExtras.putString("Category", category);
        resultExtras.putInt("NumberOfWords", nativeWords.size());
        resultExtras.putInt("CorrectAnswers", correctCount);
        resultExtras.putInt("WrongAnswers", wrongCount);
        resultExtras.putInt("TestType", 2);
        resultExtras.putStringArrayList("NativeWrongAnswers", nativeWrongAnswers);
        resultExtras.putStringArrayList("ForeignWrongAnswers", foreignWrongAnswers);
        resultExtras.putStringArrayList("SoundListWrongAnswers", soundWrongAnswers);
    }

    /**
     * Stops and frees the current player, if there is one. stop() is wrapped because MediaPlayer
     * throws IllegalStateException when stopped in an invalid state, and release still has to run.
     * Setting the field to null lets the next playSound start fresh.
     */
    private void stopPlayback(){
        if(mediaPlayer!=null){
            try{
                mediaPlayer.stop();
            }catch(Exception e){};
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    private void showFrameDialog(){
        final Dialog dialog = new Dialog(TestListen.this);
        dialog.setContentView(R.layout.frame_dialog);
        final ImageView dialogFrameImage = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
        ImageView dialogFrameBack = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
        ImageView dialogFrameNext = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
        ImageView dialogSelectFrame = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
        ImageView dialogCloseFrame = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);
        // The picker starts from the saved frame. Back and Next keep the index within 0 to 5, and
        // only Select saves it and applies it to frameLayout.
        frameIndex = prefs.getFrame(context);
        dialogFrameImage.setImageResource(frameDrawables[frameIndex]);
        dialog.show();
        dialogSelectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFrame(context, frameIndex);
                frameLayout.setBackgroundResource(frameDrawables[frameIndex]);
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
     * Scores the answer the same way as the choice quiz. Callers always pass nativeWords, because
     * the options here are always native words. A miss records both words and the sound found
     * through positionList.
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
     * Looks up the sound name as a raw resource of this package. For an unknown name,
     * getIdentifier returns 0, create then returns null and nothing plays. Any earlier player is
     * stopped and released first, so sounds never overlap. The completion listener frees the
     * player and clears the field, so a later stopPlayback finds null and does nothing.
     */
    public synchronized void playSound(Context context, String sound){
        int resId=context.getResources().getIdentifier(sound, "raw", context.getPackageName());
        if(mediaPlayer!=null){
            try{
                mediaPlayer.stop();
            }catch(Exception e){};
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context.getApplicationContext(),resId);
        if (mediaPlayer != null){
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp){
                    if(mp != null){
                        mp.release();
                        mediaPlayer = null;
                    }
                }});
            mediaPlayer.start();
        }
    }
    public void selectOption(TextView optionToSelect, TextView optionToDeselect1, TextView optionToDeselect2, TextView optionToDeselect3){
        optionToSelect.setBackgroundResource(R.drawable.button_selected_border);
        optionToDeselect1.setBackgroundResource(R.drawable.button_border);
        optionToDeselect2.setBackgroundResource(R.drawable.button_border);
        optionToDeselect3.setBackgroundResource(R.drawable.button_border);
        selectedAnswer = optionToSelect.getText().toString();
    }

    /**
     * Only the four option texts change, because the question itself is the sound and no word is
     * shown.
     */
    public void showQuestion(ArrayList<String> options){
        optionView1.setText(options.get(0));
        optionView2.setText(options.get(1));
        optionView3.setText(options.get(2));
        optionView4.setText(options.get(3));
    }

    /**
     * Builds options as the choice quiz does: the correct word is removed by index, the rest are
     * shuffled, and the correct word is written into a random slot from 0 to 3, which needs at
     * least five words. For example, with 6 words, questionNumber 1 and slot 0, the options are
     * word[1], others[1], others[2], others[3].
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
        switch (v.getId()){
            case R.id.playButton:
                // Plays the sound of the question on screen. Before the first Next press,
                // questionNumber is still 1, so both branches pick the same file.
                if(replayCurrent){
                    playSound(this, soundFiles[positionList[questionNumber-1]]);
                }else{
                    playSound(this, soundFiles[positionList[0]]);
                }
                break;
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
                // Set before the end check, so it is true from the first Next press on, even when
                // that press is refused for lack of a selection.
                replayCurrent=true;
                // The last answer is scored without checking for a selection, so no selection
                // counts as wrong. Playback is stopped before the result screen opens.
                if(questionNumber==nativeWords.size()){ //Test completed
                    testActive=false;
                    recordAnswer(questionNumber, nativeWords);
                    stopPlayback();
                    Intent testResult = new Intent(TestListen.this, TestResult.class);
                    buildResultBundle();
                    testResult.putExtras(resultExtras);
                    startActivity(testResult);
                    this.finish();
                }else{
                    // Scoring uses questionNumber before it is increased, and the options are
                    // built for index questionNumber, the next word. Stopping playback keeps the
                    // old word's sound from playing over the new question.
                    if(!selectedAnswer.equals("")){
                        resetOptionBackgrounds();
                        recordAnswer(questionNumber, nativeWords);
                        showQuestion(buildOptions(questionNumber, nativeWords));
                        selectedAnswer="";
                        questionNumber++;
                        stopPlayback();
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
        setContentView(R.layout.activity_test_listen);
        //Bind the views
        bindViews();
        //Toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.listenWord);
        //Receiving the category's arraylists
        readExtras();
        //Banner ad//
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Interstitial Ad //
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.listen_int));
        loadAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        //Preferences
        prefs = new Preferences();
        // Applies the saved frame behind the options. The preference value indexes frameDrawables
        // directly.
        frameLayout.setBackgroundResource(frameDrawables[prefs.getFrame(context)]);
        //Show first question
        showQuestion(buildOptions(0, nativeWords));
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
        // Finishing with testActive still true means the user left early. Audio is stopped, the
        // Category screen reopens with the same category, and an interstitial shows in about 59 of
        // 100 cases (random values 41 to 99), if one is loaded.
        if (this.isFinishing() && testActive){
            stopPlayback();
            Bundle extras = new Bundle();
            extras.putString("Category", category);
            Intent showCategory = new Intent(TestListen.this, Category.class);
            showCategory.putExtras(extras);
            startActivity(showCategory);
            TestListen.this.finish();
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
