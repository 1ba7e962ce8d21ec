/*
 * Switches an activity's window into or out of fullscreen and shows or hides the navigation bar
 * through decor-view UI flags. Every method ignores a null activity, and the navigation methods do
 * nothing below API 14.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class FullScreenTool {

    public static void setFullScreenMode(Activity activity, boolean isFullScreen) {
        if (activity == null) {
            return;
        }

        if (isFullScreen) {
            // The window attributes are read, changed and written back, so only the fullscreen bit
            // changes and the other flags stay as they were.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            // FLAG_LAYOUT_NO_LIMITS lets content extend past the screen decorations; leaving
            // fullscreen removes it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 显示系统栏
     * @param activity 指定Activity
     */
    public static void showNavigation(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 14) {
            return;
        }

        // setSystemUiVisibility replaces the whole flag set, so VISIBLE (0) also clears any hide
        // flags that hideNavigation set.
        activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }

    /**
     * 隐藏导航栏
     * @param activity 指定Activity
     */
    public static void hideNavigation(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 14) {
            return;
        }

        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= 19) {
            // IMMERSIVE exists from API 19; without it, the platform shows the navigation bar
            // again on the next touch.
            hide |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(hide);
    }
}
