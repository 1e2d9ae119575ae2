// Stand-in for Google Mobile Ads' ad listener; onAdClosed is the call the screens override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
