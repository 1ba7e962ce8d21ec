/*
 * Serializable pair of a duration and a page number, both long; VideoDocument keeps a list of
 * these as its video-to-document relations.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;

/**
 * 视频-文档对应关系
 *
 */
public class VideoDocRelation implements Serializable {
  long mDuration;
  long mPageNum;

  public VideoDocRelation() {
  }

  public VideoDocRelation(long duration, long pageNum) {
    mDuration = duration;
    mPageNum = pageNum;
  }

  public long getDuration() {
    return mDuration;
  }

  public void setDuration(long duration) {
    mDuration = duration;
  }

  public long getPageNum() {
    return mPageNum;
  }

  public void setPageNum(long pageNum) {
    mPageNum = pageNum;
  }
}
