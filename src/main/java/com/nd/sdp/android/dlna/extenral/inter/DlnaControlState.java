/*
 * Five casting states, each holding a string that starts as its name; setValue changes it for
 * every user of that constant.
 */
package com.nd.sdp.android.dlna.extenral.inter;

/**
 * 投屏状态枚举类
 */
public enum  DlnaControlState {
    CONNECTING,
    CONNECT_SUCCESS,
    SCREEN_FINISH,
    PLAYING,
    PAUSE;
    String value = name();
    public String getValue() {
        return value;
    }
    public DlnaControlState setValue(String value) {
        this.value = value;
        return this;
    }
}
