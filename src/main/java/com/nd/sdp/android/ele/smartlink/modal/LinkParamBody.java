/*
 * Serializable wrapper that places a list of link parameters under the JSON key link_params; the
 * field is package-private, so same-package code can set it directly.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LinkParamBody implements Serializable {

	@JsonProperty("link_params")
	List<LinkParam> link_params;

	public List<LinkParam> getLink_params() {
		return link_params;
	}

	public void setLink_params(List<LinkParam> link_params) {
		this.link_params = link_params;
	}
}
