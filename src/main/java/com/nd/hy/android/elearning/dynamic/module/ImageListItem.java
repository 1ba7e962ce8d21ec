package com.nd.hy.android.elearning.dynamic.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 相册动态里的一张照片; src is a content-service dentry ("dentry://...").
 */
public class ImageListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
