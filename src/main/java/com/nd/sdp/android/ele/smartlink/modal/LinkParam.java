package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 生成智能链接时带的一个参数
 */
public class LinkParam implements Serializable {

	@JsonProperty("param_key")
	private String key;
	@JsonProperty("param_value")
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
