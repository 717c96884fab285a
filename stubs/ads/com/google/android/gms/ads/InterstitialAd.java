// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Always fails through both onAdFailedToLoad overloads; the real SDK requests an ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(3); // 3 is the no-fill error code
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
