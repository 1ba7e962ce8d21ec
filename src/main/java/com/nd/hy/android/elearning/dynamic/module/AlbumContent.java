package com.nd.hy.android.elearning.dynamic.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 相册 (创建相册/批量添加照片): filled by Gson from the dynamic's content map.
 */
public class AlbumContent extends IContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 上传者的uid, as text
     */
    @SerializedName("uid")
    private String uid;

    @SerializedName("time")
    private String time;

    @SerializedName("image_list")
    private List<ImageListItem> imageList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ImageListItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListItem> imageList) {
        this.imageList = imageList;
    }
}
