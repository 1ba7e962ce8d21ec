package com.nd.sdp.android.common.search_widget.exception;

/**
 * 搜索源执行时间过长，只用于上报
 */
public class SearchStuckException extends Exception {

    private static final long serialVersionUID = 1L;

    public SearchStuckException(String message) {
        super(message);
    }
}
