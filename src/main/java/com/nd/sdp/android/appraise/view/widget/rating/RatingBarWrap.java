/*
 * Exposes AppCompatRatingBar through AbstractAppraisalRatingBar. The inherited setRating,
 * getVisibility and setVisibility meet the interface, and the three constructors only pass their
 * arguments to the superclass.
 */
package com.nd.sdp.android.appraise.view.widget.rating;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 对RatingBar的一层包装。
 */
public class RatingBarWrap extends AppCompatRatingBar implements AbstractAppraisalRatingBar {
    public RatingBarWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatingBarWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarWrap(Context context) {
        super(context);
    }
}
