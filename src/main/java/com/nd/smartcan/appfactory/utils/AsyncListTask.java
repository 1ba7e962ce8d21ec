/*
 * Runs doInBackground for each list item as a separate task on a caller-supplied Executor and
 * reports back on the main thread. Each completed item posts a message with the item and its
 * result to a main-looper handler, which calls finish. A counter starting at the list size drops
 * once per completion, and at zero an allFinish message is posted. onPreExecute runs first, on the
 * calling thread.
 */
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public abstract class AsyncListTask<T, Result> {

    /**
     * Items still outstanding; set from the list size in the constructor and decremented only in
     * the synchronized countDown, so concurrent completions each count exactly once.
     */
    private int mCount ;
    private List<T> mList;
    private Handler mInnerHandler;

    public AsyncListTask(List<T> list) {
        mList = list;
        // Bound to the main looper so finish and allFinish run on the main thread whatever threads
        // the executor uses.
        mInnerHandler = new InnerHandler(Looper.getMainLooper());

        if (list != null){
            mCount = list.size();
        }
    }

    public abstract void finish(T item, Result result);

    public abstract void allFinish();

    public abstract Result doInBackground(T item);

    public abstract void onPreExecute();


    void executor() {
        throw new UnsupportedOperationException();
    }


    public void executeOnExecutor(Executor exec) {

        onPreExecute();

        // With no items nothing would count down, so allFinish is called directly, on the caller's
        // thread rather than through the handler.
        if (mList == null || mList.size() == 0){
            allFinish();
            return;
        }

        for (final T item : mList) {
            // execute the task
            WorkerCallable worker = new WorkerCallable(item);
            FutureTask<Result> future = new FutureTask<Result>(worker) {
                @Override
                protected void done() {
                    // done() runs after the task completes, so get() returns at once with the
                    // result or the wrapped exception.
                    try {
                        Result result = get();
                        postResult(item, result);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        // A throwing doInBackground skips finish for that item but still counts
                        // it, so allFinish can still arrive.
                        e.printStackTrace();
                        countDown();
                    }
                }
            };
            exec.execute(future);
        }
    }

    public void postResult(T item, Result result) {
        // The single-item message is sent before counting down, so the last item's finish is
        // queued ahead of allFinish on the same handler.
        Message message = mInnerHandler.obtainMessage(InnerHandler.POST_SINGLE_FINISH,
                new AsyncResult<>(this, item, result));
        message.sendToTarget();

        countDown();

    }

    private synchronized void countDown() {
        if (--mCount == 0){
            Message message2 = mInnerHandler.obtainMessage(InnerHandler.POST_ALL_FINISH,
                    new AsyncResult<>(this));
            message2.sendToTarget();
        }
    }

    private static class AsyncResult<Object> {
        final AsyncListTask mTask;
        /**
         * Holds the item and result at indices 0 and 1 for a single finish, and is empty for the
         * all-finish message.
         */
        final Object[] mData;
        AsyncResult(AsyncListTask task, Object... data) {
            mTask = task;
            mData = data;
        }
    }

    private static class InnerHandler extends Handler {

        static final int POST_SINGLE_FINISH = 0;
        static final int POST_ALL_FINISH = 1;


        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            AsyncResult<?> asyncResult = (AsyncResult<?>) message.obj;
            if (message.what == POST_SINGLE_FINISH)
                asyncResult.mTask.finish(asyncResult.mData[0], asyncResult.mData[1]);
            else if (message.what == POST_ALL_FINISH){
                asyncResult.mTask.allFinish();
            }
        }

    }


    public class WorkerCallable implements Callable<Result> {

        private T item;


        WorkerCallable(T item) {
            this.item = item;
        }

        @Override
        public Result call() throws Exception {
            return doInBackground(item);

        }
    }

}
