/*
 * Shows a five-star rating row. All constructors lead into init, which inflates a layout holding
 * five ImageViews into this horizontal LinearLayout and keeps a reference to each of them.
 * showStar then maps a float score onto each star's drawable level. The star views are only set in
 * init, so showStar can be called as soon as construction finishes.
 */
package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hy.ele.android.search.R;

public class StarView extends LinearLayout {
    /**
     * Star images in left-to-right order, set once by init; showStar changes them only through
     * their image level.
     */
    private ImageView ivStar_1;
    private ImageView ivStar_2;
    private ImageView ivStar_3;
    private ImageView ivStar_4;
    private ImageView ivStar_5;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this view and returns this
     * view itself, so the findViewById lookups below search those new children.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ele_search_layout_star, this, true);
        ivStar_1 = (ImageView) view.findViewById(R.id.iv_star_1);
        ivStar_2 = (ImageView) view.findViewById(R.id.iv_star_2);
        ivStar_3 = (ImageView) view.findViewById(R.id.iv_star_3);
        ivStar_4 = (ImageView) view.findViewById(R.id.iv_star_4);
        ivStar_5 = (ImageView) view.findViewById(R.id.iv_star_5);
    }

    /**
     * Gives level 2 to each star up to the whole part of the score, level 1 to the next star when
     * there is a fraction, and level 0 to the rest. For 2.5 the levels are 2, 2, 1, 0, 0, and for
     * exactly 3 they are 2, 2, 2, 0, 0. Which picture each level shows comes from the drawables in
     * the inflated layout.
     */
    public void showStar(float score) {
        // Zero and negative scores clear all five stars.
        if (score <= 0) {
            ivStar_1.setImageLevel(0);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score > 0 && score < 1) {
            ivStar_1.setImageLevel(1);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score == 1) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score > 1 && score < 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(1);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score == 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score > 2 && score < 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(1);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score == 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (score > 3 && score < 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(1);
            ivStar_5.setImageLevel(0);
        } else if (score == 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(0);
        } else if (score > 4 && score < 5) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(1);
        } else {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(2);
        }
    }

}
