/*
 * Handles a successful purchase intent request by passing the activity, the result's Status and
 * the constant 4002 to c_2.A.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import app.ui.handlers.SettingsPurchaseListener;
import c.g.a.r0.contracts.PurchaseIntentCallback;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

public final class PurchaseSuccessCallback implements c.e.h.a.e {
    public final PurchaseIntentCallback target;
    public PurchaseSuccessCallback(PurchaseIntentCallback target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        PurchaseIntentResult _result = (PurchaseIntentResult) result;
        Log.i("IapRequestHelper", "createPurchaseIntent, success");
        // A null result is logged and dropped, so c_2.A runs only with a real result.
        if (_result == null) {
            Log.e(((SettingsPurchaseListener)target).activity.logTag, "result is null");
            return;
        }

        Status status = _result.getStatus();
        c.e.g.a.a.d.c_2.A(((SettingsPurchaseListener)target).activity, status, 4002);
    }
}
