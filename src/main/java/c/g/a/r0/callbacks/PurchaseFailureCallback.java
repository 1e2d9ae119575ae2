/*
 * Handles a failed purchase intent request. The exception goes to c_2.y with the activity, and its
 * integer result decides what follows.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import app.ui.handlers.SettingsPurchaseListener;
import c.g.a.r0.contracts.PurchaseIntentCallback;
import com.huawei.hms.iap.IapApiException;

public final class PurchaseFailureCallback implements c.e.h.a.d_2 {
    public final PurchaseIntentCallback target;
    public PurchaseFailureCallback(PurchaseIntentCallback target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("IapRequestHelper", "createPurchaseIntent, fail");
        int returnCode = c.e.g.a.a.d.c_2.y(((SettingsPurchaseListener)target).activity, e);
        // A result of 0 ends handling here after the first log line.
        if (returnCode != 0) {
            IapApiException apiException = (IapApiException) e;
            Log.i(((SettingsPurchaseListener)target).activity.logTag, "createPurchaseIntent, returnCode: " + returnCode);
            // Only code 60051 starts a fresh owned-purchases query on the activity; other nonzero
            // codes are just logged.
            if (returnCode == 60051) {
                ((SettingsPurchaseListener)target).activity.queryOwnedPurchases();
            }
        }
    }
}
