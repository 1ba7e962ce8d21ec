/*
 * Groups three string constants for a server version code, the displayed version text and a date,
 * and the private constructor blocks instances.
 */
package com.nd.setting.module.versionhistory;

public final class VersionResumeInfo {
	/**
	 * 服务器中用于置顶的版本号(内部版本号)
	 */
	public static final String version_code       = "";
	
	/**
	 * UI上显示的版本号
	 */
	public static final String version_text       = "";
	
	public static final String date       = "";


	/**
	 * invisible Constructor.
	 */
	private VersionResumeInfo() {

	}

}
