/*
 * Describes one relation entry of an organization: the institution id, parent id, sequence number
 * and node path. Jackson fills the annotated fields and ignores unknown keys, and there are no
 * setters.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrgRelationInternal implements OrgRelation {

	@JsonProperty("inst_id")
	private long mInstId;
	
	@JsonProperty("parent_id")
	private long mParentId;
	
	/**
	 * This is parsed as an int, so a non-numeric seq value in the JSON makes Jackson fail the
	 * whole read.
	 */
	@JsonProperty("seq")
	private int mSeq;
	
	@JsonProperty("node_path")
	private String mNodePath;
	
	@Override
	public long getParentId() {
		return mParentId;
	}

	public long getInstId() {
		return mInstId;
	}

	@Override
	public String getNodePath() {
		return mNodePath;
	}

	public int getSeq() {
		return mSeq;
	}

	@Override
	public String toString() {
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return super.toString();
	}
}
