// Stand-in for the Appnext SDK class com.appnext.nativeads.NativeAdListener.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void adImpression(NativeAd ad) {
    }

    public void onError(NativeAd ad, AppnextError error) {
    }

    public void onAdLoaded(NativeAd ad, AppnextAdCreativeType type) {
    }

    public void onAdClicked(NativeAd ad) {
    }
}
