/*
 * Pairs an event code with a ClassHourResourceSession payload, in the same shape as the other push
 * bodies.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 推送课时章节
 */

public class PushHourResourceData {
    public String event_code;

    public ClassHourResourceSession event_value;

}
