/*
 * Creates two static fixed-size thread pools, one for network work and one for IO. Each uses its
 * own thread factory, built from a label string. Both are built once when the class is loaded and
 * are never shut down here.
 */
package com.nd.sdp.star.starmodule.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Social2ExecutorsHelper {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The size is one less than the CPU count, held between 2 and 4: 1 or 2 CPUs give 2, 4 CPUs
     * give 3, 8 CPUs give 4.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static String DEFAULT_NET_THREAD_LABEL = "Social2NetWorkCommonPool";
    private static String DEFAULT_IO_THREAD_LABEL = "Social2IOCommonPool";

    private static final ThreadFactory sNetworkThreadFactory = new CommonThreadFactory(
            DEFAULT_NET_THREAD_LABEL);
    private static final ThreadFactory sIOThreadFactory = new CommonThreadFactory(
            DEFAULT_IO_THREAD_LABEL);

    public static final Executor NETWORK_EXECUTOR;
    public static final Executor IO_EXECUTOR;

    static {
        NETWORK_EXECUTOR = Executors.newFixedThreadPool(
                CORE_POOL_SIZE,
                sNetworkThreadFactory);
        IO_EXECUTOR = Executors.newFixedThreadPool(
                CORE_POOL_SIZE,
                sIOThreadFactory
        );

    }
}
