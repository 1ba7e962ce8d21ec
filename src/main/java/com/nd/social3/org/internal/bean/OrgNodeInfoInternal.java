/*
 * Represents one node of an organization tree, parsed from JSON and exposed through OrgNodeInfo:
 * its own id, its parent id, the owning organization, its names and a member count. Jackson binds
 * only the annotated fields and skips unknown keys. setTagIds is the only mutator, and toString
 * renders the object through Util.obj2json, falling back to Object's default.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrgNodeInfoInternal implements OrgNodeInfo {
	@JsonProperty("node_id")
	private long mNodeId;
	
	@JsonProperty("parent_id")
	private long mParentId;
	
	@JsonProperty("org_id")
	private long mOrgId;
	
	/**
	 * This is a String here, whereas OrgRelationInternal reads its seq as an int.
	 */
	@JsonProperty("seq")
	private String mSeq;
	
	@JsonProperty("node_name")
	private String mNodeName;
	
	@JsonProperty("node_type")
	private String mNodeType;
	
	@JsonProperty("node_name_py")
	private String mNodeNamePy;
	
	@JsonProperty("node_name_pinyin")
	private String mNodeNamePinyin;
	
	/**
	 * In this record node_path arrives as a single string, unlike NodePathInternal, where the same
	 * key holds a list of node entries.
	 */
	@JsonProperty("node_path")
	private String mNodePath;
	
	@JsonProperty("user_amount")
	private int mUserAmount;
	
	@JsonProperty("ext_info")
	private Map<String, Object> mExtInfo;

	/**
	 * This field is annotated, so tag ids are bound from tag_ids in the JSON, unlike the
	 * unannotated tag list in OrgInfoInternal.
	 */
	@JsonProperty("tag_ids")
    private List<Long> mTagIds;

    @Override
	public long getNodeId() {
		return mNodeId;
	}

	@Override
	public long getParentId() {
		return mParentId;
	}

	@Override
	public long getOrgId() {
		return mOrgId;
	}

	@Override
	public String getSeq() {
		return mSeq;
	}

	@Override
	public String getNodeName() {
		return mNodeName;
	}

	@Override
	public String getNodeType() {
		return mNodeType;
	}

	@Override
	public String getNodeNamePy() {
		return mNodeNamePy;
	}

    @Override
    public String getNodeNamePinyin(){return mNodeNamePinyin;}

	@Override
	public String getNodePath() {
		return mNodePath;
	}

	@Override
	public int getUserAmount() {
		return mUserAmount;
	}

	@Override
	public Map<String, Object> getExtInfo() {
		return mExtInfo;
	}

    public List<Long> getTagIds() {
        return mTagIds;
    }

    public void setTagIds(List<Long> tagids) {
        this.mTagIds = tagids;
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
