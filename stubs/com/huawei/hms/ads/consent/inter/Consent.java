// Stand-in for the Huawei ads consent SDK: consent is needed; the status chosen on this device is kept in its preferences.
package com.huawei.hms.ads.consent.inter;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers requestConsentUpdate at once from the locally stored status, without the server query
 * the SDK makes.
 */
public class Consent {
    private final SharedPreferences preferences;

    private Consent(Context context) {
        preferences = context.getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE);
    }

    public static Consent getInstance(Context context) {
        return new Consent(context);
    }

    public void requestConsentUpdate(ConsentUpdateListener listener) {
        int stored = preferences.getInt("consent", -1);
        ConsentStatus status = stored < 0 ? ConsentStatus.UNKNOWN : ConsentStatus.values()[stored];
        List<AdProvider> providers = new ArrayList<>();
        providers.add(new AdProvider("Huawei Ads"));
        listener.onSuccess(status, true, providers);
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putInt("consent", status.ordinal()).apply();
    }
}
