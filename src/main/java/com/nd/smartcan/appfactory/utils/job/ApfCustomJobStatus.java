/*
 * Holds a job's mutable status: whether it has finished, its last run time and its scheduler begin
 * time, each with a plain getter and setter that do no checks; the time units are whatever callers
 * store.
 */
package com.nd.smartcan.appfactory.utils.job;

public class ApfCustomJobStatus {
    private boolean mIsFinished;
    private long mLastRunTime;
    private long mSchedulerBeginTime;

    public boolean getFinished() {
        return mIsFinished;
    }

    public void setFinished(boolean mIsFinished) {
        this.mIsFinished = mIsFinished;
    }

    public long getLastRunTime() {
        return mLastRunTime;
    }

    public void setLastRunTime(long mLastRunTime) {
        this.mLastRunTime = mLastRunTime;
    }

    public long getSchedulerBeginTime() {
        return mSchedulerBeginTime;
    }

    public void setSchedulerBeginTime(long mSchedulerBeginTime) {
        this.mSchedulerBeginTime = mSchedulerBeginTime;
    }
}
