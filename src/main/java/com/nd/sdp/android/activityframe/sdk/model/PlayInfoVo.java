/*
 * Jackson-mapped set of player blocks for a resource, with one optional field per player kind.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PlayInfoVo implements Serializable {
    /**
     * Each player field is filled only if its JSON key is present. Callers must null-check to find
     * which players a response supplies.
     */
    @JsonProperty(value = "video_player")
    private VideoPlayerVo videoPlayer;
    @JsonProperty(value = "cef_player")
    private CefPlayerVo cefPlayer;
    @JsonProperty(value = "url_player")
    private UrlPlayerVo urlPlayer;
    @JsonProperty(value = "image_player")
    private ImagePlayerVo imagePlayer;
    @JsonProperty(value = "document_player")
    private DocumentPlayerVo documentPlayer;

    public VideoPlayerVo getVideoPlayer() {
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

    public DocumentPlayerVo getDocumentPlayer() {
        return documentPlayer;
    }
}
