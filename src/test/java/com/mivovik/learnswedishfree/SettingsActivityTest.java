/*
 * Drives SettingsActivity under Robolectric and checks what each control writes to the
 * "DORBENO_APP" preferences, along with the consent dialog and the in-app purchase panels. Each
 * test calls start() to seed the language and first-start keys and build the activity. Purchase
 * tests first fill the static IapClient lists or its failure field, which the activity reads
 * during setup, so these must be set before start(). tearDown empties that static state because it
 * outlives a single test and would otherwise leak into the next one.
 */
package com.mivovik.learnswedishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;

import app.dorbeno.lang.ConsentProviderDialog;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The application context, whose "DORBENO_APP" store is the one every assertion below reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

    // Started as MainActivity starts it after storing its first-start defaults.
    private SettingsActivity start() {
        // apply() updates the in-memory preferences at once, so the activity built on the next
        // line already sees these values.
        prefs.edit().putInt("LANGUAGE_CODE_INDEX", 0).putString("NATIVE_LANGUAGE", "en").putBoolean("FIRST_START", false).apply();
        // setup() runs the activity through create, start, resume and visible, so listeners are
        // attached and the purchase checks have run before a test touches any view.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        IapClient.ownedPurchaseData.clear();
        IapClient.ownedSignatures.clear();
        IapClient.envReadyFailure = null;
    }

    @Test
    public void languageSpinnerStoresNativeLanguageAndSearchColumns() {
        Spinner spinner = start().findViewById(R.id.languageSpinner);
        // Index 19 is the entry stored as "de"; the two search columns follow from that choice as
        // "lanDe" and "vocLanDe".
        spinner.setSelection(19);
        // Spinner selection callbacks are posted to the main looper, so it is idled before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, prefs.getInt("LANGUAGE_CODE_INDEX", 0));
        assertEquals("de", prefs.getString("NATIVE_LANGUAGE", null));
        assertEquals("lanDe", prefs.getString("SEARCH_DORBENO", null));
        assertEquals("vocLanDe", prefs.getString("SEARCH_VOCABULARY", null));
    }

    @Test
    public void textSizeBarStoresIntTextSize() {
        SeekBar bar = start().findViewById(R.id.textSizeBar);
        // Progress 14 is stored as 24, so the saved size is not the raw bar progress.
        bar.setProgress(14);
        assertEquals(24, prefs.getInt("TEXT_SIZE", 0));
    }

    @Test
    public void themeSwitchStoresDarkThemeAndNightMode() {
        start().findViewById(R.id.themeSwitch).performClick();
        assertEquals("dark", prefs.getString("APP_THEME", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static, process-wide state; resetting it keeps later tests
        // from starting in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void hideForeignSwitchStoresFlag() {
        start().findViewById(R.id.hideForeignSwitch).performClick();
        // One click from the initial state stores false, and the default of true in the read makes
        // a missing key fail the test.
        assertFalse(prefs.getBoolean("HIDE_FOREIGN_TEXT", true));
    }

    @Test
    public void consentTextOpensProviderDialogThatStoresChoice() {
        SettingsActivity activity = start();
        assertEquals(View.VISIBLE, activity.consentText.getVisibility());
        activity.consentText.performClick();
        ConsentProviderDialog dialog = (ConsentProviderDialog) ShadowDialog.getLatestDialog();
        ListView providers = dialog.findViewById(R.id.providerList);
        assertEquals(activity.adProviders.size(), providers.getAdapter().getCount());
        assertEquals(activity.adProviders.get(0).getName(), providers.getAdapter().getItem(0));
        // Disagreeing writes consent value 1 to the ads SDK's own preferences file, not to
        // DORBENO_APP; the -1 default catches a missing write.
        dialog.findViewById(R.id.disagreeButton).performClick();
        assertEquals(1, context.getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("consent", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productListShowsProAndTapAsksForPurchaseIntent() {
        SettingsActivity activity = start();
        assertEquals(View.VISIBLE, activity.productList.getVisibility());
        assertEquals("buypro", activity.productInfoList.get(0).getProductId());
        // Tapping the first row only requests the purchase intent, which the helper's log line
        // shows; no purchase completes, so PRO_VERSION stays false.
        activity.productList.performItemClick(null, 0, 0);
        assertTrue(ShadowLog.getLogsForTag("IapRequestHelper").stream().anyMatch(log -> log.msg.equals("createPurchaseIntent, success")));
        assertFalse(prefs.getBoolean("PRO_VERSION", false));
    }

    @Test
    public void ownedPurchaseWithBadSignatureLeavesProUnset() {
        // An owned "buypro" record whose signature does not verify, so the activity logs the error
        // and keeps offering the product.
        IapClient.ownedPurchaseData.add("{\"productId\":\"buypro\",\"purchaseState\":0}");
        IapClient.ownedSignatures.add("c2lnbmF0dXJl");
        SettingsActivity activity = start();
        assertTrue(ShadowLog.getLogsForTag(activity.logTag).stream().anyMatch(log -> log.msg.equals("delivery:, verify signature error")));
        assertFalse(prefs.getBoolean("PRO_VERSION", false));
        assertEquals(View.VISIBLE, activity.productList.getVisibility());
    }

    @Test
    public void earlierPurchaseShowsOwnedPanel() {
        // The stored flag alone, with no owned purchase data, is enough to show the owned panel
        // and hide the product list.
        prefs.edit().putBoolean("PRO_VERSION", true).apply();
        SettingsActivity activity = start();
        assertEquals(View.VISIBLE, activity.ownedLayout.getVisibility());
        assertEquals(View.GONE, activity.productList.getVisibility());
    }

    @Test
    public void failedEnvironmentCheckShowsRetryPanel() {
        // An environment check that fails during setup leaves the retry panel visible and the
        // progress bar gone.
        IapClient.envReadyFailure = new IapApiException(60050);
        SettingsActivity activity = start();
        assertEquals(View.VISIBLE, activity.retryLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
