/*
 * Hands out view type ids by atomically returning the counter's value and adding one on each call.
 */
package com.nd.sdp.android.view.template;

import java.util.concurrent.atomic.AtomicInteger;

public class TypeIdCounter {
    private static AtomicInteger sInteger;

    static {
        sInteger = new AtomicInteger(0x1111);
    }

    public static int genIdForType() {
        return sInteger.getAndAdd(1);
    }
}
