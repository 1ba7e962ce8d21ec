package com.nd.hy.android.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分: the stars a VR resource's LAN study scored (0-5), shown in the catalogue row; disabled, it only
 * shows the value.
 */
public class RatingView extends RatingBar {

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(1);
        setIsIndicator(true);
    }

    public void setRating(int star) {
        super.setRating(star);
    }
}
