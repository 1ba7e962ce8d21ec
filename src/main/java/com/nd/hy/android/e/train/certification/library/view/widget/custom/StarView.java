/*
 * Shows a five-star rating with the numeric score beside it, using star views found in an inflated
 * layout. setScore first resets every star to dark. It then lights one full star per whole point
 * and a half star in the next slot when the fraction is over one half. lightStar maps its two
 * flags to the dark, light or half-dark drawable.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

/**
 * 星星控件
 */
public class StarView extends LinearLayout {
    private ImageView mIvStar1;
    private ImageView mIvStar2;
    private ImageView mIvStar3;
    private ImageView mIvStar4;
    private ImageView mIvStar5;
    private TextView mTvScore;


    /**
     * Takes attributes only; the inflated layout must contain the five star ids and the score text
     * that initView looks up.
     */
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_etc_star_view, this, true);
        initView();
    }

    private void initView() {
        mIvStar1 = (ImageView) findViewById(R.id.iv_ele_etc_star1);
        mIvStar2 = (ImageView) findViewById(R.id.iv_ele_etc_star2);
        mIvStar3 = (ImageView) findViewById(R.id.iv_ele_etc_star3);
        mIvStar4 = (ImageView) findViewById(R.id.iv_ele_etc_star4);
        mIvStar5 = (ImageView) findViewById(R.id.iv_ele_etc_star5);
        mTvScore = (TextView) findViewById(R.id.tv_ele_etc_score);
    }

    /**
     * 设置评分
     *
     * @param score
     */
    public void setScore(float score) {
        // All stars are reset to dark first, then lit for the current score. Scores
        // below 1 light nothing.
        lightStar(mIvStar1, false, false);
        lightStar(mIvStar2, false, false);
        lightStar(mIvStar3, false, false);
        lightStar(mIvStar4, false, false);
        lightStar(mIvStar5, false, false);
        // The bands do not overlap, so only one block runs. For example, 1.7 lights star 1 fully
        // and star 2 as a half. Exactly 1.5 gets no half star, since the test is strictly greater.
        if (1 <= score && score < 2) {
            lightStar(mIvStar1, true, false);
            if (score > 1.5) {
                lightStar(mIvStar2, true, true);
            }
        }

        if (2 <= score && score < 3) {
            lightStar(mIvStar1, true, false);
            lightStar(mIvStar2, true, false);
            if (score > 2.5) {
                lightStar(mIvStar3, true, true);
            }

        }

        if (3 <= score && score < 4) {
            lightStar(mIvStar1, true, false);
            lightStar(mIvStar2, true, false);
            lightStar(mIvStar3, true, false);
            if (score > 3.5) {
                lightStar(mIvStar4, true, true);
            }
        }

        if (4 <= score && score < 5) {
            lightStar(mIvStar1, true, false);
            lightStar(mIvStar2, true, false);
            lightStar(mIvStar3, true, false);
            lightStar(mIvStar4, true, false);
            // 4.7 gives four full stars and a half fifth, while 4.5 gives four only.
            if (score > 4.5) {
                lightStar(mIvStar5, true, true);
            }
        }

        // Scores of 5 or more all show five full stars, while the text still shows the raw value,
        // such as 6.0.
        if (score >= 5) {
            lightStar(mIvStar1, true, false);
            lightStar(mIvStar2, true, false);
            lightStar(mIvStar3, true, false);
            lightStar(mIvStar4, true, false);
            lightStar(mIvStar5, true, false);
        }

        // Concatenating a float keeps the decimal point, so a score of 4 prints as "4.0".
        mTvScore.setText("" + score);
    }

    /**
     * isBlack false always gives the dark star. When it is true, isImage picks the half-dark
     * drawable over the full light one.
     */
    private void lightStar(ImageView iv, boolean isBlack, boolean isImage) {
        if (isBlack) {
            if (isImage) {
                iv.setImageResource(R.drawable.ele_etc_star_dark_half);
            } else {
                iv.setImageResource(R.drawable.ele_etc_star_light);
            }
        } else {
            iv.setImageResource(R.drawable.ele_etc_star_dark);
        }

    }
}
