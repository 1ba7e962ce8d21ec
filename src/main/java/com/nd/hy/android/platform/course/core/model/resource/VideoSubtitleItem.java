package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;

/**
 * 视频字幕: one subtitle file of a video (its title, e.g. the language, and url); the default one shows first.
 */
public class VideoSubtitleItem implements Serializable {

    private boolean isDefault;
    private String title;
    private String url;

    public VideoSubtitleItem() {
    }

    public VideoSubtitleItem(boolean isDefault, String title, String url) {
        this.isDefault = isDefault;
        this.title = title;
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
