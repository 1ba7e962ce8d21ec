package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 智能链接在一种环境 (app / h5 / web) 下的内部链接, handle_type 为 go_page (跳转页面) 或 throw_event (触发事件)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InnerLinksItem {

	@JsonProperty("env")
	private String env;
	@JsonProperty("link")
	private String link;
	@JsonProperty("handle_type")
	private String handleType;

	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getHandleType() {
		return handleType;
	}

	public void setHandleType(String handleType) {
		this.handleType = handleType;
	}

	@Override
	public String toString() {
		return "InnerLinksItem{" +
			"env='" + env + '\'' +
			", link='" + link + '\'' +
			", handleType='" + handleType + '\'' +
			'}';
	}
}
