package com.nd.hy.android.elearning.dynamic.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 社区信息修改 (空间设置): filled by Gson from the dynamic's content map.
 */
public class CommunityInfoContent extends IContent implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("operate_time")
    private String operateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
