/*
 * Play information for a resource, with one slot for each player kind: video, H5 page, URL, image
 * and document. Each slot is mapped from its own snake_case key and stays null when that key is
 * absent, so a caller can tell which players are present by checking each getter for null.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 记录资源信息
 * @主要使用场景 播放页
 */
public class PlayInfoVo implements Serializable {

    @JsonProperty("video_player")
    private VideoPlayConfig videoPlayer;

    @JsonProperty("cef_player")
    private CefPlayerVo cefPlayer;

    @JsonProperty("url_player")
    private UrlPlayerVo urlPlayer;

    @JsonProperty("image_player")
    private ImagePlayerVo imagePlayer;

    /**
     * DocPlayConfig's public fields carry no JSON annotations, so Jackson matches them by their
     * Java names, such as docId and reportMode.
     */
    @JsonProperty("document_player")
    private DocPlayConfig documentPlayer;

    public VideoPlayConfig getVideoPlayer() {
        return videoPlayer;
    }

    public CefPlayerVo getCefPlayer() {
        return cefPlayer;
    }

    public UrlPlayerVo getUrlPlayer() {
        return urlPlayer;
    }

    public ImagePlayerVo getImagePlayer() {
        return imagePlayer;
    }

    public DocPlayConfig getDocumentPlayer() {
        return documentPlayer;
    }
}
