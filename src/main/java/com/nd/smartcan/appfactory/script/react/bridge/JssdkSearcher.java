/*
 * Resolves jssdk names to injector providers for the React bridge. Plain JS providers come
 * straight from the shared CommonJsPackageSearcher registry. React providers are built by
 * reflection from the class named under "react-class" in the preset jssdk configuration. That
 * configuration is loaded into a map when the single shared instance is first created through
 * getSearcher.
 */
package com.nd.smartcan.appfactory.script.react.bridge;

import com.nd.android.react.wrapper.IJsSdkSearcher;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.bridge.CommonJsPackageSearcher;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Map;

public class JssdkSearcher implements IJsSdkSearcher{

	private static final String RECT_CLASS = "react-class";
	private static JssdkSearcher sJssdkSearcher;
	/**
	 * Map from jssdk name to that jssdk's settings, built once when the instance is constructed;
	 * each value is expected to be a map holding a "react-class" entry.
	 */
	private Map<String, Object> mNdSdkConfig = Json2JavaUtil.presetNdSdkToMap(AppFactory.instance().getJsonFactory());
	
	public static JssdkSearcher getSearcher() {
		if(sJssdkSearcher == null) {
			sJssdkSearcher = new JssdkSearcher();
		}
		return sJssdkSearcher;
	}
	
	private JssdkSearcher() {
		//构造函数声明为私有的
	}
	
	@Override
	public CommonJsInjectorProvider getJsInjectorProvider(String jssdkName) {
		return CommonJsPackageSearcher.getRegistry().getJsInjectorProvider(jssdkName);
	}

	@Override
	public ReactInjectorProvider getReactInjectorProvider(String jssdkName) {
		Object reactPackage = mNdSdkConfig.get(jssdkName);
		// A missing entry or one that is not a map yields null, so callers must handle a null
		// provider.
		if (reactPackage == null || !(reactPackage instanceof Map<?,?>)) {
			Logger.w(CommonJsPackageSearcher.class, "jssdk named \"" + jssdkName + "\" not found");
			return null;
		}
		// A config map without a "react-class" key gives a null class name, which the helper turns
		// into null.
		final String reactClassName = (String)((Map<String, Object>)mNdSdkConfig.get(jssdkName)).get(RECT_CLASS);
		final ReactInjectorProvider reactInjectorProvider = getReactInjectorProviderByClassName(reactClassName);
		if(reactInjectorProvider == null) {
			Logger.w(JssdkSearcher.class, "jssdk named \"" + jssdkName + "\" not found");
			return null;
		}
		return reactInjectorProvider;
	}
	
	private ReactInjectorProvider getReactInjectorProviderByClassName(String reactClassName) {
		if(reactClassName == null) return null;
		final Class<?> reactClass = ReflectHelper.getClass(reactClassName);
		try {
			// Only classes assignable to ReactInjectorProvider are instantiated, through their
			// no-argument constructor; any other class, or a failed instantiation, yields null.
			if(ReactInjectorProvider.class.isAssignableFrom(reactClass)) {
				return (ReactInjectorProvider)reactClass.newInstance();
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		return null;
	}

}
