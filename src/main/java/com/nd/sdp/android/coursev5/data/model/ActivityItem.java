/*
 * Pairs an activity id with its activity type string.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 活动项
 */

public class ActivityItem {

    public String activityId;
    public String activityType;
}
