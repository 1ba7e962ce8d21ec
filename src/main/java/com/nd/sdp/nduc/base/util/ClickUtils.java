/*
 * Debounces clicks with one static timestamp shared by every caller. A click is allowed only when
 * more than 500 ms have passed since the last allowed click.
 */
package com.nd.sdp.nduc.base.util;

//双击屏蔽事件
public final class ClickUtils {
  private static long lastClickTime;
  private static final int SPACE_TIME = 500;

  public static boolean isAllowClick() {
    boolean allowClick;
    long curClickTime = System.currentTimeMillis();
    if ((curClickTime - lastClickTime) > SPACE_TIME) {
      allowClick = true;
    } else {
      allowClick = false;
    }
    if (allowClick) {
      lastClickTime = curClickTime;
    }
    return allowClick;
  }

  public static void reset() {
    lastClickTime = 0;
  }
}
