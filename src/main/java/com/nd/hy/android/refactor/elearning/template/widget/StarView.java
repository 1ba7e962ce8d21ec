/*
 * Draws a five-star rating by inflating a star layout into this horizontal LinearLayout and
 * keeping the five star images. showStar maps a float score onto an image level per star: 2 for
 * each star the score fully covers, 1 for the star holding a fractional remainder, and 0 for the
 * rest. The star images therefore have to accept levels 0, 1 and 2.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hy.android.refactor.elearning.template.R;

public class StarView extends LinearLayout {

    /**
     * The star views are looked up by id in init, and each showStar branch sets all five of them,
     * so no level from an earlier call is left behind.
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

    private void init(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's children become children of this view, and the
        // returned view is this view itself, which the id lookups below search.
        View view = LayoutInflater.from(context).inflate(R.layout.ele_new_vt_layout_star, this, true);
        ivStar_1 = (ImageView) view.findViewById(R.id.iv_star_1);
        ivStar_2 = (ImageView) view.findViewById(R.id.iv_star_2);
        ivStar_3 = (ImageView) view.findViewById(R.id.iv_star_3);
        ivStar_4 = (ImageView) view.findViewById(R.id.iv_star_4);
        ivStar_5 = (ImageView) view.findViewById(R.id.iv_star_5);

    }

    /**
     * 显示星星
     *
     * @param num 亮星数量
     */
    public void showStar(float num) {
        // Zero and negative scores clear all five stars. A NaN score fails every comparison in the
        // chain and reaches the final branch, which shows five level-2 stars.
        if (num <= 0) {
            ivStar_1.setImageLevel(0);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num > 0 && num < 1) {
            ivStar_1.setImageLevel(1);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num == 1) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num > 1 && num < 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(1);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num == 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num > 2 && num < 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(1);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num == 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (num > 3 && num < 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(1);
            ivStar_5.setImageLevel(0);
        } else if (num == 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(0);
        } else if (num > 4 && num < 5) {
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
