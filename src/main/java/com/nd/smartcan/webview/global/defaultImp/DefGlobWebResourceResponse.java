/*
 * Wraps an Android WebResourceResponse so it can travel through the IGlobWebResourceResponse
 * interface. getWebResourceResponse hands back the stored object unchanged, typed as a plain
 * Object.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.WebResourceResponse;

import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;

public class DefGlobWebResourceResponse implements IGlobWebResourceResponse {
	WebResourceResponse mWebResourceResponse;
	public DefGlobWebResourceResponse(WebResourceResponse res){
		this.mWebResourceResponse = res;
	}
	@Override
	public Object getWebResourceResponse() {
		return mWebResourceResponse;
	}
}
