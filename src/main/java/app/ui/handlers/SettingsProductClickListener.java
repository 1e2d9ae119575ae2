/*
 * Starts an in-app purchase for the tapped product row: it takes the matching ProductInfo, builds
 * a purchase intent request for its id, and registers success and failure callbacks that both
 * report to one new SettingsPurchaseListener.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import c.g.a.r0.callbacks.PurchaseFailureCallback;
import c.g.a.r0.callbacks.PurchaseSuccessCallback;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.mivovik.learnswedishfree.SettingsActivity;

public class SettingsProductClickListener implements AdapterView.OnItemClickListener {
	public final SettingsActivity activity;

	public SettingsProductClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e(activity.logTag, "gotoBuy");
		// The clicked position indexes productInfoList directly, so the list must be in the same
		// order as the adapter rows.
		final ProductInfo product = activity.productInfoList.get(position);
		IapClient client = activity.iapClient;
		String productId = product.getProductId();
		SettingsPurchaseListener callback = new SettingsPurchaseListener(activity);
		Log.i("IapRequestHelper", "call createPurchaseIntent");
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setPriceType(1);
		req.setProductId(productId);
		// Every request carries the same fixed developer payload string.
		req.setDeveloperPayload("testPurchase");
		c.e.h.a.f<PurchaseIntentResult> task = client.createPurchaseIntent(req);
		task.b(new PurchaseSuccessCallback(callback));
		task.a(new PurchaseFailureCallback(callback));
	}
}
