package com.nd.sdp.courseware.exerciseupload.model;

/**
 * 上传任务的结果
 */
public enum ResultCode {
    SUCCESS(0, "success"),
    FAIL(-1, "upload attachment fail"),
    ERROR_CS_CONFIG(-2, "cs config is null"),
    ERROR_NULL_ANSWER(-3, "answer is null");

    private final int code;
    private final String msg;

    ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
