/*
 * Handles a failed owned-purchases query. It logs the error under two tags, falls back to the buy
 * layout on the activity and passes a message built from the exception to c_2.z.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import c.g.a.r0.contracts.OwnedPurchasesTarget;
import com.mivovik.learnswedishfree.SettingsActivity;

public final class OwnedPurchasesFailureCallback implements c.e.h.a.d_2 {
    public final OwnedPurchasesTarget target;
    public OwnedPurchasesFailureCallback(OwnedPurchasesTarget target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("IapRequestHelper", "obtainOwnedPurchases fail");
        // target must be a SettingsActivity.OwnedPurchasesHandler, or each cast throws.
        Log.e(((SettingsActivity.OwnedPurchasesHandler) target).activity.logTag, "obtainOwnedPurchases, type=" + 1 + ", " + e.getMessage());
        SettingsActivity.showBuyLayout(((SettingsActivity.OwnedPurchasesHandler) target).activity);
        c.e.g.a.a.d.c_2.z(((SettingsActivity.OwnedPurchasesHandler) target).activity, "get Purchases fail, " + e.getMessage());
    }
}
