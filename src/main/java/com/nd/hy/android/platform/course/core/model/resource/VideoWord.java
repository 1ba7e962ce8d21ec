/*
 * Associates a video with a word group id and its list of VideoWordRelation cues, which the field
 * comment requires to be in ascending time order. Nothing in the class sorts or checks that order,
 * so whoever fills the list must keep it sorted.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频字词关联信息
 *
 */
public class VideoWord implements Serializable {


    /** 视频ID */
    String mVideoId;
    /** 词组ID */
    String mWordId;
    /** 关联习题信息,有序列表,按照时间戳正序排列 */
    List<VideoWordRelation> mRelations;

    public VideoWord() {
        super();
    }

    /**
     * Stores the given list reference as is, without copying or sorting.
     */
    public VideoWord(String videoId, String wordId, List<VideoWordRelation> relations) {
        this.mVideoId = videoId;
        this.mWordId = wordId;
        this.mRelations = relations;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getWordId() {
        return mWordId;
    }

    public void setWordId(String mWordId) {
        this.mWordId = mWordId;
    }

    public List<VideoWordRelation> getRelations() {
        return mRelations;
    }

    public void setRelations(List<VideoWordRelation> mRelations) {
        this.mRelations = mRelations;
    }
}
