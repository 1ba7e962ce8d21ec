package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

/**
 * 用于包含页面上下文
 * 
 */
public interface IApfPageContext {
	
	/**
	 * 上下文信息
	 */
	public Context getContext();
	
	/**
	 * 根据key取参数
	 * @param key
	 * @return
	 */
	public Object getObject(String key);
}
