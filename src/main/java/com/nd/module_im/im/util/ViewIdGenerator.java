package com.nd.module_im.im.util;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 代码根据内部代码{@link View#generateViewId()}完成，为兼容API17以下增加了Util类
 */
public class ViewIdGenerator {
    /**
     * Starts at 1 and is used only below API 17.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private ViewIdGenerator() {
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            // Retries when another thread took the same value first, so concurrent callers get
            // distinct IDs.
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    // Returns the value before the increment, e.g. the first call gives 1 and
                    // leaves 2.
                    return result;
                }
            }
        }
    }
}
