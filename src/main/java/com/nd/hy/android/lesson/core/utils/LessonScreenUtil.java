/*
 * Switches an activity's window between full-screen and normal layout, and toggles the system
 * navigation bar through the decor view's UI visibility flags.
 */
package com.nd.hy.android.lesson.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class LessonScreenUtil {

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes and, with it, FLAG_LAYOUT_NO_LIMITS,
     * so the two flags always change as a pair.
     */
    private static void setWindowFull(Activity activity, boolean isfull) {
        if (isfull) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * A true argument applies the hide-navigation and immersive flags on API 19 and above. False
     * resets visibility to SYSTEM_UI_FLAG_VISIBLE on API 14 and above. On older versions each
     * branch leaves the window untouched.
     */
    public static void setNavigation(Activity activity, boolean isVisible){
        if (isVisible){
            if (Build.VERSION.SDK_INT >= 19) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
