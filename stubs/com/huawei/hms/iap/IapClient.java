// Stand-in for the Huawei in-app purchases client: ready, nothing owned, products listed, no purchase completes.
package com.huawei.hms.iap;

import c.e.h.a.f;

import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    // Only tests fill these: owned purchase data with its signature at the same index.
    public static final List<String> ownedPurchaseData = new ArrayList<>();
    public static final List<String> ownedSignatures = new ArrayList<>();
    // Only tests set this, to make the environment check fail.
    public static Exception envReadyFailure;

    public f<IsEnvReadyResult> isEnvReady() {
        return new f<>(new IsEnvReadyResult(), envReadyFailure);
    }

    public f<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        // Never fails here, unlike the SDK, whose task can report an error.
        return new f<>(new OwnedPurchasesResult(new ArrayList<>(ownedPurchaseData), new ArrayList<>(ownedSignatures)), null);
    }

    public f<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.productIds) {
            products.add(new ProductInfo(productId, req.priceType));
        }
        return new f<>(new ProductInfoResult(products), null);
    }

    public f<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return new f<>(new PurchaseIntentResult(), null);
    }
}
