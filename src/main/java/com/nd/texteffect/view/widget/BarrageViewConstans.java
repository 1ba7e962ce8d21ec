/*
 * Holds the barrage settings that each BarrageItem builds from its Context: text sizes read from
 * dimension resources, the colour lists used for text and outline, and the margin and speed
 * tables. Every instance builds new arrays, so changing one item's copy leaves the others alone.
 */
package com.nd.texteffect.view.widget;

import android.content.Context;
import android.graphics.Color;

import com.nd.texteffect.R;

/**
 * 弹幕相关常量
 */
public class BarrageViewConstans {
    /**
     * The same colour appears as the last entry of mColors, and BarrageItem compares a chosen text
     * colour with this field.
     */
    public int mBarrageBackgroundColor = Color.parseColor("#62c5ff");
    /**
     * 最大字号
     */
    public int mMaxTextSize;
    /**
     * 最小字号
     */
    public int mMinTextSize;
    /**
     * 字号们
     */
    public int[] mTextSizes;
    /**
     * 颜色数组
     */
    public int[] mColors;
    /**
     * 没有背景色的颜色数组
     */
    public int[] mColorsWithoutBg;
    /**
     * 前一个条目到空闲的处位置的距离 与 条目大小的比例参数
     */
    public double[] mMarginsRateForPre;

    /**
     * 条目的速度控制因子
     */
    public double[] mItemSpeedFactory;

    public BarrageViewConstans(Context context) {
        mMaxTextSize = context.getResources().getDimensionPixelSize(R.dimen.fontsize10);
        mMinTextSize = context.getResources().getDimensionPixelSize(R.dimen.fontsize8);
        // BarrageItem.generateTextSize() makes the first two entries less likely, so their order
        // matters: fontsize8 and fontsize6 are the ones picked less often.
        mTextSizes = new int[]{
                context.getResources().getDimensionPixelSize(R.dimen.fontsize8),
                context.getResources().getDimensionPixelSize(R.dimen.fontsize6),
                context.getResources().getDimensionPixelSize(R.dimen.fontsize10),
                context.getResources().getDimensionPixelSize(R.dimen.fontsize5),
                context.getResources().getDimensionPixelSize(R.dimen.fontsize9),
                context.getResources().getDimensionPixelSize(R.dimen.fontsize4)

        };
        mColors = new int[]{
                Color.parseColor("#8a45ff"),
                Color.parseColor("#ffd400"),
                Color.parseColor("#ff5387"),
                Color.parseColor("#62c5ff")};
        // mColors without the entry equal to mBarrageBackgroundColor, so an outline drawn from
        // here always differs from that colour.
        mColorsWithoutBg = new int[]{
                Color.parseColor("#8a45ff"),
                Color.parseColor("#ffd400"),
                Color.parseColor("#ff5387")};
        mMarginsRateForPre = new double[]{
                0.4, 0.14, 0.12,
                0.7, 0.15, 0.75
        };

        // Seven factors from 0.3 to 0.6 in steps of 0.05; a factor of 0.3 moves an item 2.4 pixels
        // per step at the base speed of 8.
        mItemSpeedFactory = new double[]{
                0.3, 0.35, 0.4, 0.45, 0.5, 0.55, 0.6
        };
    }
}
