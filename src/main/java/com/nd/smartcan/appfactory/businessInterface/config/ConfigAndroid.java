package com.nd.smartcan.appfactory.businessInterface.config;

/**
 * config.json文件业务解析类
 */
public class ConfigAndroid {

	/** lancher的ICON */
    public  String mAndroidLancherIcon 		= "";
    /** 广播 */
    public  String mNotice        			= "";
    /** 最小SDK版本 */
    public  String mVersionMinSdk       	= "";
}
