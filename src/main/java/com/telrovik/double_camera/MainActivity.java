/*
 * Builds the home screen: a grid of cards, a native ad placed into a frame, and a rating dialog.
 * onCreate requests the ad, then creates the rating dialog backed by the "ratingDialog"
 * preferences file, then wires each grid card to an action by its position. The dialog opens on
 * launch until any rating is chosen, because the listener then stores ratingDialogShow as false,
 * though card 1 can still open it by hand. The ad listener keeps the shown ad in a field so a
 * newer ad destroys the older one before taking its place.
 */
package com.telrovik.double_camera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class MainActivity extends AppCompatActivity {

    GridLayout mainGrid;
    /**
     * Holds the ad currently shown so it can be destroyed when a replacement loads.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    FrameLayout nativeAdContainer;

    private RatingDialog ratingDialog;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs after setContentView because refreshNative looks up its own container view.
        refreshNative();

        mainGrid = findViewById(R.id.mainGrid);


        this.preferences = this.getApplicationContext().getSharedPreferences("ratingDialog", Context.MODE_PRIVATE);
        this.editor = preferences.edit();


        // The library gets 3 as its threshold, but the listener ignores thresholdCleared and
        // records any selection alike.
        this.ratingDialog = new RatingDialog.Builder(this)
                .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_rate, null))
                .threshold(3)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        editor.putBoolean("ratingDialogShow", false);
                        // commit writes to disk synchronously, so the flag is stored before the
                        // callback returns.
                        editor.commit();
                    }
                }).build();

        // A missing key defaults to true, so a first launch shows the dialog.
        if (this.preferences.getBoolean("ratingDialogShow", true)) {
            ratingDialog.show();
        }


        setSingleEvent(mainGrid);
    }

    /**
     * Every child is cast to CardView, so any other child type throws ClassCastException.
     * Positions 0 to 3 each get an action, and a card at position 4 or later gets a listener that
     * does nothing.
     */
    private void setSingleEvent(GridLayout mainGrid) {
        for (int i = 0; i < mainGrid.getChildCount(); i++) {
            // Copied to a final local so each listener keeps its own position rather than the loop
            // counter.
            final int index = i;
            CardView cardView = (CardView) mainGrid.getChildAt(i);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (index == 0) {
                        startActivity(new Intent(getBaseContext(), FunctionalityActivity.class));

                    } else if (index == 1) {
                        ratingDialog.show();

                    } else if (index == 2) {
                        try {
                            // Opens the store address from resources in whatever app handles
                            // ACTION_VIEW.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.storeURL))));
                        } catch (ActivityNotFoundException anfe) {
                            // Concatenating with "" turns a null exception message into the text
                            // "null" instead of passing null to makeText.
                            Toast.makeText(MainActivity.this, "" + anfe.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (index == 3) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacyURL))));
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(MainActivity.this, "" + anfe.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }
    }


    /**
     * Each call makes a new loader and overwrites the field.
     */
    public void refreshNative() {
        nativeAdContainer = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.applovin_native), this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (nativeAd != null) {
                    // Destroying the previous ad before replacing it stops the old ad from staying
                    // alive with no reference to it.
                    nativeAdLoader.destroy(nativeAd);
                }
                // Save ad for cleanup.
                nativeAd = ad;
                // Add ad view to view.
                nativeAdContainer.removeAllViews();

                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
            }
        });

        nativeAdLoader.loadAd();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
