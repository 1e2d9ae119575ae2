/*
 * Checks MainActivity, the home screen, started from the package's launch intent under
 * Robolectric. State is passed through two preference files: DORBENO_APP for the app's settings
 * and HuaweiAdsSdkSharedPreferences, whose consent key decides whether the consent dialog shows.
 * The tests cover first-start defaults taken from the device locale, the localized title and
 * category grid, and category taps that store the category before opening DorbenoActivity. They
 * also cover theme and locale on resume, the update dialog, menu navigation and back handling.
 * tearDown restores the default Locale and night mode, which are process-wide and would otherwise
 * leak into later tests.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.lang.ConsentProviderDialog;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
    /**
     * Holds the consent choice; 0 is what the agree button stores.
     */
    private final SharedPreferences adPrefs = context.getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE);
    /**
     * Captured when the test object is created, before any test changes the default, so tearDown
     * can put it back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // Started as Android starts the launcher.
    private ActivityController<MainActivity> launch() {
        // Uses the package manager's launch intent so the activity gets the same action and
        // categories as a start from the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    // A later start in German, with consent already given.
    private MainActivity launchGerman() {
        // FIRST_START false skips the first-start branch that stores defaults and opens settings.
        // Index 19 goes with the German native language set here.
        prefs.edit().putBoolean("FIRST_START", false).putString("NATIVE_LANGUAGE", "de").putInt("LANGUAGE_CODE_INDEX", 19).apply();
        // A stored consent value keeps the consent dialog from showing.
        adPrefs.edit().putInt("consent", 0).apply();
        return launch().get();
    }

    private TextView categoryText(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv);
        // getChildAt indexes laid-out child views, which match adapter positions only while the
        // grid is unscrolled.
        return grid.getChildAt(position).findViewById(R.id.dorbenoCategoryText);
    }

    @Test
    public void homeShowsTitleLabelAndCategoriesInNativeLanguage() {
        MainActivity activity = launchGerman();
        assertEquals("Schwedisch lernen", activity.getSupportActionBar().getTitle());
        assertEquals("Wortschatz", ((TextView) activity.findViewById(R.id.vocabularyTextView)).getText());
        RecyclerView grid = activity.findViewById(R.id.rv);
        assertEquals(6, grid.getChildCount());
        assertEquals("Begrüßungen", categoryText(activity, 0).getText());
        ImageView image = grid.getChildAt(0).findViewById(R.id.dorbenoCategoryImage);
        assertEquals(R.drawable.phrs_greetings, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryImageAndNameOpenItsPhrases() {
        MainActivity activity = launchGerman();
        RecyclerView grid = activity.findViewById(R.id.rv);
        grid.getChildAt(1).findViewById(R.id.dorbenoCategoryImage).performClick();
        assertEquals(DorbenoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap stores the category key and its localized title under the same keys that
        // DorbenoActivityTest's open() writes before starting that screen.
        assertEquals("phrs_introductions", prefs.getString("PHR_CATEGORY", null));
        assertEquals("Vorstellung", prefs.getString("PHRASE_CATEGORY", null));
        categoryText(activity, 2).performClick();
        assertEquals(DorbenoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("phrs_questions", prefs.getString("PHR_CATEGORY", null));
        assertEquals("Fragen", prefs.getString("PHRASE_CATEGORY", null));
    }

    @Test
    public void firstStartStoresDefaultsAndOpensSettingsOnce() {
        // With a Swedish device locale, the first start stores index 46, sv as the native language
        // and the Swedish search keys, and opens SettingsActivity.
        Locale.setDefault(new Locale("sv"));
        MainActivity activity = launch().get();
        assertEquals(46, prefs.getInt("LANGUAGE_CODE_INDEX", -1));
        assertEquals("sv", prefs.getString("NATIVE_LANGUAGE", null));
        assertFalse(prefs.getBoolean("FIRST_START", true));
        assertEquals("lanSv", prefs.getString("SEARCH_DORBENO_FOREIGN", null));
        assertEquals("vocLanSv", prefs.getString("SEARCH_VOCABULARY_FOREIGN", null));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Lär dig svenska", activity.getSupportActionBar().getTitle());
        // A second launch finds FIRST_START false and starts no settings screen.
        assertNull(shadowOf(launch().get()).getNextStartedActivity());
    }

    @Test
    public void firstStartWithUnlistedLocaleOrIwMapsLanguage() {
        // An unknown language code falls back to index 0 and en.
        Locale.setDefault(new Locale("xx"));
        launch();
        assertEquals(0, prefs.getInt("LANGUAGE_CODE_INDEX", -1));
        assertEquals("en", prefs.getString("NATIVE_LANGUAGE", null));
        // clear() empties DORBENO_APP, so the next launch is again a first start.
        prefs.edit().clear().apply();
        // iw is the older code that Java's Locale uses for Hebrew. It is stored as he at index 22.
        Locale.setDefault(new Locale("iw"));
        launch();
        assertEquals(22, prefs.getInt("LANGUAGE_CODE_INDEX", -1));
        assertEquals("he", prefs.getString("NATIVE_LANGUAGE", null));
    }

    @Test
    public void resumeAppliesStoredThemeAndLocale() {
        prefs.edit().putString("APP_THEME", "dark").apply();
        MainActivity activity = launchGerman();
        // APP_THEME dark switches the process-wide default night mode, which tearDown resets.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void updateDialogShowsOnlyForIntentWithUpdateInfo() {
        MainActivity activity = launchGerman();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity.UpdateInfoCallback callback = new MainActivity.UpdateInfoCallback(activity);
        // An intent carrying only a status shows no dialog.
        callback.onUpdateInfo(new Intent().putExtra("status", 7));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ApkUpgradeInfo info = new ApkUpgradeInfo();
        // An intent holding an ApkUpgradeInfo under updatesdk_update_info is kept in
        // activity.updateInfo and shows an AlertDialog.
        callback.onUpdateInfo(new Intent().putExtra("updatesdk_update_info", info));
        assertEquals(info, activity.updateInfo);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void consentDialogAsksUntilChoiceIsStored() {
        prefs.edit().putBoolean("FIRST_START", false).apply();
        launch();
        ConsentProviderDialog dialog = (ConsentProviderDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agreeButton).performClick();
        assertEquals(0, adPrefs.getInt("consent", -1));
        launch();
        // The second launch shows no new dialog, so the count stays at the one shown by the first
        // launch.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuOpensSettingsAndAlphabetAndLabelOpensVocabulary() {
        MainActivity activity = launchGerman();
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menuAlphabet);
        assertEquals(AlphabetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.vocabularyTextView).performClick();
        assertEquals(MainVocabulary.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backIsConsumedByBackPressHandler() {
        MainActivity activity = launchGerman();
        // The back press is consumed, so the activity does not start finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
