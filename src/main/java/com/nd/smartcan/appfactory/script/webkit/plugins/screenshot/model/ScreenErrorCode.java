/*
 * Enumerates the two screenshot failure reasons passed to onFail callbacks, each with a fixed
 * integer: TOO_LONG is 0 and FAIL_CODE is 1.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model;

/**
 * 截屏错误码
 */
public enum ScreenErrorCode {

    /**
     * 截屏高度过高
     */
    TOO_LONG(0),
    /**
     * 截屏过程中出错
     */
    FAIL_CODE(1);

    private int value;

    ScreenErrorCode(int value) {
        this.value = value;
    }

    /**
     * 错误码对应的值
     *
     * @return 错误码值
     */
    public int value() {
        return this.value;
    }
}
