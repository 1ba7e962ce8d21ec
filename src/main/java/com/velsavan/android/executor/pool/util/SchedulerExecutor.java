/*
 * Runs each submitted Runnable on a new worker from SchedulerCompat.io(). The wrapping action logs
 * any Exception from the task and then unsubscribes its worker, so each worker serves exactly one
 * task. WorkerAnalysis recognises this wrapper type and uses getCommand to reach the original
 * Runnable.
 */
package com.velsavan.android.executor.pool.util;

import android.util.Log;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.functions.Action0;

public class SchedulerExecutor implements Executor {

    private static final String TAG = "ExecutorPool";

    @Override
    public void execute(Runnable command) {
        Scheduler.Worker worker = SchedulerCompat.io().createWorker();
        worker.schedule(new SchedulerExecutorAction(command, worker));
    }

    /**
     * 任务执行类, 实际任务执行完成后对 worker 取消订阅. <br>
     */
    public static class SchedulerExecutorAction implements Action0 {

        Runnable command;
        Scheduler.Worker worker;

        public SchedulerExecutorAction(Runnable command, Scheduler.Worker worker) {
            this.command = command;
            this.worker = worker;
        }

        @Override
        public void call() {
            // Only Exception is caught; an Error still propagates, but finally unsubscribes the
            // worker either way.
            try {
                command.run();
            } catch (Exception e) {
                Log.e(TAG, "Throws a exception in the background thread", e);
            } finally {
                worker.unsubscribe();
            }
        }

        public Runnable getCommand() {
            return command;
        }
    }
}
