/*
 * Supplies a split page's height and gravity, either from its own stored height or by delegating
 * both to a wrapped ISplitPage.
 */
package com.nd.sdp.android.im.split_screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

final class SimpleSplitPage implements ISplitPage {

    private int mHeight;
    private ISplitPage mPage = null;

    SimpleSplitPage(int height) {
        mHeight = height;
    }

    SimpleSplitPage(Context context) {
        // Half the display height in pixels, e.g. 960 for a 1920-pixel display.
        mHeight = getScreenHeight(context) / 2;
    }

    SimpleSplitPage(ISplitPage page) {
        mPage = page;
    }

    @Override
    public int getDefaultHeight() {
        return mPage != null ? mPage.getDefaultHeight() : mHeight;
    }

    @Override
    public int getSplitGravity() {
        // Without a wrapped page the split opens at the bottom.
        return mPage != null ? mPage.getSplitGravity() : Gravity.BOTTOM;
    }


    /**
     * Returns this so the call can be chained.
     */
    public SimpleSplitPage setHeight(int height) {
        mHeight = height;
        return this;
    }

    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
