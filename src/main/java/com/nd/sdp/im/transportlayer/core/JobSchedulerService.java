/*
 * Job service run by the periodic job from JobSchedulerOperator. On each start it checks whether
 * the core service is running, starts it through CompatCoreService if not, and then finishes the
 * job at once.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class JobSchedulerService extends JobService {
    private String TAG = "JobSchedulerService";

    @Override
    public void onCreate() {
        super.onCreate();
        IMLogger.i(TAG, "jobService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i(TAG, "jobService onDestroy");
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
    	IMLogger.e(TAG,"onStartJob:"+jobParameters.getJobId());
        if(!AppUtils.isCoreServiceRunning(this)){
        	IMLogger.e(TAG,"onStartJob start CoreService");
        	CompatCoreService.start(this);
        }
        // Finishes the job right away with reschedule set to true, so the scheduler queues it
        // again under its backoff policy.
        jobFinished(jobParameters, true);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        IMLogger.i(TAG, "onStopJob");
        return true;
    }
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	// START_NOT_STICKY means the system does not recreate this service after a plain
    	// startService if the process is killed.
    	return START_NOT_STICKY;
	}
}
