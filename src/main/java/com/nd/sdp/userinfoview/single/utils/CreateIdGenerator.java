/*
 * Hands out int ids from one shared counter that starts at 1. A compare-and-set retry loop gives
 * concurrent callers distinct values. Ids run from 1 up to Integer.MAX_VALUE minus 1, then wrap
 * back to 1.
 */
package com.nd.sdp.userinfoview.single.utils;

import java.util.concurrent.atomic.AtomicInteger;

public final class CreateIdGenerator {
    private static final AtomicInteger sNextCreateId = new AtomicInteger(1);
    private CreateIdGenerator(){}

    /**
     * 获取一个可以标记组件的唯一创建id
     */
    public static int generateCreateId() {
        for (;;) {
            final int result = sNextCreateId.get();
            int newValue = result + 1;
            if (newValue >= Integer.MAX_VALUE) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextCreateId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
