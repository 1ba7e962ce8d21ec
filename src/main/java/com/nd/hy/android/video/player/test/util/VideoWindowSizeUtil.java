/*
 * Sizes a player container through its layout params, either to a default mini size taken from the
 * display or to explicit pixel values.
 */
package com.nd.hy.android.video.player.test.util;

import android.app.Activity;
import android.view.Display;
import android.view.ViewGroup;

public class VideoWindowSizeUtil {

    public static void setDefaultSize(Activity activity, ViewGroup viewGroup) {
        //获取屏幕的宽度和高度
        Display d = activity.getWindow().getWindowManager().getDefaultDisplay();
        //播放器的高度为屏幕宽度的56%
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.width = d.getWidth();
        params.height = d.getWidth() * 56 / 100;
    }

    public static void setDefaultSize(ViewGroup viewGroup, int width, int height) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.width = width;
        params.height = height;
        // Requests a layout so the new size is applied right away rather than at some later layout
        // pass.
        viewGroup.requestLayout();
    }
}
