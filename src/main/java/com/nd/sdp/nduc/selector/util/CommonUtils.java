/*
 * Wraps the shared network executor from ExecutorsHelper as an RxJava Scheduler, so streams can
 * run on that pool.
 */
package com.nd.sdp.nduc.selector.util;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static Scheduler getCustomScheduler() {
        return Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor());
    }

}
