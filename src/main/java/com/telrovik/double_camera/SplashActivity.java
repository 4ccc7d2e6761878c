/*
 * Shows a splash layout, starts loading an interstitial ad, and after a fixed delay moves on to
 * MainActivity. The delayed task shows the ad if it is ready, and otherwise opens MainActivity
 * itself. After a show, the listener's onAdHidden and onAdDisplayFailed each open MainActivity and
 * finish the splash. A failed load only logs and shows a toast, leaving navigation to the timer.
 */
package com.telrovik.double_camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the ready check runs.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private MaxInterstitialAd interstitialAd;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Called before the delayed task is posted, so interstitialAd is set when the task reads
        // it.
        createInterstitialAd();

        // After 3000 ms, an ad that is ready is shown and navigation waits for onAdHidden or onAdDisplayFailed.
        // Otherwise MainActivity opens at once, including after a failed load.
        new Handler().postDelayed(() -> {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    void createInterstitialAd() {
        // The ad unit id comes from a string resource.
        interstitialAd= new MaxInterstitialAd(getString(R.string.applovin_inter),SplashActivity.this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("APPLOVIN", "onAdLoaded " + ad.getAdUnitId());
            }


            @Override
            public void onAdHidden(MaxAd ad) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                Log.d("APPLOVIN", "onAdLoadFailed " + error.getMessage());

                Log.d("wtf", "wtf " + error.getMessage());
                // Shows the load error to the user for a long toast duration.
                Toast.makeText(SplashActivity.this, "Message " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }


            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("APPLOVIN", "onAdDisplayFailed " + error.getMessage());
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
        // Loading runs in the background, so isReady at the 3000 ms mark reports whether it
        // finished by then.
        interstitialAd.loadAd();
    }
}
