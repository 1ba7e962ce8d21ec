/*
 * Top-level model of a video: id, title and description, duration, type code, last position and
 * cover URL, the playable VideoFileItem list, a linked VideoDocument and VideoWord, subtitle
 * items, exam point entries and a map of exam results. Data nests downward: a VideoFileItem holds
 * VideoUrlItem addresses, a VideoDocument holds a DocumentResource and its relations, and a
 * VideoWord holds VideoWordRelation entries.
 */
package com.nd.hy.android.lesson.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 视频类视频对象（对数据结构的抽象）
 */
public class VideoResource implements Serializable {


  String mVideoId;
  String mTitle;
  String mDescription;
  long mDuration;
  int mVideoType;
  /**
   * A long here, while DocumentResource keeps its last position as an int.
   */
  long mLastPosition;
  String mCoverUrl;
  List<VideoFileItem> mFileItems;
  VideoDocument mVideoDocument;
  VideoWord mVideoWord;
  List<VideoSubtitleItem> mSubtitleItems;
  private
  @JsonIgnore
  ExtendData exData = new ExtendData();
  List<BreakPointContentVo> mExamPoints;
  /**
   * Raw HashMap: keys and values are untyped, so callers must cast what they read.
   */
  HashMap mBreakExamResult;

  public String getVideoId() {
    return mVideoId;
  }

  public void setVideoId(String videoId) {
    mVideoId = videoId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public long getDuration() {
    return mDuration;
  }

  public void setDuration(long duration) {
    mDuration = duration;
  }

  public int getVideoType() {
    return mVideoType;
  }

  public void setVideoType(int videoType) {
    mVideoType = videoType;
  }

  public long getLastPosition() {
    return mLastPosition;
  }

  public void setLastPosition(long lastPosition) {
    mLastPosition = lastPosition;
  }

  public String getCoverUrl() {
    return mCoverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    mCoverUrl = coverUrl;
  }

  public List<VideoFileItem> getFileItems() {
    return mFileItems;
  }

  public void setFileItems(List<VideoFileItem> fileItems) {
    mFileItems = fileItems;
  }

  public VideoDocument getVideoDocument() {
    return mVideoDocument;
  }

  public void setVideoDocument(VideoDocument videoDocument) {
    mVideoDocument = videoDocument;
  }

  public VideoWord getVideoWord() {
    return mVideoWord;
  }

  public void setVideoWord(VideoWord videoWord) {
    mVideoWord = videoWord;
  }

  public List<VideoSubtitleItem> getSubtitleItems() {
    return mSubtitleItems;
  }

  public void setSubtitleItems(List<VideoSubtitleItem> subtitleItems) {
    mSubtitleItems = subtitleItems;
  }

  public ExtendData getExData() {
    return exData;
  }

  public void setExData(ExtendData exData) {
    this.exData = exData;
  }

  public List<BreakPointContentVo> getExamPoints() {
    return mExamPoints;
  }

  public void setExamPoints(List<BreakPointContentVo> examPoints) {
    mExamPoints = examPoints;
  }

  public HashMap getBreakExamResult() {
    return mBreakExamResult;
  }

  public void setBreakExamResult(HashMap breakExamResult) {
    mBreakExamResult = breakExamResult;
  }
}
