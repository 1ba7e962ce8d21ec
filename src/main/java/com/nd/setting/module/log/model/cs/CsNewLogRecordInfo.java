/*
 * Request body for creating a new log record: public fields that Jackson writes under the keys
 * named in each annotation, describing the device, user, app and network. Field names and keys do
 * not always match; for example, platform_type is sent as plat_form_type. Unknown keys are ignored
 * when reading.
 */
package com.nd.setting.module.log.model.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 上传日志―创建新的日志记录使用的参数
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CsNewLogRecordInfo{
	/**
	 * 手机唯一标识码
	 */
	@JsonProperty("imei")
	public String imei;
	
	/**
	 * 应用ID
	 */
	@JsonProperty("app_id")
	public String appId;
	
	/**
	 * 日志名称
	 */
	@JsonProperty("name")
	public String name;
	
	/**
	 * 日志类型
	 */
	@JsonProperty("type")
	public String type;
	
	/**
	 * 用户id
	 */
	@JsonProperty("uid")
	public String uid;
	
	/**
	 * 硬件型号
	 */
	@JsonProperty("model")
	public String model;
	
	/**
	 * 操作系统版本
	 */
	@JsonProperty("os_ver")
	public String os_ver;
	
	/**
	 * collectRecordId
	 */
	@JsonProperty("collect_record_id")
	public String collectRecordId;
	
	/**
	 * 平台类型
	 */
	@JsonProperty("plat_form_type")
	public String platform_type;
	
	/**
	 * 网络类型
	 */
	@JsonProperty("network_type")
	public String network_type;

	/**
	 * Written under the app_name key, next to the separate app_id field.
	 */
	@JsonProperty("app_name")
	public String appName;
}
