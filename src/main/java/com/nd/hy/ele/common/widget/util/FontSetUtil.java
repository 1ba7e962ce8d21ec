/*
 * Decides whether user font scaling is on by checking that the current theme gives the fontsize1
 * attribute a positive size.
 */
package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

public class FontSetUtil {

    private static final String TAG = "FontSetUtil";

    /**
     * 用户字体改变是否被开启，需要用户在主题中配置，否则不开启用户字体改变
     * <p>
     * 系统默认字体大小为14sp
     *
     * @param context context
     * @return true是，false否
     */
    public static boolean isEnable(Context context) {
        boolean enable = false;
        TypedArray ta = null;
        try {
            // getIdentifier returns 0 when the app declares no such attribute. Any exception
            // during the lookup is logged, and the result stays false.
            final int fontsize = context.getResources().getIdentifier("fontsize1", "attr", context.getPackageName());
            ta = context.getTheme().obtainStyledAttributes(new int[]{fontsize});
            // An attribute the theme does not set reads as the default 0, so only a positive
            // dimension enables scaling.
            if (ta.length() > 0 && ta.getDimensionPixelSize(0, 0) > 0) {
                enable = true;
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        } finally {
            // Once obtained, the TypedArray is recycled on both the success path and the failure
            // path.
            if (ta != null) {
                ta.recycle();
            }
        }
        Log.d(TAG, "enable:" + enable);
        return enable;

    }

}
