/*
 * Supplies environment values from AppFactory and ClientResourceUtils: the running app's
 * application context and the accept-language string; the priority is 0.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.IEnvironmentProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public class AppFactoryEnvironmentProxy implements IEnvironmentProxy {

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public Context getContext() {
		return AppFactory.instance().getIApfApplication().getApplicationContext();
	}

	@Override
	public String getLocaleLanguage() {
		return ClientResourceUtils.getAppMafAcceptLanguage();
	}
}
