/*
 * Switches an activity window between full-screen and normal display, handling the full-screen
 * window flags separately from navigation-bar visibility and system bar colours.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.nd.hy.android.platform.course.core.R;

public class CourseCoreScreenUtil {

    /**
     * 全屏
     *
     * @param isFullSreen 是否全屏
     */
    public static void setWindowFull(Activity context, boolean isFullSreen) {
        // Entering full screen sets FLAG_FULLSCREEN through the attributes and lets the layout
        // extend past the screen decorations; leaving clears both flags.
        if (isFullSreen) {
            WindowManager.LayoutParams attr = context.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            context.getWindow().setAttributes(attr);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attr = context.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context.getWindow().setAttributes(attr);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void setNavigation(Activity context, boolean hide) {
        if (hide) {
            // Hiding is only done on API 19 and above, where immersive mode exists; on older
            // versions the call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
                //4.4 全屏播放
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        } else {
            // Showing resets all system UI flags; on API 21 and above both bars also get the black
            // colour resource, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 14
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    context.getWindow().setNavigationBarColor(context.getResources().getColor(R.color.ele_cs_color_black));
                    context.getWindow().setStatusBarColor(context.getResources().getColor(R.color.ele_cs_color_black));
                }
            }
        }
    }
}
