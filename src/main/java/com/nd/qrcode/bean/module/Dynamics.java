package com.nd.qrcode.bean.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 动态二维码: 服务端生成的动态码
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dynamics {

	@JsonProperty("code")
	private String code;	//动态码

	public String getCode() {
		return code;
	}
}
