/*
 * Records reading progress per page and uploads it in batches. Each page change closes the open
 * record, stamping its end time, and queues it in mReportList. It then opens a new record covering
 * the page range page-1..page with a start timestamp. report() takes a snapshot of the queue,
 * clears it, merges the intervals and hands them to the subclass's reportProgress ten at a time; a
 * retryable failure puts the failed batch back in the queue. A Handler tick every interval seconds
 * splits the open record so long reading sessions go out in pieces, and onPause and onAppDestroy
 * also force an upload.
 */
package com.nd.sdp.android.ele.progress.report;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.IntervalMergeUtil;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsReaderReportPlugin extends ReaderPlugin {

    /**
     * Seconds between timed uploads, returned by getReportInterval unless a subclass overrides it;
     * startTimer multiplies it by 1000 to get the handler delay.
     */
    private static final long DEFAULT_REPORT_INTERVAL = 30;

    private static final String TAG = AbsReaderReportPlugin.class.getSimpleName();

    /**
     * Record for the page being read, or null when none is open; only setProgressEnd moves it into
     * the queue.
     */
    private VideoProgress mTempProgress;

    /**
     * Closed records waiting for upload; the start, end and snapshot steps touch it while holding
     * this instance's lock.
     */
    private List<VideoProgress> mReportList = new ArrayList<>();

    private ReportHandle handler;

    /**
     * Set by onAppDestroy so the callbacks for the final batch pass leftover records to
     * saveErrorList.
     */
    private boolean isDestroyed = false;

    public AbsReaderReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /**
     * Arms the periodic upload only when the subclass allows reporting and the interval is
     * positive; with zero or less, uploads happen only on onPause and onAppDestroy.
     */
    private void startTimer() {

        if (!canReport()) {
            return;
        }

        long interval = getReportInterval();
        if (interval <= 0) {
            return;
        }

        // Stopping the earlier handler first means repeated document loads never leave two chains
        // posting uploads.
        stopTimer();

        handler = new ReportHandle();
        handler.sendEmptyMessageDelayed(0, interval * 1000);
    }

    /**
     * The handler's pending message is not removed; stop() just makes handleMessage ignore it, and
     * dropping the reference lets startTimer build a fresh one.
     */
    private void stopTimer() {

        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }

    /**
     * For page 3 this stores ps=2, pe=3 and ts as the current epoch second; page 0 clamps ps to 0
     * so it never goes negative.
     */
    private synchronized void setProgressStart(int page) {

        if (!canReport()) {
            return;
        }

        // Any record still open is overwritten, which is why callers close it with setProgressEnd
        // first.
        mTempProgress = new VideoProgress();

        mTempProgress.setTs(System.currentTimeMillis() / 1000);
        mTempProgress.setPs(page - 1 < 0 ? 0 : page - 1);
        mTempProgress.setPe(page);
    }

    /**
     * Stamps te with the current epoch second and queues the record; with no open record it does
     * nothing, so calling it twice is harmless.
     */
    private synchronized void setProgressEnd() {

        if (!canReport()) {
            return;
        }

        if (mTempProgress != null) {
            mTempProgress.setTe(System.currentTimeMillis() / 1000);
            mReportList.add(mTempProgress);
            mTempProgress = null;
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // Resource info is loaded before the subclass gets a chance to pre-fill the queue through
        // initReportList.
        initResourceInfo();
        initReportList(mReportList);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        // No record is opened here; the first one opens on the next onAfterPageChanged.
        startTimer();
        initSession();
    }

    @Override
    public void onAppDestroy() {

        // Raised before the final report so its callbacks treat this as the last upload.
        isDestroyed = true;
        stopTimer();
        // Closing the open record first makes the page being read at exit part of the final
        // upload.
        setProgressEnd();
        report();
        super.onAppDestroy();
    }

    @Override
    public void onAfterPageChanged(int position) {
        // Ends the record for the previous page, then opens one for the new position.
        setProgressEnd();
        setProgressStart(position);
    }

    /**
     * 上报
     */
    public void report() {
        if (mReportList.isEmpty()) {
            return;
        }
        List<VideoProgress> tempReportList;
        // Copying and clearing under the lock means records closed during the upload go out with
        // the next report, not this one.
        synchronized (this) {
            tempReportList = new ArrayList<>(mReportList);
            mReportList.clear();
        }
        // With 23 merged entries the loop sends slices 0-9, 10-19 and 20-22; i advances inside the
        // subList call.
        final List<VideoProgress> list = IntervalMergeUtil.merge(tempReportList);
        final int size = list.size();
        for (int i = 0; i < size;) {
            final int finalI = i;
            final List<VideoProgress> tempList = list.subList(i, Math.min(i += 10, size));
            reportProgress(tempList, new OnReportListener() {
                @Override
                public void onReportSuccess() {
                    // finalI + 10 >= size holds only for the last slice, for example finalI 20
                    // with size 23.
                    if (finalI + 10 >= size) {
                        if (isDestroyed && !mReportList.isEmpty()) {
                            saveErrorList(mReportList);
                        }
                    }
                }

                @Override
                public void onReportFail(boolean retry) {
                    // A failure without retry drops the batch.
                    if (retry) {
                        synchronized (AbsReaderReportPlugin.class) {
                            // A retryable failure puts the failed batch back in the queue for the
                            // next upload.
                            mReportList.addAll(tempList);
                            if (finalI + 10 >= size) {
                                if (isDestroyed && !mReportList.isEmpty()) {
                                    saveErrorList(mReportList);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 缓存上报失败列表
     *
     * @param errorList 上报失败列表
     */
    protected synchronized void saveErrorList(List<VideoProgress> errorList) {
        if (!errorList.isEmpty()) {
            Log.d(TAG, "save errorList");
        }
    }

    protected long getReportInterval() {

        return DEFAULT_REPORT_INTERVAL;
    }

    @Override
    public void onPause() {

        super.onPause();
        report();
    }

    /**
     * 初始化资源信息
     */
    protected abstract void initResourceInfo();

    /**
     * 重新加载Session
     */
    protected abstract void initSession();

    /**
     * 初始化上报列表
     */
    protected synchronized void initReportList(List<VideoProgress> progresses) {

    }

    /**
     * 当前课件是否能上报
     *
     * @return true - 可以上报，false - 不可以上报
     */
    protected abstract boolean canReport();

    /**
     * 上报学习进度
     *
     * @param progressInfoList 学习进度列表
     */
    protected abstract void reportProgress(List<VideoProgress> progressInfoList, OnReportListener callback);

    /**
     * Handler bound to the creating thread's looper that uploads every interval seconds while
     * isRun is true.
     */
    private class ReportHandle extends Handler {

        private boolean isRun = true;

        public ReportHandle() {
        }

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {

            if (isRun) {

                // Closes the open record, uploads it, then reopens one on the same page (pe
                // becomes the new page); with no open record it only reschedules.
                if (mTempProgress != null) {
                    int pe = mTempProgress.getPe();
                    setProgressEnd();
                    report();
                    setProgressStart(pe);
                }

                // Keeps the chain going until stop() clears isRun.
                sendEmptyMessageDelayed(0, getReportInterval() * 1000);
            }
        }
    }
}
