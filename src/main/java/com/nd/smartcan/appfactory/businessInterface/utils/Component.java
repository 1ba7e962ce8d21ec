package com.nd.smartcan.appfactory.businessInterface.utils;

/**
 * 组件属性
 */
public class Component {
	/** 命名空间 */
	public  String           mNamespace;
	/** 组件名称 */
	public  String           mName;
}
