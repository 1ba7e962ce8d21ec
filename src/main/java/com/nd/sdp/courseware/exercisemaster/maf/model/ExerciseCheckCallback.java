package com.nd.sdp.courseware.exercisemaster.maf.model;

/**
 * 题目支持检查的结果
 */
public class ExerciseCheckCallback {
    private String questionID;
    private boolean supported;
    private String errorCode;
    private String message;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public boolean getSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
