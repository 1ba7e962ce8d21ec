/*
 * Supplies the X5-backed versions of the generic web container components. Each create method
 * builds the matching X5 SDK object and wraps it in the X5Glob adapter for the shared interface.
 */
package com.nd.smartcan.webview.x5;

import android.content.Context;

import com.nd.smartcan.webview.outerInterface.GlobComponentFactoryExt;
import com.nd.smartcan.webview.outerInterface.IGlobWebIconDatabase;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;

/**
 * 
 * WebContainer通用组件工厂， 生产服务于X5的对应组件 
 *
 */
public class X5GlobComponentFactory extends GlobComponentFactoryExt {

	@Override
	public IGlobWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data) {
		// The mime type, encoding and stream are handed to the X5 response unchanged and unread.
		return new X5GlobWebResourceResponse(new WebResourceResponse(mimeType, encoding, data));
	}

	@Override
	public IGlobWebView createWebView(Context context) {
		return new X5GlobWebView(context);
	}

	@Override
	public IGlobWebIconDatabase createWebIconDatabase() {
		return new X5GlobWebIconDatabase();
	}


}
