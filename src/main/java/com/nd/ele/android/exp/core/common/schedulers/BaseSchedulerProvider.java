package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;

/**
 * Allow providing different types of {@link Scheduler}s.
 */
public interface BaseSchedulerProvider {

    /**
     * Callers obtain threads only through this interface, so a different implementation can
     * replace every scheduler at once.
     */
    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
