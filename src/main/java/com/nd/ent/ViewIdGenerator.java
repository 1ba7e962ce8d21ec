/*
 * Hands out view ids: on API 17 and later it delegates to the platform; below that it keeps its
 * own counter.
 */
package com.nd.ent;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * View元素id生成类
 */
public final class ViewIdGenerator {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        int id;
        // Returns the current counter value and then advances it, so ids run 1, 2, and so on,
        // wrapping back to 1 after 16777215.
        if (Build.VERSION.SDK_INT < 17) {
            while (true) {
                int result = sNextGeneratedId.get();
                int newValue = result + 1;
                if (newValue > 16777215) {
                    newValue = 1;
                }
                // If another thread changed the counter in the meantime, the swap fails and the
                // loop retries.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    id = result;
                    break;
                }
            }
        } else {
            id = View.generateViewId();
        }

        return id;
    }
}
