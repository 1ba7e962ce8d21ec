/*
 * Error report whose public fields serialize to JSON under the keys bizType, errType, detail and
 * time.
 */
package com.nd.pad.iclassroom.write.support.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerErrorInfo {
    @JsonProperty("bizType")
    public String bizType;
    @JsonProperty("errType")
    public String errType;
    @JsonProperty("detail")
    public String detail;
    @JsonProperty("time")
    public long time;

    /**
     * Leaves time at 0; gives Jackson a no-argument constructor to use when reading JSON.
     */
    public PlayerErrorInfo() {
    }

    public PlayerErrorInfo(String bizType, String errType, String detail) {
        this.bizType = bizType;
        this.errType = errType;
        this.detail = detail;
        // Stamped with wall-clock milliseconds at construction.
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "{" +
                "bizType='" + bizType + '\'' +
                ", errType='" + errType + '\'' +
                ", detail='" + detail + '\'' +
                ", time=" + time +
                '}';
    }
}
