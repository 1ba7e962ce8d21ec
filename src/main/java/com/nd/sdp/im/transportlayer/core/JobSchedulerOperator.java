/*
 * Schedules and cancels a periodic job through the platform JobScheduler. The job targets
 * JobSchedulerService, which starts the core service again when it finds it stopped. scheduleJob
 * builds the job with genJobInfo and submits it, logging the result, and cancelAllJob removes
 * every job this app has scheduled. Below API level 21, where JobScheduler does not exist, each
 * method returns early.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class JobSchedulerOperator {
    public static final String TAG = "JobSchedulerOperator";

    public static void scheduleJob(Context context,int jobID) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        if (null == context) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo info = genJobInfo(context,jobID);
        if (null == info) {
            return;
        }
        // schedule returns JobScheduler.RESULT_SUCCESS (1) or RESULT_FAILURE (0), so any positive
        // value counts as success.
        int result = scheduler.schedule(info);
        if (result > 0) {
            IMLogger.i(TAG, "schedule job success");
        } else {
            IMLogger.i(TAG, "schedule job failed");
        }
    }


    public static void cancelAllJob(Context context){
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancels every job of this app, not only the one with a given id.
        scheduler.cancelAll();
    }

    /**
     * Returns null below API 21, and scheduleJob treats null as nothing to schedule.
     */
    private static JobInfo genJobInfo(Context context,int jobID) {
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobID, new ComponentName(context, JobSchedulerService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPeriodic(1000L);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        return builder.build();
    }
}
