/*
 * Chooses how to handle a page URI that cannot be opened. It returns the toast strategy only for
 * the "comment" page with a TOC display theme, and the fallback-activity strategy otherwise.
 */
package com.nd.sdp.android.appraise.component;

import com.nd.sdp.android.appraise.constant.theme.DisplayTheme;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Appraise组件工具类
 */
public class AppraiseComponentUtil {

    /**
     * 处理noViableStrategy
     */
    public static int dispatchNoViableStrategy(PageUri uri) {
        // A null uri falls through to the activity strategy.
        if (uri != null) {
            String pageName = uri.getPageName();
            String theme = null;
            // Without a "theme" parameter, theme stays null and DisplayTheme.isTOC receives null.
            if (uri.getParam().containsKey("theme")) {
                theme = uri.getParam().get("theme");
            }
            // The literal is on the left, so a null page name simply fails the match.
            if ("comment".equals(pageName) && DisplayTheme.isTOC(theme)) {
                return NoViableStrategy.NO_VIABLE_TOAST;
            }
        }
        return NoViableStrategy.NO_VIABLE_ACTIVITY;
    }

    private AppraiseComponentUtil() {

    }

    //无效跳转页面的处理
    public static final class NoViableStrategy {
        public static final int NO_VIABLE_ACTIVITY = 0; // 启动 NoViableActivity
        public static final int NO_VIABLE_TOAST = 1;    // 弹出 NoViableToast
    }
}
