package com.nd.sdp.courseware.exercisemaster.model;

/**
 * 接入方没有指定 requestCode 时使用的默认值
 */
public enum RequestCode {
    ALBUM(0x3001),
    CAMERA(0x3002),
    VIDEO(0x3003);

    private final int code;

    RequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
