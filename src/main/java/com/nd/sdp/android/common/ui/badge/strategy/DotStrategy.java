/*
 * Draws a plain round dot with no text, shown only when the last number was positive or the last
 * text had a non-blank character.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public class DotStrategy extends AbsCommonStrategy{

    private final RectF RECT_DOT = new RectF();
    private boolean mDrawOrNot;

    /**
     * With a null context the constructor falls back to the pixel size.
     */
    private DotStrategy(){
        this(null);
    }

    public DotStrategy(Context context) {
        // The side is 6dp, or 12 pixels without a context; equal sides make the base class draw a
        // circle.
        RECT_DOT.right = context != null ? ResourceUtils.dpToPx(context, 6) : 12;
        RECT_DOT.bottom = RECT_DOT.right;
    }

    @Override
    public String getType(){
        return "dot";
    }

    @Override
    public void setNumber(int number) {
        mDrawOrNot = number > 0;
    }

    @Override
    public void setText(String text) {
        mDrawOrNot = !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());
    }

    @Override
    public boolean drawOrNot(){
        return mDrawOrNot;
    }

    @Override
    public String getRenderText(){
        return null;
    }

    /**
     * The same rect instance is returned on every call, whatever paint is given.
     */
    @Override
    public RectF getMeasureWH(Paint textPaint) {
        return RECT_DOT;
    }
}
