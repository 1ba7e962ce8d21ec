/*
 * Holds the single shared WorkerAnalysis for Rx event-loop workers, which ThreadManager asks for
 * the subscribers running on a thread; its getCompositeSubscription override returns null for
 * every worker.
 */
package com.velsavan.android.executor.pool.provider;

import com.velsavan.android.executor.pool.rx.RxCachedThreadScheduler;
import com.velsavan.android.executor.pool.rx.WorkerAnalysis;

import rx.subscriptions.CompositeSubscription;

public class WorkerAnalysisProvider {
  public static final WorkerAnalysis<RxCachedThreadScheduler.EventLoopWorker> WORKER_ANALYSIS =
      new WorkerAnalysis<RxCachedThreadScheduler.EventLoopWorker>() {
        @Override public CompositeSubscription getCompositeSubscription(
            RxCachedThreadScheduler.EventLoopWorker worker) {
          return null;
        }
      };
}
