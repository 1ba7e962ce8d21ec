/*
 * Chooses between fixed and scrollable TabLayout modes from the tab count and the screen width.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;

public class TabUtil {


    /**
     * 根据tab数量动态设置tabMode
     *
     * @param context context
     * @param mTab    mTab
     */
    public static void setTabModeByCount(Context context, TabLayout mTab) {
        if (context == null || mTab == null) {
            return;
        }
        int tabMode = mTab.getTabMode();
        int setMode = TabLayout.MODE_SCROLLABLE;
        // Budgets 70dp per tab; if all tabs fit in the screen width they are fixed, otherwise
        // scrollable. Four tabs need 280dp in pixels.
        int countWidth = mTab.getTabCount() * ResourceUtils.dpToPx(context, 70f);
        int[] screenDimention = AndroidUtil.getScreenDimention(context);
        if (countWidth <= screenDimention[0]) {
            setMode = TabLayout.MODE_FIXED;
        }

        // Sets the mode only when it differs from the current one, so repeated calls leave the
        // layout unchanged.
        if (tabMode != setMode) {
            mTab.setTabMode(setMode);
        }
    }
}
