/*
 * Holds routing parameter keys and the activity type strings for intelligent exercise and resource
 * activities.
 */
package com.nd.sdp.android.coursev5.data;

public interface ActivityFrameConstants {
    //路由 PARAMS
    String PARAMS = "params";
    //路由 PARAM_ACTIVITY
    String PARAM_ACTIVITY = "param_activity";
    //资源SmartActivity
    String SMART_EXERCISE = "intelligent-exercise-activity";
    String RESOURCE_ACTIVITY = "resource-activity";
}
