/*
 * Picks fixed or scrollable mode for a TabLayout by comparing an estimated width of 70dp per tab
 * against the screen width.
 */
package com.nd.ele.android.exp.period.utils;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;

public class TabUtil {

    /**
     * Uses fixed tabs when all tabs (70dp each) fit the screen width, scrollable tabs otherwise.
     */
    public static void setTabModeByCount(Context context, TabLayout tabLayout) {
        if (context == null || tabLayout == null) {
            return;
        }
        int mode = tabLayout.getTabMode();
        int count = tabLayout.getTabCount();
        int offset = ResourceUtils.dpToPx(context, 70.0F) * count;
        int screenWidth = AndroidUtil.getScreenDimention(context)[0];
        // For example, five tabs at 3 px per dp need 5 × 210 = 1050 px, which fits a 1080 px
        // screen, so the tabs are fixed.
        int newMode = offset <= screenWidth ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        // setTabMode is called only when the mode actually changes.
        if (mode != newMode) {
            tabLayout.setTabMode(newMode);
        }
    }
}
