/*
 * Ties a video id to a word id and a list of VideoWordRelation entries, each holding a duration,
 * question ids and an answer status; VideoResource holds one of these.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频关联课后练习
 */
public class VideoWord implements Serializable {
  String mVideoId;
  String mWordId;
  List<VideoWordRelation> mRelations;

  public VideoWord() {
  }

  /**
   * Stores the relations list by reference, so later changes by the caller show through
   * getRelations.
   */
  public VideoWord(String videoId, String wordId, List<VideoWordRelation> relations) {
    mVideoId = videoId;
    mWordId = wordId;
    mRelations = relations;
  }

  public String getVideoId() {
    return mVideoId;
  }

  public void setVideoId(String videoId) {
    mVideoId = videoId;
  }

  public String getWordId() {
    return mWordId;
  }

  public void setWordId(String wordId) {
    mWordId = wordId;
  }

  public List<VideoWordRelation> getRelations() {
    return mRelations;
  }

  public void setRelations(List<VideoWordRelation> relations) {
    mRelations = relations;
  }
}
