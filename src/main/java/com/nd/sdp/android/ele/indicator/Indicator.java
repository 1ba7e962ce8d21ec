package com.nd.sdp.android.ele.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播指示器：提供自己的视图，并接收轮播的翻页事件（data 为当前页的轮播项）
 */
public interface Indicator {

    View getLayout(Context context, ViewGroup container);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, Object data);

    void onPageSelected(int position, Object data);

    void onPageScrollStateChanged(int state);

    /**
     * 指示器在轮播中的位置（Gravity）
     */
    int getGravity();
}
