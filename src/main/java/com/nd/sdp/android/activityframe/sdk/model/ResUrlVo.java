/*
 * Jackson-mapped resource record: identity, status fields, a preview and the nested play info.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ResUrlVo implements Serializable {
    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "preview")
    private String preview;
    @JsonProperty(value = "status")
    private String status;
    @JsonProperty(value = "title")
    private String title;
    @JsonProperty(value = "type")
    private String type;
    /**
     * Typed as Object, so whatever JSON shape arrives is kept as is. Callers must check its type.
     */
    @JsonProperty(value = "global_title")
    private Object globalTitle;
    @JsonProperty(value = "trans_status")
    private String transStatus;
    /**
     * Null when the response has no "play_info" key.
     */
    @JsonProperty(value = "play_info")
    private PlayInfoVo playInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPreview() {
        return preview;
    }

    public PlayInfoVo getPlayInfo() {
        return playInfo;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public Object getGlobalTitle() {
        return globalTitle;
    }
}
