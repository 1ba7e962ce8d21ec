package com.nd.sdp.courseware.exercisemaster.maf.model;

import java.util.Map;

/**
 * 检查题目是否被移动端播放器支持：题目 id 和题目数据
 */
public class ExerciseCheckRequest {
    private String questionID;
    private Map data;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
