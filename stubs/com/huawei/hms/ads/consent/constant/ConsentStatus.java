// Stand-in for the Huawei ads consent status; the order gives the stored value (0 personalized, 1 non-personalized).
package com.huawei.hms.ads.consent.constant;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
