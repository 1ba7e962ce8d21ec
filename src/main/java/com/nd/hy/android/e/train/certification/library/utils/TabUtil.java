package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;

public class TabUtil {

    /**
     * Each tab is budgeted 70dp. For example, 6 tabs at density 3 need 1260px; if that exceeds the
     * screen width, the tabs scroll, otherwise they are fixed.
     */
    public static void setTabModeByCount(Context context, TabLayout tab) {
        if (context == null || tab == null) {
            return;
        }

        int tabMode = tab.getTabMode();


        int needSize = ResourceUtils.dpToPx(context, 70) * tab.getTabCount();


        int[] screenWidth = AndroidUtil.getScreenDimention(context);

        int mode;
        if (needSize > screenWidth[0]) {
            mode = TabLayout.MODE_SCROLLABLE;
        } else {
            mode = TabLayout.MODE_FIXED;
        }

        if (tabMode != mode) {
            tab.setTabMode(mode);
        }

    }
}
