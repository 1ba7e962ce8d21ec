package com.nd.sdp.ele.android.video.core.model;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 字幕: 在线地址(url) 和离线下载后的本地路径(localUrl)
 */
public class Subtitle implements Serializable {

    private String title;
    private String url;
    private String localUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /**
     * 字幕是否可用: 有在线地址, 或本地文件存在
     */
    public boolean isExists() {
        if (!TextUtils.isEmpty(localUrl)) {
            return new File(localUrl).exists() || !TextUtils.isEmpty(url);
        }
        return !TextUtils.isEmpty(url);
    }
}
