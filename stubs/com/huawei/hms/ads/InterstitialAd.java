// Stand-in for the Huawei Ads SDK's interstitial ad: it loads nothing, so it is never loaded and never shows.
package com.huawei.hms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adId;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
