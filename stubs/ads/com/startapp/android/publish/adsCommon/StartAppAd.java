// Stand-in for the StartApp SDK class com.startapp.android.publish.adsCommon.StartAppAd.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void enableAutoInterstitial() {
    }
}
