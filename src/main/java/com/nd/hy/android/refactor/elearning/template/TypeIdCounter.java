/*
 * Hands out view type ids for extension types from one shared atomic counter, starting at 4369.
 */
package com.nd.hy.android.refactor.elearning.template;

import java.util.concurrent.atomic.AtomicInteger;

public class TypeIdCounter {
    private static AtomicInteger sInteger = new AtomicInteger(4369);


    /**
     * 为扩展类型设置 viewType id
     * @return viewType id
     */
    public static int genIdForType() {
        return sInteger.getAndAdd(1);
    }
}
