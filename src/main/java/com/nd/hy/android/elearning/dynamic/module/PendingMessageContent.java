package com.nd.hy.android.elearning.dynamic.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 未办事宜/运营消息 (通知、投票、打卡、课程表、课程发布...): filled by Gson from the dynamic's content map.
 * operate_type tells the kind (see OperateType); the times are the server's text (a timestamp or a date).
 */
public class PendingMessageContent extends IContent implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("operate_time")
    private String operateTime;

    @SerializedName("operate_type")
    private String operateType;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("pic_url")
    private String picUrl;

    /**
     * 移动端跳转地址
     */
    @SerializedName(value = "mobile_url", alternate = {"mobil_url"})
    private String mobileUrl;

    @SerializedName("begin_time")
    private String beginTime;

    @SerializedName("end_time")
    private String endTime;

    /**
     * 课程所属类型分组名
     */
    @SerializedName("content_type_group_name")
    private String contentTypGroupName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    /**
     * Same value as getMobileUrl.
     */
    public String getMobilUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContentTypGroupName() {
        return contentTypGroupName;
    }

    public void setContentTypGroupName(String contentTypGroupName) {
        this.contentTypGroupName = contentTypGroupName;
    }
}
