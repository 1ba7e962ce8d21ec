package com.nd.sdp.android.common.ui.gallery.pagerloader.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Keeps views of the full-screen gallery clear of the system bars: adds the navigation bar height to a view's
 * bottom margin, or the status bar height to its top margin. Views without margin layout params are left as is.
 */
public final class DecorUtils {

    private DecorUtils() {
    }

    public static void marginForNavBar(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int navBar = getNavigationBarHeight(view.getContext());
        if (navBar <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin += navBar;
        view.setLayoutParams(params);
    }

    public static void marginForStatusBar(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int statusBar = getStatusBarHeight(view.getContext());
        if (statusBar <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += statusBar;
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context.getResources(), "status_bar_height");
    }

    /**
     * The navigation bar height when the display really shows one (the real screen is taller or wider than the
     * usable area), otherwise 0.
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(real);
        } else {
            real.set(usable.x, usable.y);
        }
        if (real.y <= usable.y && real.x <= usable.x) {
            return 0;
        }
        return dimen(context.getResources(), "navigation_bar_height");
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
