package com.nd.sdp.android.rnnews.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 新闻推送的内容：{"push_source_info":{"content":{新闻}}}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushContentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("push_source_info")
    private PushSourceInfo pushSourceInfo;

    public PushSourceInfo getPushSourceInfo() {
        return pushSourceInfo;
    }

    public void setPushSourceInfo(PushSourceInfo pushSourceInfo) {
        this.pushSourceInfo = pushSourceInfo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PushSourceInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("content")
        private NewsPost content;

        public NewsPost getContent() {
            return content;
        }

        public void setContent(NewsPost content) {
            this.content = content;
        }
    }
}
