/*
 * Entry point of this component on the application framework, extending ComponentBase. Its
 * lifecycle hooks mostly log. afterInit does the real work, initializing the environment and then
 * the language through EnvironmentUtils once the base class has run its own step. The page and
 * event methods return without creating pages or event results.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 该智能组件入口类
 * 平台开发组件，必须继承 ComponentBase
 *
 */
public class ExerciseMasterComponent extends ComponentBase {
	private static final String TAG = "ExerciseMasterComponent";

	public static final String COMPONENT_ID = "com.nd.sdp.courseware.courseware-exercise-master";

	@Override
	public void goPage(Context context, PageUri uri) {
		// A null context or uri ends the call before the uri is read.
		if (null == context) {
			return;
		}

		if (null == uri) {
			return;
		}

		String pageUrl = uri.getPageUrl();

	}

	@Override
	public PageWrapper getPage(Context context, PageUri uri) {
		String pageUrl = uri.getPageUrl();
		String pageName = uri.getPageName();

        return null;
	}

	/**
	 * Runs the base logout handling before logging.
	 */
	@Override
	public void logOutEvent(MapScriptable mapdata) {
		super.logOutEvent(mapdata);
		Log.d(TAG, "退出登录！");
	}

	@Override
	public MapScriptable receiveEvent(Context fromContext, String eventType, MapScriptable eventData) {

		// Both branches return null, so every event gets a null result.
		if (eventType.equals("方法名")) {//eventData为传递的参数

			return null; //返回值
		}

		return null;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onInit() {
		Log.d(TAG, "--onInit");
	}

	@Override
	public void afterInit() {
		super.afterInit();
		Log.d(TAG, "--afterInit--");
		EnvironmentUtils.initEnvironment();
		EnvironmentUtils.initLanguage();
	}


	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();

	}

	@Override
	public void goPageForResult(PageUri uri, ICallBackListener callBack) {
	}



}
