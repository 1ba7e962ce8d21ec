/*
 * Plain holder of public String fields with no defaults; each starts null until assigned.
 */
package com.nd.sdp.android.efv.model;

public class ResPlayParam {

    public String aInstId;
    public String aSetInstId;
    public String unAccessMessage;
    public String accessType;
    public String accessResult;
    public String activityType;
    public String nodeId;
}
