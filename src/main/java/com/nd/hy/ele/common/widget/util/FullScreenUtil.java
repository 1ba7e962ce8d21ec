/*
 * Switches a view or an activity window between immersive full screen and normal display by
 * setting system UI visibility flags and window flags.
 */
package com.nd.hy.ele.common.widget.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏工具类
 */
public class FullScreenUtil {

    /** 系统默认状态栏隐藏 */
    @Deprecated
    public static final int FLAG = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * 使用系统提供的状态栏隐藏功能。
     *
     * @param view 目标view
     * @param needFull 是否隐藏状态栏
     */
    @Deprecated
    public static void setFullScreen(View view, boolean needFull) {
        if (view == null) {
            return;
        }
        // FLAG hides both the status bar and the navigation bar in sticky immersive mode, where a
        // swipe shows the bars only briefly. false restores both bars.
        if (needFull) {
            view.setSystemUiVisibility(FLAG);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 虚拟导航的显示隐藏
     *
     * @param activity 显示的Activity
     * @param show true 全屏并隐藏虚拟导航，false 恢复显示
     */
    public static void setNavigation(Activity activity, boolean show) {
        // activity must be non-null; its window is changed directly.
        Window window = activity.getWindow();
        // When show is true, the window gets FLAG_FULLSCREEN and the decor view hides the
        // navigation bar in sticky immersive mode. When it is false, the flag is cleared and all
        // system UI is made visible again.
        if (show) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);

        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            // On API 21 and above, the window is also flagged to draw the system bar backgrounds
            // itself, which lets a status bar color set on the window take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }
}
