package com.nd.smartcan.appfactory.businessInterface.utils;

import java.util.List;
import java.util.Map;

/**
 * 属性配置
 */
public class Properties {
	/**属性*/
	public  Map<String, String> mProperties;
	
	/** 属性集合*/
    public  Map<String, List<Map<String, String>>> mPropertyGroup;
}
