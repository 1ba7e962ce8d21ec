/*
 * Serializable holder of the identifiers and playback settings for one video, where reportMode -1
 * marks reporting as switched off.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import java.io.Serializable;

public class VideoPlayConfig implements Serializable {
    public String sessionId;
    public String activityId;
    public String activitySetId;
    public String projectId;
    public String courseId;

    public boolean isExperience;
    public int maxExperience;
    public boolean drawable;
    public int maxDrawable;
    public int reportInterval;
    public int reportMode;
    public String videoId;

    public int duration;

    /**
     * True only when reportMode is -1; any other value, including 0, gives false.
     */
    public boolean isCloseReport() {
        return -1 == reportMode;
    }
}
