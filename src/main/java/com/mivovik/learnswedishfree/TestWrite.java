/*
 * Runs a spelling test in which the learner rebuilds each foreign word by tapping letter buttons,
 * then scores it and moves on, ending at a result screen. The word lists, sound names and category
 * arrive as intent extras. setupWord turns the current word into a row of blanks and 12 scrambled
 * letter buttons. onLetterTyped checks each tap against the next character and fills in the
 * blanks, and onClick moves to the next word only once every character is typed. Words longer than
 * 12 letters are split into 12-letter slices, whose buttons are swapped in when the count of typed
 * letters reaches 12 and 24. resetState clears the per-word fields before each new word, and
 * leaving early opens the category screen and may show an interstitial.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestWrite extends AppCompatActivity implements View.OnClickListener{
    /**
     * Filler letters that pad a word slice up to 12 buttons. shuffledAlphabet wraps this array in
     * onCreate, so every shuffle also changes the order of this array.
     */
    private String[] alphabet = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "r", "s",
            "t", "u", "v", "x", "y", "w", "z"};
    private AdView adView;
    InterstitialAd interstitialAd;
    MediaPlayer mediaPlayer;
    Toolbar toolbar;
    Context context = this;
    private ArrayList<String> nativeWords;
    private ArrayList<String> foreignWords;
    private String[] soundFiles;
    /**
     * Maps each word index to an index into soundFiles.
     */
    private int[] soundPositions;
    private String category;
    Bundle resultBundle;
    private ProgressBar progressBar;
    /**
     * Index of the current word, shared by nativeWords, foreignWords and soundPositions.
     */
    private int wordIndex = 0;
    private String currentWord;
    /**
     * Holds two characters for each character of currentWord: "_ " for a letter still to type, two
     * spaces for a space and "/ " for a slash. It is shown after typedSoFar.
     */
    private String blanks = "";
    private TextView typedText;
    /**
     * Two rows of six letter buttons, showing 12 letters at a time.
     */
    private TextView[][] letterViews;
    private char[] scrambledLetters;
    private String part1 = "";
    private String part2 = "";
    private String part3 = "";
    private String strippedWord = "";
    private Boolean twoParts = false;
    private Boolean threeParts = false;
    /**
     * Position in currentWord of the next character to type. It equals currentWord.length() once
     * the word is complete, which is what the next button checks.
     */
    private int charIndex = 0;
    private String expectedChar = "";
    private String typedSoFar = "";
    /**
     * Counts only letters, not spaces or slashes, so it matches positions in strippedWord and
     * decides when the next 12-letter slice is shown.
     */
    private int lettersTyped = 0;
    /**
     * Set on the first wrong tap of a word, so that word is counted wrong once and is not counted
     * correct.
     */
    private Boolean mistakeMade = false;
    private Boolean finished = false;
    private int correctAnswers = 0;
    private int wrongAnswers = 0;
    private ArrayList <String> wrongNative = new ArrayList<>();
    private ArrayList <String> wrongForeign = new ArrayList<>();
    private ArrayList <String> wrongSound = new ArrayList<>();
    /**
     * Cleared when the test ends normally, so onPause does not also open the category screen.
     */
    private boolean returnToCategory = true;
    private List<String> shuffledAlphabet;
    char[] scrambledPart1;
    char[]  scrambledPart2;
    char[]  scrambledPart3;
    Preferences prefs;
    /**
     * Frame currently shown in the frame dialog, as an index into frameImages.
     */
    int frameIndex = 0;
    private static int[] frameImages = new int[] {
            R.drawable.imageframe0,
            R.drawable.imageframe1,
            R.drawable.imageframe2,
            R.drawable.imageframe3,
            R.drawable.imageframe4,
            R.drawable.imageframe5};
    private RelativeLayout frameLayout;

    // Fills the word up to the 12 letter buttons with letters from the shuffled alphabet
    private String padWord(String strippedWord, List <String> shuffled){
        StringBuilder sb = new StringBuilder();
        sb.append(strippedWord);
        // Takes filler from the shuffled alphabet at the positions the word does not fill, so a
        // 9-letter word gets entries 9, 10 and 11. The filler may repeat letters of the word, and
        // a word of 12 or more letters is returned unchanged.
        int i = strippedWord.length();
        while (i < 12){
            sb.append(shuffled.get(i));
            i++;
        }

        return sb.toString();
    }

    private void onLetterTyped (TextView letter){

        // A tap after the word is complete only sets finished and changes nothing else.
        if (charIndex >= currentWord.length()){
            finished = true;
        }else {
            expectedChar = String.valueOf(currentWord.charAt(charIndex));
            // Compares the button's shown text with the expected character as strings.
            if (letter.getText().equals(expectedChar)){

                typedSoFar += expectedChar;
                lettersTyped++;

                // Spaces and slashes have no button, so after a correct letter they are typed
                // automatically: charIndex skips them and their two blank characters are dropped.
                // For "en bil", blanks is "_   _ _ _ " after 'e'; typing 'n' appends a space,
                // drops four characters and shows "en _ _ _ ", with charIndex then at 'b'.
                if (charIndex < currentWord.length()-1 && String.valueOf(currentWord.charAt(charIndex+1)).equals(" ")){
                    typedSoFar += " ";
                    charIndex++;
                    StringBuilder sb = new StringBuilder(blanks);
                    sb.deleteCharAt(1);
                    sb.deleteCharAt(0);
                    blanks = sb.toString();
                }

                if (charIndex < currentWord.length()-1 && String.valueOf(currentWord.charAt(charIndex+1)).equals("/")){
                    typedSoFar += "/";
                    charIndex++;
                    StringBuilder sb = new StringBuilder(blanks);
                    sb.deleteCharAt(1);
                    sb.deleteCharAt(0);
                    blanks = sb.toString();
                }

                // After the 12th or 24th letter of a long word, the buttons switch to the next
                // slice. The third slice is shown only when threeParts is set.
                if(lettersTyped == 12 && (twoParts || threeParts)){
                    showLetters(scrambledPart2);
                }else if (lettersTyped == 24 && threeParts){
                    showLetters(scrambledPart3);
                }

                // Drops the two blank characters of the letter just typed.
                StringBuilder sb = new StringBuilder(blanks);
                sb.deleteCharAt(1);
                sb.deleteCharAt(0);
                blanks = sb.toString();

                typedText.setText(typedSoFar + blanks);
                // Advanced last, so the lookahead above checks the character after the one just
                // typed.
                charIndex++;
            }else{
                // Later wrong taps in the same word add nothing, and the expected character stays
                // the same until it is tapped.
                if (mistakeMade == false){
                    mistakeMade = true;
                    wrongAnswers++;
                    wrongNative.add(nativeWords.get(wordIndex));
                    wrongForeign.add(foreignWords.get(wordIndex));
                    wrongSound.add(soundFiles[soundPositions[wordIndex]]);
                }

                return;
            }
        }
    }

    /**
     * Swaps each position with a randomly chosen position anywhere in the array. It works on the
     * new array from toCharArray, so the word itself is not changed.
     */
    public static char[] shuffleChars(Random rnd, String word) {
        char[] chars = word.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int j = rnd.nextInt(chars.length);
            char temp = chars[i];
            chars[i] = chars[j];
            chars[j] = temp;
        }
        return chars;
    }

    /**
     * Loads the next interstitial; it runs at start and again after each interstitial closes.
     */
    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Relies on resetState having cleared blanks and part1 to part3 first, because all of them are
     * built by appending.
     */
    private void setupWord() {
        int wordType = 0;
        currentWord = foreignWords.get(wordIndex);

        for (int i=0; i<currentWord.length(); i++ ){
            if (String.valueOf(currentWord.charAt(i)).equals(" ")) {
                blanks += "  ";
            }else if (String.valueOf(currentWord.charAt(i)).equals("/")){
                blanks += "/ ";
            }else{
                blanks += "_ ";
            }

        }

        // strippedWord holds only the letters to tap, so its length decides how many 12-button
        // slices are needed.
        strippedWord = currentWord.replace(" ", "");
        strippedWord = strippedWord.replace("/", "");
        typedText.setText(blanks);
        int size =  strippedWord.length();

        // For example, 9 letters give one slice, 20 give two slices (12 and 8), and 30 give three
        // slices (12, 12 and 6).
        if (size <= 12){
            wordType = 1;
        }else if (size > 12 && size <= 24){
            wordType = 2;
            twoParts = true;
        }else {
            wordType = 3;
        }

        switch (wordType){
            case 1 :
                threeParts = false;
                twoParts = false;
                //Get shuffled letters
                Random rnd = new Random();
                // Reshuffles the filler for one-slice words; longer words reuse the current order.
                Collections.shuffle(shuffledAlphabet);
                strippedWord = padWord(strippedWord, shuffledAlphabet);
                scrambledLetters = shuffleChars(rnd, strippedWord);
                showLetters(scrambledLetters);

                break;
            case 2 :
                threeParts = false;
                twoParts = true;
                //create part1 with the first 12 letters
                //create part2 with the remaining letters
                for (int i=0; i<strippedWord.length(); i++){
                    // The first slice always has exactly 12 letters, so only the last slice is
                    // padded.
                    if (i<12){
                        part1+= (strippedWord.charAt(i));
                    }else{
                        part2+= (strippedWord.charAt(i));
                    }
                }

                Random twoPartRandom = new Random();
                // One Random scrambles both slices up front, but only the first slice is shown
                // until 12 letters are typed.
                scrambledPart1 = shuffleChars(twoPartRandom, part1);
                part2 = padWord(part2, shuffledAlphabet);
                scrambledPart2 = shuffleChars(twoPartRandom, part2);
                showLetters(scrambledPart1);

                break;
            case 3 :
                threeParts = true;
                twoParts = false;
                for (int i=0; i<strippedWord.length(); i++){

                    if (i<12){
                        part1+= (strippedWord.charAt(i));
                    }else if(i<24){
                        part2+= (strippedWord.charAt(i));
                    }else {
                        part3+= (strippedWord.charAt(i));
                    }
                }

                Random threePartRandom = new Random();
                part3 = padWord(part3, shuffledAlphabet);
                scrambledPart1 = shuffleChars(threePartRandom, part1);
                scrambledPart2 = shuffleChars(threePartRandom, part2);
                scrambledPart3 = shuffleChars(threePartRandom, part3);
                showLetters(scrambledPart1);

                break;
        }
    }

    /**
     * Must run before setupWord builds the next word, because blanks and part1 to part3 are
     * appended to and would otherwise keep the previous word's text. Scores are kept, and
     * setupWord sets twoParts and threeParts itself.
     */
    private void resetState () {
        currentWord = "";
        part1 = "";
        part2 = "";
        part3 = "";
        blanks = "";
        strippedWord = "";
        charIndex = 0;
        typedSoFar = "";
        lettersTyped = 0;
        mistakeMade = false;
        finished = false;
    }

    /**
     * Expects the extras NativeList, ForeignList, SoundList, PositionList and Category, and treats
     * the two word lists as parallel by index.
     */
    private void readExtras(){
        Bundle extras = getIntent().getExtras();
        nativeWords = extras.getStringArrayList("NativeList");
        foreignWords = extras.getStringArrayList("ForeignList");
        soundFiles = extras.getStringArray("SoundList");
        soundPositions = extras.getIntArray("PositionList");
        category = extras.getString("Category");
    }

    /**
     * Builds the extras for the result screen, with TestType sent as 1 and NumberOfWords taken
     * from the native list's size.
     */
    private void fillResultBundle () {
        resultBundle = new Bundle();
        resultBundle.putString("Category", category);
        resultBundle.putInt("NumberOfWords", nativeWords.size());
        resultBundle.putInt("CorrectAnswers", correctAnswers);
        resultBundle.putInt("WrongAnswers", wrongAnswers);
        resultBundle.putInt("TestType", 1);
        resultBundle.putStringArrayList("NativeWrongAnswers", wrongNative);
        resultBundle.putStringArrayList("ForeignWrongAnswers", wrongForeign);
        resultBundle.putStringArrayList("SoundListWrongAnswers", wrongSound);
    }

    /**
     * Stops and releases the player if there is one. An exception from stop is ignored, so release
     * still runs.
     */
    private void stopSound(){
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    private void bindViews(){
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        typedText = (TextView) findViewById(R.id.typedText);
        // Rows of six; showLetters puts index i at row i/6, column i%6.
        letterViews = new TextView[2][6];
        frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);

        letterViews[0][0] = (TextView) findViewById(R.id.letter00);
        letterViews[0][1] = (TextView) findViewById(R.id.letter01);
        letterViews[0][2] = (TextView) findViewById(R.id.letter02);
        letterViews[0][3] = (TextView) findViewById(R.id.letter03);
        letterViews[0][4] = (TextView) findViewById(R.id.letter04);
        letterViews[0][5] = (TextView) findViewById(R.id.letter05);
        letterViews[1][0] = (TextView) findViewById(R.id.letter10);
        letterViews[1][1] = (TextView) findViewById(R.id.letter11);
        letterViews[1][2] = (TextView) findViewById(R.id.letter12);
        letterViews[1][3] = (TextView) findViewById(R.id.letter13);
        letterViews[1][4] = (TextView) findViewById(R.id.letter14);
        letterViews[1][5] = (TextView) findViewById(R.id.letter15);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
    }

    private void showFrameDialog () {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.frame_dialog);
        final ImageView frameImage = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
        ImageView frameBack = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
        ImageView frameNext = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
        ImageView frameSelect = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
        ImageView frameClose = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);
        // Starts from the saved frame. Back and next move within 0 to frameImages.length-1 without
        // wrapping, and only select saves the choice and applies it to the layout.
        frameIndex = prefs.getFrame(context);
        frameImage.setImageResource(frameImages[frameIndex]);
        dialog.show();

        frameSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                prefs.setFrame(context, frameIndex);
                frameLayout.setBackgroundResource(frameImages[frameIndex]);
                dialog.dismiss();
            }
        });

        frameBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (frameIndex > 0) {
                    frameIndex--;
                    frameImage.setImageResource(frameImages[frameIndex]);
                }
            }
        });

        frameNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (frameIndex < frameImages.length-1){
                    frameIndex++;
                    frameImage.setImageResource(frameImages[frameIndex]);
                }
            }
        });


        frameClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Looks the sound up by name among raw resources, replaces any sound already playing, and
     * frees the player when playback ends so the field returns to null.
     */
    public synchronized void playSound(Context c, String file) {
        int soundId = c.getResources().getIdentifier(file, "raw",
                c.getPackageName());
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaPlayer.create returns null if the player can't be created, and then nothing plays.
        mediaPlayer = MediaPlayer.create(c.getApplicationContext(),
                soundId);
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
     * Needs at least 12 characters: the first six go to the top row and the next six to the bottom
     * row.
     */
    public void showLetters(char[]  scrambled){
        for (int i=0; i<12; i++){
            if (i<6) letterViews[0][i].setText(String.valueOf(scrambled[i]));
            else letterViews[1][i-6].setText(String.valueOf(scrambled[i]));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.playButton:
                playSound(this, soundFiles[soundPositions[wordIndex]]);
                break;
            case R.id.nextQuestion:
                // On the last word, a complete answer ends the test; otherwise a toast asks the
                // learner to finish the word.
                if (wordIndex == nativeWords.size()-1){
                    if (charIndex == currentWord.length()){
                        if (mistakeMade == false){
                            correctAnswers++;
                        }
                        // Secondary progress counts correct words and main progress counts words
                        // done; after word 3 with one mistaken word they are 2 and 3.
                        progressBar.setSecondaryProgress(correctAnswers);
                        progressBar.setProgress(wordIndex+1);
                        stopSound();
                        resultBundle = new Bundle();
                        Intent i = new Intent(this, TestResult.class);
                        fillResultBundle();
                        // Set before finish, so onPause does not open the category screen.
                        returnToCategory = false;
                        i.putExtras(resultBundle);
                        startActivity(i);
                        finish();
                    }else{
                        Toast.makeText(this, getResources().getString(R.string.finishWordText), Toast.LENGTH_LONG).show();
                    }
                }else {
                    //advance to the next word...
                    //update score
                    if (charIndex == currentWord.length()){
                        if (mistakeMade == false){
                            correctAnswers++;
                        }

                        progressBar.setSecondaryProgress(correctAnswers);
                        progressBar.setProgress(wordIndex+1);
                        stopSound();
                        // Order matters: clear the old word, move the index, then build the new
                        // word's blanks and buttons.
                        resetState();
                        wordIndex++;
                        setupWord();
                        typedText.setText(blanks);
                    }else {
                        Toast.makeText(this, getResources().getString(R.string.finishWordText), Toast.LENGTH_LONG).show();
                    }
                }

                break;
            // Each letter button passes its own view, so its text can be checked against the
            // expected character.
            case R.id.letter00:
                onLetterTyped(letterViews[0][0]);
                break;
            case R.id.letter01:
                onLetterTyped(letterViews[0][1]);
                break;
            case R.id.letter02:
                onLetterTyped(letterViews[0][2]);
                break;
            case R.id.letter03:
                onLetterTyped(letterViews[0][3]);
                break;
            case R.id.letter04:
                onLetterTyped(letterViews[0][4]);
                break;
            case R.id.letter05:
                onLetterTyped(letterViews[0][5]);
                break;
            case R.id.letter10:
                onLetterTyped(letterViews[1][0]);
                break;
            case R.id.letter11:
                onLetterTyped(letterViews[1][1]);
                break;
            case R.id.letter12:
                onLetterTyped(letterViews[1][2]);
                break;
            case R.id.letter13:
                onLetterTyped(letterViews[1][3]);
                break;
            case R.id.letter14:
                onLetterTyped(letterViews[1][4]);
                break;
            case R.id.letter15:
                onLetterTyped(letterViews[1][5]);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_write);
        // Views must be bound before the toolbar is set and before setupWord fills the buttons.
        bindViews();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.writeTest);

        // Extras must be read before setupWord uses foreignWords.
        readExtras();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(
                getResources().getString(R.string.write_int));
        requestInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });

        prefs = new Preferences();
        frameLayout.setBackgroundResource(frameImages[prefs.getFrame(context)]);
        // Arrays.asList wraps alphabet without copying, so the shuffle reorders that array. The
        // list must exist before setupWord pads words with it.
        shuffledAlphabet = Arrays.asList(alphabet);
        Collections.shuffle(shuffledAlphabet);
        setupWord();

        // The maximum is the number of words, so progress counts finished words.
        progressBar.setMax(foreignWords.size());
        progressBar.setSecondaryProgress(correctAnswers);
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
        int id = item.getItemId();
        if (id == R.id.action_frame) {

            showFrameDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }

        // Gives a number from 0 to 99; values above 40, 59 out of 100, allow an interstitial.
        Random random = new Random();
        int randomNum = random.nextInt(100);

        // Applies only when the activity is finishing without the test having ended normally, for
        // example after pressing back. It then reopens the category screen with the same category.
        if (isFinishing()) {
            if (returnToCategory) {
                stopSound();
                Bundle bundle = new Bundle();
                bundle.putString("Category", category);
                Intent intent = new Intent(TestWrite.this, Category.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                if (randomNum > 40){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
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
