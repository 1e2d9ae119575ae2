/*
 * Builds the settings screen and writes each control's choice to the private "DORBENO_APP"
 * preferences. A chosen language stores its list index, its code and the phrase and vocabulary
 * column names to search. The seek bar stores a text size, and the two switches drive the theme
 * and the hidden-foreign-text flag. onCreate also asks the consent SDK for an update and starts
 * the purchase flow with checkEnvReady. checkEnvReady, queryOwnedPurchases and queryProductInfo
 * each send one IAP request, with success and failure callbacks around a holder of this activity.
 * showBuyLayout and showProductDelivered switch between the retry panel and the owned panel.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.dorbeno.ThemedSpinnerAdapter;
import app.dorbeno.lang.ConsentProviderDialog;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.SettingsBillingListener;
import app.ui.handlers.SettingsConsentListener;
import app.ui.handlers.ThemeSwitchCallback;

import c.g.a.r0.adapter.ProductListAdapter;
import c.g.a.r0.callbacks.EnvReadyFailureCallback;
import c.g.a.r0.callbacks.EnvReadySuccessCallback;
import c.g.a.r0.callbacks.OwnedPurchasesFailureCallback;
import c.g.a.r0.callbacks.OwnedPurchasesSuccessCallback;
import c.g.a.r0.callbacks.ProductInfoFailureCallback;
import c.g.a.r0.callbacks.ProductInfoSuccessCallback;
import c.g.a.r0.contracts.OwnedPurchasesTarget;
import c.g.a.r0.contracts.ProductInfoTarget;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Settings: native language, text size, theme, hidden foreign text, ad consent and the PRO purchase.
 */
public class SettingsActivity extends AppCompatActivity {

    public String logTag = SettingsActivity.class.getSimpleName();
    /**
     * This is the activity itself, captured when the object is created, so the anonymous listeners
     * and the preference store can reach it.
     */
    public Context context = this;
    public PreferenceStore preferenceStore = new PreferenceStore();
    public IapClient iapClient;
    public List<ProductInfo> productInfoList = new ArrayList<>();
    public ProductListAdapter productAdapter;
    public ListView productList;
    public View retryLayout;
    public View ownedLayout;
    public TextView consentText;
    /**
     * The list is handed by reference to each consent dialog. It starts empty, so a dialog lists
     * no providers until something fills it.
     */
    public List<AdProvider> adProviders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.settingsTitle);
        // Preferences reads the same private file, so the text size and the other values written
        // here are the ones it sees.
        final SharedPreferences sharedPreferences = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);

        // Same order as the list in MainActivity, the language arrays and LANGUAGE_CODE_INDEX.
        final String[] languageCodeList = new String[]{"en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh", "hr", "cs", "da", "nl", "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lo", "lt", "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"};
        Spinner languageSpinner = findViewById(R.id.languageSpinner);
        languageSpinner.setAdapter(new ThemedSpinnerAdapter(this, getResources().getStringArray(R.array.languageFlags), getResources().getStringArray(R.array.languageNames)));
        // The stored index restores the last choice; when nothing is saved it is 0, the first
        // entry "en".
        languageSpinner.setSelection(sharedPreferences.getInt("LANGUAGE_CODE_INDEX", 0));
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position must be below 51, the length of languageCodeList, so the flag and name
                // arrays must have no more entries than that.
                String languageCode = languageCodeList[position];
                // The native search columns are named like MainActivity's Swedish ones: "sv" gives lanSv and vocLanSv.
                String column = languageCode.substring(0, 1).toUpperCase(Locale.ROOT) + languageCode.substring(1);
                // For example, "yua" gives the column "Yua", so SEARCH_DORBENO becomes lanYua and
                // SEARCH_VOCABULARY becomes vocLanYua.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("LANGUAGE_CODE_INDEX", position);
                editor.putString("NATIVE_LANGUAGE", languageCode);
                editor.putString("SEARCH_DORBENO", "lan" + column);
                editor.putString("SEARCH_VOCABULARY", "vocLan" + column);
                // The four keys go into one edit and one apply, so the index, code and both column
                // names change together.
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The bar runs from 10 to 30 sp; the sample text shows the chosen size.
        final TextView textSizeText = findViewById(R.id.textSizeText);
        SeekBar textSizeBar = findViewById(R.id.textSizeBar);
        textSizeText.setTextSize(preferenceStore.getTextSize(context));
        // The progress is the size minus 10: a stored size of 18 sp puts the thumb at 8.
        textSizeBar.setProgress(preferenceStore.getTextSize(context) - 10);
        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This saves on every change, whatever fromUser says, and adds 10 back: progress 0
                // stores 10 sp, and progress 20 stores 30 sp.
                sharedPreferences.edit().putInt("TEXT_SIZE", progress + 10).apply();
                textSizeText.setTextSize(progress + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // One callback object is created here and reused for every switch change.
        final ThemeSwitchCallback themeSwitchCallback = new ThemeSwitchCallback(this);
        SwitchCompat themeSwitch = findViewById(R.id.themeSwitch);
        // The switch is on for any theme other than "light", and equals needs getAppTheme to
        // return a non-null string.
        themeSwitch.setChecked(!preferenceStore.getAppTheme(context).equals("light"));
        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                themeSwitchCallback.a(isChecked);
            }
        });

        SwitchCompat hideForeignSwitch = findViewById(R.id.hideForeignSwitch);
        hideForeignSwitch.setChecked(preferenceStore.isHideForeignText(context));
        hideForeignSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored at once under HIDE_FOREIGN_TEXT; nothing else on this screen
                // changes with it.
                sharedPreferences.edit().putBoolean("HIDE_FOREIGN_TEXT", isChecked).apply();
            }
        });

        consentText = findViewById(R.id.consentText);
        consentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog over the current adProviders list.
                new ConsentProviderDialog(context, adProviders).show();
            }
        });
        // The listener is given this activity, so the result of the consent request can reach the
        // screen.
        Consent.getInstance(this).requestConsentUpdate(new SettingsConsentListener(this));

        productList = findViewById(R.id.productList);
        retryLayout = findViewById(R.id.retryLayout);
        ownedLayout = findViewById(R.id.ownedLayout);
        // Tapping the retry panel reruns the whole flow from the environment check.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEnvReady();
            }
        });
        // iapClient must be set before checkEnvReady uses it. The retry listener above can only
        // fire after onCreate has finished, so it always finds the client set.
        iapClient = Iap.getIapClient(this);
        checkEnvReady();
    }

    public void checkEnvReady() {
        // A new listener is made for each check, and the success and failure callbacks both wrap
        // this same listener.
        SettingsBillingListener listener = new SettingsBillingListener(this);
        iapClient.isEnvReady().b(new EnvReadySuccessCallback(listener)).a(new EnvReadyFailureCallback(listener));
    }

    /**
     * Callers that hold only the activity use this static entry; it does the same as calling
     * queryOwnedPurchases on that activity.
     */
    public static void reloadPurchases(SettingsActivity activity) {
        activity.queryOwnedPurchases();
    }

    public void queryOwnedPurchases() {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(1);
        // A new handler is made for each request; both callbacks wrap it.
        OwnedPurchasesHandler handler = new OwnedPurchasesHandler(this);
        iapClient.obtainOwnedPurchases(req).b(new OwnedPurchasesSuccessCallback(handler)).a(new OwnedPurchasesFailureCallback(handler));
    }

    public void queryProductInfo() {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(1);
        // Only one product is asked for, the one with the id "buypro".
        req.setProductIds(Collections.singletonList("buypro"));
        ProductInfoHandler handler = new ProductInfoHandler(this);
        iapClient.obtainProductInfo(req).b(new ProductInfoSuccessCallback(handler)).a(new ProductInfoFailureCallback(handler));
    }

    // The retry panel: the purchase could not be offered.
    public static void showBuyLayout(SettingsActivity activity) {
        // The progress bar is hidden and the content shown, and of the three panels only the retry
        // panel stays visible.
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        activity.findViewById(R.id.content).setVisibility(View.VISIBLE);
        activity.productList.setVisibility(View.GONE);
        activity.retryLayout.setVisibility(View.VISIBLE);
        activity.ownedLayout.setVisibility(View.GONE);
    }

    // The owned panel: PRO is already bought.
    public void showProductDelivered() {
        // The progress bar is hidden and the content shown, and of the three panels only the owned
        // panel stays visible.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        ownedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass gets the result first; request codes other than 4002 get no further
        // handling here.
        super.onActivityResult(requestCode, resultCode, data);
        // The checkout opened with 4002 returns here; the owned purchases are read again to deliver it.
        if (requestCode == 4002) {
            queryOwnedPurchases();
        }
    }

    /**
     * Carries this activity to the owned-purchase callbacks; queryOwnedPurchases makes a new one
     * for each request.
     */
    public static class OwnedPurchasesHandler implements OwnedPurchasesTarget {
        public final SettingsActivity activity;

        public OwnedPurchasesHandler(SettingsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries this activity to the product-info callbacks; queryProductInfo makes a new one for
     * each request.
     */
    public static class ProductInfoHandler implements ProductInfoTarget {
        public final SettingsActivity activity;

        public ProductInfoHandler(SettingsActivity activity) {
            this.activity = activity;
        }
    }
}
