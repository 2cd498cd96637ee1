package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Five star images (rating shown, not editable when only for display). */
public class CustomRatingBar extends LinearLayout {
    private int starPadding;
    private Bitmap starOn, starOff;
    private boolean onlyForDisplay, halfStars;
    private float rating;

    public CustomRatingBar(Context context) {
        super(context);
    }

    public void setStarPadding(int starPadding) { this.starPadding = starPadding; }

    public void setStarOnResource(Bitmap starOn) { this.starOn = starOn; }

    public void setStarOffResource(Bitmap starOff) { this.starOff = starOff; }

    public void setOnlyForDisplay(boolean onlyForDisplay) { this.onlyForDisplay = onlyForDisplay; }

    public void setHalfStars(boolean halfStars) { this.halfStars = halfStars; }

    /** Shows the given rating (0 to 5) on the stars. */
    public void setRating(float rating) { this.rating = rating; setupStars(); }

    /** (Re)builds the five stars; a tap sets the rating unless only for display. */
    public void setupStars() {
        removeAllViews();
        float shown = halfStars ? Math.round(rating * 2) / 2f : Math.round(rating);
        for (int i = 0; i < 5; i++) {
            final int star = i + 1;
            ImageView v = new ImageView(getContext());
            v.setImageBitmap(star <= shown ? starOn : starOff);
            v.setPadding(starPadding, 0, starPadding, 0);
            if (!onlyForDisplay) v.setOnClickListener(x -> { rating = star; setupStars(); });
            addView(v);
        }
    }
}
