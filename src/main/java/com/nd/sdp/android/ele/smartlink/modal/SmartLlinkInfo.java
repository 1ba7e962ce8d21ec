/*
 * Result of the smart-link create calls in ClientApi, holding a short link and a long link read
 * from short_smart_link and smart_link.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SmartLlinkInfo {

	@JsonProperty("short_smart_link")
	private String shortSmartLink;
	@JsonProperty("smart_link")
	private String smartLink;

	public String getShortSmartLink() {
		return shortSmartLink;
	}

	public void setShortSmartLink(String shortSmartLink) {
		this.shortSmartLink = shortSmartLink;
	}

	public String getSmartLink() {
		return smartLink;
	}

	public void setSmartLink(String smartLink) {
		this.smartLink = smartLink;
	}

	/**
	 * Wraps each value in single quotes, so a null field shows as 'null'.
	 */
	@Override
	public String toString() {
		return "SmartLlinkInfo{" +
			"shortSmartLink='" + shortSmartLink + '\'' +
			", smartLink='" + smartLink + '\'' +
			'}';
	}
}
