/*
 * Mutable value object for a live-activity audit report. Its three fields carry JsonProperty
 * snake_case names, and equals, hashCode and toString are built from all three. It is Serializable
 * and offers a no-arg constructor and an all-field one.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Description: 上报话题
 *
 */
public class ILiveActivityAuditReportCreateParamImpl implements ILiveActivityAuditReportCreateParam, Serializable {

	@JsonProperty("live_activity_id")
	private String liveActivityId;

	@JsonProperty("report_reason")
	private String reportReason;

	@JsonProperty("pic_urls")
	private List<String> picUrls;

	/**
	 * Leaves every field null; RequestHelper uses this constructor and then fills fields through
	 * the setters.
	 */
	public ILiveActivityAuditReportCreateParamImpl() {
	}

    /**
     * picUrls is stored as given, so later changes to the caller's list show up in this object.
     */
    public ILiveActivityAuditReportCreateParamImpl(String liveActivityId, String reportReason, List<String> picUrls) {
        this.liveActivityId = liveActivityId;
        this.reportReason = reportReason;
        this.picUrls = picUrls;
    }

    @Override
	public void setLiveActivityId(String liveActivityId) {
		this.liveActivityId = liveActivityId;
	}

	@Override
	public String getLiveActivityId() {
		return liveActivityId;
	}

	@Override
	public void setReportReason(String reportReason) {
		this.reportReason = reportReason;
	}

	@Override
	public String getReportReason() {
		return reportReason;
	}

	@Override
	public void setPicUrls(List<String> picUrls) {
		this.picUrls = picUrls;
	}

	@Override
	public List<String> getPicUrls() {
		return picUrls;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// this class, even with equal fields.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ILiveActivityAuditReportCreateParamImpl that = (ILiveActivityAuditReportCreateParamImpl) o;
		// picUrls compares through List.equals, so element order matters, and two null values
		// count as equal.
		return Objects.equals(liveActivityId, that.liveActivityId) && Objects.equals(reportReason,
				that.reportReason) && Objects.equals(picUrls, that.picUrls);
	}

	@Override
	public int hashCode() {
		return Objects.hash(liveActivityId, reportReason, picUrls);
	}

	@Override
	public String toString() {
		return "LiveActivityAuditReportCreateParam{" + "liveActivityId='" + liveActivityId + '\'' + ", reportReason='" + reportReason
				+ '\'' + ", picUrls=" + picUrls + '}';
	}
}
