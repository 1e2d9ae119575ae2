/*
 * Lazily created singleton that holds the signed-in account. Instance creation, the getter and the
 * setter are all synchronized, so every thread sees the latest value.
 */
package com.huawei.hms.jos.games.common;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class AccountHolder {
    public static AccountHolder instance;
    public AuthHuaweiId authHuaweiId;

    public static synchronized AccountHolder getInstance() {
        if (instance == null) {
            instance = new AccountHolder();
        }
        return instance;
    }

    public synchronized AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public synchronized void setAuthHuaweiId(AuthHuaweiId huaweiId) {
        authHuaweiId = huaweiId;
    }
}
