package com.nd.smartcan.content.obj.utils;

import java.util.List;

/**
 * 一个动态的地址列表
 */
public class AvailableHostList extends AvailableList<String> {

	/**
	 * 错误重试时间
	 */
	private static final int FAIL_DELAY = 600000;
	
	private String currentValue;
	
	public AvailableHostList(){
		super();
	}
	
	/**
	 * 
	 * @param hosts 一组地址列表
	 */
	public AvailableHostList(List<String> hosts){
		super(hosts);
	}
	
	/**
	 * 设置当前值为无效
	 * @param value
	 * @return  send back the best value
	 */
	public synchronized String invalid(String value){
		// Only the value last handed out is demoted, and only when another host remains. A single
		// host is never benched. FAIL_DELAY is 600000 ms, which is 10 minutes.
		if(value.equals(currentValue) && size() > 1){
			// 如果当前列表里还有其他的值，则设置当前值为不可用
			invalid(0, System.currentTimeMillis() + FAIL_DELAY);
		}
		return get();
	}
	
	@Override
	public String get(){
		// Keeps the returned value so invalid() can tell whether the caller's failed host is still
		// the current one.
		currentValue = super.get();
		return currentValue;
	}
	
}
