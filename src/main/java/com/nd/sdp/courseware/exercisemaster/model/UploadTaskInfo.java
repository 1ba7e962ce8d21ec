package com.nd.sdp.courseware.exercisemaster.model;

import com.nd.sdp.courseware.exercisemaster.inf.IUploadListener;

import java.util.List;

/**
 * 一次作答附件上传：任务 id、要上传的作答和接入方的监听
 */
public class UploadTaskInfo {
    private String uuid;
    private List<Answer> answers;
    private IUploadListener listener;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public IUploadListener getListener() {
        return listener;
    }

    public void setListener(IUploadListener listener) {
        this.listener = listener;
    }
}
