/*
 * loadAd answers at once, with failure only for a blank id; showAd displays nothing and calls only
 * onAdHidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** AppLovin MAX ad service stand-in. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = !adUnitId.isBlank();
        if (ready) {
            listener.onAdLoaded(() -> adUnitId);
        } else {
            listener.onAdLoadFailed(adUnitId, () -> "The ad unit id is empty");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onAdHidden(() -> adUnitId);
    }
}
