/*
 * Supplies the JS bridge modules of the news feature: it declares no instance classes and returns
 * new ShareHandlerModule and RNNewsModule objects on each call.
 */
package com.nd.sdp.android.rnnews.bridge;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 所有小能新闻使用的 JS 桥都要在这里声明
 */
public class RNNewsCommonJsInjectorProvider implements CommonJsInjectorProvider {

	@Override
	public List<Class<? extends IJsInstance>> getJsInstanceList() {
		return Collections.emptyList();
	}

	@Override
	public List<IJsModule> getJsModulesList() {
		// Each call builds new module objects, so share fields stored by one ShareHandlerModule
		// are not seen through another list.
		List<IJsModule> jsModules = new ArrayList<>();

		jsModules.add(new ShareHandlerModule());
		jsModules.add(new RNNewsModule());

		return jsModules;
	}

}
