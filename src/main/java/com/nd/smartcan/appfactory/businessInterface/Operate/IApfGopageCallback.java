package com.nd.smartcan.appfactory.businessInterface.Operate;

import java.util.Map;

/**
 * 跳转页面回调接口
 * 
 */
public interface IApfGopageCallback {
	
	/**
	 * 回调方法 
	 * @param hashMap  回传过来的字符串参数, code res
     */
	public void onResult(Map<String, String> hashMap);
	
}
