package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 组件间通信接口
 */
@Deprecated
public interface ICmpDelegateInterface {

	/**
	 * 组件间获取子页面
	 * @param context
	 * @param apfUri
	 * @param params
	 */
	@Deprecated
	public PageWrapper getPage(Context context, PageUri apfUri, String params);
	
	/**
	 * 组件间页面跳转
	 * @param context
	 * @param apfUri
	 * @param params
	 */
	@Deprecated
	public void goPage(Context context, PageUri apfUri, String params);
	
	/*** MAE组件中，发送事件
	 * @param context
	 * @param event_id  事件ID
	 * @param value  调用相关事件的参数
	 * @param channel_id  当前页面的合并jsFilePath，合并操作的时候除了当前组件以外的所有组件的jsfilepath
	 */
	@Deprecated
	public void triggerEvent(Context context, String event_id, Map value,
                             String channel_id);
	
}
