package com.nd.sdp.courseware.exerciseupload.model;

import java.util.List;

/**
 * 一个上传任务的结果：结果码、说明、上传后（附件换成地址）的作答和上传失败的题目 id
 */
public class UploadResult {
    private int code;
    private String msg;
    private List<Answer> answers;
    private List<String> errorAnswers;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public List<String> getErrorAnswers() {
        return errorAnswers;
    }

    public void setErrorAnswers(List<String> errorAnswers) {
        this.errorAnswers = errorAnswers;
    }
}
