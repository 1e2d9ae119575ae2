/*
 * Runs a matching test in which the learner pairs words in a native-language column with
 * translations in a foreign-language column, seven rows at a time. onCreate loads the category's
 * words from a bundled Realm, shuffles their indexes, and builds two position lists that
 * refreshCells turns into cell text through shuffledIndexes. onClick sends each tap to
 * onNativeSelected or onForeignSelected. These share the pending-selection fields and either
 * record a mismatch or remove the matched pair from both lists. When the lists empty, showResults
 * lists the wrong words, shows the score, updates the stored record and may show a medal dialog.
 * Banner and interstitial ads are set up, paused, resumed and destroyed only when the preferences
 * report no pro version.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.MatchDismissClickListener;
import app.ui.handlers.MatchSelectFrameListener;
import app.ui.handlers.MatchDismissTask;
import app.ui.handlers.MatchNextImageListener;
import app.ui.handlers.MatchPreviousImageListener;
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

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class VocabularyTestMatch extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays null until the first loadWords call opens it; later calls reuse it, and onDestroy
     * closes it.
     */
    public Realm realm;
    public PhraseTranslator dataHelper;
    public PreferenceStore preferences;
    public String category, nativeLanguage, foreignLanguage, medal;
    /**
     * cells[0] holds the seven native-column views and cells[1] the seven foreign-column views;
     * the second index is a screen slot, not a word index.
     */
    public TextView[][] cells;
    /**
     * Set only in showResults, as totalCount minus wrongCount.
     */
    public int correctCount;
    /**
     * Counts distinct words, because a word already in wrongIndexes is not counted again.
     */
    public int wrongCount;
    public RelativeLayout resultsView;
    public BannerView bannerView;
    public InterstitialAd interstitialAd;

    /**
     * nativeSelected and foreignSelected are the slot (0 to 6) of the pending pick on each side;
     * round is used only while onCreate builds the block order.
     */
    public int totalCount, nativeSelected, foreignSelected, round;
    /**
     * These lists and wrongSoundNames are parallel: entry k of each describes the same wrong word,
     * and all three go to ResultsAdapter together.
     */
    public ArrayList<String> wrongNativeWords, wrongForeignWords;
    public ArrayList<String> wrongSoundNames;
    public Animation alphaAnimation;
    /**
     * A chosen flag marks a pick on that side waiting for its partner; finished becomes true in
     * showResults, and onPause relies on it to know resultsAdapter exists.
     */
    public boolean nativeChosen, foreignChosen, finished;
    public String selectedNative, selectedForeign;
    public ResultsAdapter resultsAdapter;
    /**
     * Word indexes (positions in loadWords results) already recorded as wrong.
     */
    public ArrayList<Integer> wrongIndexes;
    /**
     * Buffers for the block of ten currently being built in onCreate; they are flushed into
     * nativeOrder and foreignOrder and cleared.
     */
    public ArrayList<Integer> roundNativeOrder;
    public ArrayList<Integer> roundForeignOrder;
    /**
     * Positions into shuffledIndexes; slot i shows entry i, and a matched entry is removed so
     * later entries move up into the visible seven.
     */
    public ArrayList<Integer> nativeOrder;
    public ArrayList<Integer> foreignOrder;
    public LinearLayout testView;
    public RecyclerView recyclerView;
    public CircleProgress circleProgress;
    public TextView testFinishedText, wrongAnswersText;
    /**
     * A random permutation of 0..totalCount-1 that maps a position to a word index in the
     * loadWords results.
     */
    public List<Integer> shuffledIndexes;
    public Context context = this;
    /**
     * Which of the five stored record counts belongs to this test.
     */
    public int scoreIndex = 4;
    /**
     * Index into frameNames, whose names are looked up as drawable resources when the frame dialog
     * opens.
     */
    public int frameIndex = 0;
    public String[] frameNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_match);

        toolbar = findViewById(R.id.toolbar);

        wrongNativeWords = new ArrayList<>();
        wrongForeignWords = new ArrayList<>();
        wrongSoundNames = new ArrayList<>();

        selectedNative = "";
        selectedForeign = "";


        correctCount = 0;
        wrongCount = 0;
        finished = false;
        round = 1;


        nativeChosen = false;
        foreignChosen = false;

        wrongIndexes = new ArrayList<>();

        roundNativeOrder = new ArrayList<>();
        roundForeignOrder = new ArrayList<>();

        nativeOrder = new ArrayList<>();
        foreignOrder = new ArrayList<>();

        // Two columns of seven slots; refreshCells and both highlight methods loop over exactly
        // seven.
        cells = new TextView[2][7];

        cells[0][0] = findViewById(R.id.matchNativeText1);
        cells[0][1] = findViewById(R.id.matchNativeText2);
        cells[0][2] = findViewById(R.id.matchNativeText3);
        cells[0][3] = findViewById(R.id.matchNativeText4);
        cells[0][4] = findViewById(R.id.matchNativeText5);
        cells[0][5] = findViewById(R.id.matchNativeText6);
        cells[0][6] = findViewById(R.id.matchNativeText7);

        cells[1][0] = findViewById(R.id.matchForeignText1);
        cells[1][1] = findViewById(R.id.matchForeignText2);
        cells[1][2] = findViewById(R.id.matchForeignText3);
        cells[1][3] = findViewById(R.id.matchForeignText4);
        cells[1][4] = findViewById(R.id.matchForeignText5);
        cells[1][5] = findViewById(R.id.matchForeignText6);
        cells[1][6] = findViewById(R.id.matchForeignText7);

        resultsView = findViewById(R.id.resultsView);
        testView = findViewById(R.id.testView);
        recyclerView = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);
        testFinishedText = findViewById(R.id.testFinished);
        wrongAnswersText = findViewById(R.id.wrongAnswersText);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dataHelper = new PhraseTranslator();
        preferences = new PreferenceStore();
        // loadWords filters by category, so this must be read before the first loadWords call
        // below.
        category = preferences.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = preferences.getStoredLanguage(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getStoredLanguage(context, "FOREIGN_LANGUAGE");

        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        alphaAnimation.reset();

        // This first call also opens the realm field that the later loadWords calls and onDestroy
        // use.
        RealmResults<Word> words = loadWords();

        totalCount = words.size();

        // Builds 0..totalCount-1 and shuffles it, so the test order differs on each run.
        List<Integer> wordIndexes = new ArrayList<>(totalCount);
        for (int i = 0; i < totalCount; i++) {
            wordIndexes.add(i);
        }
        Collections.shuffle(wordIndexes);
        shuffledIndexes = wordIndexes;

        // Positions are shuffled in blocks of ten; the remainder forms the last block
        for (int i = 0; i < totalCount; i++) {
            // Both buffers receive every position but are shuffled separately, so the two columns
            // show the same words of a block in different orders.
            roundNativeOrder.add(i);
            roundForeignOrder.add(i);
            // This fires at the end of each full block of ten. round then counts the next block,
            // so the check below tests what is left after the blocks already taken.
            if (i == 10 * round - 1) {
                Collections.shuffle(roundNativeOrder);
                Collections.shuffle(roundForeignOrder);

                nativeOrder.addAll(roundNativeOrder);
                foreignOrder.addAll(roundForeignOrder);
                round++;

                roundNativeOrder.clear();
                roundForeignOrder.clear();
            }
            // With 23 words, i = 9 flushes 0–9 and round becomes 2, and i = 19 flushes 10–19 and
            // round becomes 3; at i = 22, 23 − 30 < 10, so 20–22 form the last block. With exactly
            // 20 words, both checks fire at i = 19, and the second flushes the already-cleared
            // buffers, adding nothing.
            if (totalCount - 10 * round < 10 && i == totalCount - 1) {
                Collections.shuffle(roundNativeOrder);
                Collections.shuffle(roundForeignOrder);

                nativeOrder.addAll(roundNativeOrder);
                foreignOrder.addAll(roundForeignOrder);

                roundNativeOrder.clear();
                roundForeignOrder.clear();
            }

        }

        // Fills the first seven slots; with zero words, every cell is hidden instead.
        refreshCells();

        // LANGUAGE_CODE_INDEX, stored in the DORBENO_APP preferences with a default of 0, picks
        // the UI-language entry from each string array.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.matchActivityTitle)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        testFinishedText.setText(getResources().getStringArray(R.array.testFinishedText)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        wrongAnswersText.setText(getResources().getStringArray(R.array.wrongAnswersText)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        if (!preferences.isProVersion(context)) {
            RequestOptions requestOptions = HwAds.getRequestOptions();
            if (requestOptions==null){
                requestOptions = new RequestOptions();
            }
             // The consent value comes from the ad SDK's preference file; −1 when absent, and it
             // is passed straight to setNonPersonalizedAd.
             int consent = getSharedPreferences("HuaweiAdsSdkSharedPreferences",
                            MODE_PRIVATE).
                            getInt("consent", -1);
             requestOptions = requestOptions.toBuilder().setNonPersonalizedAd(consent).build();

            HwAds.setRequestOptions(requestOptions);

            bannerView = findViewById(R.id.hw_banner_view);
            // The interstitial is loaded now but shown only from onPause when the activity is
            // finishing.
            interstitialAd = new InterstitialAd(this);


            bannerView.setAdId(getResources().getString(R.string.banner));
            interstitialAd.setAdId(getResources().getString(R.string.interstitial));


            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);

            interstitialAd.loadAd(adParam);
        }

    }

    @Override
    public void onClick(View v) {
        // Each cell id maps to a column and slot, and the cell's current text is stored before the
        // handler runs, so the text comparisons use what was on screen at tap time.
        switch (v.getId()) {
            case R.id.matchNativeText1:
                selectedNative = cells[0][0].getText().toString();
                onNativeSelected(0);
                break;
            case R.id.matchNativeText2:
                selectedNative = cells[0][1].getText().toString();
                onNativeSelected(1);
                break;
            case R.id.matchNativeText3:
                selectedNative = cells[0][2].getText().toString();
                onNativeSelected(2);
                break;
            case R.id.matchNativeText4:
                selectedNative = cells[0][3].getText().toString();
                onNativeSelected(3);
                break;
            case R.id.matchNativeText5:
                selectedNative = cells[0][4].getText().toString();
                onNativeSelected(4);
                break;
            case R.id.matchNativeText6:
                selectedNative = cells[0][5].getText().toString();
                onNativeSelected(5);
                break;
            case R.id.matchNativeText7:
                selectedNative = cells[0][6].getText().toString();
                onNativeSelected(6);
                break;
            case R.id.matchForeignText1:
                selectedForeign = cells[1][0].getText().toString();
                onForeignSelected(0);
                break;
            case R.id.matchForeignText2:
                selectedForeign = cells[1][1].getText().toString();
                onForeignSelected(1);
                break;
            case R.id.matchForeignText3:
                selectedForeign = cells[1][2].getText().toString();
                onForeignSelected(2);
                break;
            case R.id.matchForeignText4:
                selectedForeign = cells[1][3].getText().toString();
                onForeignSelected(3);
                break;
            case R.id.matchForeignText5:
                selectedForeign = cells[1][4].getText().toString();
                onForeignSelected(4);
                break;
            case R.id.matchForeignText6:
                selectedForeign = cells[1][5].getText().toString();
                onForeignSelected(5);
                break;
            case R.id.matchForeignText7:
                selectedForeign = cells[1][6].getText().toString();
                onForeignSelected(6);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm was opened by the loadWords call in onCreate.
        realm.close();

        if (!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuVocFrame) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.frame_dialog);
            ImageView dialogImage = dialog.findViewById(R.id.dialogFrameImage);
            ImageView dialogBack = dialog.findViewById(R.id.dialogFrameBack);
            ImageView dialogNext = dialog.findViewById(R.id.dialogFrameNext);
            ImageView dialogSelectFrame = dialog.findViewById(R.id.dialogSelectFrame);
            ImageView dialogCloseFrame = dialog.findViewById(R.id.dialogCloseFrame);

            // The stored frame chooses the first image; the next and previous listeners change the
            // shown image from there.
            frameIndex = preferences.getFrame(context);

            dialogImage.setImageResource(getResources().getIdentifier(frameNames[frameIndex], "drawable", getPackageName()));

            dialog.show();

            dialogSelectFrame.setOnClickListener(new MatchSelectFrameListener(this, dialog));
            dialogBack.setOnClickListener(new MatchPreviousImageListener(this, dialogImage));
            dialogNext.setOnClickListener(new MatchNextImageListener(this, dialogImage));
            dialogCloseFrame.setOnClickListener(new MatchDismissClickListener(this, dialog));
        }
        // Every item, including the frame item, also goes to the base class, which handles the up
        // arrow.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.pause();
            }
        }
        // resultsAdapter exists only after showResults, which also sets finished, so the flag
        // guards the player access.
        if (finished) {
            if (resultsAdapter.player != null) {
                resultsAdapter.player.stop();
            }
        }

        // Showing the interstitial only when isFinishing() is true ties it to leaving the test,
        // not to every pause.
        if (isFinishing() && !preferences.isProVersion(context)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!preferences.isProVersion(context)) {
            if (bannerView != null) {
                bannerView.resume();
            }
        }
    }

    /**
     * With a native pick pending, the tap is judged as a pair; otherwise it only becomes the
     * pending foreign pick.
     */
    public final void onForeignSelected(int position) {
        if (nativeChosen) {
            // The native text of the word in the tapped foreign slot.
            String nativeText = dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(foreignOrder.get(position))), nativeLanguage);
            // A mismatch needs both texts to differ: the pending native word's foreign text
            // against the tapped foreign text, and the tapped word's native text against the
            // pending native text. Comparing text rather than positions lets two words spelled
            // alike in a column count as a match either way.
            if (!dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(nativeSelected))), foreignLanguage).equals(selectedForeign) && !nativeText.equals(selectedNative)) {
                highlightNative(nativeSelected, true);
                highlightForeign(nativeSelected, true);
                // The miss is charged to the pending native word, keyed by word index, so missing
                // the same word again adds nothing.
                if (!wrongIndexes.contains(shuffledIndexes.get(nativeOrder.get(nativeSelected)))) {
                    wrongIndexes.add(shuffledIndexes.get(nativeOrder.get(nativeSelected)));
                    wrongCount++;
                    wrongNativeWords.add(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(nativeSelected))), nativeLanguage));
                    wrongForeignWords.add(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(nativeSelected))), foreignLanguage));
                    wrongSoundNames.add(loadWords().get(shuffledIndexes.get(nativeOrder.get(nativeSelected))).getSoundFileName());
                }

                // Both cells are marked wrong for 500 ms, then reset to the plain border. The
                // cells are taken when the reset is posted, so a cell chosen meanwhile keeps its
                // outline.
                final Handler handler = new Handler();
                final TextView wrongNative = cells[0][nativeSelected];
                final TextView wrongForeign = cells[1][position];
                wrongNative.setBackgroundResource(R.drawable.theme_all_button_wrong);
                wrongForeign.setBackgroundResource(R.drawable.theme_all_button_wrong);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrongNative.setBackgroundResource(R.drawable.theme_all_button_border);
                        wrongForeign.setBackgroundResource(R.drawable.theme_all_button_border);

                    }
                }, 500);
                nativeChosen = false;
                foreignChosen = false;
                selectedNative = "";
                selectedForeign = "";
            } else {
                // Resetting lets the fade start again on each match.
                alphaAnimation.reset();
                // The fade runs only while more than seven positions remain, so after removal the
                // slot still receives the text of another entry.
                if (nativeOrder.size() > 7) {
                    if (nativeOrder.size() - nativeSelected > 0) {
                        cells[0][nativeSelected].startAnimation(alphaAnimation);
                    }
                }
                if (nativeOrder.size() > 7) {
                    if (nativeOrder.size() - position > 0) {
                        cells[1][position].startAnimation(alphaAnimation);
                    }
                }
                highlightNative(nativeSelected, true);
                highlightForeign(nativeSelected, true);

                // remove(int) removes by index, not by value, so entries after the matched one
                // shift up and refreshCells moves them into the freed slots.
                nativeOrder.remove(nativeSelected);
                foreignOrder.remove(position);

                refreshCells();
                // Both lists lose one entry per match, so checking one is enough to know the test
                // is over.
                if (foreignOrder.isEmpty()) {
                    showResults();
                }
                nativeChosen = false;
                foreignChosen = false;
                selectedNative = "";
                selectedForeign = "";
            }
        } else {
            foreignChosen = true;
            foreignSelected = position;
            highlightForeign(position, false);
        }
    }


    /**
     * Mirrors onForeignSelected with the columns swapped: with a foreign pick pending, the tap is
     * judged as a pair.
     */
    public final void onNativeSelected(int position) {

        if (foreignChosen) {
            // The native text of the word in the pending foreign slot.
            String nativeText = dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(foreignOrder.get(foreignSelected))), nativeLanguage);
            if (!dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(position))), foreignLanguage).equals(selectedForeign) && !nativeText.equals(selectedNative)) {
                highlightNative(position, true);
                highlightForeign(position, true);
                // Here the miss is charged to the word in the tapped native slot.
                if (!wrongIndexes.contains(shuffledIndexes.get(nativeOrder.get(position)))) {
                    wrongIndexes.add(shuffledIndexes.get(nativeOrder.get(position)));
                    wrongCount++;
                    wrongNativeWords.add(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(position))), nativeLanguage));
                    wrongForeignWords.add(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(position))), foreignLanguage));
                    wrongSoundNames.add(loadWords().get(shuffledIndexes.get(nativeOrder.get(position))).getSoundFileName());
                }

                // Both cells show the wrong style for 500 ms; the views are captured now, so the
                // reset hits these cells even if selections change before it runs.
                final Handler handler = new Handler();
                final TextView wrongForeign = cells[1][foreignSelected];
                final TextView wrongNative = cells[0][position];
                wrongForeign.setBackgroundResource(R.drawable.theme_all_button_wrong);
                wrongNative.setBackgroundResource(R.drawable.theme_all_button_wrong);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrongForeign.setBackgroundResource(R.drawable.theme_all_button_border);
                        wrongNative.setBackgroundResource(R.drawable.theme_all_button_border);

                    }
                }, 500);
                nativeChosen = false;
                foreignChosen = false;
                selectedNative = "";
                selectedForeign = "";
            } else {
                alphaAnimation.reset();
                // The fade runs only while more than seven positions remain, as in
                // onForeignSelected.
                if (foreignOrder.size() > 7) {
                    if (foreignOrder.size() - foreignSelected > 0) {
                        cells[1][foreignSelected].startAnimation(alphaAnimation);
                    }
                }
                if (foreignOrder.size() > 7) {
                    if (foreignOrder.size() - position > 0) {
                        cells[0][position].startAnimation(alphaAnimation);
                    }
                }
                highlightNative(position, true);
                highlightForeign(position, true);

                // Index removals again, so later entries shift up into the visible slots.
                nativeOrder.remove(position);
                foreignOrder.remove(foreignSelected);

                refreshCells();
                if (nativeOrder.isEmpty()) {
                    showResults();
                }
                nativeChosen = false;
                foreignChosen = false;
                selectedNative = "";
                selectedForeign = "";
            }
        } else {
            nativeChosen = true;
            nativeSelected = position;
            highlightNative(position, false);
        }
    }

    /**
     * With force set, every cell in the column gets the plain border; otherwise only the given
     * slot gets the selected border. For example, highlightForeign(3, false) outlines slot 3 and
     * clears the other six.
     */
    public final void highlightForeign(int position, boolean force) {
        for (int i = 0; i < 7; i++) {
            if (i != position) {
                cells[1][i].setBackgroundResource(R.drawable.theme_all_button_border);
            } else if (force) {
                cells[1][i].setBackgroundResource(R.drawable.theme_all_button_border);
            } else {
                cells[1][i].setBackgroundResource(R.drawable.theme_all_button_selected_border);
            }
        }
    }

    /**
     * Same rule for the native column.
     */
    public final void highlightNative(int position, boolean force) {
        for (int i = 0; i < 7; i++) {
            if (i != position) {
                cells[0][i].setBackgroundResource(R.drawable.theme_all_button_border);
            } else if (force) {
                cells[0][i].setBackgroundResource(R.drawable.theme_all_button_border);
            } else {
                cells[0][i].setBackgroundResource(R.drawable.theme_all_button_selected_border);
            }
        }
    }


    /**
     * Slot i is filled while foreignOrder has more than i entries; the size of one list serves
     * both columns because matches shrink them together. Each filled slot runs a fresh loadWords
     * query.
     */
    public final void refreshCells() {
        for (int i = 0; i < 7; i++) {
            if (foreignOrder.size() - i > 0) {
                cells[0][i].setText(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(nativeOrder.get(i))), nativeLanguage));
                cells[1][i].setText(dataHelper.pickWordText(loadWords().get(shuffledIndexes.get(foreignOrder.get(i))), foreignLanguage));
            } else {
                // Hidden cells are never shown again, since the lists only shrink during a test.
                cells[0][i].setVisibility(View.INVISIBLE);
                cells[1][i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reached only after a match empties the lists, so totalCount is at least 1 in the divisions
     * below.
     */
    public final void showResults() {

        testView.setVisibility(View.GONE);
        resultsView.setVisibility(View.VISIBLE);

        resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, this);

        // A word missed any number of times counts once in wrongCount, so 23 words with 4 distinct
        // misses give 19 correct.
        correctCount = totalCount - wrongCount;

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(resultsAdapter);
        circleProgress.setMax(100);
        // Integer percent: 19 correct of 23 gives 1900 / 23 = 82.
        circleProgress.setProgress(correctCount * 100 / totalCount);

        finished = true;

        // The stored record is five comma-separated counts, one per test. scoreIndex 4 selects
        // the last of them.
        String recordString = preferences.getStoredString(this, category);
        // The stored string must hold at least five comma-separated integers; otherwise nextToken
        // or parseInt throws.
        StringTokenizer st = new StringTokenizer(recordString, ",");
        StringBuilder sb = new StringBuilder();

        int[] records = new int[5];

        for (int i = 0; i < 5; i++) {
            records[i] = Integer.parseInt(st.nextToken());
        }

        // The medal is graded from the stored best, not this run: a record of 16 out of 20 gives
        // 80, which is SILVER.
        if (records[scoreIndex] * 100 / totalCount >= 100) {
            medal = "GOLD";
        } else if (records[scoreIndex] * 100 / totalCount >= 75) {
            medal = "SILVER";
        } else if (records[scoreIndex] * 100 / totalCount >= 50) {
            medal = "BRONZE";
        } else {
            medal = "ZERO";
        }

        // Only a better count is saved. The rebuilt string ends with a comma, which
        // StringTokenizer skips on the next read.
        if (records[scoreIndex] < correctCount) {
            for (int i = 0; i < 5; i++) {
                if (i == scoreIndex) {
                    sb.append(correctCount);
                    sb.append(",");
                } else {
                    sb.append(records[i]);
                    sb.append(",");
                }
            }

            preferences.savePhraseSet(this, category, sb.toString());
        }

        final Dialog resultsDialog = new Dialog(this);
        resultsDialog.setContentView(R.layout.record_dialog);
        resultsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final ImageView medalImage = resultsDialog.findViewById(R.id.imageRecord);


        // A medal is shown only when it is better than the one of the stored record
        switch (medal) {
            case "SILVER":
                if (correctCount * 100 / totalCount >= 100) {
                    medalImage.setImageResource(R.drawable.med_gold);
                    resultsDialog.show();
                }
                break;
            case "BRONZE":
                if (correctCount * 100 / totalCount >= 100) {
                    medalImage.setImageResource(R.drawable.med_gold);
                    resultsDialog.show();
                } else if (correctCount * 100 / totalCount >= 75) {
                    medalImage.setImageResource(R.drawable.med_silver);
                    resultsDialog.show();
                }
                break;
            case "ZERO":
                if (correctCount * 100 / totalCount >= 100) {
                    medalImage.setImageResource(R.drawable.med_gold);
                    resultsDialog.show();
                } else if (correctCount * 100 / totalCount >= 75) {
                    medalImage.setImageResource(R.drawable.med_silver);
                    resultsDialog.show();
                } else if (correctCount * 100 / totalCount >= 50) {
                    medalImage.setImageResource(R.drawable.med_bronz);
                    resultsDialog.show();
                }
                break;
        }

        // The dismiss task is posted whether or not the dialog was shown.
        new Handler().postDelayed(new MatchDismissTask(this, resultsDialog), 3000);
    }

    /**
     * Every call builds a new configuration and query; only the first opens the realm instance into
     * the realm field, which onDestroy closes.
     */
    public final RealmResults<Word> loadWords() {
        // Called on every use, so it runs before any realm access, including the first one from
        // onCreate.
        Realm.init(getBaseContext());

        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        configBuilder.name("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());

        // A new configuration is built on each call, but only the first call uses it to open the
        // realm.
        if (realm == null) realm = Realm.getInstance(configBuilder.build());

        realm.beginTransaction();

        RealmResults<Word> results;

        // The favorites category selects every word flagged as favorite, whatever its category;
        // any other value must match vocabularyCategory exactly, case included.
        if (category.equals("cat_voc_favorites")) {
            RealmQuery query = realm.where(Word.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Word.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            results = query.findAll();
        }
        realm.commitTransaction();

        // shuffledIndexes entries are used as indexes into each new result, so repeated calls are
        // relied on to return the same words in the same order.
        return results;
    }
}
