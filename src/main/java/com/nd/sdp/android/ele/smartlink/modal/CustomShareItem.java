/*
 * JSON holder for two lists of share menu entries, one under the key appShare and one under
 * cmpShare; a list stays null when its key is absent from the body.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CustomShareItem {

	@JsonProperty("appShare")
	private List<ShareItem> appShare;
	@JsonProperty("cmpShare")
	private List<ShareItem> cmpShare;

	public List<ShareItem> getAppShare() {
		return appShare;
	}

	public void setAppShare(List<ShareItem> appShare) {
		this.appShare = appShare;
	}

	public List<ShareItem> getCmpShare() {
		return cmpShare;
	}

	public void setCmpShare(List<ShareItem> cmpShare) {
		this.cmpShare = cmpShare;
	}
}
