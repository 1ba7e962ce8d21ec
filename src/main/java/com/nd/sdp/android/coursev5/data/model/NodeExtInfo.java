/*
 * Plain public fields holding a total time, an attemp object, two string lists for unlocking and a
 * content tip.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.List;

public class NodeExtInfo {
    public long total_time;
    public ActivityAttempt attemp;
    public List<String> unlock_expression;
    public List<String> unlock_trigger;
    public String content_tip;
}
