package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.JsPromptResult;

import com.nd.smartcan.webview.outerInterface.IGlobJsPromptResult;

/**
 * 系统的JsPromptResult
 */
public class DefGlobJsPromptResult implements IGlobJsPromptResult {

    JsPromptResult mJsPromptResult;

    public DefGlobJsPromptResult(JsPromptResult jsPromptResult) {
        this.mJsPromptResult = jsPromptResult;
    }

    @Override
    public void confirm(String value) {
        // The value is handed back to the page as the result of its prompt call.
        mJsPromptResult.confirm(value);
    }

    @Override
    public void confirm() {
        mJsPromptResult.confirm();
    }
}
