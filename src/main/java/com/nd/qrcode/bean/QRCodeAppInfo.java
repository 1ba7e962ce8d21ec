/*
 * Jackson model for one app entry. The JSON fields category_name, target_schema and platform back
 * getAppName, getAppPackage and getPlatform, and unknown JSON properties are skipped.
 */
package com.nd.qrcode.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * app信息model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QRCodeAppInfo {

	/**
	 * The JSON key here, not the accessor name, decides which field is read.
	 */
	@JsonProperty("category_name")
	private String category_name;	//名称
	@JsonProperty("target_schema")
	private String target_schema;	//包名
	@JsonProperty("platform")
	private String platform;		//平台

	public String getAppName() {
		return category_name;
	}

	public void setAppName(String appName) {
		this.category_name = appName;
	}

	public String getAppPackage() {
		return target_schema;
	}

	public void setAppPackage(String appPackage) {
		this.target_schema = appPackage;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
