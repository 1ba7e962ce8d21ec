package com.nd.sdp.android.appraise.view.widget.swipe;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * 侧滑菜单的一项：背景色、文字、文字颜色和宽高
 */
public class SwipeMenuItem {

    private final Context mContext;
    private int mBackgroundColor = Color.TRANSPARENT;
    private String mText;
    private int mTextColor = Color.WHITE;
    private int mTextSize = 16;
    private int mWidth;
    private int mHeight;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public SwipeMenuItem setText(int textRes) {
        mText = mContext.getString(textRes);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public SwipeMenuItem setTextColorResource(int colorRes) {
        mTextColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * MATCH_PARENT 表示与 item 同高
     */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * 文字大小（sp）
     */
    public int getTextSize() {
        return mTextSize;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
