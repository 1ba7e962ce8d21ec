/*
 * Accessibility helpers: they post an accessibility event or a spoken announcement on a view after
 * a delay, and they check whether TalkBack is among the enabled spoken-feedback services. Both
 * posting helpers go through the view's message queue, so even a zero delay defers the work until
 * the caller's current message has finished.
 */
package com.nd.module_popup.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * 用于检测无障碍
 */
public class AccessibilityUtil {
	/**
	 * talkback 设置页的activity名
	 */
	private static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";

	/**
	 * 设置焦点
	 */
	public static void requestAccessibilityFocus(final View view) {
		// A zero delay still goes through postDelayed, so focus is requested only after the
		// current UI message completes.
		requestAccessibilityFocus(view, 0L);
	}

	public static void requestAccessibilityFocus(final View view, long delayMillis) {
		sendAccessibilityEvent(view, 128, delayMillis);
	}

	/**
	 * 发送无障碍事件
	 */
	public static void sendAccessibilityEvent(final View view, final int eventType, long delayMillis) {
		view.postDelayed(new Runnable() {
			public void run() {
				// The event is sent only on API 14 and above; on older versions the posted
				// runnable does nothing.
				if (Build.VERSION.SDK_INT >= 14) {
					if (view != null) {
						view.sendAccessibilityEvent(eventType);
					}
				}
			}
		}, delayMillis);
	}

	public static void announceForAccessibility(final View view, final String message, long delayMillis) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// announceForAccessibility needs API 16, and a null message is skipped rather than
				// announced.
				if (Build.VERSION.SDK_INT >= 16) {
					if (view != null && message != null) {
						view.announceForAccessibility(message);
					}
				}
			}
		}, delayMillis);
	}

	/**
	 * 检测TalkBack无障碍开关状态
	 *
	 * @param context 上下文
	 * @return true-表示开启，false-表示未开启
	 */
	public static boolean accessibilityEnable(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
				// A service counts as TalkBack only when its settings activity name matches
				// exactly; services with no settings activity are skipped.
				List<AccessibilityServiceInfo> serviceInfos = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
				for (AccessibilityServiceInfo serviceInfo : serviceInfos) {
					String settingsActivityName = serviceInfo.getSettingsActivityName();
					if (!TextUtils.isEmpty(settingsActivityName)) {
						if (settingsActivityName.equals(TALKBACK_SETTING_ACTIVITY_NAME)) {
							return true;
						}
					}
				}
			} catch (Exception e) {
				// Any failure, such as a null manager, is logged and the method falls through to
				// false.
				e.printStackTrace();
			}
		}

		return false;
	}
}
