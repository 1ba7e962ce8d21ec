package com.nd.android.socialshare.sdk.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步任务：onPreExecute 在调用线程，doInBackground 在后台线程，onPostExecute 在主线程
 */
public abstract class UMAsyncTask<Result> {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "UMAsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    public final UMAsyncTask<Result> execute() {
        onPreExecute();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground();
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
