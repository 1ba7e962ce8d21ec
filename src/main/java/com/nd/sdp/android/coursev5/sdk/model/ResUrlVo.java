/*
 * Resource record carrying id, title, type, status, preview, trans_status and the nested
 * play_info, all set by Jackson and read through getters only.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 资源信息模型
 * @主要使用场景 播放页
 */
public class ResUrlVo implements Serializable {
    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("type")
    private String type;

    @JsonProperty("status")
    private String status;

    @JsonProperty("preview")
    private String preview;

    /**
     * Leads to the per-player settings, and is null when the response omits play_info.
     */
    @JsonProperty("play_info")
    private PlayInfoVo playInfo;

    // 资源上传状态
    @JsonProperty("trans_status")
    private String transStatus;


    /**
     * global_title is an untyped Object, so it may arrive as a string, a map or another JSON
     * shape, and callers must check its type.
     */
    @JsonProperty("global_title")
    private Object globalTitle;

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
