/*
 * Home screen: it initialises Huawei ads, checks for an app update, requests the ad-consent
 * status, and shows every Category row from the bundled realm in a three-column grid. The category
 * results are built through Realm's internal query classes inside a transaction, on a realm kept
 * open until onDestroy. onResume applies the theme and, on the first launch only, derives the
 * native-language index from the device locale, saves the related preferences and opens
 * SettingsActivity. It then refreshes the titles and the resource locale. UpdateInfoCallback and
 * the static helpers getConsent and showDialog receive the activity as an argument.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dorbeno.CategoryAdapter;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.MainConsentListener;
import app.dorbeno.lang.ConsentProviderDialog;
import app.ui.handlers.model.Category;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnswedishfree.utils.SimpleTextView;

import io.realm.RealmResults;
import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import io.realm.BaseRealm;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public CategoryAdapter adapter;
    public Context context = this;

    /**
     * Created in onCreate. It reads and writes the text size, theme and language preferences.
     */
    public PreferenceStore preferences;
    public Realm realm;
    /**
     * Set by UpdateInfoCallback when the update check returns upgrade info.
     */
    public ApkUpgradeInfo updateInfo;
    public String tag = MainActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        preferences = new PreferenceStore();

        HwAds.init(this);
        TextView button = findViewById(R.id.vocabularyTextView);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MainVocabulary.class);
                startActivity(intent);
            }
        });
        // A text size of 0 counts as unset and is replaced by 20.
        if (preferences.getTextSize(this)==0){
            SimpleTextView.setGlobalSize(20f);
        }
        else {
            SimpleTextView.setGlobalSize(preferences.getTextSize(this));
        }

        RecyclerView recyclerView = findViewById(R.id.rv);

        //checking for update
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        // The callback holds this activity so it can store the returned upgrade info and show the
        // update dialog.
        CheckUpdateCallBack callback = new UpdateInfoCallback(this);
        client.checkAppUpdate(this, callback);
        //consentSettings
        ArrayList list = new ArrayList<>();

        Consent consent = Consent.getInstance(this);
        consent.requestConsentUpdate(new MainConsentListener(MainActivity.this, list));

        Realm.init(this.getBaseContext());
        // The file name, the 2L value and the module must match the configs built in
        // MainVocabulary and DorbenoActivity, since all three open the same "complete.realm".
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.name("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        (realm = Realm.getInstance(builder.build())).beginTransaction();
        realm.checkIfValid();
        // An empty DescriptorOrdering applies no sort to the results.
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query = null;
        // If Category is not a RealmModel subclass, the query stays null and the results are built
        // without a table query.
        if (RealmModel.class.isAssignableFrom(Category.class)) {
            Table table = realm.schema.getSchemaForClass(Category.class).table;
            // No conditions are added to this where query, so the results cover every Category
            // row.
            long nativeWhere = table.nativeWhere(table.nativePtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        realm.checkIfValid();
        SubscriptionAction queryOptions = SubscriptionAction.NO_SUBSCRIPTION;
        // Subscription-aware results are used only when the action has a name; otherwise plain
        // OsResults are created from the same query and ordering.
        OsResults osResults = queryOptions.name != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, queryOptions)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<Category> results = new RealmResults<>(realm, osResults, Category.class);
        results.realm.checkIfValid();
        OsResults loadedResults = results.osResults;
        // Results that are not yet loaded are evaluated now and their listeners notified, so the
        // adapter receives populated results.
        if (!loadedResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(loadedResults.nativePtr, false);
            loadedResults.notifyChangeListeners(0L);
        }
        // The transaction opened together with the realm is committed only after the results are
        // built; nothing is written inside it.
        realm.commitTransaction();
        adapter = new CategoryAdapter(results, this);
        // Declared as LinearLayoutManager but created as a three-column GridLayoutManager, which
        // is a subclass of it.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        RequestOptions options = HwAds.getRequestOptions();
        // This sets 0 on every launch. DorbenoActivity later replaces it with the stored
        // consent value.
        options = options.toBuilder().setNonPersonalizedAd(0).build();
        HwAds.setRequestOptions(options);
    }

    /**
     * Returns the consent value from the HuaweiAdsSdkSharedPreferences file, or -1 when none is
     * stored.
     */
    public static int getConsent(MainActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("consent", -1);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menuSettings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.menuAlphabet:
                Intent intent1 = new Intent(this, AlphabetActivity.class);
                startActivity(intent1);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
    @Override
    public void onResume(){
        super.onResume();

        // FOREIGN_LANGUAGE is rewritten to "sv" on every resume, not only on the first start.
        preferences.saveStringPref(context, "FOREIGN_LANGUAGE", "sv");


        // Only the exact value "light" selects day mode; any other stored theme selects night
        // mode.
        if (preferences.getAppTheme(context).equals("light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Runs once, because FIRST_START defaults to true and is set to false below.
        if (context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).getBoolean("FIRST_START", true)){
            // The position in this list becomes LANGUAGE_CODE_INDEX, which can range from 0 to 50.
            // Every string array read with that index, such as appName or vocabularyTitleText,
            // therefore needs at least 51 entries. For example, a device language of "fr" gives
            // index 18 and NATIVE_LANGUAGE "fr"; an unlisted language keeps index 0, which is
            // "en".
            String[] languageCodeList = new String[]{"en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh", "hr", "cs", "da", "nl", "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lo", "lt", "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"};
            int languageCodeIndex = 0;
            List<String> languageList = Arrays.asList(languageCodeList);
            if (languageList.contains(Locale.getDefault().getLanguage())){
                languageCodeIndex = languageList.indexOf(Locale.getDefault().getLanguage());
            }
            // Java reports Hebrew with the legacy code "iw" and Indonesian with "in", while the
            // list holds "he" and "id", so both are mapped by hand.
            if (Locale.getDefault().getLanguage().equals("iw")){
                languageCodeIndex = languageList.indexOf("he");
            }
            if (Locale.getDefault().getLanguage().equals("in")){
                languageCodeIndex = languageList.indexOf("id");
            }
            // Each preference is written through its own editor and apply(), so the writes are
            // queued one by one without waiting on disk.
            SharedPreferences.Editor languageIndexEditor = context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).edit();
            languageIndexEditor.putInt("LANGUAGE_CODE_INDEX", languageCodeIndex);
            languageIndexEditor.apply();

            String languageCode = languageCodeList[languageCodeIndex];
            SharedPreferences.Editor nativeLanguageEditor = context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).edit();
            nativeLanguageEditor.putString("NATIVE_LANGUAGE",languageCode);
            nativeLanguageEditor.apply();

            SharedPreferences.Editor firstStartEditor = context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).edit();
            firstStartEditor.putBoolean("FIRST_START", false);
            firstStartEditor.apply();

            SharedPreferences.Editor dorbenoSearchEditor = context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).edit();
            dorbenoSearchEditor.putString("SEARCH_DORBENO_FOREIGN","lanSv");
            dorbenoSearchEditor.apply();

            SharedPreferences.Editor vocabularySearchEditor = context.getSharedPreferences("DORBENO_APP",MODE_PRIVATE).edit();
            vocabularySearchEditor.putString("SEARCH_VOCABULARY_FOREIGN","vocLanSv");
            vocabularySearchEditor.apply();

            // Once the first-start defaults are saved, SettingsActivity is opened on top of this
            // screen.
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

        }
        // Rebinds every category cell on each resume.
        adapter.notifyDataSetChanged();
        TextView textView = findViewById(R.id.vocabularyTextView);
        // Both titles are chosen from string arrays by LANGUAGE_CODE_INDEX, defaulting to 0,
        // rather than by the resource locale.
        textView.setText(getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("DORBENO_APP",Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0)]);
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.appName)[context.getSharedPreferences("DORBENO_APP",Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0)]);

        String language = preferences.getStoredLanguage(context, "NATIVE_LANGUAGE");
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The stored native language, lower-cased, becomes the locale of the app resources through
        // updateConfiguration.
        config.setLocale(new Locale(language.toLowerCase()));
        resources.updateConfiguration(config, dm);
    }

    public static void showDialog(MainActivity activity, List consentStatusList) {
        Dialog dialog = new ConsentProviderDialog(activity, consentStatusList);
        // The dialog cannot be dismissed by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    public static class UpdateInfoCallback implements CheckUpdateCallBack {

        public MainActivity activity;
        /**
         * Fallback for the status and failcause extras when they are absent.
         */
        public int defaultValue = 30;

        public UpdateInfoCallback(MainActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                intent.getIntExtra("status", defaultValue);
                intent.getIntExtra("failcause", defaultValue);
                intent.getStringExtra("failreason");
                Serializable object = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog is shown only when the extra holds an ApkUpgradeInfo. A null
                // intent or any other object leaves updateInfo unchanged.
                if (object instanceof ApkUpgradeInfo) {
                    activity.updateInfo = (ApkUpgradeInfo) object;
                    JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, activity.updateInfo, true);
                    Log.i(activity.tag , "checkUpdatePop success");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }
    }
}
