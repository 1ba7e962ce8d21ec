/*
 * Read-only JSON view holding the server's current time and a map of deadlines keyed by string.
 * With no setters, values arrive only through Jackson field binding.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class AttachmentUploadDeadlineVo {

    @JsonProperty("current_time")
    private long currentTime;

    @JsonProperty("deadlines")
    private Map<String, Long> deadlines;

    public long getCurrentTime() {
        return currentTime;
    }

    public Map<String, Long> getDeadlines() {
        return deadlines;
    }

}
