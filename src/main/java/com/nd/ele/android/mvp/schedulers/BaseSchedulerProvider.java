/*
 * Supplies the RxJava schedulers for computation, io and ui work.
 */
package com.nd.ele.android.mvp.schedulers;

import rx.Scheduler;

/**
 * 多线程调度工具
 */
public interface BaseSchedulerProvider {
	Scheduler computation();

	Scheduler io();

	Scheduler ui();
}
