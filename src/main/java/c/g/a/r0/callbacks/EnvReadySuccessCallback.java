/*
 * Handles a successful purchase environment check by logging it and asking the SettingsActivity
 * held by the target to reload purchases.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import app.ui.handlers.SettingsBillingListener;
import c.g.a.r0.contracts.PurchaseCallback;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.mivovik.learnswedishfree.SettingsActivity;

public final class EnvReadySuccessCallback implements c.e.h.a.e {
    public final PurchaseCallback target;

    public EnvReadySuccessCallback(PurchaseCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        IsEnvReadyResult isEnvReadyResult = (IsEnvReadyResult) result;
        Log.i("IapRequestHelper", "isEnvReady, success");
        // target must be a SettingsBillingListener, or the cast throws.
        SettingsActivity.reloadPurchases(((SettingsBillingListener)target).activity);
    }
}
