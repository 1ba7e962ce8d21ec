/*
 * Wraps an X5 WebResourceResponse so generic code can carry it; getWebResourceResponse returns it
 * typed as Object, so callers on the X5 side must cast it back.
 */
package com.nd.smartcan.webview.x5;

import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * 
 * GlobWebResourceResponse, 服务于X5
 *
 */
public class X5GlobWebResourceResponse implements IGlobWebResourceResponse {

	WebResourceResponse mWebResourceResponse;

	public X5GlobWebResourceResponse(WebResourceResponse webResourceResponse) {
		super();
		mWebResourceResponse = webResourceResponse;
	}

	@Override
	public Object getWebResourceResponse() {

		return mWebResourceResponse;
	}

}
