/*
 * Maps the download manager's State values, and their stored text forms, to a small set of states
 * whose strings syncInsert records under the "_dm_task_state" extra. Null, empty or unlisted
 * inputs fall back to START in both converters.
 */
package com.nd.sdp.android.dm.ext.dao;

import android.text.TextUtils;

import com.nd.android.sdp.dm.state.State;

/**
 * 扩展的下载基础数据 orm 下载状态
 */

public enum ExtState {
    /**
     * 开始下载
     */
    START("start"),
    /**
     * 下载中
     */
    DOWNLOAD("downloading"),
    /**
     * 暂停
     */
    PAUSE("pausing"),
    /**
     * 取消(删除)
     */
    DELETE("cancle"),
    /**
     * 完成
     */
    COMPLETE("finished"),
    /**
     * 失败
     */
    FAIL("error");

    /**
     * The text written into the extras; fromString maps each of these strings back to its
     * constant, "start" included through the default branch.
     */
    public String getValue() {
        return mValue;
    }

    private final String mValue;

    ExtState(String pValue) {
        this.mValue = pValue;
    }

    /**
     * 对象转换
     */
    public static ExtState fromState(State pState) {
        // A task the manager could not report arrives here as null and is treated as just started.
        if (pState == null) {
            return START;
        }
        switch (pState) {
            case DOWNLOADING:
                return DOWNLOAD;
            case PAUSING:
                return PAUSE;
            case FINISHED:
                return COMPLETE;
            case CANCEL:
                return DELETE;
            case ERROR:
                return FAIL;
            default:
                return START;
        }
    }

    /**
     * 字符串转换
     */
    public static ExtState fromString(String pState) {
        // Matching is exact and case-sensitive, so "Finished" or any unknown text becomes START.
        if (TextUtils.isEmpty(pState)) {
            return START;
        }
        switch (pState) {
            case "downloading":
                return DOWNLOAD;
            case "pausing":
                return PAUSE;
            case "finished":
                return COMPLETE;
            case "cancle":
                return DELETE;
            case "error":
                return FAIL;
            default:
                return START;
        }
    }
}
