/*
 * Describes one playable media file of a video: its format code, quality level, duration in
 * seconds, size in bytes, candidate addresses, audio stream index and audio language. The format
 * is a string compared against the TYPE_ constants, with mp4 as "2", flv as "1" and mp3 as "3", so
 * a type check must use equals on the string. VideoResource holds a list of these items.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频文件
 *
 */
public class VideoFileItem implements Serializable {


    /** 标清 */
    public static final String QUALITY_STANDARD = "";
    /** 高清 */
    public static final String QUALITY_HIGHDEFINITION = "";
    /** 流畅 */
    public static final String QUALITY_SMOOTH = "";
    /** 超清 */
    public static final String QUALITY_ULTRADEFINITION = "";
    /** 默认 */
    public static final String QUALITY_DEFAULT = "";


    /** mp4格式 */
    public static final String TYPE_MP4 = "2";
    /** flv格式 */
    public static final String TYPE_FLASH = "1";
    /** MP3 */
    public static final String TYPE_MP3 = "3";

    /** 音频流下标 */
    int mAudioIndex;
    /** 文件规格 {@link #QUALITY_STANDARD}{@link #QUALITY_HIGHDEFINITION} */
    int mQuality;
    /** 播放时间总时间,单位为秒 */
    long mDuration;
    /** 文件类型 {@link #TYPE_MP4}{@link #TYPE_FLASH}{@link #TYPE_MP3} */
    String mType;
    /** 文件大小,单位Byte */
    long mFileSize;
    /** 视频播放地址,组织内部地址 */
    List<String> mUrls;
    /** 音频语言 */
    String mAudioLanguage;



    public VideoFileItem() {

    }

    /**
     * Leaves file size, audio index and audio language unset, so they read 0, 0 and null until
     * their setters run.
     */
    public VideoFileItem(String type ,int quality,  long duration, List<String> urls) {
        this.mType = type;
        this.mQuality = quality;
        this.mDuration = duration;
        this.mUrls = urls;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getQuality() {
        return mQuality;
    }

    public void setQuality(int mQuality) {
        this.mQuality = mQuality;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this item.
     */
    public List<String> getUrls() {
        return mUrls;
    }

    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    /**
     * Reads 0 unless set, which selects the first audio stream.
     */
    public int getAudioIndex() {
        return mAudioIndex;
    }

    public void setAudioIndex(int mAudioIndex) {
        this.mAudioIndex = mAudioIndex;
    }

    public String getAudioLanguage() {
        return mAudioLanguage;
    }

    public void setAudioLanguage(String mAudioLanguage) {
        this.mAudioLanguage = mAudioLanguage;
    }
}
