/*
 * Drives a page indicator: a row of gray dots plus a separate highlight view that slides along
 * them as a ViewPager scrolls. initData must run first; it rebuilds the dots, captures the
 * highlight's layout params and, after layout, measures the dot spacing and places the highlight
 * on the start page. Scroll callbacks and setPageDotPosition then move the highlight by setting
 * its left margin to spacing times page index.
 */
package com.nd.sdp.live.impl.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.live.R;

import java.util.ArrayList;
import java.util.List;

public class GiftViewPagerListener implements ViewPager.OnPageChangeListener {
    private LinearLayout mLinearLayout;
    private View mView;
    /**
     * Stays null until initData runs, so earlier scroll callbacks move nothing; the cast needs the
     * highlight to sit in a RelativeLayout.
     */
    RelativeLayout.LayoutParams mViewParams;
    private float mDistance;
    private int mSize;
    private List<ImageView> mDotView;
    private Context mContext;

    public GiftViewPagerListener(Context context, LinearLayout linearLayout, View view) {
        mContext = context;
        mLinearLayout = linearLayout;
        mView = view;
    }

    public void initData(final int curPage, int size) {
        mSize = size;
        mDotView = new ArrayList<>();
        mLinearLayout.removeAllViews();
        for (int i = 0; i < mSize; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new
                    ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setBackgroundResource(R.drawable.live_gift_gray);
            if (i != 0) {
                // Every dot after the first gets a 10 px left gap, which becomes part of the
                // spacing measured later.
                layoutParams.leftMargin = 10;
            }
            mLinearLayout.addView(imageView, layoutParams);
            mDotView.add(imageView);
        }
        mViewParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        // Child positions are known only after layout, so the spacing is measured in a posted
        // runnable; until it runs, mDistance keeps its previous value, which is 0 the first time.
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (mSize > 1) {
                    mDistance = mLinearLayout.getChildAt(1).getLeft() - mLinearLayout.getChildAt(0).getLeft();
                } else {
                    mDistance = 0;
                }
                setPageDotPosition(curPage);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        position = mSize > 0 ? position % mSize : 0;
        float scrollWidth;
        // The last page takes no offset, so the highlight stops on the last dot; with spacing 30,
        // page 1 and offset 0.5, it moves to 45.
        if (position == mSize - 1) {
            scrollWidth = mDistance * position;
        } else {
            scrollWidth = mDistance * (position + positionOffset);
        }
        if (mViewParams != null) {
            mViewParams.leftMargin = Math.round(scrollWidth);
            mView.setLayoutParams(mViewParams);
        }
    }

    public void setPageDotPosition(int position) {
        position = mSize > 0 ? position % mSize : 0;
        float scrollWidth = mDistance * position;
        if (mViewParams != null) {
            mViewParams.leftMargin = Math.round(scrollWidth);
            mView.setLayoutParams(mViewParams);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
