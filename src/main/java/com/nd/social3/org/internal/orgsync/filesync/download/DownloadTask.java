/*
 * Downloads one file and blocks until it finishes: run() validates the config, starts
 * Dentry.download with a listener, and waits on a single-count latch. The listener's success
 * callback, or a failure after retries run out, records a Result and releases the latch. Callers
 * read getResult() after run() returns.
 */
package com.nd.social3.org.internal.orgsync.filesync.download;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.di.OrgDagger;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class DownloadTask implements Runnable {

    public static final String TAG = "DownloadTask";

    /**
     * Number of retries after the first attempt, giving at most three attempts in total.
     */
    private static final int RETRY = 2;

    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    /**
     * Count of 1, released by onSuccess or by the last failed attempt in onError.
     */
    private final CountDownLatch mLatch;

    private DownloadConfig mConfig;
    private Context mContext;
    private Result mResult;
    private int mRetryCount = 0;
    private String mTaskId;

    public DownloadTask(Context context, DownloadConfig config) {
        mContext = context;
        mConfig = config;
        mLatch = new CountDownLatch(1);
        // Starts as a failure, so a validation failure or an exception in run() reports failure.
        mResult = new Result(false, mConfig);
    }

    @Override
    public void run() {
        try {
            if (!DownloadUtil.validConfig(mConfig)) {
                Log.e(TAG, "DownloadTask download config valid fail. ");
                // Returning here skips the latch wait, so run() ends at once.
                return;
            }
            download();
            mLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "DownloadTask download fail, " + e.getMessage());
        }
    }

    public void stop() {
        DataTransfer.getInstance().stop(mTaskId);
    }

    private void download() {
        try {
            String path = mConfig.getPath();
            String fileName = mConfig.getFileName();
            String session = mConfig.getSession();
            String serviceName = mConfig.getServiceName();
            String dentryId = mConfig.getDentryId();
            Dentry.DentryBuilder dentryBuilder = new Dentry.DentryBuilder();
            // UUID.fromString throws IllegalArgumentException for a non-UUID string; that is not a
            // DaoException, so it reaches run()'s catch without any retry.
            dentryBuilder.setDentryId(UUID.fromString(dentryId));
            // mTaskId is replaced on each attempt, so stop() targets the latest one.
            mTaskId = Dentry.download(path + "/" + fileName, dentryBuilder.build(), 0, true,
                    UUID.fromString(session), mDownloadListener, fileName, null, serviceName, 0L, 0);
        } catch (DaoException e) {
            Log.e(TAG, "DownloadTask download fail dao exception, " + e);
            onError();
        }
    }

    private IDataProcessListener mDownloadListener = new IDataProcessListener() {

        private long printLastTime;
        private static final long PRINT_INTERVAL = 1000;

        @Override
        public void onNotifyPostFail(String fileName, String filePath, boolean b, Exception e) {
            Log.e(TAG, "DownloadTask download fail, cause by: " + e);
            onError();
        }

        @Override
        public void onNotifyPostExecute(String fileName, String filePath, boolean b, Object o) {
            Log.d(TAG, "DownloadTask onNotifyPostExecute. ");
            onSuccess();
        }

        @Override
        public void onNotifyProgress(final String fileName, final String filePath, boolean b, long progress, long count) {
            long nowTime = System.currentTimeMillis();
            // Limits progress logging to one line per second; printLastTime starts at 0, so the
            // first callback always logs.
            if (nowTime - printLastTime > PRINT_INTERVAL) {
                printLastTime = nowTime;
                Log.d(TAG, "DownloadTask download progress, progress: " + progress + ", total: " + count);
            }
        }

        @Override
        public void onNotifyBeginExecute(String fileName, String filePath, boolean b) {
            Log.d(TAG, "DownloadTask download begin, isDownFile: " + b);
            Log.d(TAG, "DownloadTask download begin, localFilePath: " + filePath);
            Log.d(TAG, "DownloadTask download begin, remoteUrl: " + fileName);
        }
    };

    private void onSuccess() {
        mResult = new Result(true, mConfig);
        mLatch.countDown();
    }

    private void onError() {
        // Example: with mRetryCount at 0 and then 1, each failure starts another attempt; the
        // third failure, at 2, records failure and releases the latch.
        if (mRetryCount < RETRY) {
            mRetryCount++;
            download();
        } else {
            mResult = new Result(false, mConfig);
            mLatch.countDown();
        }
    }

    public Result getResult() {
        return mResult;
    }

    public static class Result {
        private boolean success;
        private DownloadConfig config;

        public Result(boolean success, DownloadConfig config) {
            this.success = success;
            this.config = config;
        }

        public boolean isSuccess() {
            return success;
        }

        public DownloadConfig getDownloadConfig() {
            return config;
        }
    }
}
