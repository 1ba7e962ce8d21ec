/*
 * Resource protocol for plugin pages. Every page maps to an intent for PluginActivity that carries
 * the page URI as a string, and the activity resolves it there. goPage and goPageForResult launch
 * that intent. The WithReturn variants return null on success or an error map from ApfConstant on
 * failure. initialize registers the JS module, and isUrlResolvable checks plugin URLs against the
 * preset page controller config.
 */
package com.nd.smartcan.appfactory.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件通道。
 */
public class PluginManager implements IResourceProtocol {
	private static String TAG = PluginManager.class.getSimpleName();

	public PluginManager() {
	}

	@Override
	public void initialize(Map<String, Object> map) {
		AppFactory.instance().getIApfJs().injectJsModule(new JsPluginInterface());
	}


	@Override
	public void goPage(Context context, PageUri pageUri) {
		goPageWithReturn(context, pageUri);
	}

	@Override
	public Map<String, String> goPageWithReturn(Context context, PageUri pageUri) {
		Context appContext = AppFactory.instance().getIApfApplication().getApplicationContext();
		// A null context falls back to the application context. The identity check below then adds
		// FLAG_ACTIVITY_NEW_TASK, which starting an activity from a non-Activity context requires.
		// A caller that passes the application context itself gets the flag as well.
		if(context == null)
		{
			Logger.w(TAG, "[goPage]context is null, use application context instead");
			context = appContext;
		}

		PageWrapper targetPage = getPage(context, pageUri);
		if(targetPage != null)
		{
			Intent targetIntent = targetPage.getIntent();
			//使用application context启动activity时需要新的任务栈
			if (appContext == context) {
				targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			context.startActivity(targetIntent);
		}
		else
		{
			Map<String,String> tmpMap = new HashMap<String,String>();
			tmpMap = ApfConstant.getGoPageResult(tmpMap, ApfConstant
					.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
			return tmpMap;
		}

		// Null signals success. A map is returned only when the launch did not happen.
		return null;
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {

		// No plugin resolution happens here. Any page URI becomes an intent for PluginActivity,
		// and an unknown page only fails after the activity starts.
		PageWrapper wrapper = new PageWrapper(PluginActivity.class.getName(), pageUri);
		Intent targetIntent = new Intent();
		targetIntent.putExtra(PluginActivity.INTENT_URI, pageUri.toString());
		targetIntent.setClass(context, PluginActivity.class);
		wrapper.setIntent(targetIntent);
		return wrapper;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
		goPageForResultWithReturn(pageUri, callBackListener);
	}

	@Override
	public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener callBackListener) {
		// Prefilled with the invalid-parameter error, so every early exit below returns it
		// unchanged.
		Map<String, String> tmpMap = new HashMap<String, String>();
		tmpMap = ApfConstant.getGoPageResult(tmpMap, ApfConstant
				.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));

		if (pageUri == null || callBackListener == null) {
			Logger.w(TAG, "goPageForResult page is null or callBackListener is null");
			return tmpMap;
		}

		Context context = callBackListener.getActivityContext();
		if (context == null) {
			Logger.w(TAG, "context is null");
			return tmpMap;
		} else if (!(context instanceof Activity)) {
			Logger.w(TAG, "goPageForResult context is not Activity");
			return tmpMap;
		}

		PageWrapper targetPage = getPage(context, pageUri);
		if(targetPage!= null)
		{
			((Activity) context).startActivityForResult(targetPage.getIntent(), callBackListener.getRequestCode());
		}
		else
		{
			tmpMap = ApfConstant.getGoPageResult(tmpMap, ApfConstant
					.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
			return tmpMap;
		}
		return null;
	}

	@Override
	public boolean isUrlResolvable(PageUri pageUri) {
		if (pageUri != null && pageUri.getPageUrl().trim().startsWith("plugin")) {
			String urlPlugin = pageUri.toString();
			String result = PluginUtils.parsePlugin(urlPlugin, Json2JavaUtil.presetPageControllerToMap(AppFactory.instance().getJsonFactory()));
			if (result == null) {
				Logger.i(TAG, "isUrlResolvable: 当前plugin协议解析结果为空:" + pageUri);
				return false;
			}
		}
		return true;
	}

	@Override
	public IEventCenterManager getEventCenterManager() {
		return null;
	}

	@Override
	public void onDestroy() {

	}
}
