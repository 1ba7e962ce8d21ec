package com.nd.micro.blog.pictures.module;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.nd.micro.blog.pictures.R;

import java.util.concurrent.atomic.AtomicInteger;

public class WeiboViewUtils {

    /**
     * 计算 图片view 可以 显示的 宽度
     */
    public static int getMultiMediaViewWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Screen width minus the large margin on both sides.
        return metrics.widthPixels - 2 * resources.getDimensionPixelOffset(R.dimen.blp_margin_large);
    }

    /**
     * 计算列宽
     *
     * @param allWidth  总宽
     * @param spcae     间隔
     * @param colCounts 列数
     * @return 列宽
     */
    public static int CalculationColumWidth(int allWidth, int spcae, int colCounts) {
        // Example: total width 300, spacing 10 and 3 columns gives (300 - 20) / 3 = 93. A negative
        // result is clamped to 0, and 0 columns throws ArithmeticException.
        int colWidth = (allWidth - spcae * (colCounts - 1)) / colCounts;
        return colWidth < 0 ? 0 : colWidth;
    }

    /**
     * 计算需要几行
     *
     * @param realImageNumber 图片张数
     * @param col             列数
     * @return 需要的行数
     */
    public static int CalculationNeedRowCount(int realImageNumber, int col) {
        // Ceiling division: 7 images in 3 columns need 3 rows. A col of 0 throws
        // ArithmeticException.
        int row = realImageNumber / col;
        if (realImageNumber % col > 0) {
            row++;
        }
        return row;
    }


    /**
     * Starts at 1, so 0 is never handed out as an id.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
