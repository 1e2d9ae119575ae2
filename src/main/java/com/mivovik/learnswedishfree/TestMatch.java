/*
 * Runs a matching test in which seven native tiles and seven foreign tiles are shown, and the user
 * pairs them by tapping one tile from each column in either order. onCreate builds two index
 * orders, shuffled in blocks of ten, and refreshViews fills slot i of each column from position i
 * of its order. onClick stores the tapped tile's text and passes the slot to onNativeClicked or
 * onForeignClicked, which either complete a selection pending from the other column or start one.
 * A correct pair removes both entries and shifts the rest up, while a wrong one is logged once per
 * native word. When the orders are empty the tallies go to TestResult; finishing earlier returns
 * to Category.
 */
package com.mivovik.learnswedishfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class TestMatch extends AppCompatActivity implements View.OnClickListener {

    private int[] positionList;
    private String category;
    /**
     * Word lists from the intent, aligned by index: nativeWords[i] and foreignWords[i] form one
     * pair, and soundList[i] is the sound name recorded for that pair when it is missed.
     */
    ArrayList<String> nativeWords;
    ArrayList<String> foreignWords;
    String[] soundList;
    Toolbar toolbar;
    Bundle resultBundle;
    /**
     * Counts blocks of ten during the shuffle in onCreate; the block being filled ends at index
     * batchNumber * 10 - 1.
     */
    int batchNumber = 1;
    InterstitialAd interstitialAd;
    /**
     * Marks which column has a tile waiting to be paired; the pending slot fields below are read
     * only while the opposite flag is set, and the flags and texts are cleared after every
     * attempt.
     */
    private boolean nativeSelected = false;
    private boolean foreignSelected = false;
    private int pendingNativeIndex;
    private int pendingForeignIndex;
    /**
     * Texts of the tapped tiles, written by onClick just before the click handler runs. Because
     * texts are compared rather than indices, a tile also matches when its word is spelled the
     * same as the correct one.
     */
    private String selectedNativeText = "";
    private String selectedForeignText = "";
    private ArrayList<String> wrongNativeWords = new ArrayList<>();
    private ArrayList<String> wrongForeignWords = new ArrayList<>();
    private ArrayList<String> wrongSounds = new ArrayList<>();
    private int wrongCount = 0;
    /**
     * Keys are native words already counted as wrong, so a word missed several times adds to
     * wrongCount and to the wrong lists only once; the values are never read.
     */
    private HashMap<String, String> matchedPairs;
    /**
     * Cleared when the test finishes normally, so that onPause does not also route back to
     * Category.
     */
    private boolean inProgress = true;
    private Animation fadeAnimation;
    /**
     * Scratch lists for the block currently being shuffled in onCreate.
     */
    private ArrayList<Integer> batchNativeOrder = new ArrayList<>();
    private ArrayList<Integer> batchForeignOrder = new ArrayList<>();
    /**
     * Word indices still unmatched, in display order. Each correct pair removes one entry from
     * each list, so both keep the same length, and slot i of a column shows position i of its
     * list.
     */
    private ArrayList<Integer> nativeOrder = new ArrayList<>();
    private ArrayList<Integer> foreignOrder = new ArrayList<>();
    /**
     * answerViews[0] is the native column and answerViews[1] the foreign column, seven slots each,
     * filled by bindViews.
     */
    private TextView[][] answerViews;
    private AdView adView;

    /**
     * Sets every native tile to the plain border, except that slot index gets the selected border
     * when reset is false; with reset true, or an index outside 0..6, the whole column ends up
     * plain.
     */
    private void highlightNative(int index, boolean reset) {
        for (int j = 0; j < 7; j++) {
            if (j != index) {
                answerViews[0][j].setBackgroundResource(R.drawable.button_border);
            } else {
                if (reset) {
                    answerViews[0][j].setBackgroundResource(R.drawable.button_border);
                } else {
                    answerViews[0][j].setBackgroundResource(R.drawable.button_selected_border);
                }
            }

        }
    }

    /**
     * Handles a tap on native slot index, with selectedNativeText already holding that tile's
     * text. If a foreign tile is pending, this tap completes the attempt; otherwise it becomes the
     * pending native choice and replaces any earlier one.
     */
    private void onNativeClicked(final int index) {
        if (foreignSelected) {
            // The pair is correct when the tapped native word's translation equals the pending
            // foreign text, or when the pending foreign tile's native word equals the tapped
            // native text. Example: if nativeOrder[index] is 4 and foreignWords[4] equals the text
            // on the pending foreign tile, the first test passes.
            if (foreignWords.get(nativeOrder.get(index)).equals(selectedForeignText) || nativeWords.get(foreignOrder.get(pendingForeignIndex)).equals(selectedNativeText)) {
                fadeAnimation.reset();
                // The first test holds for any slot 0..6, so the fade plays only while more than
                // seven words remain, that is, while every slot will still be filled after the
                // shift.
                if (foreignOrder.size() - pendingForeignIndex > 0 && foreignOrder.size() > 7) {
                    answerViews[1][pendingForeignIndex].startAnimation(fadeAnimation);
                }
                if (foreignOrder.size() - index > 0 && foreignOrder.size() > 7) {
                    answerViews[0][index].startAnimation(fadeAnimation);
                }
                // With reset true the slot argument makes no difference: these two calls return
                // every tile of both columns to the plain border.
                highlightNative(index, true);
                highlightForeign(index, true);

                // Removing an entry shifts the later ones down by one, so refreshViews moves the
                // following words up a slot. The removals must come before refreshViews and before
                // the empty check.
                nativeOrder.remove(index);
                foreignOrder.remove(pendingForeignIndex);
                refreshViews();
                // The last pair has been matched. inProgress is cleared first so that the onPause
                // caused by finish does not redirect to Category.
                if (nativeOrder.isEmpty()) {
                    inProgress = false;
                    Intent intentInstance = new Intent(TestMatch.this, TestResult.class);
                    buildResultBundle();
                    intentInstance.putExtras(resultBundle);
                    startActivity(intentInstance);
                    finish();
                }
            } else {
                // The native word at the tapped slot is the one penalised, and matchedPairs makes
                // it count only once. Example: missing the same word twice leaves wrongCount at 1.
                if (!matchedPairs.containsKey(nativeWords.get(nativeOrder.get(index)))) {
                    matchedPairs.put(nativeWords.get(nativeOrder.get(index)), foreignWords.get(nativeOrder.get(index)));
                    wrongCount++;
                    wrongNativeWords.add(nativeWords.get(nativeOrder.get(index)));
                    wrongForeignWords.add(foreignWords.get(nativeOrder.get(index)));
                    wrongSounds.add(soundList[nativeOrder.get(index)]);
                }
                highlightNative(index, true);
                highlightForeign(index, true);
                // Both tiles of the failed attempt show the wrong background for 500 ms and then
                // revert to the plain border on the main thread.
                final Handler handler = new Handler();
                final TextView wrongForeignView = answerViews[1][pendingForeignIndex];
                answerViews[1][pendingForeignIndex].setBackgroundResource(R.drawable.button_wrong);
                answerViews[0][index].setBackgroundResource(R.drawable.button_wrong);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The foreign slot is taken when the runnable is posted, so a new foreign
                        // tap within 500 ms does not change which slot is restored.
                        wrongForeignView.setBackgroundResource(R.drawable.button_border);
                        answerViews[0][index].setBackgroundResource(R.drawable.button_border);

                    }
                }, 500);
            }
            // Every completed attempt, right or wrong, clears both selections so that the next tap
            // starts a new pair.
            foreignSelected = false;
            nativeSelected = false;
            selectedNativeText = "";
            selectedForeignText = "";
        } else {
            // No foreign tile is waiting, so this tap is stored as the pending native choice and
            // highlighted. The stored slot stays valid because the columns change only when an
            // attempt completes.
            nativeSelected = true;
            pendingNativeIndex = index;
            highlightNative(pendingNativeIndex, false);
        }
    }

    private void highlightForeign(int index, boolean reset) {
        for (int j = 0; j < 7; j++) {
            if (j != index) {
                answerViews[1][j].setBackgroundResource(R.drawable.button_border);
            } else {
                if (reset) {
                    answerViews[1][j].setBackgroundResource(R.drawable.button_border);
                } else {
                    answerViews[1][j].setBackgroundResource(R.drawable.button_selected_border);
                }
            }

        }
    }

    /**
     * Works like onNativeClicked with the columns swapped: selectedForeignText holds the tapped
     * tile's text, and a pending native slot completes the attempt.
     */
    private void onForeignClicked(final int index) {
        if (nativeSelected) {
            // Uses the same two-way text test: the pending native word's translation against the
            // tapped foreign text, or the tapped foreign word's native form against the pending
            // native text.
            if (foreignWords.get(nativeOrder.get(pendingNativeIndex)).equals(selectedForeignText) || nativeWords.get(foreignOrder.get(index)).equals(selectedNativeText)) {
                fadeAnimation.reset();
                if (nativeOrder.size() - pendingNativeIndex > 0 && nativeOrder.size() > 7) {
                    answerViews[0][pendingNativeIndex].startAnimation(fadeAnimation);
                }
                if (nativeOrder.size() - index > 0 && nativeOrder.size() > 7) {
                    answerViews[1][index].startAnimation(fadeAnimation);
                }
                highlightNative(pendingNativeIndex, true);
                highlightForeign(pendingNativeIndex, true);

                // Each order loses the entry at its own slot, and the two slots can differ because
                // the columns are shuffled separately.
                nativeOrder.remove(pendingNativeIndex);
                foreignOrder.remove(index);
                refreshViews();
                // Reaching an empty order ends the test the same way as the native-side handler
                // does.
                if (foreignOrder.isEmpty()) {
                    inProgress = false;
                    Intent intentInstance = new Intent(TestMatch.this, TestResult.class);
                    buildResultBundle();
                    intentInstance.putExtras(resultBundle);
                    startActivity(intentInstance);
                    finish();
                }
            } else {
                // Here the pending native slot supplies the penalised word, so the native word is
                // always the one recorded, whichever column was tapped last.
                if (!matchedPairs.containsKey(nativeWords.get(nativeOrder.get(pendingNativeIndex)))) {
                    matchedPairs.put(nativeWords.get(nativeOrder.get(pendingNativeIndex)), foreignWords.get(nativeOrder.get(pendingNativeIndex)));
                    wrongCount++;
                    wrongNativeWords.add(nativeWords.get(nativeOrder.get(pendingNativeIndex)));
                    wrongForeignWords.add(foreignWords.get(nativeOrder.get(pendingNativeIndex)));
                    wrongSounds.add(soundList[nativeOrder.get(pendingNativeIndex)]);
                }
                highlightNative(pendingNativeIndex, true);
                highlightForeign(pendingNativeIndex, true);
                final Handler handler = new Handler();
                // The native slot is captured when the runnable is posted, so a new native tap
                // within 500 ms does not change which tile is restored.
                final TextView wrongNativeView = answerViews[0][pendingNativeIndex];
                answerViews[0][pendingNativeIndex].setBackgroundResource(R.drawable.button_wrong);
                answerViews[1][index].setBackgroundResource(R.drawable.button_wrong);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrongNativeView.setBackgroundResource(R.drawable.button_border);
                        answerViews[1][index].setBackgroundResource(R.drawable.button_border);
                    }
                }, 500);
            }
            foreignSelected = false;
            nativeSelected = false;
            selectedNativeText = "";
            selectedForeignText = "";
        } else {
            // No native tile is waiting, so this foreign tap becomes the pending choice and is
            // highlighted.
            foreignSelected = true;
            pendingForeignIndex = index;
            highlightForeign(pendingForeignIndex, false);
        }
    }

    /**
     * Requests a new interstitial. It runs at start and again whenever a shown ad is closed, so
     * that an ad can be ready for the next early exit.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Writes slot i from position i of both orders while at least i + 1 words remain, and hides
     * the slot otherwise. Example: with 3 words left, slots 0..2 show text and slots 3..6 are
     * hidden. Hidden slots are never shown again because the orders only shrink.
     */
    private void refreshViews() {
        for (int i = 0; i < 7; i++) {
            if (foreignOrder.size() - i > 0) {
                answerViews[0][i].setText(nativeWords.get(nativeOrder.get(i)));
                answerViews[1][i].setText(foreignWords.get(foreignOrder.get(i)));
            } else {
                answerViews[0][i].setVisibility(View.INVISIBLE);
                answerViews[1][i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Must run after setContentView. The rows of answerViews follow the numbered view ids, which
     * is the slot numbering onClick relies on.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        answerViews = new TextView[2][7];
        answerViews[0][0] = (TextView) findViewById(R.id.matchNativeText1);
        answerViews[0][1] = (TextView) findViewById(R.id.matchNativeText2);
        answerViews[0][2] = (TextView) findViewById(R.id.matchNativeText3);
        answerViews[0][3] = (TextView) findViewById(R.id.matchNativeText4);
        answerViews[0][4] = (TextView) findViewById(R.id.matchNativeText5);
        answerViews[0][5] = (TextView) findViewById(R.id.matchNativeText6);
        answerViews[0][6] = (TextView) findViewById(R.id.matchNativeText7);
        answerViews[1][0] = (TextView) findViewById(R.id.matchForeignText1);
        answerViews[1][1] = (TextView) findViewById(R.id.matchForeignText2);
        answerViews[1][2] = (TextView) findViewById(R.id.matchForeignText3);
        answerViews[1][3] = (TextView) findViewById(R.id.matchForeignText4);
        answerViews[1][4] = (TextView) findViewById(R.id.matchForeignText5);
        answerViews[1][5] = (TextView) findViewById(R.id.matchForeignText6);
        answerViews[1][6] = (TextView) findViewById(R.id.matchForeignText7);
        adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * CorrectAnswers is derived rather than counted: with 12 words and 3 distinct words missed, it
     * reports 9. TestType 4 tells the result screen that this was the matching test.
     */
    private void buildResultBundle() {
        resultBundle = new Bundle();
        resultBundle.putString("Category", category);
        resultBundle.putInt("NumberOfWords", nativeWords.size());
        resultBundle.putInt("CorrectAnswers", (nativeWords.size() - wrongCount));
        resultBundle.putInt("WrongAnswers", wrongCount);
        resultBundle.putInt("TestType", 4);
        resultBundle.putStringArrayList("NativeWrongAnswers", wrongNativeWords);
        resultBundle.putStringArrayList("ForeignWrongAnswers", wrongForeignWords);
        resultBundle.putStringArrayList("SoundListWrongAnswers", wrongSounds);
    }

    /**
     * Reads the lists under the keys the caller stores; the intent is expected to carry these
     * extras.
     */
    public void loadExtras() {
        Bundle bundle = this.getIntent().getExtras();
        nativeWords = bundle.getStringArrayList("NativeList");
        foreignWords = bundle.getStringArrayList("ForeignList");
        category = bundle.getString("Category");
        soundList = bundle.getStringArray("SoundList");
        positionList = bundle.getIntArray("PositionList");
    }

    @Override
    public void onClick(View v) {

        // Each tile copies its own text into the matching selected-text field before dispatching,
        // because the click handlers compare texts. The case order maps view ids to slots 0..6.
        switch (v.getId()) {
            case R.id.matchForeignText1:
                selectedForeignText = answerViews[1][0].getText().toString();
                onForeignClicked(0);
                break;
            case R.id.matchForeignText2:
                selectedForeignText = answerViews[1][1].getText().toString();
                onForeignClicked(1);
                break;
            case R.id.matchForeignText3:
                selectedForeignText = answerViews[1][2].getText().toString();
                onForeignClicked(2);
                break;
            case R.id.matchForeignText4:
                selectedForeignText = answerViews[1][3].getText().toString();
                onForeignClicked(3);
                break;
            case R.id.matchForeignText5:
                selectedForeignText = answerViews[1][4].getText().toString();
                onForeignClicked(4);
                break;
            case R.id.matchForeignText6:
                selectedForeignText = answerViews[1][5].getText().toString();
                onForeignClicked(5);
                break;
            case R.id.matchForeignText7:
                selectedForeignText = answerViews[1][6].getText().toString();
                onForeignClicked(6);
                break;

            case R.id.matchNativeText1:
                selectedNativeText = answerViews[0][0].getText().toString();
                onNativeClicked(0);
                break;
            case R.id.matchNativeText2:
                selectedNativeText = answerViews[0][1].getText().toString();
                onNativeClicked(1);
                break;
            case R.id.matchNativeText3:
                selectedNativeText = answerViews[0][2].getText().toString();
                onNativeClicked(2);
                break;
            case R.id.matchNativeText4:
                selectedNativeText = answerViews[0][3].getText().toString();
                onNativeClicked(3);
                break;
            case R.id.matchNativeText5:
                selectedNativeText = answerViews[0][4].getText().toString();
                onNativeClicked(4);
                break;
            case R.id.matchNativeText6:
                selectedNativeText = answerViews[0][5].getText().toString();
                onNativeClicked(5);
                break;
            case R.id.matchNativeText7:
                selectedNativeText = answerViews[0][6].getText().toString();
                onNativeClicked(6);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before the toolbar is set, extras are loaded before the
        // shuffle, and refreshViews runs last, once both orders are built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_match);

        bindViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.matchWord);

        // The fade is loaded once and reset before each reuse, so one Animation instance serves
        // every matched pair.
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fadeAnimation.reset();
        loadExtras();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.match_int));
        loadAd();
        // Reloading when an ad is closed keeps a fresh interstitial available for the next exit.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        matchedPairs = new HashMap<>();

        // Shuffle the word indices in batches of ten; the remainder forms the last batch
        for (int i = 0; i < nativeWords.size(); i++) {
            batchNativeOrder.add(i);
            batchForeignOrder.add(i);
            // Closes a full block at indices 9, 19, 29 and so on. Both scratch lists are shuffled
            // independently and appended, so a word stays within its block of ten but can take a
            // different position in each column.
            if (i == batchNumber * 10 - 1) {
                Collections.shuffle(batchNativeOrder);
                Collections.shuffle(batchForeignOrder);
                nativeOrder.addAll(batchNativeOrder);
                foreignOrder.addAll(batchForeignOrder);
                batchNumber++;
                batchNativeOrder.clear();
                batchForeignOrder.clear();
            }
            // Flushes the partial final block at the last index. Example with 25 words: blocks
            // 0..9 and 10..19 close at i = 9 and i = 19; at i = 24, 25 - 30 < 10, so indices
            // 20..24 are shuffled and appended. With exactly 20 words, this final flush appends an
            // empty list.
            if ((nativeWords.size() - (batchNumber * 10) < 10)) {
                if (i == nativeWords.size() - 1) {
                    Collections.shuffle(batchNativeOrder);
                    Collections.shuffle(batchForeignOrder);
                    nativeOrder.addAll(batchNativeOrder);
                    foreignOrder.addAll(batchForeignOrder);

                    batchNativeOrder.clear();
                    batchForeignOrder.clear();
                }
            }
        }

        refreshViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner when the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        // Runs on every pause but acts only when the activity is finishing while the test is
        // unfinished, such as on back or up. It then reopens Category for the same category and,
        // when the draw is 41..99 (59 of 100 values) and an interstitial is loaded, shows the ad.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        Random rand = new Random();
        int randomNumber = rand.nextInt(100);
        if (isFinishing() && inProgress) {
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            Intent intentInstance = new Intent(TestMatch.this, Category.class);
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
