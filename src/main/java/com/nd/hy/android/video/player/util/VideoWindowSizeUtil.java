package com.nd.hy.android.video.player.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 更改播放区域大小的工具类，便于更改大小和回到初始大小
 */

public class VideoWindowSizeUtil {

    /**
     * Shared by all callers; -1 and -2 match MATCH_PARENT and WRAP_CONTENT until getInitSize
     * records real sizes.
     */
    private static int maxWidth = -1;
    private static int maxHeight = -1;

    private static int miniWidth = -1;
    private static int miniHeight = -2;

    /**
     * 获得初始视频播放大小，以实现切换大小屏
     */
    public static void getInitSize(Activity activity, FrameLayout frameLayout) {
        if (frameLayout != null){
            miniWidth = frameLayout.getWidth();
            miniHeight = frameLayout.getHeight();
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            maxWidth = content.getWidth();
            maxHeight = content.getHeight();
        }
    }

    /**
     * 将视频播放小屏
     */
    public static void setMiniSize(FrameLayout frameLayout) {
        // Only edits the existing LayoutParams object in place, restoring the size captured by
        // getInitSize.
        if (frameLayout != null) {
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = miniWidth;
            params.height = miniHeight;
        }
    }


    /**
     * 将视频播放全屏
     */
    public static void setFullScreenSize (Activity activity , FrameLayout frameLayout){
        if (activity != null && frameLayout != null){
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // With a portrait content area of 1080x1794, the frame gets width 1794 and height
            // 1080.
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            //全屏时宽高互换
            params.width = maxHeight;
            params.height = maxWidth;
        }
    }

}
