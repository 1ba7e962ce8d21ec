/*
 * Runs a scheduled job that uploads stored exception reports off the main thread. onStartJob hands
 * report to the MafThreadManager pool and returns true, so the system keeps the job alive until
 * report calls jobFinished. The running flag keeps a second start from submitting another upload
 * while one is in progress. report builds an uploader through ReportFactory for the configured
 * host; when none is produced, it calls deleteEarlierData with 10000L instead.
 */
package com.nd.android.exception;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.nd.android.exception.network.AbsReport;
import com.nd.android.exception.network.ReportFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.thread.MafThreadManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上传异常信息到服务器，依托于android.app.job.JobService
 */

public class ExceptionJobService extends JobService {

    private static final String TAG = ExceptionJobService.class.getSimpleName();
    private AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.i(TAG, "ExceptionJobService:  onStartJob");
        final Context context = ContextProvider.getContext();
        if (context == null) {
            Logger.w(TAG, "无法获取context");
            // Returning false tells the system that no work remains for this job.
            return false;
        }
        if (!running.getAndSet(true))
            MafThreadManager.instance().submit(new Runnable() {
                @Override
                public void run() {
                    report(context, params);
                }
            });
        return true;
    }

    private synchronized void report(final Context context, final JobParameters params) {
        Logger.v(TAG, "Exception JobService report start...");
        AbsReport report = ReportFactory.newInstance(context, ExceptionReporterUtils.getUploadHost(), new AbsReport.ITask() {
            @Override
            public void onUploadFinish() {
                // The report is a shared instance that keeps the first job's callback, and
                // doUpload runs synchronously, so the job is finished below with its own params.
            }
        });
        if (report != null) report.doUpload();
        else ExceptionReporterUtils.deleteEarlierData(context, 10000L);
        // Passing false means the job is not rescheduled; running is cleared only afterwards, so
        // the next start can submit again.
        jobFinished(params, false);
        running.set(false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

}
