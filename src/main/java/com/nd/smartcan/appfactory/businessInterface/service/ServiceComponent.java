package com.nd.smartcan.appfactory.businessInterface.service;

import com.nd.smartcan.appfactory.businessInterface.utils.Component;

import java.util.Map;

/**
 * 组件服务配置
 */
public class ServiceComponent {
	
    /** 组件 */
	public Component mComponent;
	
	/** 组件属性值 */
	public Map<String, String> mProperties;
}
