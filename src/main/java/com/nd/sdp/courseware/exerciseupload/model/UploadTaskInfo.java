/*
 * Mutable holder for one upload task: the answers to send, the config and callback, two progress
 * counters, an id and the result. Fields start as null or zero and change only through the
 * setters. No setter validates or copies its argument, so the lists stay shared with whoever
 * passed them in.
 */
package com.nd.sdp.courseware.exerciseupload.model;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.sdp.courseware.exerciseupload.inf.IUploadCallback;

import java.util.List;

public class UploadTaskInfo {
    private List<Answer> answers;
    private ResultCode resultCode;
    private List<String> errQuestionList;
    /**
     * uploadedRerCount and allRerCount are set independently. Nothing here keeps the uploaded
     * count at or below the total, so code that computes progress from them must handle that.
     */
    private int uploadedRerCount;
    private int allRerCount;
    private String uuid;
    /**
     * The config and callback are stored as given and may be null.
     */
    private ICSConfig csConfig;
    private IUploadCallback callback;

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public List<String> getErrQuestionList() {
        return errQuestionList;
    }

    public void setErrQuestionList(List<String> errQuestionList) {
        this.errQuestionList = errQuestionList;
    }

    public int getUploadedRerCount() {
        return uploadedRerCount;
    }

    public void setUploadedRerCount(int uploadedRerCount) {
        this.uploadedRerCount = uploadedRerCount;
    }

    public int getAllRerCount() {
        return allRerCount;
    }

    public void setAllRerCount(int allRerCount) {
        this.allRerCount = allRerCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ICSConfig getCsConfig() {
        return csConfig;
    }

    public void setCsConfig(ICSConfig csConfig) {
        this.csConfig = csConfig;
    }

    public IUploadCallback getCallback() {
        return callback;
    }

    public void setCallback(IUploadCallback callback) {
        this.callback = callback;
    }
}
