/*
 * Collects everything needed to present one video. This covers its ids and text, duration in
 * seconds, last position, cover address, the list of VideoFileItem variants, an optional linked
 * VideoDocument, VideoWord question cues and subtitle items. Jackson skips exData because of
 * @JsonIgnore, so an instance read from JSON starts with the fresh ExtendData from the field
 * initializer, and any extension data has to be set again afterwards.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;
import java.util.List;

/**
 * 视频
 *
 */
public class VideoResource implements Serializable {

    /** 视频ID */
    String mVideoId;
    /** 视频标题 */
    String mTitle;
    /** 视频描述 */
    String mDescription;
    /** 时长单位:秒*/
    long mDuration;
    /** 视频类型 */
    int mVideoType;
    /** 最后一次播放位置 */
    long mLastPosition;
    /** 封面地址 */
    String mCoverUrl;
    /** 扩展数据,不参与 JSON 序列化 */
    @JsonIgnore
    private ExtendData exData = new ExtendData();
    /** 视频文件信息 */
    List<VideoFileItem> mFileItems;
    /** 视频文档信息 */
     VideoDocument mVideoDocument;
    /** 视频字词信息 */
    VideoWord mVideoWord;
    /** 视频字幕信息 */
    List<VideoSubtitleItem> mSubtitleItems;
    /** 观看记录数据 */
    private String mWatchedData;
    /**同步课程分组中的分级ID*/
    private String sessionId;

    /**
     * Stays null unless set.
     */
    public String getSessionId(){
        return sessionId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    /**
     * Stored as an opaque string; this class never parses it.
     */
    public void setWatchedData(String watchedData) {
        mWatchedData = watchedData;
    }

    public String getWatchedData() {
        return mWatchedData;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setVideoType(int mVideoType) {
        this.mVideoType = mVideoType;
    }

    /**
     * Stored as a long; nothing here checks it against mDuration.
     */
    public long getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(long mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public List<VideoFileItem> getFileItems() {
        return mFileItems;
    }

    public void setFileItems(List<VideoFileItem> mFileItems) {
        this.mFileItems = mFileItems;
    }

    /**
     * Returns null when no document was linked, since the field has no default.
     */
    public VideoDocument getVideoDocument() {
        return mVideoDocument;
    }

    public void setVideoDocument(VideoDocument mVideoDocument) {
        this.mVideoDocument = mVideoDocument;
    }

    /**
     * Returns null when no word cues were set.
     */
    public VideoWord getVideoWord() {
        return mVideoWord;
    }

    public void setVideoWord(VideoWord mVideoWord) {
        this.mVideoWord = mVideoWord;
    }

    public List<VideoSubtitleItem> getSubtitleItems() {
        return mSubtitleItems;
    }

    public void setSubtitleItems(List<VideoSubtitleItem> mSubtitleItems) {
        this.mSubtitleItems = mSubtitleItems;
    }

    /**
     * Returns the ExtendData created at construction unless setExData replaced it; after
     * setExData(null) it returns null.
     */
    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData data) {
        this.exData = data;
    }
}
