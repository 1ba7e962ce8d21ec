package com.nd.pbl.pblcomponent.sdk;

/**
 * Auto generated file.<br>
 * DO NOT MODIFY
 * 该类是自动生成类，不要修改
 */
public final class BuildConfig {

	/**
	 * 组件名称
	 */
	public static final String COMPONENT_NAME = "com.nd.pbl.pblcomponent-sdk";

	/**
	 * 组件应用ID
	 */
	public static final String APPLICATION_ID = "com.nd.pbl.pblcomponent.sdk";

	/**
	 * 调试模式
	 */
	public static final boolean DEBUG = false;

	/**
	 * APK构建类型
	 */
	public static final String BUILD_TYPE = "release";

	/**
	 * build flavor
	 */
	public static final String FLAVOR = "";

	/**
	 * 版本名
	 */
	public static final String VERSION_NAME = "4.1.22.053931e";

	/**
	 * 版本号
	 */
	public static final int VERSION_CODE = -1;

	public static final String GIT_VERSION = "053931e";
}
