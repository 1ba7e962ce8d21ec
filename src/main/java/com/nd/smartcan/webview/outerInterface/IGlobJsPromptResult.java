package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的JsPromptResult
 */
public interface IGlobJsPromptResult {

    /**
     * 以value作为prompt的返回值
     */
    void confirm(String value);

    void confirm();
}
