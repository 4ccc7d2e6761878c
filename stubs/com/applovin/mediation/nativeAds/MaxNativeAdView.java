/*
 * Just a TextView showing fixed text.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

/** AppLovin MAX ad service stand-in. */
public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
    }
}
