/*
 * Shows one vocabulary subcategory: it loads that subcategory's word pairs and sound names from
 * resources, shows saved per-test scores as progress bars and medals, and starts a test or
 * word-list activity with the words packed into a Bundle. onCreate reads the starting subcategory
 * key from the launching intent, finds its index in the subcategory resource list, then loads and
 * shuffles that subcategory. The back and forward buttons move that index and run the same
 * load-then-shuffle steps. The word arrays, shuffled lists and position array are shared fields,
 * so loadCategory must run before shufflePositions, and shufflePositions before a shuffled bundle
 * is built. Starting a child activity clears a flag, so finishing this screen then does not also
 * open the main vocabulary screen.
 */
package com.mivovik.learnswedishfree;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivovik.learnswedishfree.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Handles its own clicks through View.OnClickListener; onClick switches on the clicked view's id,
 * and any id not listed there does nothing.
 */
public class Category extends AppCompatActivity implements View.OnClickListener {

    /**
     * Score reader used by showScores: getScores supplies the comma-separated per-test counts for
     * a subcategory key, and getSpeedScore supplies the speed result; both take this activity as
     * context.
     */
    Preferences scores;

    /**
     * Incoming intent extras and the bundle passed to child activities
     */
    Bundle intentExtras, testBundle;

    /**
     * Intent of the next activity
     */
    Intent nextIntent;

    /**
     * UI components
     */
    private ProgressBar[] progressBars;
    /**
     * Medal icons paired slot by slot with progressBars, so medalImages[i] grades the count shown
     * in progressBars[i].
     */
    private ImageView[] medalImages;
    /**
     * Medal for the speed test, chosen directly from the 0 to 3 speed score rather than from a
     * percentage.
     */
    private ImageView speedMedalView;
    /**
     * Speed bar with a fixed maximum of 3, unlike the five test bars whose maximum is the
     * subcategory's word count.
     */
    private ProgressBar speedProgressBar;

    /**
     * Name of the selected subcategory and list of all subcategories.
     */
    String category = "";
    /**
     * Subcategory keys from the subCategoriesList resource. Their order sets what back and forward
     * step through, and loadCategory loads a key only if it has a case label for it.
     */
    private String[] subCategories;

    /**
     * Selected subcategory index which is moved around subCategories list using next and previous.
     */
    private int categoryIndex;

    /**
     * Category item arrays to load from resources.
     */
    String[] nativeWords, foreignWords, soundNames;

    /**
     * Shuffled copies of the category items.
     * ArrayLists are only created for easy shuffling.
     */
    private ArrayList<String> nativeList = new ArrayList<>();
    /**
     * Filled and shuffled by shufflePositions together with nativeList, using one seed, so entry k
     * of both lists still forms a native/foreign pair. createShuffledBundle hands both lists to
     * the tests.
     */
    private ArrayList<String> foreignList = new ArrayList<>();

    /**
     * Arrays holding list items positions after shuffling items.
     */
    private int[] positions;

    /**
     * When true, finishing this activity returns to the main vocabulary screen.
     * Cleared when a child activity is started.
     */
    private boolean returnToMainOnPause = true;

    /**
     * Header text, set by each loadCategory case from the string resource that has the
     * subcategory's key as its name.
     */
    private TextView titleView;
    /**
     * Found in bindViews and installed as the support action bar in onCreate; loadCategory writes
     * the group title onto it.
     */
    private Toolbar toolbar;

    /**
     * The setup runs in a fixed order. Views are bound and the toolbar installed first, because
     * loadCategory writes to titleView, the progress bars, the medals and the action bar. Loading
     * then has to come before shufflePositions, which reads the nativeWords and foreignWords
     * arrays that loadCategory assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Must run before setSupportActionBar, because that call needs the toolbar field that
        // bindViews fills.
        bindViews();
        // Installing the toolbar here is what gives loadCategory a non-null getSupportActionBar();
        // loadCategory calls setTitle on it with no null check.
        setSupportActionBar(toolbar);

        // Only the up arrow is guarded here. The title is set later, per subcategory, inside
        // loadCategory.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before loadCategory, because showScores reads through it during the first load.
        scores = new Preferences();
        // Read before the index search below and kept for back/forward navigation in onClick.
        subCategories = getResources().getStringArray(R.array.subCategoriesList);

        // Getting the selected category from the starting intent
        intentExtras = getIntent().getExtras();
        // With no extras, category keeps its initial empty string. That matches no case in
        // loadCategory, so nativeWords and foreignWords stay unset when shufflePositions runs.
        if (intentExtras != null) {
            // Bundle.getString returns null when the "Category" key is absent, and a switch on a
            // null String throws NullPointerException. Launchers therefore must put a subcategory
            // key under "Category".
            category = intentExtras.getString("Category");
        }

        // Seeks subCategory index
        for (int i = 0; i < subCategories.length; i++) {
            // The loop has no break, so with duplicate entries the last match wins. With no match,
            // categoryIndex keeps its default of 0. Example: a key at position 3 of the resource
            // array gives categoryIndex 3, so pressing back next loads position 2.
            if (subCategories[i].equals(category)) {
                categoryIndex = i;
            }
        }
        // Assigns the word and sound arrays, header, action bar title and score display for the
        // starting key.
        loadCategory(category);
        // Builds the shuffled lists and positions that a later shuffled test launch will put into
        // its bundle.
        shufflePositions();
    }

    /**
     * Looks up every view once. Progress bars and medals are stored in slot order choose, write,
     * listen, mixed, match. showScores shows the i-th stored count on slot i, so this order
     * decides which test's count each bar displays.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.categoryTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Five slots, matching the five tokens that showScores parses from the stored score
        // string.
        progressBars = new ProgressBar[5];
        medalImages = new ImageView[5];

        // Slot 0; each slot number here is the index of the stored count the bar will show.
        progressBars[0] = (ProgressBar) findViewById(R.id.chooseProgressBar);
        progressBars[1] = (ProgressBar) findViewById(R.id.writeProgressBar);
        progressBars[2] = (ProgressBar) findViewById(R.id.listenProgressBar);
        progressBars[3] = (ProgressBar) findViewById(R.id.mixedProgressBar);
        progressBars[4] = (ProgressBar) findViewById(R.id.matchProgressBar);

        // Uses the same slot numbers as the progress bars, so each medal grades the bar with the
        // same index.
        medalImages[0] = (ImageView) findViewById(R.id.chooseMedal);
        medalImages[1] = (ImageView) findViewById(R.id.writeMedal);
        medalImages[2] = (ImageView) findViewById(R.id.listenMedal);
        medalImages[3] = (ImageView) findViewById(R.id.mixedMedal);
        medalImages[4] = (ImageView) findViewById(R.id.matchMedal);

        // The speed views are kept outside the arrays because their value comes from a separate
        // "Speed" key and uses a different scale.
        speedMedalView = (ImageView) findViewById(R.id.speedMedal);
        speedProgressBar = (ProgressBar) findViewById(R.id.speedProgressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Loads the word lists, sound names, title, scores and action bar title of a subcategory.
     * Unknown names are ignored.
     *
     * @param selectedCategory - category item list to be loaded
     */
    private void loadCategory(String selectedCategory) {
        // The switch matches the exact key string. Every case assigns nativeWords, foreignWords
        // and soundNames, sets the header, stores the key back into category, refreshes the score
        // bars and sets a group title on the action bar, in that order. A key with no case changes
        // nothing, so the previous subcategory's arrays and display stay in place. A null key
        // makes the switch throw NullPointerException.
        switch (selectedCategory) {
            // Human group, adjectives: 70 sound names, cat_adjectives0 to cat_adjectives69, built
            // so that index i holds the name for position i. The words come from the
            // humanAdjectivesNative and humanAdjectivesForeign arrays.
            case "humanAdjectives":
                nativeWords = getResources().getStringArray(R.array.humanAdjectivesNative);
                foreignWords = getResources().getStringArray(R.array.humanAdjectivesForeign);
                // The size is written by hand in every case; nothing here compares it with the
                // length of the word arrays loaded above.
                soundNames = new String[70];
                soundNames[0] = "cat_adjectives0";
                soundNames[1] = "cat_adjectives1";
                soundNames[2] = "cat_adjectives2";
                soundNames[3] = "cat_adjectives3";
                soundNames[4] = "cat_adjectives4";
                soundNames[5] = "cat_adjectives5";
                soundNames[6] = "cat_adjectives6";
                soundNames[7] = "cat_adjectives7";
                soundNames[8] = "cat_adjectives8";
                soundNames[9] = "cat_adjectives9";
                soundNames[10] = "cat_adjectives10";
                soundNames[11] = "cat_adjectives11";
                soundNames[12] = "cat_adjectives12";
                soundNames[13] = "cat_adjectives13";
                soundNames[14] = "cat_adjectives14";
                soundNames[15] = "cat_adjectives15";
                soundNames[16] = "cat_adjectives16";
                soundNames[17] = "cat_adjectives17";
                soundNames[18] = "cat_adjectives18";
                soundNames[19] = "cat_adjectives19";
                soundNames[20] = "cat_adjectives20";
                soundNames[21] = "cat_adjectives21";
                soundNames[22] = "cat_adjectives22";
                soundNames[23] = "cat_adjectives23";
                soundNames[24] = "cat_adjectives24";
                soundNames[25] = "cat_adjectives25";
                soundNames[26] = "cat_adjectives26";
                soundNames[27] = "cat_adjectives27";
                soundNames[28] = "cat_adjectives28";
                soundNames[29] = "cat_adjectives29";
                soundNames[30] = "cat_adjectives30";
                soundNames[31] = "cat_adjectives31";
                soundNames[32] = "cat_adjectives32";
                soundNames[33] = "cat_adjectives33";
                soundNames[34] = "cat_adjectives34";
                soundNames[35] = "cat_adjectives35";
                soundNames[36] = "cat_adjectives36";
                soundNames[37] = "cat_adjectives37";
                soundNames[38] = "cat_adjectives38";
                soundNames[39] = "cat_adjectives39";
                soundNames[40] = "cat_adjectives40";
                soundNames[41] = "cat_adjectives41";
                soundNames[42] = "cat_adjectives42";
                soundNames[43] = "cat_adjectives43";
                soundNames[44] = "cat_adjectives44";
                soundNames[45] = "cat_adjectives45";
                soundNames[46] = "cat_adjectives46";
                soundNames[47] = "cat_adjectives47";
                soundNames[48] = "cat_adjectives48";
                soundNames[49] = "cat_adjectives49";
                soundNames[50] = "cat_adjectives50";
                soundNames[51] = "cat_adjectives51";
                soundNames[52] = "cat_adjectives52";
                soundNames[53] = "cat_adjectives53";
                soundNames[54] = "cat_adjectives54";
                soundNames[55] = "cat_adjectives55";
                soundNames[56] = "cat_adjectives56";
                soundNames[57] = "cat_adjectives57";
                soundNames[58] = "cat_adjectives58";
                soundNames[59] = "cat_adjectives59";
                soundNames[60] = "cat_adjectives60";
                soundNames[61] = "cat_adjectives61";
                soundNames[62] = "cat_adjectives62";
                soundNames[63] = "cat_adjectives63";
                soundNames[64] = "cat_adjectives64";
                soundNames[65] = "cat_adjectives65";
                soundNames[66] = "cat_adjectives66";
                soundNames[67] = "cat_adjectives67";
                soundNames[68] = "cat_adjectives68";
                soundNames[69] = "cat_adjectives69";

                // The header shows the subcategory's own string, while the action bar title below
                // shows the wider group.
                titleView.setText(getResources().getString(R.string.humanAdjectives));
                // Stored back into the field, so that after back/forward navigation the bundle's
                // "Category" entry follows the newly loaded subcategory rather than the key from
                // the intent.
                category = "humanAdjectives";
                // Called after nativeWords is assigned, because showScores uses its length as the
                // bar maximum and as the divisor for medal percentages.
                showScores("humanAdjectives");
                // The human group title, shared by the six human cases; this relies on onCreate
                // having installed the toolbar before the first load.
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Human group, emotions: 34 sound names, cat_emotions0 to cat_emotions33, beside the
            // humanEmotions native and foreign arrays.
            case "humanEmotions":
                nativeWords = getResources().getStringArray(R.array.humanEmotionsNative);
                foreignWords = getResources().getStringArray(R.array.humanEmotionsForeign);
                soundNames = new String[34];
                soundNames[0] = "cat_emotions0";
                soundNames[1] = "cat_emotions1";
                soundNames[2] = "cat_emotions2";
                soundNames[3] = "cat_emotions3";
                soundNames[4] = "cat_emotions4";
                soundNames[5] = "cat_emotions5";
                soundNames[6] = "cat_emotions6";
                soundNames[7] = "cat_emotions7";
                soundNames[8] = "cat_emotions8";
                soundNames[9] = "cat_emotions9";
                soundNames[10] = "cat_emotions10";
                soundNames[11] = "cat_emotions11";
                soundNames[12] = "cat_emotions12";
                soundNames[13] = "cat_emotions13";
                soundNames[14] = "cat_emotions14";
                soundNames[15] = "cat_emotions15";
                soundNames[16] = "cat_emotions16";
                soundNames[17] = "cat_emotions17";
                soundNames[18] = "cat_emotions18";
                soundNames[19] = "cat_emotions19";
                soundNames[20] = "cat_emotions20";
                soundNames[21] = "cat_emotions21";
                soundNames[22] = "cat_emotions22";
                soundNames[23] = "cat_emotions23";
                soundNames[24] = "cat_emotions24";
                soundNames[25] = "cat_emotions25";
                soundNames[26] = "cat_emotions26";
                soundNames[27] = "cat_emotions27";
                soundNames[28] = "cat_emotions28";
                soundNames[29] = "cat_emotions29";
                soundNames[30] = "cat_emotions30";
                soundNames[31] = "cat_emotions31";
                soundNames[32] = "cat_emotions32";
                soundNames[33] = "cat_emotions33";

                titleView.setText(getResources().getString(R.string.humanEmotions));
                category = "humanEmotions";
                showScores("humanEmotions");
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Human group, traits: 27 sound names, cat_traits0 to cat_traits26, with the
            // humanTraits word arrays.
            case "humanTraits":
                nativeWords = getResources().getStringArray(R.array.humanTraitsNative);
                foreignWords = getResources().getStringArray(R.array.humanTraitsForeign);
                soundNames = new String[27];
                soundNames[0] = "cat_traits0";
                soundNames[1] = "cat_traits1";
                soundNames[2] = "cat_traits2";
                soundNames[3] = "cat_traits3";
                soundNames[4] = "cat_traits4";
                soundNames[5] = "cat_traits5";
                soundNames[6] = "cat_traits6";
                soundNames[7] = "cat_traits7";
                soundNames[8] = "cat_traits8";
                soundNames[9] = "cat_traits9";
                soundNames[10] = "cat_traits10";
                soundNames[11] = "cat_traits11";
                soundNames[12] = "cat_traits12";
                soundNames[13] = "cat_traits13";
                soundNames[14] = "cat_traits14";
                soundNames[15] = "cat_traits15";
                soundNames[16] = "cat_traits16";
                soundNames[17] = "cat_traits17";
                soundNames[18] = "cat_traits18";
                soundNames[19] = "cat_traits19";
                soundNames[20] = "cat_traits20";
                soundNames[21] = "cat_traits21";
                soundNames[22] = "cat_traits22";
                soundNames[23] = "cat_traits23";
                soundNames[24] = "cat_traits24";
                soundNames[25] = "cat_traits25";
                soundNames[26] = "cat_traits26";

                titleView.setText(getResources().getString(R.string.humanTraits));
                category = "humanTraits";
                showScores("humanTraits");
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Human group, body: 52 sound names, cat_body0 to cat_body51, with the humanBody word
            // arrays.
            case "humanBody":
                nativeWords = getResources().getStringArray(R.array.humanBodyNative);
                foreignWords = getResources().getStringArray(R.array.humanBodyForeign);
                soundNames = new String[52];
                soundNames[0] = "cat_body0";
                soundNames[1] = "cat_body1";
                soundNames[2] = "cat_body2";
                soundNames[3] = "cat_body3";
                soundNames[4] = "cat_body4";
                soundNames[5] = "cat_body5";
                soundNames[6] = "cat_body6";
                soundNames[7] = "cat_body7";
                soundNames[8] = "cat_body8";
                soundNames[9] = "cat_body9";
                soundNames[10] = "cat_body10";
                soundNames[11] = "cat_body11";
                soundNames[12] = "cat_body12";
                soundNames[13] = "cat_body13";
                soundNames[14] = "cat_body14";
                soundNames[15] = "cat_body15";
                soundNames[16] = "cat_body16";
                soundNames[17] = "cat_body17";
                soundNames[18] = "cat_body18";
                soundNames[19] = "cat_body19";
                soundNames[20] = "cat_body20";
                soundNames[21] = "cat_body21";
                soundNames[22] = "cat_body22";
                soundNames[23] = "cat_body23";
                soundNames[24] = "cat_body24";
                soundNames[25] = "cat_body25";
                soundNames[26] = "cat_body26";
                soundNames[27] = "cat_body27";
                soundNames[28] = "cat_body28";
                soundNames[29] = "cat_body29";
                soundNames[30] = "cat_body30";
                soundNames[31] = "cat_body31";
                soundNames[32] = "cat_body32";
                soundNames[33] = "cat_body33";
                soundNames[34] = "cat_body34";
                soundNames[35] = "cat_body35";
                soundNames[36] = "cat_body36";
                soundNames[37] = "cat_body37";
                soundNames[38] = "cat_body38";
                soundNames[39] = "cat_body39";
                soundNames[40] = "cat_body40";
                soundNames[41] = "cat_body41";
                soundNames[42] = "cat_body42";
                soundNames[43] = "cat_body43";
                soundNames[44] = "cat_body44";
                soundNames[45] = "cat_body45";
                soundNames[46] = "cat_body46";
                soundNames[47] = "cat_body47";
                soundNames[48] = "cat_body48";
                soundNames[49] = "cat_body49";
                soundNames[50] = "cat_body50";
                soundNames[51] = "cat_body51";

                titleView.setText(getResources().getString(R.string.humanBody));
                category = "humanBody";
                showScores("humanBody");
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Human group, family: 55 sound names, cat_family0 to cat_family54, with the
            // humanFamily word arrays.
            case "humanFamily":
                nativeWords = getResources().getStringArray(R.array.humanFamilyNative);
                foreignWords = getResources().getStringArray(R.array.humanFamilyForeign);
                soundNames = new String[55];
                soundNames[0] = "cat_family0";
                soundNames[1] = "cat_family1";
                soundNames[2] = "cat_family2";
                soundNames[3] = "cat_family3";
                soundNames[4] = "cat_family4";
                soundNames[5] = "cat_family5";
                soundNames[6] = "cat_family6";
                soundNames[7] = "cat_family7";
                soundNames[8] = "cat_family8";
                soundNames[9] = "cat_family9";
                soundNames[10] = "cat_family10";
                soundNames[11] = "cat_family11";
                soundNames[12] = "cat_family12";
                soundNames[13] = "cat_family13";
                soundNames[14] = "cat_family14";
                soundNames[15] = "cat_family15";
                soundNames[16] = "cat_family16";
                soundNames[17] = "cat_family17";
                soundNames[18] = "cat_family18";
                soundNames[19] = "cat_family19";
                soundNames[20] = "cat_family20";
                soundNames[21] = "cat_family21";
                soundNames[22] = "cat_family22";
                soundNames[23] = "cat_family23";
                soundNames[24] = "cat_family24";
                soundNames[25] = "cat_family25";
                soundNames[26] = "cat_family26";
                soundNames[27] = "cat_family27";
                soundNames[28] = "cat_family28";
                soundNames[29] = "cat_family29";
                soundNames[30] = "cat_family30";
                soundNames[31] = "cat_family31";
                soundNames[32] = "cat_family32";
                soundNames[33] = "cat_family33";
                soundNames[34] = "cat_family34";
                soundNames[35] = "cat_family35";
                soundNames[36] = "cat_family36";
                soundNames[37] = "cat_family37";
                soundNames[38] = "cat_family38";
                soundNames[39] = "cat_family39";
                soundNames[40] = "cat_family40";
                soundNames[41] = "cat_family41";
                soundNames[42] = "cat_family42";
                soundNames[43] = "cat_family43";
                soundNames[44] = "cat_family44";
                soundNames[45] = "cat_family45";
                soundNames[46] = "cat_family46";
                soundNames[47] = "cat_family47";
                soundNames[48] = "cat_family48";
                soundNames[49] = "cat_family49";
                soundNames[50] = "cat_family50";
                soundNames[51] = "cat_family51";
                soundNames[52] = "cat_family52";
                soundNames[53] = "cat_family53";
                soundNames[54] = "cat_family54";

                titleView.setText(getResources().getString(R.string.humanFamily));
                category = "humanFamily";
                showScores("humanFamily");
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Human group, pronouns: 23 sound names, cat_pronouns0 to cat_pronouns22, with the
            // humanPronouns word arrays. This is the last case titled with the human group.
            case "humanPronouns":
                nativeWords = getResources().getStringArray(R.array.humanPronounsNative);
                foreignWords = getResources().getStringArray(R.array.humanPronounsForeign);
                soundNames = new String[23];
                soundNames[0] = "cat_pronouns0";
                soundNames[1] = "cat_pronouns1";
                soundNames[2] = "cat_pronouns2";
                soundNames[3] = "cat_pronouns3";
                soundNames[4] = "cat_pronouns4";
                soundNames[5] = "cat_pronouns5";
                soundNames[6] = "cat_pronouns6";
                soundNames[7] = "cat_pronouns7";
                soundNames[8] = "cat_pronouns8";
                soundNames[9] = "cat_pronouns9";
                soundNames[10] = "cat_pronouns10";
                soundNames[11] = "cat_pronouns11";
                soundNames[12] = "cat_pronouns12";
                soundNames[13] = "cat_pronouns13";
                soundNames[14] = "cat_pronouns14";
                soundNames[15] = "cat_pronouns15";
                soundNames[16] = "cat_pronouns16";
                soundNames[17] = "cat_pronouns17";
                soundNames[18] = "cat_pronouns18";
                soundNames[19] = "cat_pronouns19";
                soundNames[20] = "cat_pronouns20";
                soundNames[21] = "cat_pronouns21";
                soundNames[22] = "cat_pronouns22";

                titleView.setText(getResources().getString(R.string.humanPronouns));
                category = "humanPronouns";
                showScores("humanPronouns");
                getSupportActionBar().setTitle(R.string.humanCategory);
                break;
            // Work group, commerce. The key starts with "work", but the word arrays are the
            // occupationsCommerce pair and the sound prefix is cat_commerce; 59 names run from 0
            // to 58.
            case "workCommerce":
                nativeWords = getResources().getStringArray(R.array.occupationsCommerceNative);
                foreignWords = getResources().getStringArray(R.array.occupationsCommerceForeign);
                soundNames = new String[59];
                soundNames[0] = "cat_commerce0";
                soundNames[1] = "cat_commerce1";
                soundNames[2] = "cat_commerce2";
                soundNames[3] = "cat_commerce3";
                soundNames[4] = "cat_commerce4";
                soundNames[5] = "cat_commerce5";
                soundNames[6] = "cat_commerce6";
                soundNames[7] = "cat_commerce7";
                soundNames[8] = "cat_commerce8";
                soundNames[9] = "cat_commerce9";
                soundNames[10] = "cat_commerce10";
                soundNames[11] = "cat_commerce11";
                soundNames[12] = "cat_commerce12";
                soundNames[13] = "cat_commerce13";
                soundNames[14] = "cat_commerce14";
                soundNames[15] = "cat_commerce15";
                soundNames[16] = "cat_commerce16";
                soundNames[17] = "cat_commerce17";
                soundNames[18] = "cat_commerce18";
                soundNames[19] = "cat_commerce19";
                soundNames[20] = "cat_commerce20";
                soundNames[21] = "cat_commerce21";
                soundNames[22] = "cat_commerce22";
                soundNames[23] = "cat_commerce23";
                soundNames[24] = "cat_commerce24";
                soundNames[25] = "cat_commerce25";
                soundNames[26] = "cat_commerce26";
                soundNames[27] = "cat_commerce27";
                soundNames[28] = "cat_commerce28";
                soundNames[29] = "cat_commerce29";
                soundNames[30] = "cat_commerce30";
                soundNames[31] = "cat_commerce31";
                soundNames[32] = "cat_commerce32";
                soundNames[33] = "cat_commerce33";
                soundNames[34] = "cat_commerce34";
                soundNames[35] = "cat_commerce35";
                soundNames[36] = "cat_commerce36";
                soundNames[37] = "cat_commerce37";
                soundNames[38] = "cat_commerce38";
                soundNames[39] = "cat_commerce39";
                soundNames[40] = "cat_commerce40";
                soundNames[41] = "cat_commerce41";
                soundNames[42] = "cat_commerce42";
                soundNames[43] = "cat_commerce43";
                soundNames[44] = "cat_commerce44";
                soundNames[45] = "cat_commerce45";
                soundNames[46] = "cat_commerce46";
                soundNames[47] = "cat_commerce47";
                soundNames[48] = "cat_commerce48";
                soundNames[49] = "cat_commerce49";
                soundNames[50] = "cat_commerce50";
                soundNames[51] = "cat_commerce51";
                soundNames[52] = "cat_commerce52";
                soundNames[53] = "cat_commerce53";
                soundNames[54] = "cat_commerce54";
                soundNames[55] = "cat_commerce55";
                soundNames[56] = "cat_commerce56";
                soundNames[57] = "cat_commerce57";
                soundNames[58] = "cat_commerce58";

                titleView.setText(getResources().getString(R.string.workCommerce));
                category = "workCommerce";
                showScores("workCommerce");
                // First case that switches the action bar to the work group title; the work cases
                // that follow reuse it.
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, market: occupationsMarket word arrays and 60 sound names, cat_market0 to
            // cat_market59.
            case "workMarket":
                nativeWords = getResources().getStringArray(R.array.occupationsMarketNative);
                foreignWords = getResources().getStringArray(R.array.occupationsMarketForeign);
                soundNames = new String[60];
                soundNames[0] = "cat_market0";
                soundNames[1] = "cat_market1";
                soundNames[2] = "cat_market2";
                soundNames[3] = "cat_market3";
                soundNames[4] = "cat_market4";
                soundNames[5] = "cat_market5";
                soundNames[6] = "cat_market6";
                soundNames[7] = "cat_market7";
                soundNames[8] = "cat_market8";
                soundNames[9] = "cat_market9";
                soundNames[10] = "cat_market10";
                soundNames[11] = "cat_market11";
                soundNames[12] = "cat_market12";
                soundNames[13] = "cat_market13";
                soundNames[14] = "cat_market14";
                soundNames[15] = "cat_market15";
                soundNames[16] = "cat_market16";
                soundNames[17] = "cat_market17";
                soundNames[18] = "cat_market18";
                soundNames[19] = "cat_market19";
                soundNames[20] = "cat_market20";
                soundNames[21] = "cat_market21";
                soundNames[22] = "cat_market22";
                soundNames[23] = "cat_market23";
                soundNames[24] = "cat_market24";
                soundNames[25] = "cat_market25";
                soundNames[26] = "cat_market26";
                soundNames[27] = "cat_market27";
                soundNames[28] = "cat_market28";
                soundNames[29] = "cat_market29";
                soundNames[30] = "cat_market30";
                soundNames[31] = "cat_market31";
                soundNames[32] = "cat_market32";
                soundNames[33] = "cat_market33";
                soundNames[34] = "cat_market34";
                soundNames[35] = "cat_market35";
                soundNames[36] = "cat_market36";
                soundNames[37] = "cat_market37";
                soundNames[38] = "cat_market38";
                soundNames[39] = "cat_market39";
                soundNames[40] = "cat_market40";
                soundNames[41] = "cat_market41";
                soundNames[42] = "cat_market42";
                soundNames[43] = "cat_market43";
                soundNames[44] = "cat_market44";
                soundNames[45] = "cat_market45";
                soundNames[46] = "cat_market46";
                soundNames[47] = "cat_market47";
                soundNames[48] = "cat_market48";
                soundNames[49] = "cat_market49";
                soundNames[50] = "cat_market50";
                soundNames[51] = "cat_market51";
                soundNames[52] = "cat_market52";
                soundNames[53] = "cat_market53";
                soundNames[54] = "cat_market54";
                soundNames[55] = "cat_market55";
                soundNames[56] = "cat_market56";
                soundNames[57] = "cat_market57";
                soundNames[58] = "cat_market58";
                soundNames[59] = "cat_market59";

                titleView.setText(getResources().getString(R.string.workMarket));
                category = "workMarket";
                showScores("workMarket");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, law: occupationsLaw word arrays and 48 sound names, cat_law0 to
            // cat_law47.
            case "workLaw":
                nativeWords = getResources().getStringArray(R.array.occupationsLawNative);
                foreignWords = getResources().getStringArray(R.array.occupationsLawForeign);
                soundNames = new String[48];
                soundNames[0] = "cat_law0";
                soundNames[1] = "cat_law1";
                soundNames[2] = "cat_law2";
                soundNames[3] = "cat_law3";
                soundNames[4] = "cat_law4";
                soundNames[5] = "cat_law5";
                soundNames[6] = "cat_law6";
                soundNames[7] = "cat_law7";
                soundNames[8] = "cat_law8";
                soundNames[9] = "cat_law9";
                soundNames[10] = "cat_law10";
                soundNames[11] = "cat_law11";
                soundNames[12] = "cat_law12";
                soundNames[13] = "cat_law13";
                soundNames[14] = "cat_law14";
                soundNames[15] = "cat_law15";
                soundNames[16] = "cat_law16";
                soundNames[17] = "cat_law17";
                soundNames[18] = "cat_law18";
                soundNames[19] = "cat_law19";
                soundNames[20] = "cat_law20";
                soundNames[21] = "cat_law21";
                soundNames[22] = "cat_law22";
                soundNames[23] = "cat_law23";
                soundNames[24] = "cat_law24";
                soundNames[25] = "cat_law25";
                soundNames[26] = "cat_law26";
                soundNames[27] = "cat_law27";
                soundNames[28] = "cat_law28";
                soundNames[29] = "cat_law29";
                soundNames[30] = "cat_law30";
                soundNames[31] = "cat_law31";
                soundNames[32] = "cat_law32";
                soundNames[33] = "cat_law33";
                soundNames[34] = "cat_law34";
                soundNames[35] = "cat_law35";
                soundNames[36] = "cat_law36";
                soundNames[37] = "cat_law37";
                soundNames[38] = "cat_law38";
                soundNames[39] = "cat_law39";
                soundNames[40] = "cat_law40";
                soundNames[41] = "cat_law41";
                soundNames[42] = "cat_law42";
                soundNames[43] = "cat_law43";
                soundNames[44] = "cat_law44";
                soundNames[45] = "cat_law45";
                soundNames[46] = "cat_law46";
                soundNames[47] = "cat_law47";

                titleView.setText(getResources().getString(R.string.workLaw));
                category = "workLaw";
                showScores("workLaw");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, education: occupationsEducation word arrays and 44 sound names,
            // cat_education0 to cat_education43.
            case "workEducation":
                nativeWords = getResources().getStringArray(R.array.occupationsEducationNative);
                foreignWords = getResources().getStringArray(R.array.occupationsEducationForeign);
                soundNames = new String[44];
                soundNames[0] = "cat_education0";
                soundNames[1] = "cat_education1";
                soundNames[2] = "cat_education2";
                soundNames[3] = "cat_education3";
                soundNames[4] = "cat_education4";
                soundNames[5] = "cat_education5";
                soundNames[6] = "cat_education6";
                soundNames[7] = "cat_education7";
                soundNames[8] = "cat_education8";
                soundNames[9] = "cat_education9";
                soundNames[10] = "cat_education10";
                soundNames[11] = "cat_education11";
                soundNames[12] = "cat_education12";
                soundNames[13] = "cat_education13";
                soundNames[14] = "cat_education14";
                soundNames[15] = "cat_education15";
                soundNames[16] = "cat_education16";
                soundNames[17] = "cat_education17";
                soundNames[18] = "cat_education18";
                soundNames[19] = "cat_education19";
                soundNames[20] = "cat_education20";
                soundNames[21] = "cat_education21";
                soundNames[22] = "cat_education22";
                soundNames[23] = "cat_education23";
                soundNames[24] = "cat_education24";
                soundNames[25] = "cat_education25";
                soundNames[26] = "cat_education26";
                soundNames[27] = "cat_education27";
                soundNames[28] = "cat_education28";
                soundNames[29] = "cat_education29";
                soundNames[30] = "cat_education30";
                soundNames[31] = "cat_education31";
                soundNames[32] = "cat_education32";
                soundNames[33] = "cat_education33";
                soundNames[34] = "cat_education34";
                soundNames[35] = "cat_education35";
                soundNames[36] = "cat_education36";
                soundNames[37] = "cat_education37";
                soundNames[38] = "cat_education38";
                soundNames[39] = "cat_education39";
                soundNames[40] = "cat_education40";
                soundNames[41] = "cat_education41";
                soundNames[42] = "cat_education42";
                soundNames[43] = "cat_education43";

                titleView.setText(getResources().getString(R.string.workEducation));
                category = "workEducation";
                showScores("workEducation");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, health: occupationsHealth word arrays and 49 sound names, cat_health0 to
            // cat_health48.
            case "workHealth":
                nativeWords = getResources().getStringArray(R.array.occupationsHealthNative);
                foreignWords = getResources().getStringArray(R.array.occupationsHealthForeign);
                soundNames = new String[49];
                soundNames[0] = "cat_health0";
                soundNames[1] = "cat_health1";
                soundNames[2] = "cat_health2";
                soundNames[3] = "cat_health3";
                soundNames[4] = "cat_health4";
                soundNames[5] = "cat_health5";
                soundNames[6] = "cat_health6";
                soundNames[7] = "cat_health7";
                soundNames[8] = "cat_health8";
                soundNames[9] = "cat_health9";
                soundNames[10] = "cat_health10";
                soundNames[11] = "cat_health11";
                soundNames[12] = "cat_health12";
                soundNames[13] = "cat_health13";
                soundNames[14] = "cat_health14";
                soundNames[15] = "cat_health15";
                soundNames[16] = "cat_health16";
                soundNames[17] = "cat_health17";
                soundNames[18] = "cat_health18";
                soundNames[19] = "cat_health19";
                soundNames[20] = "cat_health20";
                soundNames[21] = "cat_health21";
                soundNames[22] = "cat_health22";
                soundNames[23] = "cat_health23";
                soundNames[24] = "cat_health24";
                soundNames[25] = "cat_health25";
                soundNames[26] = "cat_health26";
                soundNames[27] = "cat_health27";
                soundNames[28] = "cat_health28";
                soundNames[29] = "cat_health29";
                soundNames[30] = "cat_health30";
                soundNames[31] = "cat_health31";
                soundNames[32] = "cat_health32";
                soundNames[33] = "cat_health33";
                soundNames[34] = "cat_health34";
                soundNames[35] = "cat_health35";
                soundNames[36] = "cat_health36";
                soundNames[37] = "cat_health37";
                soundNames[38] = "cat_health38";
                soundNames[39] = "cat_health39";
                soundNames[40] = "cat_health40";
                soundNames[41] = "cat_health41";
                soundNames[42] = "cat_health42";
                soundNames[43] = "cat_health43";
                soundNames[44] = "cat_health44";
                soundNames[45] = "cat_health45";
                soundNames[46] = "cat_health46";
                soundNames[47] = "cat_health47";
                soundNames[48] = "cat_health48";

                titleView.setText(getResources().getString(R.string.workHealth));
                category = "workHealth";
                showScores("workHealth");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, restaurant, the largest list here: occupationsRestaurant word arrays and
            // 71 sound names, cat_restaurant0 to cat_restaurant70.
            case "workRestaurant":
                nativeWords = getResources().getStringArray(R.array.occupationsRestaurantNative);
                foreignWords = getResources().getStringArray(R.array.occupationsRestaurantForeign);
                soundNames = new String[71];
                soundNames[0] = "cat_restaurant0";
                soundNames[1] = "cat_restaurant1";
                soundNames[2] = "cat_restaurant2";
                soundNames[3] = "cat_restaurant3";
                soundNames[4] = "cat_restaurant4";
                soundNames[5] = "cat_restaurant5";
                soundNames[6] = "cat_restaurant6";
                soundNames[7] = "cat_restaurant7";
                soundNames[8] = "cat_restaurant8";
                soundNames[9] = "cat_restaurant9";
                soundNames[10] = "cat_restaurant10";
                soundNames[11] = "cat_restaurant11";
                soundNames[12] = "cat_restaurant12";
                soundNames[13] = "cat_restaurant13";
                soundNames[14] = "cat_restaurant14";
                soundNames[15] = "cat_restaurant15";
                soundNames[16] = "cat_restaurant16";
                soundNames[17] = "cat_restaurant17";
                soundNames[18] = "cat_restaurant18";
                soundNames[19] = "cat_restaurant19";
                soundNames[20] = "cat_restaurant20";
                soundNames[21] = "cat_restaurant21";
                soundNames[22] = "cat_restaurant22";
                soundNames[23] = "cat_restaurant23";
                soundNames[24] = "cat_restaurant24";
                soundNames[25] = "cat_restaurant25";
                soundNames[26] = "cat_restaurant26";
                soundNames[27] = "cat_restaurant27";
                soundNames[28] = "cat_restaurant28";
                soundNames[29] = "cat_restaurant29";
                soundNames[30] = "cat_restaurant30";
                soundNames[31] = "cat_restaurant31";
                soundNames[32] = "cat_restaurant32";
                soundNames[33] = "cat_restaurant33";
                soundNames[34] = "cat_restaurant34";
                soundNames[35] = "cat_restaurant35";
                soundNames[36] = "cat_restaurant36";
                soundNames[37] = "cat_restaurant37";
                soundNames[38] = "cat_restaurant38";
                soundNames[39] = "cat_restaurant39";
                soundNames[40] = "cat_restaurant40";
                soundNames[41] = "cat_restaurant41";
                soundNames[42] = "cat_restaurant42";
                soundNames[43] = "cat_restaurant43";
                soundNames[44] = "cat_restaurant44";
                soundNames[45] = "cat_restaurant45";
                soundNames[46] = "cat_restaurant46";
                soundNames[47] = "cat_restaurant47";
                soundNames[48] = "cat_restaurant48";
                soundNames[49] = "cat_restaurant49";
                soundNames[50] = "cat_restaurant50";
                soundNames[51] = "cat_restaurant51";
                soundNames[52] = "cat_restaurant52";
                soundNames[53] = "cat_restaurant53";
                soundNames[54] = "cat_restaurant54";
                soundNames[55] = "cat_restaurant55";
                soundNames[56] = "cat_restaurant56";
                soundNames[57] = "cat_restaurant57";
                soundNames[58] = "cat_restaurant58";
                soundNames[59] = "cat_restaurant59";
                soundNames[60] = "cat_restaurant60";
                soundNames[61] = "cat_restaurant61";
                soundNames[62] = "cat_restaurant62";
                soundNames[63] = "cat_restaurant63";
                soundNames[64] = "cat_restaurant64";
                soundNames[65] = "cat_restaurant65";
                soundNames[66] = "cat_restaurant66";
                soundNames[67] = "cat_restaurant67";
                soundNames[68] = "cat_restaurant68";
                soundNames[69] = "cat_restaurant69";
                soundNames[70] = "cat_restaurant70";

                titleView.setText(getResources().getString(R.string.workRestaurant));
                category = "workRestaurant";
                showScores("workRestaurant");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, astronomy: occupationsAstronomy word arrays and 29 sound names,
            // cat_astronomy0 to cat_astronomy28.
            case "workAstronomy":
                nativeWords = getResources().getStringArray(R.array.occupationsAstronomyNative);
                foreignWords = getResources().getStringArray(R.array.occupationsAstronomyForeign);
                soundNames = new String[29];
                soundNames[0] = "cat_astronomy0";
                soundNames[1] = "cat_astronomy1";
                soundNames[2] = "cat_astronomy2";
                soundNames[3] = "cat_astronomy3";
                soundNames[4] = "cat_astronomy4";
                soundNames[5] = "cat_astronomy5";
                soundNames[6] = "cat_astronomy6";
                soundNames[7] = "cat_astronomy7";
                soundNames[8] = "cat_astronomy8";
                soundNames[9] = "cat_astronomy9";
                soundNames[10] = "cat_astronomy10";
                soundNames[11] = "cat_astronomy11";
                soundNames[12] = "cat_astronomy12";
                soundNames[13] = "cat_astronomy13";
                soundNames[14] = "cat_astronomy14";
                soundNames[15] = "cat_astronomy15";
                soundNames[16] = "cat_astronomy16";
                soundNames[17] = "cat_astronomy17";
                soundNames[18] = "cat_astronomy18";
                soundNames[19] = "cat_astronomy19";
                soundNames[20] = "cat_astronomy20";
                soundNames[21] = "cat_astronomy21";
                soundNames[22] = "cat_astronomy22";
                soundNames[23] = "cat_astronomy23";
                soundNames[24] = "cat_astronomy24";
                soundNames[25] = "cat_astronomy25";
                soundNames[26] = "cat_astronomy26";
                soundNames[27] = "cat_astronomy27";
                soundNames[28] = "cat_astronomy28";

                titleView.setText(getResources().getString(R.string.workAstronomy));
                category = "workAstronomy";
                showScores("workAstronomy");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, office: occupationsOffice word arrays and 31 sound names, cat_office0 to
            // cat_office30.
            case "workOffice":
                nativeWords = getResources().getStringArray(R.array.occupationsOfficeNative);
                foreignWords = getResources().getStringArray(R.array.occupationsOfficeForeign);
                soundNames = new String[31];
                soundNames[0] = "cat_office0";
                soundNames[1] = "cat_office1";
                soundNames[2] = "cat_office2";
                soundNames[3] = "cat_office3";
                soundNames[4] = "cat_office4";
                soundNames[5] = "cat_office5";
                soundNames[6] = "cat_office6";
                soundNames[7] = "cat_office7";
                soundNames[8] = "cat_office8";
                soundNames[9] = "cat_office9";
                soundNames[10] = "cat_office10";
                soundNames[11] = "cat_office11";
                soundNames[12] = "cat_office12";
                soundNames[13] = "cat_office13";
                soundNames[14] = "cat_office14";
                soundNames[15] = "cat_office15";
                soundNames[16] = "cat_office16";
                soundNames[17] = "cat_office17";
                soundNames[18] = "cat_office18";
                soundNames[19] = "cat_office19";
                soundNames[20] = "cat_office20";
                soundNames[21] = "cat_office21";
                soundNames[22] = "cat_office22";
                soundNames[23] = "cat_office23";
                soundNames[24] = "cat_office24";
                soundNames[25] = "cat_office25";
                soundNames[26] = "cat_office26";
                soundNames[27] = "cat_office27";
                soundNames[28] = "cat_office28";
                soundNames[29] = "cat_office29";
                soundNames[30] = "cat_office30";

                titleView.setText(getResources().getString(R.string.workOffice));
                category = "workOffice";
                showScores("workOffice");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, agriculture: occupationsAgriculture word arrays and 51 sound names,
            // cat_agriculture0 to cat_agriculture50.
            case "workAgriculture":
                nativeWords = getResources().getStringArray(R.array.occupationsAgricultureNative);
                foreignWords = getResources().getStringArray(R.array.occupationsAgricultureForeign);
                soundNames = new String[51];
                soundNames[0] = "cat_agriculture0";
                soundNames[1] = "cat_agriculture1";
                soundNames[2] = "cat_agriculture2";
                soundNames[3] = "cat_agriculture3";
                soundNames[4] = "cat_agriculture4";
                soundNames[5] = "cat_agriculture5";
                soundNames[6] = "cat_agriculture6";
                soundNames[7] = "cat_agriculture7";
                soundNames[8] = "cat_agriculture8";
                soundNames[9] = "cat_agriculture9";
                soundNames[10] = "cat_agriculture10";
                soundNames[11] = "cat_agriculture11";
                soundNames[12] = "cat_agriculture12";
                soundNames[13] = "cat_agriculture13";
                soundNames[14] = "cat_agriculture14";
                soundNames[15] = "cat_agriculture15";
                soundNames[16] = "cat_agriculture16";
                soundNames[17] = "cat_agriculture17";
                soundNames[18] = "cat_agriculture18";
                soundNames[19] = "cat_agriculture19";
                soundNames[20] = "cat_agriculture20";
                soundNames[21] = "cat_agriculture21";
                soundNames[22] = "cat_agriculture22";
                soundNames[23] = "cat_agriculture23";
                soundNames[24] = "cat_agriculture24";
                soundNames[25] = "cat_agriculture25";
                soundNames[26] = "cat_agriculture26";
                soundNames[27] = "cat_agriculture27";
                soundNames[28] = "cat_agriculture28";
                soundNames[29] = "cat_agriculture29";
                soundNames[30] = "cat_agriculture30";
                soundNames[31] = "cat_agriculture31";
                soundNames[32] = "cat_agriculture32";
                soundNames[33] = "cat_agriculture33";
                soundNames[34] = "cat_agriculture34";
                soundNames[35] = "cat_agriculture35";
                soundNames[36] = "cat_agriculture36";
                soundNames[37] = "cat_agriculture37";
                soundNames[38] = "cat_agriculture38";
                soundNames[39] = "cat_agriculture39";
                soundNames[40] = "cat_agriculture40";
                soundNames[41] = "cat_agriculture41";
                soundNames[42] = "cat_agriculture42";
                soundNames[43] = "cat_agriculture43";
                soundNames[44] = "cat_agriculture44";
                soundNames[45] = "cat_agriculture45";
                soundNames[46] = "cat_agriculture46";
                soundNames[47] = "cat_agriculture47";
                soundNames[48] = "cat_agriculture48";
                soundNames[49] = "cat_agriculture49";
                soundNames[50] = "cat_agriculture50";

                titleView.setText(getResources().getString(R.string.workAgriculture));
                category = "workAgriculture";
                showScores("workAgriculture");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, technology: occupationsTechnology word arrays and 53 sound names,
            // cat_technology0 to cat_technology52.
            case "workTechnology":
                nativeWords = getResources().getStringArray(R.array.occupationsTechnologyNative);
                foreignWords = getResources().getStringArray(R.array.occupationsTechnologyForeign);
                soundNames = new String[53];
                soundNames[0] = "cat_technology0";
                soundNames[1] = "cat_technology1";
                soundNames[2] = "cat_technology2";
                soundNames[3] = "cat_technology3";
                soundNames[4] = "cat_technology4";
                soundNames[5] = "cat_technology5";
                soundNames[6] = "cat_technology6";
                soundNames[7] = "cat_technology7";
                soundNames[8] = "cat_technology8";
                soundNames[9] = "cat_technology9";
                soundNames[10] = "cat_technology10";
                soundNames[11] = "cat_technology11";
                soundNames[12] = "cat_technology12";
                soundNames[13] = "cat_technology13";
                soundNames[14] = "cat_technology14";
                soundNames[15] = "cat_technology15";
                soundNames[16] = "cat_technology16";
                soundNames[17] = "cat_technology17";
                soundNames[18] = "cat_technology18";
                soundNames[19] = "cat_technology19";
                soundNames[20] = "cat_technology20";
                soundNames[21] = "cat_technology21";
                soundNames[22] = "cat_technology22";
                soundNames[23] = "cat_technology23";
                soundNames[24] = "cat_technology24";
                soundNames[25] = "cat_technology25";
                soundNames[26] = "cat_technology26";
                soundNames[27] = "cat_technology27";
                soundNames[28] = "cat_technology28";
                soundNames[29] = "cat_technology29";
                soundNames[30] = "cat_technology30";
                soundNames[31] = "cat_technology31";
                soundNames[32] = "cat_technology32";
                soundNames[33] = "cat_technology33";
                soundNames[34] = "cat_technology34";
                soundNames[35] = "cat_technology35";
                soundNames[36] = "cat_technology36";
                soundNames[37] = "cat_technology37";
                soundNames[38] = "cat_technology38";
                soundNames[39] = "cat_technology39";
                soundNames[40] = "cat_technology40";
                soundNames[41] = "cat_technology41";
                soundNames[42] = "cat_technology42";
                soundNames[43] = "cat_technology43";
                soundNames[44] = "cat_technology44";
                soundNames[45] = "cat_technology45";
                soundNames[46] = "cat_technology46";
                soundNames[47] = "cat_technology47";
                soundNames[48] = "cat_technology48";
                soundNames[49] = "cat_technology49";
                soundNames[50] = "cat_technology50";
                soundNames[51] = "cat_technology51";
                soundNames[52] = "cat_technology52";

                titleView.setText(getResources().getString(R.string.workTechnology));
                category = "workTechnology";
                showScores("workTechnology");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Work group, military: occupationsMilitary word arrays and 42 sound names,
            // cat_military0 to cat_military41. This is the last case with the work title.
            case "workMilitary":
                nativeWords = getResources().getStringArray(R.array.occupationsMilitaryNative);
                foreignWords = getResources().getStringArray(R.array.occupationsMilitaryForeign);
                soundNames = new String[42];
                soundNames[0] = "cat_military0";
                soundNames[1] = "cat_military1";
                soundNames[2] = "cat_military2";
                soundNames[3] = "cat_military3";
                soundNames[4] = "cat_military4";
                soundNames[5] = "cat_military5";
                soundNames[6] = "cat_military6";
                soundNames[7] = "cat_military7";
                soundNames[8] = "cat_military8";
                soundNames[9] = "cat_military9";
                soundNames[10] = "cat_military10";
                soundNames[11] = "cat_military11";
                soundNames[12] = "cat_military12";
                soundNames[13] = "cat_military13";
                soundNames[14] = "cat_military14";
                soundNames[15] = "cat_military15";
                soundNames[16] = "cat_military16";
                soundNames[17] = "cat_military17";
                soundNames[18] = "cat_military18";
                soundNames[19] = "cat_military19";
                soundNames[20] = "cat_military20";
                soundNames[21] = "cat_military21";
                soundNames[22] = "cat_military22";
                soundNames[23] = "cat_military23";
                soundNames[24] = "cat_military24";
                soundNames[25] = "cat_military25";
                soundNames[26] = "cat_military26";
                soundNames[27] = "cat_military27";
                soundNames[28] = "cat_military28";
                soundNames[29] = "cat_military29";
                soundNames[30] = "cat_military30";
                soundNames[31] = "cat_military31";
                soundNames[32] = "cat_military32";
                soundNames[33] = "cat_military33";
                soundNames[34] = "cat_military34";
                soundNames[35] = "cat_military35";
                soundNames[36] = "cat_military36";
                soundNames[37] = "cat_military37";
                soundNames[38] = "cat_military38";
                soundNames[39] = "cat_military39";
                soundNames[40] = "cat_military40";
                soundNames[41] = "cat_military41";

                titleView.setText(getResources().getString(R.string.workMilitary));
                category = "workMilitary";
                showScores("workMilitary");
                getSupportActionBar().setTitle(R.string.workCategory);
                break;
            // Hobbies group, driving: hobbiesDriving word arrays and 58 sound names, cat_driving0
            // to cat_driving57.
            case "hobbiesDriving":
                nativeWords = getResources().getStringArray(R.array.hobbiesDrivingNative);
                foreignWords = getResources().getStringArray(R.array.hobbiesDrivingForeign);
                soundNames = new String[58];
                soundNames[0] = "cat_driving0";
                soundNames[1] = "cat_driving1";
                soundNames[2] = "cat_driving2";
                soundNames[3] = "cat_driving3";
                soundNames[4] = "cat_driving4";
                soundNames[5] = "cat_driving5";
                soundNames[6] = "cat_driving6";
                soundNames[7] = "cat_driving7";
                soundNames[8] = "cat_driving8";
                soundNames[9] = "cat_driving9";
                soundNames[10] = "cat_driving10";
                soundNames[11] = "cat_driving11";
                soundNames[12] = "cat_driving12";
                soundNames[13] = "cat_driving13";
                soundNames[14] = "cat_driving14";
                soundNames[15] = "cat_driving15";
                soundNames[16] = "cat_driving16";
                soundNames[17] = "cat_driving17";
                soundNames[18] = "cat_driving18";
                soundNames[19] = "cat_driving19";
                soundNames[20] = "cat_driving20";
                soundNames[21] = "cat_driving21";
                soundNames[22] = "cat_driving22";
                soundNames[23] = "cat_driving23";
                soundNames[24] = "cat_driving24";
                soundNames[25] = "cat_driving25";
                soundNames[26] = "cat_driving26";
                soundNames[27] = "cat_driving27";
                soundNames[28] = "cat_driving28";
                soundNames[29] = "cat_driving29";
                soundNames[30] = "cat_driving30";
                soundNames[31] = "cat_driving31";
                soundNames[32] = "cat_driving32";
                soundNames[33] = "cat_driving33";
                soundNames[34] = "cat_driving34";
                soundNames[35] = "cat_driving35";
                soundNames[36] = "cat_driving36";
                soundNames[37] = "cat_driving37";
                soundNames[38] = "cat_driving38";
                soundNames[39] = "cat_driving39";
                soundNames[40] = "cat_driving40";
                soundNames[41] = "cat_driving41";
                soundNames[42] = "cat_driving42";
                soundNames[43] = "cat_driving43";
                soundNames[44] = "cat_driving44";
                soundNames[45] = "cat_driving45";
                soundNames[46] = "cat_driving46";
                soundNames[47] = "cat_driving47";
                soundNames[48] = "cat_driving48";
                soundNames[49] = "cat_driving49";
                soundNames[50] = "cat_driving50";
                soundNames[51] = "cat_driving51";
                soundNames[52] = "cat_driving52";
                soundNames[53] = "cat_driving53";
                soundNames[54] = "cat_driving54";
                soundNames[55] = "cat_driving55";
                soundNames[56] = "cat_driving56";
                soundNames[57] = "cat_driving57";

                titleView.setText(getResources().getString(R.string.hobbiesDriving));
                category = "hobbiesDriving";
                showScores("hobbiesDriving");
                // The action bar switches to the hobbies group title here; the next four cases
                // share it.
                getSupportActionBar().setTitle(R.string.hobbiesCategory);
                break;
            // Hobbies group, entertainment: hobbiesEntertainment word arrays and 57 sound names,
            // cat_entertainment0 to cat_entertainment56.
            case "hobbiesEntertainment":
                nativeWords = getResources().getStringArray(R.array.hobbiesEntertainmentNative);
                foreignWords = getResources().getStringArray(R.array.hobbiesEntertainmentForeign);
                soundNames = new String[57];
                soundNames[0] = "cat_entertainment0";
                soundNames[1] = "cat_entertainment1";
                soundNames[2] = "cat_entertainment2";
                soundNames[3] = "cat_entertainment3";
                soundNames[4] = "cat_entertainment4";
                soundNames[5] = "cat_entertainment5";
                soundNames[6] = "cat_entertainment6";
                soundNames[7] = "cat_entertainment7";
                soundNames[8] = "cat_entertainment8";
                soundNames[9] = "cat_entertainment9";
                soundNames[10] = "cat_entertainment10";
                soundNames[11] = "cat_entertainment11";
                soundNames[12] = "cat_entertainment12";
                soundNames[13] = "cat_entertainment13";
                soundNames[14] = "cat_entertainment14";
                soundNames[15] = "cat_entertainment15";
                soundNames[16] = "cat_entertainment16";
                soundNames[17] = "cat_entertainment17";
                soundNames[18] = "cat_entertainment18";
                soundNames[19] = "cat_entertainment19";
                soundNames[20] = "cat_entertainment20";
                soundNames[21] = "cat_entertainment21";
                soundNames[22] = "cat_entertainment22";
                soundNames[23] = "cat_entertainment23";
                soundNames[24] = "cat_entertainment24";
                soundNames[25] = "cat_entertainment25";
                soundNames[26] = "cat_entertainment26";
                soundNames[27] = "cat_entertainment27";
                soundNames[28] = "cat_entertainment28";
                soundNames[29] = "cat_entertainment29";
                soundNames[30] = "cat_entertainment30";
                soundNames[31] = "cat_entertainment31";
                soundNames[32] = "cat_entertainment32";
                soundNames[33] = "cat_entertainment33";
                soundNames[34] = "cat_entertainment34";
                soundNames[35] = "cat_entertainment35";
                soundNames[36] = "cat_entertainment36";
                soundNames[37] = "cat_entertainment37";
                soundNames[38] = "cat_entertainment38";
                soundNames[39] = "cat_entertainment39";
                soundNames[40] = "cat_entertainment40";
                soundNames[41] = "cat_entertainment41";
                soundNames[42] = "cat_entertainment42";
                soundNames[43] = "cat_entertainment43";
                soundNames[44] = "cat_entertainment44";
                soundNames[45] = "cat_entertainment45";
                soundNames[46] = "cat_entertainment46";
                soundNames[47] = "cat_entertainment47";
                soundNames[48] = "cat_entertainment48";
                soundNames[49] = "cat_entertainment49";
                soundNames[50] = "cat_entertainment50";
                soundNames[51] = "cat_entertainment51";
                soundNames[52] = "cat_entertainment52";
                soundNames[53] = "cat_entertainment53";
                soundNames[54] = "cat_entertainment54";
                soundNames[55] = "cat_entertainment55";
                soundNames[56] = "cat_entertainment56";

                titleView.setText(getResources().getString(R.string.hobbiesEntertainment));
                category = "hobbiesEntertainment";
                showScores("hobbiesEntertainment");
                getSupportActionBar().setTitle(R.string.hobbiesCategory);
                break;
            // Hobbies group, travel: hobbiesTravel word arrays and 51 sound names, cat_travel0 to
            // cat_travel50.
            case "hobbiesTravel":
                nativeWords = getResources().getStringArray(R.array.hobbiesTravelNative);
                foreignWords = getResources().getStringArray(R.array.hobbiesTravelForeign);
                soundNames = new String[51];
                soundNames[0] = "cat_travel0";
                soundNames[1] = "cat_travel1";
                soundNames[2] = "cat_travel2";
                soundNames[3] = "cat_travel3";
                soundNames[4] = "cat_travel4";
                soundNames[5] = "cat_travel5";
                soundNames[6] = "cat_travel6";
                soundNames[7] = "cat_travel7";
                soundNames[8] = "cat_travel8";
                soundNames[9] = "cat_travel9";
                soundNames[10] = "cat_travel10";
                soundNames[11] = "cat_travel11";
                soundNames[12] = "cat_travel12";
                soundNames[13] = "cat_travel13";
                soundNames[14] = "cat_travel14";
                soundNames[15] = "cat_travel15";
                soundNames[16] = "cat_travel16";
                soundNames[17] = "cat_travel17";
                soundNames[18] = "cat_travel18";
                soundNames[19] = "cat_travel19";
                soundNames[20] = "cat_travel20";
                soundNames[21] = "cat_travel21";
                soundNames[22] = "cat_travel22";
                soundNames[23] = "cat_travel23";
                soundNames[24] = "cat_travel24";
                soundNames[25] = "cat_travel25";
                soundNames[26] = "cat_travel26";
                soundNames[27] = "cat_travel27";
                soundNames[28] = "cat_travel28";
                soundNames[29] = "cat_travel29";
                soundNames[30] = "cat_travel30";
                soundNames[31] = "cat_travel31";
                soundNames[32] = "cat_travel32";
                soundNames[33] = "cat_travel33";
                soundNames[34] = "cat_travel34";
                soundNames[35] = "cat_travel35";
                soundNames[36] = "cat_travel36";
                soundNames[37] = "cat_travel37";
                soundNames[38] = "cat_travel38";
                soundNames[39] = "cat_travel39";
                soundNames[40] = "cat_travel40";
                soundNames[41] = "cat_travel41";
                soundNames[42] = "cat_travel42";
                soundNames[43] = "cat_travel43";
                soundNames[44] = "cat_travel44";
                soundNames[45] = "cat_travel45";
                soundNames[46] = "cat_travel46";
                soundNames[47] = "cat_travel47";
                soundNames[48] = "cat_travel48";
                soundNames[49] = "cat_travel49";
                soundNames[50] = "cat_travel50";

                titleView.setText(getResources().getString(R.string.hobbiesTravel));
                category = "hobbiesTravel";
                showScores("hobbiesTravel");
                getSupportActionBar().setTitle(R.string.hobbiesCategory);
                break;
            // Hobbies group, sport: hobbiesSport word arrays and 44 sound names, cat_sport0 to
            // cat_sport43.
            case "hobbiesSport":
                nativeWords = getResources().getStringArray(R.array.hobbiesSportNative);
                foreignWords = getResources().getStringArray(R.array.hobbiesSportForeign);
                soundNames = new String[44];
                soundNames[0] = "cat_sport0";
                soundNames[1] = "cat_sport1";
                soundNames[2] = "cat_sport2";
                soundNames[3] = "cat_sport3";
                soundNames[4] = "cat_sport4";
                soundNames[5] = "cat_sport5";
                soundNames[6] = "cat_sport6";
                soundNames[7] = "cat_sport7";
                soundNames[8] = "cat_sport8";
                soundNames[9] = "cat_sport9";
                soundNames[10] = "cat_sport10";
                soundNames[11] = "cat_sport11";
                soundNames[12] = "cat_sport12";
                soundNames[13] = "cat_sport13";
                soundNames[14] = "cat_sport14";
                soundNames[15] = "cat_sport15";
                soundNames[16] = "cat_sport16";
                soundNames[17] = "cat_sport17";
                soundNames[18] = "cat_sport18";
                soundNames[19] = "cat_sport19";
                soundNames[20] = "cat_sport20";
                soundNames[21] = "cat_sport21";
                soundNames[22] = "cat_sport22";
                soundNames[23] = "cat_sport23";
                soundNames[24] = "cat_sport24";
                soundNames[25] = "cat_sport25";
                soundNames[26] = "cat_sport26";
                soundNames[27] = "cat_sport27";
                soundNames[28] = "cat_sport28";
                soundNames[29] = "cat_sport29";
                soundNames[30] = "cat_sport30";
                soundNames[31] = "cat_sport31";
                soundNames[32] = "cat_sport32";
                soundNames[33] = "cat_sport33";
                soundNames[34] = "cat_sport34";
                soundNames[35] = "cat_sport35";
                soundNames[36] = "cat_sport36";
                soundNames[37] = "cat_sport37";
                soundNames[38] = "cat_sport38";
                soundNames[39] = "cat_sport39";
                soundNames[40] = "cat_sport40";
                soundNames[41] = "cat_sport41";
                soundNames[42] = "cat_sport42";
                soundNames[43] = "cat_sport43";

                titleView.setText(getResources().getString(R.string.hobbiesSport));
                category = "hobbiesSport";
                showScores("hobbiesSport");
                getSupportActionBar().setTitle(R.string.hobbiesCategory);
                break;
            // Hobbies group, arts: hobbiesArts word arrays and 39 sound names, cat_arts0 to
            // cat_arts38.
            case "hobbiesArts":
                nativeWords = getResources().getStringArray(R.array.hobbiesArtsNative);
                foreignWords = getResources().getStringArray(R.array.hobbiesArtsForeign);
                soundNames = new String[39];
                soundNames[0] = "cat_arts0";
                soundNames[1] = "cat_arts1";
                soundNames[2] = "cat_arts2";
                soundNames[3] = "cat_arts3";
                soundNames[4] = "cat_arts4";
                soundNames[5] = "cat_arts5";
                soundNames[6] = "cat_arts6";
                soundNames[7] = "cat_arts7";
                soundNames[8] = "cat_arts8";
                soundNames[9] = "cat_arts9";
                soundNames[10] = "cat_arts10";
                soundNames[11] = "cat_arts11";
                soundNames[12] = "cat_arts12";
                soundNames[13] = "cat_arts13";
                soundNames[14] = "cat_arts14";
                soundNames[15] = "cat_arts15";
                soundNames[16] = "cat_arts16";
                soundNames[17] = "cat_arts17";
                soundNames[18] = "cat_arts18";
                soundNames[19] = "cat_arts19";
                soundNames[20] = "cat_arts20";
                soundNames[21] = "cat_arts21";
                soundNames[22] = "cat_arts22";
                soundNames[23] = "cat_arts23";
                soundNames[24] = "cat_arts24";
                soundNames[25] = "cat_arts25";
                soundNames[26] = "cat_arts26";
                soundNames[27] = "cat_arts27";
                soundNames[28] = "cat_arts28";
                soundNames[29] = "cat_arts29";
                soundNames[30] = "cat_arts30";
                soundNames[31] = "cat_arts31";
                soundNames[32] = "cat_arts32";
                soundNames[33] = "cat_arts33";
                soundNames[34] = "cat_arts34";
                soundNames[35] = "cat_arts35";
                soundNames[36] = "cat_arts36";
                soundNames[37] = "cat_arts37";
                soundNames[38] = "cat_arts38";

                titleView.setText(getResources().getString(R.string.hobbiesArts));
                category = "hobbiesArts";
                showScores("hobbiesArts");
                getSupportActionBar().setTitle(R.string.hobbiesCategory);
                break;
            // Nature group, general nature words: natureNature word arrays and 37 sound names,
            // cat_nature0 to cat_nature36.
            case "natureNature":
                nativeWords = getResources().getStringArray(R.array.natureNatureNative);
                foreignWords = getResources().getStringArray(R.array.natureNatureForeign);
                soundNames = new String[37];
                soundNames[0] = "cat_nature0";
                soundNames[1] = "cat_nature1";
                soundNames[2] = "cat_nature2";
                soundNames[3] = "cat_nature3";
                soundNames[4] = "cat_nature4";
                soundNames[5] = "cat_nature5";
                soundNames[6] = "cat_nature6";
                soundNames[7] = "cat_nature7";
                soundNames[8] = "cat_nature8";
                soundNames[9] = "cat_nature9";
                soundNames[10] = "cat_nature10";
                soundNames[11] = "cat_nature11";
                soundNames[12] = "cat_nature12";
                soundNames[13] = "cat_nature13";
                soundNames[14] = "cat_nature14";
                soundNames[15] = "cat_nature15";
                soundNames[16] = "cat_nature16";
                soundNames[17] = "cat_nature17";
                soundNames[18] = "cat_nature18";
                soundNames[19] = "cat_nature19";
                soundNames[20] = "cat_nature20";
                soundNames[21] = "cat_nature21";
                soundNames[22] = "cat_nature22";
                soundNames[23] = "cat_nature23";
                soundNames[24] = "cat_nature24";
                soundNames[25] = "cat_nature25";
                soundNames[26] = "cat_nature26";
                soundNames[27] = "cat_nature27";
                soundNames[28] = "cat_nature28";
                soundNames[29] = "cat_nature29";
                soundNames[30] = "cat_nature30";
                soundNames[31] = "cat_nature31";
                soundNames[32] = "cat_nature32";
                soundNames[33] = "cat_nature33";
                soundNames[34] = "cat_nature34";
                soundNames[35] = "cat_nature35";
                soundNames[36] = "cat_nature36";

                titleView.setText(getResources().getString(R.string.natureNature));
                category = "natureNature";
                showScores("natureNature");
                // The action bar switches to the nature group title here; the nature cases below
                // reuse it.
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, weather: natureWeather word arrays and 47 sound names, cat_weather0 to
            // cat_weather46.
            case "natureWeather":
                nativeWords = getResources().getStringArray(R.array.natureWeatherNative);
                foreignWords = getResources().getStringArray(R.array.natureWeatherForeign);
                soundNames = new String[47];
                soundNames[0] = "cat_weather0";
                soundNames[1] = "cat_weather1";
                soundNames[2] = "cat_weather2";
                soundNames[3] = "cat_weather3";
                soundNames[4] = "cat_weather4";
                soundNames[5] = "cat_weather5";
                soundNames[6] = "cat_weather6";
                soundNames[7] = "cat_weather7";
                soundNames[8] = "cat_weather8";
                soundNames[9] = "cat_weather9";
                soundNames[10] = "cat_weather10";
                soundNames[11] = "cat_weather11";
                soundNames[12] = "cat_weather12";
                soundNames[13] = "cat_weather13";
                soundNames[14] = "cat_weather14";
                soundNames[15] = "cat_weather15";
                soundNames[16] = "cat_weather16";
                soundNames[17] = "cat_weather17";
                soundNames[18] = "cat_weather18";
                soundNames[19] = "cat_weather19";
                soundNames[20] = "cat_weather20";
                soundNames[21] = "cat_weather21";
                soundNames[22] = "cat_weather22";
                soundNames[23] = "cat_weather23";
                soundNames[24] = "cat_weather24";
                soundNames[25] = "cat_weather25";
                soundNames[26] = "cat_weather26";
                soundNames[27] = "cat_weather27";
                soundNames[28] = "cat_weather28";
                soundNames[29] = "cat_weather29";
                soundNames[30] = "cat_weather30";
                soundNames[31] = "cat_weather31";
                soundNames[32] = "cat_weather32";
                soundNames[33] = "cat_weather33";
                soundNames[34] = "cat_weather34";
                soundNames[35] = "cat_weather35";
                soundNames[36] = "cat_weather36";
                soundNames[37] = "cat_weather37";
                soundNames[38] = "cat_weather38";
                soundNames[39] = "cat_weather39";
                soundNames[40] = "cat_weather40";
                soundNames[41] = "cat_weather41";
                soundNames[42] = "cat_weather42";
                soundNames[43] = "cat_weather43";
                soundNames[44] = "cat_weather44";
                soundNames[45] = "cat_weather45";
                soundNames[46] = "cat_weather46";

                titleView.setText(getResources().getString(R.string.natureWeather));
                category = "natureWeather";
                showScores("natureWeather");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, animals: natureAnimals word arrays and 43 sound names, cat_animals0 to
            // cat_animals42.
            case "natureAnimals":
                nativeWords = getResources().getStringArray(R.array.natureAnimalsNative);
                foreignWords = getResources().getStringArray(R.array.natureAnimalsForeign);
                soundNames = new String[43];
                soundNames[0] = "cat_animals0";
                soundNames[1] = "cat_animals1";
                soundNames[2] = "cat_animals2";
                soundNames[3] = "cat_animals3";
                soundNames[4] = "cat_animals4";
                soundNames[5] = "cat_animals5";
                soundNames[6] = "cat_animals6";
                soundNames[7] = "cat_animals7";
                soundNames[8] = "cat_animals8";
                soundNames[9] = "cat_animals9";
                soundNames[10] = "cat_animals10";
                soundNames[11] = "cat_animals11";
                soundNames[12] = "cat_animals12";
                soundNames[13] = "cat_animals13";
                soundNames[14] = "cat_animals14";
                soundNames[15] = "cat_animals15";
                soundNames[16] = "cat_animals16";
                soundNames[17] = "cat_animals17";
                soundNames[18] = "cat_animals18";
                soundNames[19] = "cat_animals19";
                soundNames[20] = "cat_animals20";
                soundNames[21] = "cat_animals21";
                soundNames[22] = "cat_animals22";
                soundNames[23] = "cat_animals23";
                soundNames[24] = "cat_animals24";
                soundNames[25] = "cat_animals25";
                soundNames[26] = "cat_animals26";
                soundNames[27] = "cat_animals27";
                soundNames[28] = "cat_animals28";
                soundNames[29] = "cat_animals29";
                soundNames[30] = "cat_animals30";
                soundNames[31] = "cat_animals31";
                soundNames[32] = "cat_animals32";
                soundNames[33] = "cat_animals33";
                soundNames[34] = "cat_animals34";
                soundNames[35] = "cat_animals35";
                soundNames[36] = "cat_animals36";
                soundNames[37] = "cat_animals37";
                soundNames[38] = "cat_animals38";
                soundNames[39] = "cat_animals39";
                soundNames[40] = "cat_animals40";
                soundNames[41] = "cat_animals41";
                soundNames[42] = "cat_animals42";

                titleView.setText(getResources().getString(R.string.natureAnimals));
                category = "natureAnimals";
                showScores("natureAnimals");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, insects: natureInsects word arrays and 21 sound names, cat_insects0 to
            // cat_insects20.
            case "natureInsects":
                nativeWords = getResources().getStringArray(R.array.natureInsectsNative);
                foreignWords = getResources().getStringArray(R.array.natureInsectsForeign);
                soundNames = new String[21];
                soundNames[0] = "cat_insects0";
                soundNames[1] = "cat_insects1";
                soundNames[2] = "cat_insects2";
                soundNames[3] = "cat_insects3";
                soundNames[4] = "cat_insects4";
                soundNames[5] = "cat_insects5";
                soundNames[6] = "cat_insects6";
                soundNames[7] = "cat_insects7";
                soundNames[8] = "cat_insects8";
                soundNames[9] = "cat_insects9";
                soundNames[10] = "cat_insects10";
                soundNames[11] = "cat_insects11";
                soundNames[12] = "cat_insects12";
                soundNames[13] = "cat_insects13";
                soundNames[14] = "cat_insects14";
                soundNames[15] = "cat_insects15";
                soundNames[16] = "cat_insects16";
                soundNames[17] = "cat_insects17";
                soundNames[18] = "cat_insects18";
                soundNames[19] = "cat_insects19";
                soundNames[20] = "cat_insects20";

                titleView.setText(getResources().getString(R.string.natureInsects));
                category = "natureInsects";
                showScores("natureInsects");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, birds: natureBirds word arrays and 14 sound names, cat_birds0 to
            // cat_birds13.
            case "natureBirds":
                nativeWords = getResources().getStringArray(R.array.natureBirdsNative);
                foreignWords = getResources().getStringArray(R.array.natureBirdsForeign);
                soundNames = new String[14];
                soundNames[0] = "cat_birds0";
                soundNames[1] = "cat_birds1";
                soundNames[2] = "cat_birds2";
                soundNames[3] = "cat_birds3";
                soundNames[4] = "cat_birds4";
                soundNames[5] = "cat_birds5";
                soundNames[6] = "cat_birds6";
                soundNames[7] = "cat_birds7";
                soundNames[8] = "cat_birds8";
                soundNames[9] = "cat_birds9";
                soundNames[10] = "cat_birds10";
                soundNames[11] = "cat_birds11";
                soundNames[12] = "cat_birds12";
                soundNames[13] = "cat_birds13";

                titleView.setText(getResources().getString(R.string.natureBirds));
                category = "natureBirds";
                showScores("natureBirds");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, reptiles, the smallest list here: natureReptiles word arrays and 13
            // sound names, cat_reptiles0 to cat_reptiles12. With 13 words, one count step moves
            // the medal percentage by about 7 points.
            case "natureReptiles":
                nativeWords = getResources().getStringArray(R.array.natureReptilesNative);
                foreignWords = getResources().getStringArray(R.array.natureReptilesForeign);
                soundNames = new String[13];
                soundNames[0] = "cat_reptiles0";
                soundNames[1] = "cat_reptiles1";
                soundNames[2] = "cat_reptiles2";
                soundNames[3] = "cat_reptiles3";
                soundNames[4] = "cat_reptiles4";
                soundNames[5] = "cat_reptiles5";
                soundNames[6] = "cat_reptiles6";
                soundNames[7] = "cat_reptiles7";
                soundNames[8] = "cat_reptiles8";
                soundNames[9] = "cat_reptiles9";
                soundNames[10] = "cat_reptiles10";
                soundNames[11] = "cat_reptiles11";
                soundNames[12] = "cat_reptiles12";

                titleView.setText(getResources().getString(R.string.natureReptiles));
                category = "natureReptiles";
                showScores("natureReptiles");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, fishes: natureFishes word arrays and 20 sound names, cat_fishes0 to
            // cat_fishes19.
            case "natureFishes":
                nativeWords = getResources().getStringArray(R.array.natureFishesNative);
                foreignWords = getResources().getStringArray(R.array.natureFishesForeign);
                soundNames = new String[20];
                soundNames[0] = "cat_fishes0";
                soundNames[1] = "cat_fishes1";
                soundNames[2] = "cat_fishes2";
                soundNames[3] = "cat_fishes3";
                soundNames[4] = "cat_fishes4";
                soundNames[5] = "cat_fishes5";
                soundNames[6] = "cat_fishes6";
                soundNames[7] = "cat_fishes7";
                soundNames[8] = "cat_fishes8";
                soundNames[9] = "cat_fishes9";
                soundNames[10] = "cat_fishes10";
                soundNames[11] = "cat_fishes11";
                soundNames[12] = "cat_fishes12";
                soundNames[13] = "cat_fishes13";
                soundNames[14] = "cat_fishes14";
                soundNames[15] = "cat_fishes15";
                soundNames[16] = "cat_fishes16";
                soundNames[17] = "cat_fishes17";
                soundNames[18] = "cat_fishes18";
                soundNames[19] = "cat_fishes19";

                titleView.setText(getResources().getString(R.string.natureFishes));
                category = "natureFishes";
                showScores("natureFishes");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // Nature group, mythical creatures: natureMythical word arrays and 18 sound names,
            // cat_mythical0 to cat_mythical17.
            case "natureMythical":
                nativeWords = getResources().getStringArray(R.array.natureMythicalNative);
                foreignWords = getResources().getStringArray(R.array.natureMythicalForeign);
                soundNames = new String[18];
                soundNames[0] = "cat_mythical0";
                soundNames[1] = "cat_mythical1";
                soundNames[2] = "cat_mythical2";
                soundNames[3] = "cat_mythical3";
                soundNames[4] = "cat_mythical4";
                soundNames[5] = "cat_mythical5";
                soundNames[6] = "cat_mythical6";
                soundNames[7] = "cat_mythical7";
                soundNames[8] = "cat_mythical8";
                soundNames[9] = "cat_mythical9";
                soundNames[10] = "cat_mythical10";
                soundNames[11] = "cat_mythical11";
                soundNames[12] = "cat_mythical12";
                soundNames[13] = "cat_mythical13";
                soundNames[14] = "cat_mythical14";
                soundNames[15] = "cat_mythical15";
                soundNames[16] = "cat_mythical16";
                soundNames[17] = "cat_mythical17";

                titleView.setText(getResources().getString(R.string.natureMythical));
                category = "natureMythical";
                showScores("natureMythical");
                getSupportActionBar().setTitle(R.string.natureCategory);
                break;
            // House group, house: houseHouse word arrays and 28 sound names, cat_house0 to
            // cat_house27.
            case "houseHouse":
                nativeWords = getResources().getStringArray(R.array.houseHouseNative);
                foreignWords = getResources().getStringArray(R.array.houseHouseForeign);
                soundNames = new String[28];
                soundNames[0] = "cat_house0";
                soundNames[1] = "cat_house1";
                soundNames[2] = "cat_house2";
                soundNames[3] = "cat_house3";
                soundNames[4] = "cat_house4";
                soundNames[5] = "cat_house5";
                soundNames[6] = "cat_house6";
                soundNames[7] = "cat_house7";
                soundNames[8] = "cat_house8";
                soundNames[9] = "cat_house9";
                soundNames[10] = "cat_house10";
                soundNames[11] = "cat_house11";
                soundNames[12] = "cat_house12";
                soundNames[13] = "cat_house13";
                soundNames[14] = "cat_house14";
                soundNames[15] = "cat_house15";
                soundNames[16] = "cat_house16";
                soundNames[17] = "cat_house17";
                soundNames[18] = "cat_house18";
                soundNames[19] = "cat_house19";
                soundNames[20] = "cat_house20";
                soundNames[21] = "cat_house21";
                soundNames[22] = "cat_house22";
                soundNames[23] = "cat_house23";
                soundNames[24] = "cat_house24";
                soundNames[25] = "cat_house25";
                soundNames[26] = "cat_house26";
                soundNames[27] = "cat_house27";

                titleView.setText(getResources().getString(R.string.houseHouse));
                category = "houseHouse";
                showScores("houseHouse");
                // The action bar switches to the house group title, shared by the remaining cases.
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
            // House group, living room. The sound prefix is cat_living, not the full key; 25 names
            // run from 0 to 24.
            case "houseLivingRoom":
                nativeWords = getResources().getStringArray(R.array.houseLivingRoomNative);
                foreignWords = getResources().getStringArray(R.array.houseLivingRoomForeign);
                soundNames = new String[25];
                soundNames[0] = "cat_living0";
                soundNames[1] = "cat_living1";
                soundNames[2] = "cat_living2";
                soundNames[3] = "cat_living3";
                soundNames[4] = "cat_living4";
                soundNames[5] = "cat_living5";
                soundNames[6] = "cat_living6";
                soundNames[7] = "cat_living7";
                soundNames[8] = "cat_living8";
                soundNames[9] = "cat_living9";
                soundNames[10] = "cat_living10";
                soundNames[11] = "cat_living11";
                soundNames[12] = "cat_living12";
                soundNames[13] = "cat_living13";
                soundNames[14] = "cat_living14";
                soundNames[15] = "cat_living15";
                soundNames[16] = "cat_living16";
                soundNames[17] = "cat_living17";
                soundNames[18] = "cat_living18";
                soundNames[19] = "cat_living19";
                soundNames[20] = "cat_living20";
                soundNames[21] = "cat_living21";
                soundNames[22] = "cat_living22";
                soundNames[23] = "cat_living23";
                soundNames[24] = "cat_living24";

                titleView.setText(getResources().getString(R.string.houseLivingRoom));
                category = "houseLivingRoom";
                showScores("houseLivingRoom");
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
            // House group, bedroom: houseBedroom word arrays and 16 sound names, cat_bedroom0 to
            // cat_bedroom15.
            case "houseBedroom":
                nativeWords = getResources().getStringArray(R.array.houseBedroomNative);
                foreignWords = getResources().getStringArray(R.array.houseBedroomForeign);
                soundNames = new String[16];
                soundNames[0] = "cat_bedroom0";
                soundNames[1] = "cat_bedroom1";
                soundNames[2] = "cat_bedroom2";
                soundNames[3] = "cat_bedroom3";
                soundNames[4] = "cat_bedroom4";
                soundNames[5] = "cat_bedroom5";
                soundNames[6] = "cat_bedroom6";
                soundNames[7] = "cat_bedroom7";
                soundNames[8] = "cat_bedroom8";
                soundNames[9] = "cat_bedroom9";
                soundNames[10] = "cat_bedroom10";
                soundNames[11] = "cat_bedroom11";
                soundNames[12] = "cat_bedroom12";
                soundNames[13] = "cat_bedroom13";
                soundNames[14] = "cat_bedroom14";
                soundNames[15] = "cat_bedroom15";

                titleView.setText(getResources().getString(R.string.houseBedroom));
                category = "houseBedroom";
                showScores("houseBedroom");
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
            // House group, bathroom: houseBathroom word arrays and 25 sound names, cat_bathroom0
            // to cat_bathroom24.
            case "houseBathroom":
                nativeWords = getResources().getStringArray(R.array.houseBathroomNative);
                foreignWords = getResources().getStringArray(R.array.houseBathroomForeign);
                soundNames = new String[25];
                soundNames[0] = "cat_bathroom0";
                soundNames[1] = "cat_bathroom1";
                soundNames[2] = "cat_bathroom2";
                soundNames[3] = "cat_bathroom3";
                soundNames[4] = "cat_bathroom4";
                soundNames[5] = "cat_bathroom5";
                soundNames[6] = "cat_bathroom6";
                soundNames[7] = "cat_bathroom7";
                soundNames[8] = "cat_bathroom8";
                soundNames[9] = "cat_bathroom9";
                soundNames[10] = "cat_bathroom10";
                soundNames[11] = "cat_bathroom11";
                soundNames[12] = "cat_bathroom12";
                soundNames[13] = "cat_bathroom13";
                soundNames[14] = "cat_bathroom14";
                soundNames[15] = "cat_bathroom15";
                soundNames[16] = "cat_bathroom16";
                soundNames[17] = "cat_bathroom17";
                soundNames[18] = "cat_bathroom18";
                soundNames[19] = "cat_bathroom19";
                soundNames[20] = "cat_bathroom20";
                soundNames[21] = "cat_bathroom21";
                soundNames[22] = "cat_bathroom22";
                soundNames[23] = "cat_bathroom23";
                soundNames[24] = "cat_bathroom24";

                titleView.setText(getResources().getString(R.string.houseBathroom));
                category = "houseBathroom";
                showScores("houseBathroom");
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
            // House group, kitchen: houseKitchen word arrays and 19 sound names, cat_kitchen0 to
            // cat_kitchen18.
            case "houseKitchen":
                nativeWords = getResources().getStringArray(R.array.houseKitchenNative);
                foreignWords = getResources().getStringArray(R.array.houseKitchenForeign);
                soundNames = new String[19];
                soundNames[0] = "cat_kitchen0";
                soundNames[1] = "cat_kitchen1";
                soundNames[2] = "cat_kitchen2";
                soundNames[3] = "cat_kitchen3";
                soundNames[4] = "cat_kitchen4";
                soundNames[5] = "cat_kitchen5";
                soundNames[6] = "cat_kitchen6";
                soundNames[7] = "cat_kitchen7";
                soundNames[8] = "cat_kitchen8";
                soundNames[9] = "cat_kitchen9";
                soundNames[10] = "cat_kitchen10";
                soundNames[11] = "cat_kitchen11";
                soundNames[12] = "cat_kitchen12";
                soundNames[13] = "cat_kitchen13";
                soundNames[14] = "cat_kitchen14";
                soundNames[15] = "cat_kitchen15";
                soundNames[16] = "cat_kitchen16";
                soundNames[17] = "cat_kitchen17";
                soundNames[18] = "cat_kitchen18";

                titleView.setText(getResources().getString(R.string.houseKitchen));
                category = "houseKitchen";
                showScores("houseKitchen");
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
            // House group, backyard, the last case: houseBackyard word arrays and 17 sound names,
            // cat_backyard0 to cat_backyard16. Keys after this one in the resource list would load
            // nothing.
            case "houseBackyard":
                nativeWords = getResources().getStringArray(R.array.houseBackyardNative);
                foreignWords = getResources().getStringArray(R.array.houseBackyardForeign);
                soundNames = new String[17];
                soundNames[0] = "cat_backyard0";
                soundNames[1] = "cat_backyard1";
                soundNames[2] = "cat_backyard2";
                soundNames[3] = "cat_backyard3";
                soundNames[4] = "cat_backyard4";
                soundNames[5] = "cat_backyard5";
                soundNames[6] = "cat_backyard6";
                soundNames[7] = "cat_backyard7";
                soundNames[8] = "cat_backyard8";
                soundNames[9] = "cat_backyard9";
                soundNames[10] = "cat_backyard10";
                soundNames[11] = "cat_backyard11";
                soundNames[12] = "cat_backyard12";
                soundNames[13] = "cat_backyard13";
                soundNames[14] = "cat_backyard14";
                soundNames[15] = "cat_backyard15";
                soundNames[16] = "cat_backyard16";

                titleView.setText(getResources().getString(R.string.houseBackyard));
                category = "houseBackyard";
                showScores("houseBackyard");
                getSupportActionBar().setTitle(R.string.houseCategory);
                break;
        }
    }

    /**
     * Unboxes a List of Integer into a new int array of the same size. It walks the list with one
     * iterator, so a linked list is read in linear time rather than through repeated get calls. An
     * empty list gives an empty array, and a null element makes unboxing throw
     * NullPointerException. It uses no activity state; shufflePositions uses it to turn a shuffled
     * index list such as [2, 0, 1] into int values 2, 0, 1.
     */
    public static int[] toIntArray(List<Integer> list) {
        // The size is read once, so the list must not change while it is being copied.
        int[] ret = new int[list.size()];
        Iterator<Integer> iterator = list.iterator();
        for (int i = 0; i < ret.length; i++) {
            // next() is called exactly ret.length times, matching the size read above, so the
            // iterator is never advanced past its end.
            ret[i] = iterator.next();
        }
        return ret;
    }

    /**
     * Shows the saved test scores of a category in small progress bars together with their medals.
     *
     * @param category - input category scores to load
     */
    private void showScores(String category) {
        // The category parameter hides the field of the same name; each caller in loadCategory
        // passes the key it has just stored.
        int[] items;
        // The parse below needs at least five comma-separated integers. With fewer,
        // StringTokenizer.nextToken throws NoSuchElementException; a non-numeric token makes
        // Integer.parseInt throw NumberFormatException.
        String scoreList = scores.getScores(this, category);
        // The speed result is stored under the key with "Speed" appended, so loading workLaw reads
        // "workLawSpeed".
        int speedScore = scores.getSpeedScore(this, category + "Speed");

        // The comma is the only delimiter, so a space next to a number stays in its token and
        // parseInt rejects it.
        StringTokenizer st = new StringTokenizer(scoreList, ",");
        items = new int[5];

        // Exactly five tokens are consumed, in bar slot order; any sixth or later token is
        // ignored.
        for (int i = 0; i < 5; i++) {
            items[i] = Integer.parseInt(st.nextToken());
        }

        for (int i = 0; i < 5; i++) {
            // The maximum is the subcategory's word count, so a bar is full when the stored count
            // equals the number of words.
            progressBars[i].setMax(nativeWords.length);
            // The maximum is set before the progress, because ProgressBar caps progress at the
            // current maximum; the other order could cut a count that exceeds the previous
            // maximum.
            progressBars[i].setProgress(items[i]);

            // Truncating integer percentage. With 52 words, a count of 52 gives 100 (gold), 39
            // gives 3900/52 = 75 (silver), 38 gives 73 and 26 gives exactly 50 (both bronze), and
            // 25 gives 48 (no medal). Counts above the word count also give gold. An empty word
            // array would make this division throw ArithmeticException.
            if ((items[i] * 100) / nativeWords.length >= 100) {
                medalImages[i].setImageResource(R.drawable.med_gold_small);
            } else if ((items[i] * 100) / nativeWords.length >= 75) {
                // Silver covers percentages from 75 up to 99.
                medalImages[i].setImageResource(R.drawable.med_silver_small);
            } else if ((items[i] * 100) / nativeWords.length >= 50) {
                // Bronze covers 50 up to 74.
                medalImages[i].setImageResource(R.drawable.med_bronz_small);
            } else {
                // Below 50, including a count of zero.
                medalImages[i].setImageResource(R.drawable.med_none_small);
            }
        }

        // Speed test score and medal
        if (speedScore == 0) {
            speedMedalView.setImageResource(R.drawable.med_none_small);
        } else if (speedScore == 1) {
            speedMedalView.setImageResource(R.drawable.med_bronz_small);
        } else if (speedScore == 2) {
            speedMedalView.setImageResource(R.drawable.med_silver_small);
        } else {
            // Every value other than 0, 1 or 2 lands here, so 3, anything larger and negative
            // values all show gold.
            speedMedalView.setImageResource(R.drawable.med_gold_small);
        }
        // The speed score counts up to three steps, so 3 fills the bar.
        speedProgressBar.setMax(3);
        speedProgressBar.setProgress(speedScore);
    }

    /**
     * Bundle containing shuffled list of items to be sent to tests
     */
    private void createShuffledBundle() {
        // A new Bundle on each call replaces the field. It holds the current shuffled lists, the
        // sound names in resource order and the shuffled positions. shufflePositions must already
        // have run for the current subcategory; onCreate and the back/forward handlers make sure
        // of that.
        testBundle = new Bundle();
        testBundle.putStringArrayList("NativeList", nativeList);
        testBundle.putStringArrayList("ForeignList", foreignList);
        // Sound names keep resource order. positions[k] is the original index of shuffled item k,
        // so soundNames[positions[k]] is the name at the same resource index as nativeList.get(k).
        testBundle.putStringArray("SoundList", soundNames);
        // Example: words [a, b, c] shuffled to [c, a, b] come with positions [2, 0, 1], so item 0
        // of the shuffled list points back to index 2.
        testBundle.putIntArray("PositionList", positions);
        // The current key, which loadCategory keeps up to date during navigation.
        testBundle.putString("Category", category);
    }

    /**
     * Bundle containing sequential list of items to be sent to vocabulary and testMatch activities
     */
    private void createSequentialBundle() {
        // Uses the same five keys as the shuffled bundle, but in resource order, for the word list
        // and the matching test. It neither reads nor changes the shuffled fields, so it works
        // whether or not shufflePositions has run.
        ArrayList<String> sourceArrayList1;
        ArrayList<String> sourceArrayList2;
        List<String> sortedSource1;
        List<String> sortedSource2;

        sourceArrayList1 = new ArrayList<>();
        sourceArrayList2 = new ArrayList<>();
        // Arrays.asList returns a fixed-size view rather than an ArrayList, so the words are
        // copied into real ArrayLists, which is the type putStringArrayList takes.
        sortedSource1 = Arrays.asList(nativeWords);
        sortedSource2 = Arrays.asList(foreignWords);
        sourceArrayList1.clear();
        sourceArrayList2.clear();
        sourceArrayList1.addAll(sortedSource1);
        sourceArrayList2.addAll(sortedSource2);
        // A local array that hides the positions field. It is sized from the native list, so the
        // foreign array is expected to have the same length.
        int[] positions = new int[sourceArrayList1.size()];

        // Identity positions, for example [0, 1, 2] for three words, so position k refers to word
        // k and sound name k.
        for (int i = 0; i < sourceArrayList1.size(); i++) {
            positions[i] = i;
        }
        // Replaces any bundle held from an earlier call; onClick attaches it to the intent right
        // after.
        testBundle = new Bundle();
        testBundle.putStringArrayList("NativeList", sourceArrayList1);
        testBundle.putStringArrayList("ForeignList", sourceArrayList2);
        testBundle.putStringArray("SoundList", soundNames);
        testBundle.putIntArray("PositionList", positions);
        testBundle.putString("Category", category);
    }

    /**
     * Native and foreign lists are shuffled with the same seed so that their pairs stay aligned,
     * and a position list is shuffled the same way.
     */
    public void shufflePositions() {
        // Rebuilds nativeList and foreignList from the current arrays, then shuffles them and a
        // 0..n-1 index list with three Random objects started from one seed. Collections.shuffle
        // draws the same numbers for lists of equal size from equally seeded Randoms, so all three
        // lists get the same permutation. Callers in this class are onCreate and the back/forward
        // handlers, each right after loadCategory.
        List<String> sourceArrayList1;
        List<String> sourceArrayList2;

        sourceArrayList1 = Arrays.asList(nativeWords);
        sourceArrayList2 = Arrays.asList(foreignWords);
        // Cleared first, so reloading after back or forward replaces the old words instead of
        // appending the new subcategory to them.
        foreignList.clear();
        nativeList.clear();
        nativeList.addAll(sourceArrayList1);
        foreignList.addAll(sourceArrayList2);

        // nanoTime gives a different seed on each call, so every load gets a new order; the seed
        // is not kept, and the order cannot be rebuilt later.
        long seed = System.nanoTime();
        Collections.shuffle(nativeList, new Random(seed));
        // A second Random with the same seed repeats the first one's number sequence; sharing one
        // Random would shuffle the foreign list differently and break the pairs. The match holds
        // only while both word arrays have the same length.
        Collections.shuffle(foreignList, new Random(seed));

        ArrayList<Integer> positionList = new ArrayList<>();
        positionList.clear();

        // Sized from foreignList; with equal-length arrays this equals the native word count.
        for (int i = 0; i < foreignList.size(); i++) {
            positionList.add(i);
        }
        // The third Random with the same seed applies the same permutation to the index list; for
        // example, [0, 1, 2] becomes [2, 0, 1] when the words went from [a, b, c] to [c, a, b].
        Collections.shuffle(positionList, new Random(seed));
        // Stored in the field that createShuffledBundle reads.
        positions = toIntArray(positionList);
    }

    /**
     * Two kinds of click. Back and forward step through subCategories and reload this screen in
     * place. Every other listed id builds a bundle, starts a child activity and finishes this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                // At the first entry back does nothing, so the index never goes below 0.
                if (categoryIndex <= 0) return;
                categoryIndex--;
                // Load before shuffle, because the shuffle reads the arrays that loadCategory has
                // just replaced; the score bars and title refresh as part of the load.
                loadCategory(subCategories[categoryIndex]);
                shufflePositions();
                break;
            case R.id.forwardButton:
                // Forward stops at the last entry, so the index stays a valid position in
                // subCategories.
                if (categoryIndex >= subCategories.length - 1) return;
                categoryIndex++;
                loadCategory(subCategories[categoryIndex]);
                shufflePositions();
                break;
            // Tests that start from shuffled order (choose, write, listen, mixed, speed) get
            // createShuffledBundle; Vocabulary and TestMatch get createSequentialBundle.
            case R.id.testChoose:
                nextIntent = new Intent(this, TestChoose.class);
                createShuffledBundle();
                // Cleared before finish, so that onPause, which runs while this activity finishes,
                // does not also open MainVocabulary behind the new test.
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                // Finishing takes this screen off the back stack; coming back to it needs a new
                // launch that carries a "Category" extra.
                finish();
                break;
            case R.id.testWrite:
                nextIntent = new Intent(this, TestWrite.class);
                createShuffledBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
            // The word list gets resource order and identity positions, not the shuffled lists.
            case R.id.vocabulary:
                nextIntent = new Intent(this, Vocabulary.class);
                createSequentialBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.testListen:
                nextIntent = new Intent(this, TestListen.class);
                createShuffledBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
            // The matching test also gets the unshuffled order.
            case R.id.testMatch:
                nextIntent = new Intent(this, TestMatch.class);
                createSequentialBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.testMixed:
                nextIntent = new Intent(this, TestMixed.class);
                createShuffledBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
            // The speed test gets shuffled order, like the choose, write, listen and mixed tests.
            case R.id.testSpeed:
                nextIntent = new Intent(this, TestSpeed.class);
                createShuffledBundle();
                returnToMainOnPause = false;
                nextIntent.putExtras(testBundle);
                startActivity(nextIntent);
                finish();
                break;
        }
    }

    /**
     * Opens MainVocabulary when this screen finishes for any reason other than a child launch,
     * such as the back key. A pause without finishing starts nothing, and neither does a finish
     * after a child launch, because that launch cleared the flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        // isFinishing separates a real finish from a temporary pause, such as another activity
        // covering this one.
        if (isFinishing() && returnToMainOnPause) {
            // A plain intent with no extras; the main screen gets nothing back from here.
            startActivity(new Intent(this, MainVocabulary.class));
        }
    }
}
