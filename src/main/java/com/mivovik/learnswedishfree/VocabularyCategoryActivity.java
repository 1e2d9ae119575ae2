/*
 * Shows one vocabulary category with the progress of its tests, and lets the user step to the
 * previous or next category. onCreate binds the views, restores the saved category position and
 * key from preferences, fills the titles and calls updateProgress. onResume repeats the progress
 * refresh. The back and forward handlers move categoryPosition through the list from
 * getVocabularyCategories, save the new position and key, then redraw the title, toolbar title and
 * progress. The three query methods share one Realm field over the bundled "complete.realm":
 * whichever runs first opens it, and onDestroy closes it.
 */
package com.mivovik.learnswedishfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.model.Word;
import app.ui.handlers.model.VocabularyCategory;
import app.ui.handlers.model.TitleStrings;
import app.dorbeno.lang.ActivityTitleProvider;
import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;

import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

import java.util.StringTokenizer;

/**
 * onClick dispatches on the clicked view's id: test and vocabulary buttons start their activities,
 * and the back and forward buttons change the category.
 */
public class VocabularyCategoryActivity extends AppCompatActivity implements View.OnClickListener{

  public PhraseTranslator textHelper;
  public PreferenceStore preferenceStore;
  public Context context = this;
  /**
   * Index into getVocabularyCategories(), stored as VOC_CATEGORY_POSITION in the "DORBENO_APP"
   * preferences.
   */
  public int categoryPosition;
  public String nativeLanguage;
  /**
   * Category key; updateProgress uses it as the preference key for the stored scores, and
   * getCurrentGroupTitle maps it to a group.
   */
  public String currentCategory;

  public Toolbar toolbar;
  public TextView categoryTitleView;
  public TextView vocabularyView;
  public TextView chooseTestView;
  public TextView writeTestView;
  public TextView testListenView;
  public TextView testMixedView;
  public TextView testMatchView;
  public TextView testSpeedView;
  public TextView chooseAchievementView;
  public TextView writeAchievementView;
  public TextView listenAchievementView;
  public TextView mixedAchievementView;
  public TextView matchAchievementView;
  public TextView speedAchievementView;
  public ScrollView scrollView;
  /**
   * Shared by getVocabularyCategories, getCategoryGroups and getPhrasesByCategory, and null until
   * one of them runs.
   */
  public Realm realm;
  /**
   * Indexes 0 to 4 follow choose, write, listen, mixed and match, the same order as the five
   * scores parsed in updateProgress.
   */
  public ProgressBar [] progressBars;
  public ImageView [] medalImages;
  public ImageView speedMedal;
  public ProgressBar speedProgressBar;

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vocabulary_category);

    categoryTitleView = findViewById(R.id.categoryTitle);
    toolbar = findViewById(R.id.toolbar);

    progressBars = new ProgressBar[5];
    medalImages = new ImageView[5];
    progressBars[0] = findViewById(R.id.chooseProgressBar);
    progressBars[1] = findViewById(R.id.writeProgressBar);
    progressBars[2] = findViewById(R.id.listenProgressBar);
    progressBars[3] = findViewById(R.id.mixedProgressBar);
    progressBars[4] = findViewById(R.id.matchProgressBar);

    medalImages[0] = findViewById(R.id.chooseMedal);
    medalImages[1] = findViewById(R.id.writeMedal);
    medalImages[2] = findViewById(R.id.listenMedal);
    medalImages[3] = findViewById(R.id.mixedMedal);
    medalImages[4] = findViewById(R.id.matchMedal);

    speedMedal = findViewById(R.id.speedMedal);
    speedProgressBar = findViewById(R.id.speedProgressBar);

    toolbar = findViewById(R.id.toolbar);
    scrollView = findViewById(R.id.scrollView);

    vocabularyView = findViewById(R.id.vocabulary);
    chooseTestView = findViewById(R.id.testChoose);
    writeTestView = findViewById(R.id.testWrite);
    testListenView = findViewById(R.id.testListen);
    testMixedView = findViewById(R.id.testMixed);
    testMatchView = findViewById(R.id.testMatch);
    testSpeedView = findViewById(R.id.testSpeed);

    chooseAchievementView = findViewById(R.id.chooseAchievement);
    writeAchievementView = findViewById(R.id.writeAchievement);
    listenAchievementView = findViewById(R.id.listenAchievement);
    mixedAchievementView = findViewById(R.id.mixedAchievement);
    matchAchievementView = findViewById(R.id.matchAchievement);
    speedAchievementView = findViewById(R.id.speedAchievement);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    textHelper = new PhraseTranslator();
    preferenceStore = new PreferenceStore();
    // With no stored value the default is 0; if reading throws, position 1 is used instead.
    try {
      categoryPosition = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("VOC_CATEGORY_POSITION", 0);
    } catch (Exception e){
      categoryPosition = 1;
    }

    nativeLanguage = preferenceStore.getStoredLanguage(getBaseContext(), "NATIVE_LANGUAGE");
    currentCategory = preferenceStore.getSelectedPhraseSet(getBaseContext(), "VCB_CATEGORY");
    // getCurrentGroupTitle reads currentCategory, so that field must be set before this call.
    getSupportActionBar().setTitle(getCurrentGroupTitle());

    updateProgress(currentCategory);

    // categoryPosition indexes the result of getVocabularyCategories(), so the back and forward
    // bounds depend on that list's size.
    categoryTitleView.setText(textHelper.pickVocabularyCategoryText(getVocabularyCategories().get(categoryPosition),
        nativeLanguage));

    // Localized labels for the vocabulary and test buttons
    ActivityTitleProvider activityTitleProvider = new ActivityTitleProvider();
    // LANGUAGE_CODE_INDEX, default 0, picks the interface-language entry from each string array,
    // so every array needs an entry at that index.
    vocabularyView.setText(getResources().getStringArray(R.array.vocabularyTitleText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    chooseTestView.setText(getResources().getStringArray(R.array.chooseWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    writeTestView.setText(getResources().getStringArray(R.array.writeWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    testListenView.setText(getResources().getStringArray(R.array.listenWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    testMixedView.setText(getResources().getStringArray(R.array.mixedWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    testMatchView.setText(getResources().getStringArray(R.array.matchWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
    testSpeedView.setText(getResources().getStringArray(R.array.speedWordText)[getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

    // Achievement labels come from ActivityTitleProvider rather than from string arrays.
    chooseAchievementView.setText(activityTitleProvider.getChooseActivityTitle(context));
    writeAchievementView.setText(activityTitleProvider.getWriteActivityTitle(context));
    listenAchievementView.setText(activityTitleProvider.getListenActivityTitle(context));
    mixedAchievementView.setText(activityTitleProvider.getMixedActivityTitle(context));
    matchAchievementView.setText(activityTitleProvider.getMatchActivityTitle(context));
    speedAchievementView.setText(activityTitleProvider.getSpeedActivityTitle(context));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the one Realm opened by the first query method called during onCreate.
    realm.close();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the scores when returning to this screen, but skips the refresh when no words
    // belong to the category stored under VCB_CATEGORY.
    if(getPhrasesByCategory().size() != 0) updateProgress(currentCategory);
  }

  @Override
  public void onClick(View v) {
    String currentCategoryName;
    switch (v.getId()) {
      case R.id.testChoose:
        startActivity(new Intent(context, VocabularyTestChoose.class));
        break;
      case R.id.testMixed:
        startActivity(new Intent(context, VocabularyTestMixed.class));
        break;
      case R.id.testMatch:
        startActivity(new Intent(context, VocabularyTestMatch.class));
        break;
      case R.id.testListen:
        startActivity(new Intent(context, VocabularyTestListen.class));
        break;
      case R.id.testWrite:
        startActivity(new Intent(context, VocabularyTestWrite.class));
        break;
      case R.id.testSpeed:
        startActivity(new Intent(context, VocabularyTestSpeed.class));
        break;
      case R.id.vocabulary:
        startActivity(new Intent(context, VocabularyActivity.class));
        break;
      case R.id.backButton:
        if (categoryPosition > 1){
          categoryPosition = categoryPosition - 1;

          // A step updates the label, the stored key and name, the saved position, the toolbar
          // title and the progress together, so later reads of these preferences see the new
          // category.
          currentCategoryName = textHelper.pickVocabularyCategoryText(getVocabularyCategories().get(categoryPosition),
              nativeLanguage);
          // The stored key comes from getCategory(), while the label is the name localized for
          // nativeLanguage.
          currentCategory = getVocabularyCategories().get(categoryPosition).getCategory();
          categoryTitleView.setText(currentCategoryName);

          // VCB_CATEGORY holds the category key and VOCABULARY_CATEGORY its localized name.
          preferenceStore.saveLanguageCode(context,"VCB_CATEGORY", currentCategory);
          preferenceStore.saveLanguageCode(context,"VOCABULARY_CATEGORY", currentCategoryName);
          // Saving the index lets the next onCreate reopen the same category.
          getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit().putInt("VOC_CATEGORY_POSITION", categoryPosition).apply();
          getSupportActionBar().setTitle(getCurrentGroupTitle());
          // Scores are then read under the new category's key.
          updateProgress(currentCategory);
        }
        break;
      case R.id.forwardButton:
        // The upper bound is the last index of getVocabularyCategories(), so forward navigation
        // stops at the final category.
        if (categoryPosition < getVocabularyCategories().size() - 1){
          categoryPosition = categoryPosition + 1;

          currentCategoryName = textHelper.pickVocabularyCategoryText(getVocabularyCategories().get(categoryPosition),
              nativeLanguage);
          currentCategory = getVocabularyCategories().get(categoryPosition).getCategory();
          categoryTitleView.setText(currentCategoryName);

          preferenceStore.saveLanguageCode(context,"VCB_CATEGORY", currentCategory);
          preferenceStore.saveLanguageCode(context,"VOCABULARY_CATEGORY", currentCategoryName);
          getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit().putInt("VOC_CATEGORY_POSITION", categoryPosition).apply();
          getSupportActionBar().setTitle(getCurrentGroupTitle());
          updateProgress(currentCategory);
        }
        break;
    }
  }

  // Title of the group the current category belongs to
  public final String getCurrentGroupTitle(){
    // Each listed key maps to a group index from 0 to 4 in getCategoryGroups(); any key not
    // listed, such as "phrs_greetings", leaves the title empty.
    String result = "";
    switch (currentCategory){
      case "cat_voc_body":
      case "cat_voc_pronouns":
      case "cat_voc_adjectives":
      case "cat_voc_emotions":
      case "cat_voc_family":
      case "cat_voc_traits":
        result = textHelper.pickVocabularyHeaderText(getCategoryGroups().get(0),
            nativeLanguage);
        break;
      case "cat_voc_technology":
      case "cat_voc_military":
      case "cat_voc_commerce":
      case "cat_voc_market":
      case "cat_voc_education":
      case "cat_voc_health":
      case "cat_voc_law":
      case "cat_voc_restaurant":
      case "cat_voc_astronomy":
      case "cat_voc_agriculture":
      case "cat_voc_office":
        result = textHelper.pickVocabularyHeaderText(getCategoryGroups().get(1),
            nativeLanguage);
        break;
      case "cat_voc_travel":
      case "cat_voc_sport":
      case "cat_voc_driving":
      case "cat_voc_entertainment":
      case "cat_voc_arts":
        result = textHelper.pickVocabularyHeaderText(getCategoryGroups().get(2),
            nativeLanguage);
        break;
      case "cat_voc_nature":
      case "cat_voc_weather":
      case "cat_voc_animals":
      case "cat_voc_insects":
      case "cat_voc_birds":
      case "cat_voc_fishes":
      case "cat_voc_reptiles":
      case "cat_voc_mythical":
        result = textHelper.pickVocabularyHeaderText(getCategoryGroups().get(3),
            nativeLanguage);
        break;
      case "cat_voc_house":
      case "cat_voc_living":
      case "cat_voc_bedroom":
      case "cat_voc_bathroom":
      case "cat_voc_kitchen":
      case "cat_voc_backyard":
        result = textHelper.pickVocabularyHeaderText(getCategoryGroups().get(4),
            nativeLanguage);
        break;
    }
    return result;
  }

  public final void updateProgress(String vocabularyCategory){
    // Comma-separated scores of the five tests for this category
    String progressBufferString = preferenceStore.getStoredString(this, vocabularyCategory);
    // The speed score is a separate int stored under the category key plus "Speed", and it is 0
    // when nothing is stored.
    int speedProgress = getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt(vocabularyCategory + "Speed", 0);
    // The stored string must hold at least five comma-separated integers: fewer tokens throw
    // NoSuchElementException, and a non-numeric token throws NumberFormatException.
    StringTokenizer activitiesProgress = new StringTokenizer(progressBufferString, ",");
    int [] buffer = new int[5];

    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = Integer.parseInt(activitiesProgress.nextToken());
    }

    // When the category has no words, the five bars and medals are left unchanged, and this check
    // also keeps the percentage below from dividing by zero.
    if(getPhrasesByCategory().size() !=0) {
      for (int i = 0; i < buffer.length; i++) {
        // Each bar's maximum is the category's word count, so it shows the score out of that
        // count.
        progressBars[i].setMax(getPhrasesByCategory().size());
        progressBars[i].setProgress(buffer[i]);

        // The percentage uses integer division: with 20 words, a score of 10 gives 50 and bronze,
        // 16 gives 80 and silver, 19 gives 95 and still silver, and gold needs all 20.
        if (((buffer[i] * 100) / getPhrasesByCategory().size()) >= 100) {
          medalImages[i].setImageResource(R.drawable.med_gold_small);
        } else if (((buffer[i] * 100) / getPhrasesByCategory().size()) >= 75) {
          medalImages[i].setImageResource(R.drawable.med_silver_small);
        } else if (((buffer[i] * 100) / getPhrasesByCategory().size()) >= 50) {
          medalImages[i].setImageResource(R.drawable.med_bronz_small);
        } else {
          medalImages[i].setImageResource(R.drawable.med_none_small);
        }
      }
    }

    // The speed medal follows the raw value: 0 gives none, 1 bronze, 2 silver, and any other value
    // gold, shown on a bar with maximum 3.
    if (speedProgress == 0){
      speedMedal.setImageResource(R.drawable.med_none_small);
    } else if (speedProgress == 1){
      speedMedal.setImageResource(R.drawable.med_bronz_small);
    } else if (speedProgress == 2){
      speedMedal.setImageResource(R.drawable.med_silver_small);
    } else {
      speedMedal.setImageResource(R.drawable.med_gold_small);
    }

    speedProgressBar.setMax(3);
    speedProgressBar.setProgress(speedProgress);
  }

  /**
   * Opens the bundled "complete.realm" and returns every category. The first query method called
   * opens the realm field, the others reuse it, and onDestroy closes it.
   */
  public final RealmResults<VocabularyCategory> getVocabularyCategories() {
    Realm.init(getBaseContext());
    RealmConfiguration realmSettings = new RealmConfiguration.Builder(BaseRealm.applicationContext)
        .name("complete.realm")
        .schemaVersion(2)
        .modules(new BundledRealmModule())
        .build();
    // Only the first call opens the Realm; later calls rebuild the configuration but reuse the
    // open instance.
    if (realm == null) realm = Realm.getInstance(realmSettings);
    // The read runs inside a write transaction that commits right after findAll; the returned
    // results stay usable while realm is open.
    realm.beginTransaction();
    RealmQuery<VocabularyCategory> query = realm.where(VocabularyCategory.class);
    RealmResults<VocabularyCategory> results = query.findAll();
    realm.commitTransaction();
    return results;
  }

  /**
   * Returns all category groups from the same bundled realm. getCurrentGroupTitle uses indexes 0
   * to 4 into this list.
   */
  public final RealmResults<TitleStrings> getCategoryGroups() {
    Realm.init(getBaseContext());
    RealmConfiguration realmSettings = new RealmConfiguration.Builder(BaseRealm.applicationContext)
        .name("complete.realm")
        .schemaVersion(2)
        .modules(new BundledRealmModule())
        .build();
    if (realm == null) realm = Realm.getInstance(realmSettings);
    realm.beginTransaction();
    RealmQuery<TitleStrings> query = realm.where(TitleStrings.class);
    RealmResults<TitleStrings> results = query.findAll();
    realm.commitTransaction();
    return results;
  }

  public final RealmResults<Word> getPhrasesByCategory() {
    // The category is read from the "DORBENO_APP" preference VCB_CATEGORY, defaulting to
    // "phrs_greetings", not from the currentCategory field.
    String currentCategory = getBaseContext().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("VCB_CATEGORY", "phrs_greetings");

    Realm.init(getBaseContext());
    RealmConfiguration realmSettings = new RealmConfiguration.Builder(BaseRealm.applicationContext)
        .name("complete.realm")
        .schemaVersion(2)
        .modules(new BundledRealmModule())
        .build();
    if (realm == null) realm = Realm.getInstance(realmSettings);
    realm.beginTransaction();
    RealmQuery<Word> query = realm.where(Word.class);
    // Case-sensitive exact match on the Word field vocabularyCategory.
    query.equalTo("vocabularyCategory", currentCategory, Case.SENSITIVE);
    RealmResults<Word> results = query.findAll();
    realm.commitTransaction();
    return results;
  }
}
