// Stand-in for the Huawei Ads SDK's banner view: an empty view that loads and shows nothing.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.ads.AdParam;

public class BannerView extends View {
    private String adId;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
