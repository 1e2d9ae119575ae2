/*
 * Handles a failed product info query by logging the exception message and showing the buy layout
 * on the SettingsActivity held by the target.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import c.g.a.r0.contracts.ProductInfoTarget;
import com.mivovik.learnswedishfree.SettingsActivity;

public final class ProductInfoFailureCallback implements c.e.h.a.d_2 {
    public final ProductInfoTarget target;
    public ProductInfoFailureCallback(ProductInfoTarget target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("IapRequestHelper", "obtainProductInfo, fail");
        // target must be a SettingsActivity.ProductInfoHandler, or the cast throws.
        Log.e(((SettingsActivity.ProductInfoHandler) target).activity.logTag, "obtainProductInfo: " + e.getMessage());
        SettingsActivity.showBuyLayout(((SettingsActivity.ProductInfoHandler) target).activity);
    }
}
