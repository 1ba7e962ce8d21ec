/*
 * Builds web views with the shared JsAccessControlImp singleton as access control and a config
 * manager that reads package name, app name, language and network type from the application
 * context on each call. getNetState maps the network type name, ignoring case, onto NET_TYPE and
 * returns null for any unrecognised name.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.authorization.JsAccessControlImp;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.SelfWebViewFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

/**
 * Webview构建工厂
 */
public class WebViewFactoryImp extends SelfWebViewFactory {

	// 访问控制其对象
	private JsAccessControlImp acc = JsAccessControlImp.instance();
	
	@Override
	public IJsAccessControl getAccessControl() {
		// Every factory returns the same singleton instance.
		return acc;
	}

	public WebViewFactoryImp(IWebViewMaterial material) {
		super(material);
	}

	@Override
	public IWebConfigManager getWebConfigManager() {
		// A new anonymous manager is created on each call; it holds no state and reads values on
		// demand.
		return new IWebConfigManager() {
			@Override
			public String getPackageName() {
				return AppFactory.instance().getApplicationContext().getPackageName();
			}

			@Override
			public String getAppName() {
				return SystemInfoUtil.getAppName(AppFactory.instance().getApplicationContext());
			}

			@Override
			public String getLanguage() {
				return ProtocolUtils.getLocalConfig();
			}

			@Override
			public NET_TYPE getNetState() {
				// Matching ignores case, so "WIFI" and "wifi" both give WIFI. "disconnect" maps to
				// NONE, and any other name gives null.
				String networkTypeName = SystemInfoUtil
						.getNetworkTypeName(AppFactory.instance().getApplicationContext());
				if ("2g".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.MOBILE2G;
				} else if ("3g".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.MOBILE3G;
				} else if ("4g".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.MOBILE4G;
				} else if ("5g".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.MOBILE5G;
				} else if ("wifi".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.WIFI;
				} else if ("disconnect".equalsIgnoreCase(networkTypeName)) {
					return NET_TYPE.NONE;
				} else {
					return null;
				}
			}
		};
	}
}
