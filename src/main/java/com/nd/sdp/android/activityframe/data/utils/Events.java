/*
 * Holds a single event-name string constant and has no logic.
 */
package com.nd.sdp.android.activityframe.data.utils;

public class Events {
    public static final String EVENT_VIDEO_TYPE_NOTIFY = "com.nd.ele.android.lesson.videoTypeNotify";
}
