// Stand-in for the Huawei purchase intent result.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    public Status getStatus() {
        return new Status();
    }
}
