/*
 * Carries a count for one node id parsed from JSON. Jackson fills the private fields through their
 * annotations, and there are no setters, so instances are read-only after parsing.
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
public class OrgNodeCountInternal {
	@JsonProperty("node_id")
	private long mNodeId;
	
	@JsonProperty("count")
	private int mCount;

	public long getNodeId() {
		return mNodeId;
	}

	public int getCount() {
		return mCount;
	}
}
