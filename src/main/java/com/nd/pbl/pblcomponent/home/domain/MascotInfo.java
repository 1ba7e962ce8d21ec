package com.nd.pbl.pblcomponent.home.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 吉祥物消息, "result" 为消息列表: [{"message":"","link":"","start_time":0,"end_time":0}],
 * 时间可能是秒也可能是毫秒, end_time 为 0 表示不结束
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MascotInfo {

    @JsonProperty("result")
    private Mascot[] mascots;

    public Mascot[] getMascots() {
        return mascots;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Mascot {

        @JsonProperty("message")
        private String message;

        @JsonProperty("link")
        private String link;

        @JsonProperty("start_time")
        private long startTime;

        @JsonProperty("end_time")
        private long endTime;

        public String getMessage() {
            return message;
        }

        public String getLink() {
            return link;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
