package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;

/**
 * 视频字幕: a subtitle of a video (title, file url, and whether it is shown by default).
 */
public class VideoSubtitleItem implements Serializable {
    private boolean isDefault;
    private String title;
    private String url;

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
