/*
 * Holds activity progress with status and total time; only status 2 counts as complete.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 活动进度
 */

public class ActivitySessionDto {

    public static final int STATUS_COMPLETE = 2;
    public String id;
    public int status;
    public int total_time;

    public boolean isComplete() {
        return STATUS_COMPLETE == status;
    }
}
