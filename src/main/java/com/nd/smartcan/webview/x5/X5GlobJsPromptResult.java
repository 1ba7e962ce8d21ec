/*
 * Adapts an X5 JsPromptResult to IGlobJsPromptResult by forwarding both confirm calls unchanged;
 * nothing checks for null, so the wrapped result must be non-null.
 */
package com.nd.smartcan.webview.x5;

import com.nd.smartcan.webview.outerInterface.IGlobJsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

/**
 * 
 * 通用JsPromptResult, 服务于X5
 *
 */
public class X5GlobJsPromptResult implements IGlobJsPromptResult {

	JsPromptResult mJsPromptResult;

	public X5GlobJsPromptResult(JsPromptResult mJsPromptResult) {
		super();
		this.mJsPromptResult = mJsPromptResult;
	}

	@Override
	public void confirm(String value) {
		mJsPromptResult.confirm(value);
	}

	@Override
	public void confirm() {
		mJsPromptResult.confirm();
	}
}
