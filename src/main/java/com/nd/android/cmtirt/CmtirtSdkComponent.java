/*
 * Component registered under the id com.nd.social.cmtirt-sdk whose only behaviour is reading
 * properties of its service configuration; its lifecycle and page callbacks do nothing, and
 * getPage returns null.
 */
package com.nd.android.cmtirt;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CmtirtSdkComponent extends ComponentBase{
	private static String componentId = "com.nd.social.cmtirt-sdk";
	
	/**
	 * Returns null when prop is empty, when AppFactory has no config manager, or when no service
	 * bean exists for the component id; otherwise it returns the property value, defaulting to
	 * null.
	 */
	public static String getServerUrl(String prop) {
		if (TextUtils.isEmpty(prop)) {
			return null;
		}
		IConfigManager configMgr = AppFactory.instance().getConfigManager();
		if (configMgr != null) {
			IConfigBean bean = configMgr.getServiceBean(componentId);
			if (bean != null) {
				return bean.getProperty(prop, null);
			}
		}
		return null;
	}
	
	@Override
	public void onInit() {
		
	}

	@Override
	public void onDestroy() {

	}
	
	@Override
	public void goPage(Context context, PageUri pageUri) {
	
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
		
	}
}
