package com.nd.hy.android.ele.evaluation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hy.android.ele.evaluation.R;

/**
 * 可点选的星级评分条：点第 n 颗星即评 n 星
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_NUM = 5;

    private int mStarCount = STAR_NUM;

    private OnRatingListener mOnRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.ele_evaluation_star_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.ele_evaluation_star_margin);
        for (int i = 0; i < STAR_NUM; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            star.setLayoutParams(params);
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    if (mOnRatingListener != null) {
                        mOnRatingListener.onRating(RatingBarView.this, count);
                    }
                }
            });
            addView(star);
        }
        setStar(mStarCount);
    }

    /**
     * 设置星数，前 starCount 颗点亮
     */
    public void setStar(int starCount) {
        mStarCount = Math.max(0, Math.min(STAR_NUM, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mStarCount
                    ? R.drawable.ele_evaluation_ic_star_selected : R.drawable.ele_evaluation_ic_star_normal);
        }
    }

    public int getStarCount() {
        return mStarCount;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        mOnRatingListener = onRatingListener;
    }

    public interface OnRatingListener {

        /**
         * @param view        评分条
         * @param ratingCount 选中的星数
         */
        void onRating(Object view, int ratingCount);
    }
}
