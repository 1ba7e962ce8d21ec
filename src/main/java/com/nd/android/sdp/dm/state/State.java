/*
 * Enumerates the states a download task can be in, each carrying a fixed integer code that fromInt
 * maps back to its constant.
 */
package com.nd.android.sdp.dm.state;

/**
 * 表示任务的状态
 */

public enum State {
    /** 表示下载中 **/
    DOWNLOADING(0),
    /** 表示暂停中 **/
    PAUSING(1),
    /** 表示取消 **/
    CANCEL(-1),
    /** 表示完成 **/
    FINISHED(2),
    /** 表示出错 **/
    ERROR(-999);

    private final int mValue;

    private State(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static State fromInt(int value) {
        switch (value) {
            case 0:
                return DOWNLOADING;
            case 1:
                return PAUSING;
            case 2:
                return FINISHED;
            case -999:
                return ERROR;
            default:
            // Any unknown code, such as 5, falls through to CANCEL, so fromInt never returns null.
            case -1:
                return CANCEL;
        }
    }
}
