/*
 * Response body of the inner-link lookup in ClientApi: app, business type and org ids, a
 * smart-link flag, a status and a list of inner link items. The class comment shows an example
 * body where each item holds an inner link and typed key/value parameters.
 */
package com.nd.sdp.android.ele.smartlink.modal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class InnerLinkResult {
	/**
	 * sdp_app_id : ####
	 * sdp_biz_type : ####
	 * sdp_org_id : ####
	 * is_smart_link : true
	 * status : 200
	 * inner_links : [{"inner_link":"","link_params":[{"param_key":"name","param_value":"","param_type":0},{"param_key":"cw","param_value":"PRPUI","param_type":1},{"param_key":"price","param_value":"0.09","param_type":0},{"param_key":"app_data","param_value":"[1,2,3]","param_type":2}]}]
	 */
	@JsonProperty("sdp_app_id")
	private String sdpAppId;
	@JsonProperty("sdp_biz_type")
	private String sdpBizType;
	@JsonProperty("sdp_org_id")
	private String sdpOrgId;
	@JsonProperty("inner_links")
	private List<InnerLinksItem> innerLinks;
	/**
	 * Boxed Boolean, so a missing key stays null and callers unboxing getSmartLink must handle
	 * that case.
	 */
	@JsonProperty("is_smart_link")
	private Boolean isSmartLink;
	/**
	 * Held as a String even though the sample body shows the number 200, so compare it against
	 * "200" and not an int.
	 */
	@JsonProperty("status")
	private String status;

	public String getSdpAppId() {
		return sdpAppId;
	}

	public void setSdpAppId(String sdpAppId) {
		this.sdpAppId = sdpAppId;
	}

	public String getSdpBizType() {
		return sdpBizType;
	}

	public void setSdpBizType(String sdpBizType) {
		this.sdpBizType = sdpBizType;
	}

	public String getSdpOrgId() {
		return sdpOrgId;
	}

	public void setSdpOrgId(String sdpOrgId) {
		this.sdpOrgId = sdpOrgId;
	}

	public List<InnerLinksItem> getInnerLinks() {
		return innerLinks;
	}

	public void setInnerLinks(List<InnerLinksItem> innerLinks) {
		this.innerLinks = innerLinks;
	}

	public Boolean getSmartLink() {
		return isSmartLink;
	}

	public void setSmartLink(Boolean smartLink) {
		isSmartLink = smartLink;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints only the links, the flag and the status; the three id fields are left out.
	 */
	@Override
	public String toString() {
		return "InnerLinkResult{" +
			"innerLinks=" + innerLinks +
			", isSmartLink=" + isSmartLink +
			", status='" + status + '\'' +
			'}';
	}
}
