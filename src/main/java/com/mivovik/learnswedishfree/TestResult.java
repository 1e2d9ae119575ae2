/*
 * Shows the result of a finished test, using the counts and wrong-answer lists passed in the
 * intent extras. It fills a circular gauge with the score percentage and compares the run with the
 * stored best: the five-slot score list for ordinary tests, or the stored speed level for the
 * timed test (TestType 6). A better run is saved. A medal dialog appears only when the new run
 * earns a higher medal than the stored one. onCreate must read the extras before the stats step
 * sets the previous medal, and that must happen before the dialog reads it; finishing the screen
 * reopens the category screen.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.ResultListAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class TestResult extends AppCompatActivity {

    CircleProgress circleProgress;
    Toolbar toolbar;
    private AdView adView;
    /**
     * Kept as a field so loadSpeedRecord can read SpeedType after readIntentExtras has run.
     */
    private Bundle extras;
    private ArrayList<String> nativeWrongAnswers;
    private ArrayList<String> foreignWrongAnswers;
    private ArrayList<String> soundListWrongAnswers;
    private String category;
    private int numberOfWords;
    private int correctAnswers;
    private int testType;
    Preferences prefs = new Preferences();
    List<WordItem> wordItems;
    ListView listView;
    ResultListAdapter adapter;
    /**
     * Medal of the stored best result before this run, set by updateStats or loadSpeedRecord and
     * read by showMedalDialog.
     */
    private String medal = "";
    private int speedType;
    private Dialog dialog;

    InterstitialAd interstitialAd;

    /**
     * Reads the previous medal of the test and stores the new best result in preferences
     * @param category category name
     */
    private void updateStats(String category) {
        // The stored value is a comma-separated list of at least five integers, one best
        // correct-answer count per test type, with testType as the slot index.
        String statsString = prefs.getScores(this, category);
        StringTokenizer tokenizer = new StringTokenizer(statsString, ",");
        StringBuilder builder = new StringBuilder();
        int[] stats = new int[5];
        for (int i = 0; i < 5; i++) {
            stats[i] = Integer.parseInt(tokenizer.nextToken());
        }
        // The previous medal comes from the stored count, not this run, using integer division: a
        // stored 8 of 10 words gives 80, which is SILVER. numberOfWords must be nonzero.
        if (stats[testType]*100/numberOfWords >= 100) {
            medal = "GOLD";
        } else if (stats[testType]*100/numberOfWords >= 75) {
            medal = "SILVER";
        } else if (stats[testType]*100/numberOfWords >= 50) {
            medal = "BRONZE";
        } else {
            medal = "ZERO";
        }
        // Only a strictly higher count is saved. The list is rebuilt with the other four slots
        // unchanged, and StringTokenizer skips the trailing comma on the next read.
        if (stats[testType] < correctAnswers) {
            for (int i = 0; i < stats.length; i++) {
                int statValue = (i == testType) ? correctAnswers : stats[i];
                builder.append(statValue);
                builder.append(",");
            }
            prefs.saveScores(this, category, builder.toString());
        }
    }

    /**
     * Loads interstitial ad
     */
    private void loadInterstitialAd() {
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
    }

    /**
     * Reads passed intent extras
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        extras = intent.getExtras();
        // The three wrong-answer lists are parallel: entry i of each belongs to the same missed
        // word.
        nativeWrongAnswers = extras.getStringArrayList("NativeWrongAnswers");
        foreignWrongAnswers = extras.getStringArrayList("ForeignWrongAnswers");
        soundListWrongAnswers = extras.getStringArrayList("SoundListWrongAnswers");
        category = extras.getString("Category");
        numberOfWords = extras.getInt("NumberOfWords");
        correctAnswers = extras.getInt("CorrectAnswers");
        testType = extras.getInt("TestType");
    }

    /**
     * Builds word item for each wrong answer
     */
    private void buildWordItems() {
        wordItems = new ArrayList<>();
        // The native list sets the loop length, so the other two lists must be at least as long.
        for (int i = 0; i < nativeWrongAnswers.size(); i++) {
            WordItem item = new WordItem(0, nativeWrongAnswers.get(i), foreignWrongAnswers.get(i),
                    soundListWrongAnswers.get(i), false);
            wordItems.add(item);
        }
    }

    /**
     * Reads the previous speed medal and stores a higher speed level after a fully correct run
     */
    private void loadSpeedRecord() {
        // The stored value is the speed level of the best fully correct run, where 1, 2 and 3 map
        // to BRONZE, SILVER and GOLD. Any other value, including a missing one, counts as no
        // medal.
        int speed = prefs.getSpeedScore(this, category+"Speed");
        speedType = extras.getInt("SpeedType");
        if (speed == 1) {
            medal = "BRONZE";
        } else if (speed == 2) {
            medal = "SILVER";
        } else if (speed == 3) {
            medal = "GOLD";
        } else {
            medal = "ZERO";
        }
        // The current level is written only when it is higher than the stored one and every
        // answer was right.
        if (correctAnswers == numberOfWords && speedType > speed) {
            prefs.saveSpeedScore(this, category+"Speed", speedType);
        }
    }

    /**
     * Shows medal dialog
     */
    private void showMedalDialog() {
        // The dialog is created on every call, even when nothing is shown, so onDestroy can always
        // dismiss it.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.record_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView medalImage = (ImageView) dialog.findViewById(R.id.imageRecord);
        // A picture is shown only for a medal above the previous one. GOLD has no case, so a
        // stored gold never shows a dialog; for example, a stored BRONZE with 8 of 10 correct
        // gives 80 and the silver image.
        switch (medal) {
            case "SILVER":
                // For the timed test a medal needs every answer right, and the speed level picks
                // it: 3 gold, 2 silver, 1 bronze.
                if (testType == 6) {
                    if (correctAnswers == numberOfWords && speedType == 3) {
                        medalImage.setImageResource(R.drawable.med_gold);
                        dialog.show();
                    }
                } else if (correctAnswers*100/numberOfWords >= 100) {
                    medalImage.setImageResource(R.drawable.med_gold);
                    dialog.show();
                }
                break;
            case "BRONZE":
                if (testType == 6) {
                    if (correctAnswers == numberOfWords && speedType == 3) {
                        medalImage.setImageResource(R.drawable.med_gold);
                        dialog.show();
                    } else if (correctAnswers == numberOfWords && speedType == 2) {
                        medalImage.setImageResource(R.drawable.med_silver);
                        dialog.show();
                    }
                } else {
                    if (correctAnswers * 100 / numberOfWords >= 100) {
                        medalImage.setImageResource(R.drawable.med_gold);
                        dialog.show();
                    } else if (correctAnswers*100/numberOfWords >= 75) {
                        medalImage.setImageResource(R.drawable.med_silver);
                        dialog.show();
                    }
                }
                break;
            case "ZERO":
                if (testType == 6) {
                    if (correctAnswers == numberOfWords && speedType == 3) {
                        medalImage.setImageResource(R.drawable.med_gold);
                        dialog.show();
                    } else if (correctAnswers == numberOfWords && speedType == 2) {
                        medalImage.setImageResource(R.drawable.med_silver);
                        dialog.show();
                    } else if (correctAnswers == numberOfWords && speedType == 1) {
                        medalImage.setImageResource(R.drawable.med_bronz);
                        dialog.show();
                    }
                } else {
                    if (correctAnswers * 100 / numberOfWords >= 100) {
                        medalImage.setImageResource(R.drawable.med_gold);
                        dialog.show();
                    } else if (correctAnswers*100/numberOfWords >= 75) {
                        medalImage.setImageResource(R.drawable.med_silver);
                        dialog.show();
                    } else if (correctAnswers * 100 / numberOfWords >= 50) {
                        medalImage.setImageResource(R.drawable.med_bronz);
                        dialog.show();
                    }
                }
                break;
        }
        // The dialog closes itself after five seconds. If the activity is already gone by then,
        // onDestroy has dismissed it, and this dismiss does nothing.
        Handler h = new Handler();
        // The Runnable runs on the thread that created the Handler, here the main thread, because
        // onCreate calls this method.
        h.postDelayed(new Runnable()
        {
            public void run()
            {
                dialog.dismiss();
            }
        }, 5000);
    }

    /**
     * Binds XML views to Java views
     */
    private void bindViews() {
        // The toolbar, gauge and banner are looked up before onCreate uses them; the list view is
        // looked up later in onCreate.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        adView = (AdView) findViewById(R.id.adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        bindViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(R.string.resultActivity);
        readIntentExtras();
        AdRequest ar = new AdRequest.Builder().build();
        adView.loadAd(ar);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.result_int));
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        //set max for progress bar
        circleProgress.setMax(100);
        //fill progress bar
        circleProgress.setProgress(correctAnswers * 100 / numberOfWords);
        // TestType 6 marks the timed test, which stores a speed level instead of a count slot.
        if (testType == 6) {
            loadSpeedRecord();
        } else {
            updateStats(category);
        }
        // Must follow the stats step, because the dialog compares this run with the medal that
        // step set.
        showMedalDialog();
        buildWordItems();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ResultListAdapter(this, wordItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // showMedalDialog always runs in onCreate, so the dialog exists here.
        dialog.dismiss();
        if(adView!=null)
            adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adView!=null)
            adView.pause();
        Random random = new Random();
        // A value above 40 from 0 to 99 occurs in 59 of 100 draws, so the interstitial is shown
        // after about 59 percent of exits, and only if it has finished loading.
        int r = random.nextInt(100);
        // When the screen is closing, the user is sent to the category screen for the same
        // category instead of the previous one.
        if(isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("Category", category);
            Intent intent = new Intent(this, Category.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            if (r > 40 && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null)
            adView.resume();
    }

}
