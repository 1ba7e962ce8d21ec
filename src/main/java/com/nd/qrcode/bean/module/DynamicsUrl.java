package com.nd.qrcode.bean.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 动态码对应的原始链接
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicsUrl {

	@JsonProperty("url")
	private String url;		//原始链接

	public String getUrl() {
		return url;
	}
}
