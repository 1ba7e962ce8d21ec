/*
 * Returns ids from a shared atomic counter that starts at 0x1111 and rises by one per call.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

import java.util.concurrent.atomic.AtomicInteger;

public class CptIdCounter {
    private static AtomicInteger sInteger = new AtomicInteger(0x1111);

    public static int genIdForType() {
        return sInteger.getAndAdd(1);
    }
}
