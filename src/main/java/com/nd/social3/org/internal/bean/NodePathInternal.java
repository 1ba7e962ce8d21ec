/*
 * Holds one JSON record that pairs an institution id and a user id with a list of node entries.
 * Getter and setter detection are off, so Jackson reads and writes only the annotated fields. The
 * getters serve the NodePath interface, and toString renders the object through Util.obj2json.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.List;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class NodePathInternal implements NodePath {
	@JsonProperty("inst_id")
	private long mInstId;
	
	@JsonProperty("user_id")
	private long mUid;
	
	@JsonProperty("node_path")
	private List<? extends NodeInfo> mPath;

	/**
	 * Jackson needs this no-argument constructor to create the object before it fills the fields.
	 */
	public NodePathInternal() {
		//Do Nothing.
	}
	
	/**
	 * The list is stored as given and not copied, so later changes made by the caller show through
	 * getPath.
	 */
	public NodePathInternal(long instId, long uid, List<NodeInfoInternal> path) {
		super();
		mInstId = instId;
		mUid = uid;
		mPath = path;
	}

	@Override
	public long getInstId() {
		return mInstId;
	}

	@Override
	public long getUid() {
		return mUid;
	}

	@Override
	public List<? extends NodeInfo> getPath() {
		return mPath;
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
