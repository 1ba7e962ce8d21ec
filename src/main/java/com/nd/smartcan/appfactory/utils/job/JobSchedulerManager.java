package com.nd.smartcan.appfactory.utils.job;

import android.app.job.JobScheduler;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 通过系统 JobScheduler 调度容器的任务（API 21 及以上）
 */
public final class JobSchedulerManager {

    private static final String TAG = JobSchedulerManager.class.getSimpleName();

    private static volatile JobSchedulerManager sInstance;

    private JobSchedulerManager() {
    }

    public static JobSchedulerManager instance() {
        if (sInstance == null) {
            synchronized (JobSchedulerManager.class) {
                if (sInstance == null) {
                    sInstance = new JobSchedulerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 调度任务，同一id的任务会替换之前的任务
     *
     * @return JobScheduler.RESULT_SUCCESS 或 JobScheduler.RESULT_FAILURE
     */
    public int schedule(ApfJobInfo apfJobInfo) {
        JobScheduler scheduler = getJobScheduler();
        if (scheduler == null || apfJobInfo == null) {
            Logger.w(TAG, "schedule: JobScheduler or job is null");
            return JobScheduler.RESULT_FAILURE;
        }
        try {
            return scheduler.schedule(ApfJobHelper.apfJobInfo2JobInfo(apfJobInfo));
        } catch (Exception e) {
            Logger.w(TAG, "schedule job " + apfJobInfo.getId() + " error: " + e.getMessage());
            return JobScheduler.RESULT_FAILURE;
        }
    }

    /**
     * 取消任务
     */
    public void cancel(int jobId) {
        JobScheduler scheduler = getJobScheduler();
        if (scheduler == null) {
            Logger.w(TAG, "cancel: JobScheduler is null");
            return;
        }
        scheduler.cancel(jobId);
    }

    private JobScheduler getJobScheduler() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context == null) {
            return null;
        }
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
