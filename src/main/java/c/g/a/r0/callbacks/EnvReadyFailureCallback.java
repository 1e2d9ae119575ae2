package c.g.a.r0.callbacks;

import android.util.Log;

import app.ui.handlers.SettingsBillingListener;
import c.g.a.r0.contracts.PurchaseCallback;
import com.mivovik.learnswedishfree.SettingsActivity;

/**
 * Logs a failed environment check, shows the buy layout and passes e to c_2.y; target must be a
 * SettingsBillingListener or the cast throws.
 */
public final class EnvReadyFailureCallback implements c.e.h.a.d_2 {
    public final PurchaseCallback target;
    public EnvReadyFailureCallback(PurchaseCallback target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("IapRequestHelper", "isEnvReady, fail");
        Log.e(((SettingsBillingListener)target).activity.logTag, "isEnvReady fail, " + e.getMessage());
        SettingsActivity.showBuyLayout(((SettingsBillingListener)target).activity);
        c.e.g.a.a.d.c_2.y(((SettingsBillingListener)target).activity, e);
    }
}
