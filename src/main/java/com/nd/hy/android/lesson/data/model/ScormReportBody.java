/*
 * Request body for a SCORM resource report, serialized by Jackson with a single integer watched
 * field.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Scorm资源上报请求体
 *
 */
public class ScormReportBody implements Serializable {
    @JsonProperty("watched")
    private int watched;

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getWatched() {
        return watched;
    }
}
