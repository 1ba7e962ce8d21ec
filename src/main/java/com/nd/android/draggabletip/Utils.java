package com.nd.android.draggabletip;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.content.Context;

/**
 * 尺寸换算与状态栏高度
 */
class Utils {

    private Utils() {
    }

    /**
     * dip 转为像素
     */
    static float dip2Dimension(float dip, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 取 view 所在窗口的可见区域顶部，即状态栏高度；view 未显示时为 0
     */
    static int getStatusBarHeight(View view) {
        if (view == null) {
            return 0;
        }
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
