package com.applovin.mediation;

/** AppLovin MAX ad service stand-in. */
public interface MaxAd {
    String getAdUnitId();
}
