/*
 * loadAd always succeeds at once with a text view; destroy does nothing.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

/** AppLovin MAX ad service stand-in. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onNativeAdLoaded(new MaxNativeAdView(context), () -> adUnitId);
    }

    public void destroy(MaxAd ad) {
    }
}
