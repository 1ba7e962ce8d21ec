/*
 * Describes one playable file of a video: a type code, an int quality, size, duration, audio track
 * index and language, and the list of VideoUrlItem addresses it can be fetched from; VideoResource
 * holds a list of these.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频文件项
 */
public class VideoFileItem implements Serializable {

  /**
   * String codes meant for mType; setType accepts any string.
   */
  public static final String TYPE_FLASH = "1";
  public static final String TYPE_MP4 = "2";
  public static final String TYPE_MP3 = "3";

  public static final String QUALITY_SMOOTH = "";
  public static final String QUALITY_STANDARD = "";
  public static final String QUALITY_HIGHDEFINITION = "";
  public static final String QUALITY_DEFAULT = "";
  public static final String QUALITY_ULTRADEFINITION = "";

  String mType;
  int mQuality;
  long mFileSize;
  long mDuration;
  /**
   * Each VideoUrlItem carries its own type, size, URL and encryption details; the list is stored
   * by reference.
   */
  List<VideoUrlItem> mUrls;
  int mAudioIndex;
  String mAudioLanguage;

  public VideoFileItem() {
  }

  /**
   * Leaves mFileSize, mAudioIndex and mAudioLanguage at their defaults (0, 0 and null) until their
   * setters are called.
   */
  public VideoFileItem(String type, int quality, long duration, List<VideoUrlItem> urls) {
    mType = type;
    mQuality = quality;
    mDuration = duration;
    mUrls = urls;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public int getQuality() {
    return mQuality;
  }

  public void setQuality(int quality) {
    mQuality = quality;
  }

  public long getFileSize() {
    return mFileSize;
  }

  public void setFileSize(long fileSize) {
    mFileSize = fileSize;
  }

  public long getDuration() {
    return mDuration;
  }

  public void setDuration(long duration) {
    mDuration = duration;
  }

  public List<VideoUrlItem> getUrls() {
    return mUrls;
  }

  public void setUrls(List<VideoUrlItem> urls) {
    mUrls = urls;
  }

  public int getAudioIndex() {
    return mAudioIndex;
  }

  public void setAudioIndex(int audioIndex) {
    mAudioIndex = audioIndex;
  }

  public String getAudioLanguage() {
    return mAudioLanguage;
  }

  public void setAudioLanguage(String audioLanguage) {
    mAudioLanguage = audioLanguage;
  }
}
