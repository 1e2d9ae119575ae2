/*
 * Handles a successful product info query by picking the first product with id "buypro" and
 * showing it in the activity's product list. The match is appended to activity.productInfoList, a
 * new ProductListAdapter over that list is installed, and item clicks go to a
 * SettingsProductClickListener. A null result, a null list or no match falls back to the buy
 * layout.
 */
package c.g.a.r0.callbacks;

import android.util.Log;

import app.ui.handlers.SettingsProductClickListener;
import c.g.a.r0.adapter.ProductListAdapter;
import c.g.a.r0.contracts.ProductInfoTarget;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.mivovik.learnswedishfree.R;
import com.mivovik.learnswedishfree.SettingsActivity;

public final class ProductInfoSuccessCallback implements c.e.h.a.e {
    public final ProductInfoTarget target;
    public ProductInfoSuccessCallback(ProductInfoTarget target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("IapRequestHelper", "obtainProductInfo, success");
        Log.i(((SettingsActivity.ProductInfoHandler) target).activity.logTag, "obtainProductInfo, success");
        if (result != null && ((ProductInfoResult)result).getProductInfoList() != null) {
            // show products
            ProductInfo items = null;
            // Null entries are skipped, and the loop stops at the first match.
            for (ProductInfo product : ((ProductInfoResult)result).getProductInfoList()) {
                if (product != null && "buypro".equals(product.getProductId())) {
                    items = product;
                    break;
                }
            }

            if(items != null) {
                SettingsActivity activity = ((SettingsActivity.ProductInfoHandler) target).activity;
                Log.e(activity.logTag, "showProducts");
                // 8 is View.GONE and 0 is View.VISIBLE: the progress bar, retry and owned layouts
                // are hidden while the content and the list are shown.
                activity.findViewById(R.id.progressBar).setVisibility(8);
                activity.findViewById(R.id.content).setVisibility(0);
                activity.productList.setVisibility(0);
                activity.retryLayout.setVisibility(8);
                activity.ownedLayout.setVisibility(8);
                // The product is appended to the existing list, not swapped in, so each successful
                // call adds another entry.
                activity.productInfoList.add(items);
                // The new adapter is stored in the activity field and also set on the list view.
                ProductListAdapter adapter = activity.productAdapter = new ProductListAdapter(activity, activity.productInfoList);
                activity.productList.setAdapter(adapter);
                activity.productAdapter.notifyDataSetChanged();
                activity.productList.setOnItemClickListener(new SettingsProductClickListener(activity));
            }
            else {
                SettingsActivity.showBuyLayout(((SettingsActivity.ProductInfoHandler) target).activity);
            }

        } else {
            SettingsActivity.showBuyLayout(((SettingsActivity.ProductInfoHandler) target).activity);
        }
    }
}
