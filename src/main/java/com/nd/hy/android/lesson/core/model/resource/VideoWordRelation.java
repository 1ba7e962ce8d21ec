/*
 * One entry of a VideoWord: a word id, a duration, a list of question ids and an int answer
 * status, with isAnswered turning that status into a boolean.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频-课后练习对应关系
 */
public class VideoWordRelation implements Serializable {
  /**
   * Values for mQuestionAnswerStatus; an object made with the empty constructor starts at 0, which
   * equals STATUS_NOT_ANSWERED.
   */
  public static final int STATUS_NOT_ANSWERED = 0;
  public static final int STATUS_ANSWERED = 1;


  String mWordId;
  long mDuration;
  List<String> mQuestionIds;
  int mQuestionAnswerStatus;

  public VideoWordRelation() {
  }

  public VideoWordRelation(String wordId, long duration, List<String> questionIds, int questionAnswerStatus) {
    mWordId = wordId;
    mDuration = duration;
    mQuestionIds = questionIds;
    mQuestionAnswerStatus = questionAnswerStatus;
  }

  public String getWordId() {
    return mWordId;
  }

  public void setWordId(String wordId) {
    mWordId = wordId;
  }

  public long getDuration() {
    return mDuration;
  }

  public void setDuration(long duration) {
    mDuration = duration;
  }

  public List<String> getQuestionIds() {
    return mQuestionIds;
  }

  public void setQuestionIds(List<String> questionIds) {
    mQuestionIds = questionIds;
  }

  public int getQuestionAnswerStatus() {
    return mQuestionAnswerStatus;
  }

  public void setQuestionAnswerStatus(int questionAnswerStatus) {
    mQuestionAnswerStatus = questionAnswerStatus;
  }

  /**
   * True only for status 1; 0 and any other value, such as 2 set through setQuestionAnswerStatus,
   * give false.
   */
  public boolean isAnswered() {
    return mQuestionAnswerStatus == STATUS_ANSWERED;
  }
}
