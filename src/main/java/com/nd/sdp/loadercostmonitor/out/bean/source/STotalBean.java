package com.nd.sdp.loadercostmonitor.out.bean.source;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The whole start of the app as the benchmark file records it (ms timestamps).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class STotalBean {
    @JsonProperty("start_time")
    private long start_time;
    @JsonProperty("end_time")
    private long end_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

}
