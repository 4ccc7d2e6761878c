/*
 * Holds only an icon and a rating bar, and any rating change reports to the listener and
 * dismisses; the library's dialog also has a title and buttons.
 */
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/** Rating dialog library stand-in. */
public class RatingDialog extends Dialog {
    private final ImageView icon;
    private final RatingBar ratingBar;
    private float threshold;

    private RatingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        icon = new ImageView(context);
        ratingBar = new RatingBar(context);
        layout.addView(icon);
        layout.addView(ratingBar);
        setContentView(layout);
    }

    public static class Builder {
        private final RatingDialog dialog;

        public Builder(Context context) {
            dialog = new RatingDialog(context);
        }

        public Builder icon(Drawable icon) {
            dialog.icon.setImageDrawable(icon);
            return this;
        }

        public Builder threshold(float threshold) {
            dialog.threshold = threshold;
            return this;
        }

        public Builder onRatingChanged(RatingDialogListener listener) {
            dialog.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                listener.onRatingSelected(rating, rating >= dialog.threshold);
                dialog.dismiss();
            });
            return this;
        }

        public RatingDialog build() {
            return dialog;
        }

        public interface RatingDialogListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }
    }
}
