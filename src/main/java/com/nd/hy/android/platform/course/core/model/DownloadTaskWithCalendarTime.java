/*
 * Pairs a download task with a start time and an end time, and orders such pairs by start time
 * alone.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

public class DownloadTaskWithCalendarTime implements Comparable<DownloadTaskWithCalendarTime> {

    private DownloadTask downloadTask;
    private long startTime;
    private long endTime;

    public DownloadTaskWithCalendarTime(DownloadTask downloadTask, long startTime, long endTime) {
        this.downloadTask = downloadTask;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int compareTo(DownloadTaskWithCalendarTime o) {
        // Only startTime is compared, so two items with equal starts compare as 0 whatever their
        // ends. For example, starts 100 and 200 give a negative result, which puts 100 first in an
        // ascending sort. Long.compare avoids the overflow that subtracting the two longs could
        // hit.
        return Long.compare(this.startTime, o.startTime);
    }
}
