package com.nd.sdp.userinfoview.single.utils;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIdGenerator {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private ViewIdGenerator(){}

    /**
     * 获取一个可以标记组件的唯一id
     */
    public static int generateViewId() {
        // Below SDK 17 a local compare-and-set counter hands out 1 to 0x00FFFFFF, never 0. From 17
        // up the platform's own generator is used, which keeps a separate counter.
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    newValue = 1; // Roll over to 1, not 0.
                }
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }

    }
}
