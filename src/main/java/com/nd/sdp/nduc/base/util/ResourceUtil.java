/*
 * Static shortcuts that read strings, drawables, colors and dimensions from the resources of the
 * context returned by AppContextUtils, so callers need no Context of their own.
 */
package com.nd.sdp.nduc.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.smartcan.frame.util.AppContextUtils;

public final class ResourceUtil {
  private ResourceUtil() {

  }

  public static String getString(int id) {
    return getContext().getResources().getString(id);
  }

  public static Drawable getDrawable(int id) {
    return getContext().getResources().getDrawable(id);
  }

  public static int getColor(int id) {
    return getContext().getResources().getColor(id);
  }

  /**
   * Uses String.format with the default locale: a resource "%d items" with 3 gives "3 items".
   */
  public static String getFormatString(int id, Object... format) {
    return String.format(getString(id), format);
  }

  /**
   * getDimension returns the value converted to pixels for the current display metrics.
   */
  public static float getDimen(int id) {
    return getContext().getResources().getDimension(id);
  }

  private static Context getContext() {
    return AppContextUtils.getContext();
  }


}
