/*
 * Sends a hover-enter accessibility event to a view, but only when the system accessibility
 * manager reports accessibility as enabled; a null view is ignored.
 */
package com.nd.qrcode.zxing.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * 辅助功能相关的工具类
 */
public class AccessibilityUtil {

    // 工具类，禁止实例化
    private AccessibilityUtil() {
    }

    /**
     * 辅助功能开启时，向控件发送无障碍事件
     *
     * @param view 要发送无障碍事件的控件
     */
    public static void sendAccessibilityEvent(View view) {
        if (null == view) {
            return;
        }
        // The manager is looked up through the application context and may be null, hence the
        // check below.
        AccessibilityManager manager = (AccessibilityManager) view.getContext()
                .getApplicationContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null && manager.isEnabled()) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }
}
