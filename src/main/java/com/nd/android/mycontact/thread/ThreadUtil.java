/*
 * Static holder of one cached thread pool, which creates threads on demand and reuses idle ones
 * for submitted Runnables.
 */
package com.nd.android.mycontact.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 *
 */
@Deprecated
public class ThreadUtil
{
	private static ExecutorService moreExecutorService = Executors.newCachedThreadPool();

	public static void executeMore(Runnable runnable)
	{
		moreExecutorService.execute(runnable);
	}

}
