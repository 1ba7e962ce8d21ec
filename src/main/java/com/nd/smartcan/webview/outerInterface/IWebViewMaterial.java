/*
 * Bundles what a web view needs: config manager, component factory, JS bridge and access control.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IWebViewMaterial {
	IWebConfigManager getWebConfigManager();
	IGlobComponentFactory getGlobComponentFactory();
	IGlobBridge getJsBridge();
	IJsAccessControl getAccessControl();
}
