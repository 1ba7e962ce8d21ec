/*
 * Hands out ids from one shared counter that starts at 1 and wraps, retrying a compare-and-set so
 * concurrent callers never receive the same value within one cycle.
 */
package com.nd.ent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 组件createId生成类
 *
 */

public final class CreateIdGenerator {

    private static final AtomicInteger sNextCreateId = new AtomicInteger(1);

    private CreateIdGenerator() {

    }

    /**
     * 返回组件创建的唯一id
     * @return createId
     */
    public static int generateCreateId() {
        for (;;) {
            final int result = sNextCreateId.get();
            int newValue = result + 1;
            // Wraps before reaching Integer.MAX_VALUE: after MAX_VALUE - 1 is returned the counter
            // goes back to 1, so ids stay positive but repeat after a full cycle.
            if (newValue >= Integer.MAX_VALUE) {
                newValue = 1;
            }
            // If another thread moved the counter first, the loop rereads it and tries again.
            if (sNextCreateId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}
