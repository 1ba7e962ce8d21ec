/*
 * Wraps one activity instance id string, its only field.
 */
package com.nd.sdp.android.coursev5.data.model;

public class ActivityInstance {

    public String activity_instance_id;
}
