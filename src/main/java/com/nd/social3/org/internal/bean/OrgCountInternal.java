/*
 * Carries a count for one organization id parsed from JSON. Jackson fills the private fields
 * through their annotations, and there are no setters, so the values come only from parsing.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrgCountInternal {
	@JsonProperty("org_id")
	private long mOrgId;
	
	@JsonProperty("count")
	private int mCount;

	public long getOrgId() {
		return mOrgId;
	}

	public int getCount() {
		return mCount;
	}
}
