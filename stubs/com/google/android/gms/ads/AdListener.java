// Stand-in for Google Mobile Ads' ad listener; c() is the ad-closed call the screens override.
package com.google.android.gms.ads;

public class AdListener {
    public void c() {
    }
}
