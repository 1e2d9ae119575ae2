/*
 * Processes the owned-purchases result. Each entry whose signature passes c_2.x is parsed, and a
 * "buypro" purchase with state 0 sets PRO_VERSION in the DORBENO_APP preferences. Afterwards the
 * activity either shows the delivered product or goes on to query product info.
 */
package c.g.a.r0.callbacks;

import android.content.SharedPreferences;
import android.util.Log;

import c.g.a.r0.contracts.OwnedPurchasesTarget;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.mivovik.learnswedishfree.SettingsActivity;

import java.util.List;

import org.json.JSONException;

public final class OwnedPurchasesSuccessCallback implements c.e.h.a.e {
    public final OwnedPurchasesTarget target;
    public OwnedPurchasesSuccessCallback(OwnedPurchasesTarget target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result_) {
        OwnedPurchasesResult result = (OwnedPurchasesResult) result_;
        Log.i("IapRequestHelper", "obtainOwnedPurchases success");
        Log.i(((SettingsActivity.OwnedPurchasesHandler)target).activity.logTag, "obtainOwnedPurchases, success");
        SettingsActivity activity = ((SettingsActivity.OwnedPurchasesHandler)target).activity;
        Log.e(activity.logTag, "checkHiddenLevelPurchaseState");
        if (result != null && result.getInAppPurchaseDataList() != null) {
            List<String> purchasedDataList = result.getInAppPurchaseDataList();
            List<String> signatureList = result.getInAppSignature();
            // Data and signatures are paired by index, so signatureList must be at least as long
            // as purchasedDataList.
            for (int i = 0; i < purchasedDataList.size(); i++) {
                // Each entry is checked against its own signature with the given key string before
                // parsing; a failing entry is only logged.
                if (c.e.g.a.a.d.c_2.x(purchasedDataList.get(i), signatureList.get(i), "IAP_PUBLIC_KEY_PLACEHOLDER")) {
                    try {
                        InAppPurchaseData purchaseData = new InAppPurchaseData(purchasedDataList.get(i));
                        if (purchaseData.getPurchaseState() == 0 && "buypro".equals(purchaseData.getProductId())) {
                            // Mark the pro version as purchased
                            SharedPreferences.Editor editor = activity.context.getSharedPreferences("DORBENO_APP", 0).edit();
                            editor.putBoolean("PRO_VERSION", true);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            editor.apply();
                        }
                    } catch (JSONException e) {
                        // Malformed purchase JSON is logged, and the loop moves on to the next
                        // entry.
                        Log.e(activity.logTag, "delivery:" + e.getMessage());
                    }
                } else {
                    Log.e(activity.logTag, "delivery:, verify signature error");
                }
            }
            // The branch depends on preferenceStore.isProVersion, not on whether this loop matched
            // anything; false leads on to fetching product info.
            if (activity.preferenceStore.isProVersion(activity.context)) {
                activity.showProductDelivered();
            } else {
                activity.queryProductInfo();
            }
        } else {
            // A null result or null data list counts as no purchases and goes straight to product
            // info.
            Log.i(activity.logTag, "result is null");
            activity.queryProductInfo();
        }
    }
}
