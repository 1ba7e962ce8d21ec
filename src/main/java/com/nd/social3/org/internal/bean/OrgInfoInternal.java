/*
 * Represents one organization record received as JSON and exposed through the OrgInfo interface.
 * Getter and setter detection are turned off and unknown keys are skipped, so Jackson binds only
 * the @JsonProperty fields. The public setters therefore serve Java callers only, letting them
 * fill or override some fields after parsing or instead of it. toString turns the object back into
 * text with Util.obj2json and falls back to Object's default when that throws IOException.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrgInfoInternal implements OrgInfo {

    private List<Long> mTagIds;

    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_name_py")
    private String mOrgNamePy;

    @JsonProperty("org_name_pinyin")
    private String mOrgNamePinyin;

    @JsonProperty("org_identity")
    private String mOrgIdentity;
    @JsonProperty("org_code")
    private String mOrgCode;
    @JsonProperty("contact")
    private String mContact;
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("website")
    private String mWebsite;
    @JsonProperty("address")
    private String mAddress;
    @JsonProperty("longitude")
    private String mLongitude;
    @JsonProperty("latitude")
    private String mLatitude;
    @JsonProperty("person_join_type")
    private int mPersonJoinType;
    /**
     * Holds the ext_info object as given; by default Jackson maps its nested values to maps,
     * lists, strings, numbers and booleans.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;
    /**
     * The element type is the concrete OrgRelationInternal, so Jackson knows which class to build
     * for each org_relation entry; getOrgRelation exposes the list under the wider interface type.
     */
    @JsonProperty("org_relation")
    private List<OrgRelationInternal> mOrgRelation;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("user_amount")
    private int mUserAmount;
    /**
     * This is java.sql.Date, not java.util.Date, so callers of getUpdateTime and setUpdateTime
     * must use the SQL date type.
     */
    @JsonProperty("update_time")
    private Date mUpdateTime;

    public List<Long> getTagIds() {
        return mTagIds;
    }

    public void setTagIds(List<Long> tagIds) {
        this.mTagIds = tagIds;
    }

    public Date getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.mUpdateTime = updateTime;
    }

	@Override
	public long getOrgId() {
		return mOrgId;
	}

	@Override
	public String getOrgName() {
		return mOrgName;
	}

	@Override
	public String getOrgNamePy() {
		return mOrgNamePy;
	}

    @Override
    public String getOrgNamePinyin() {
        return mOrgNamePinyin;
    }

	@Override
	public String getOrgIdentity() {
		return mOrgIdentity;
	}

	@Override
	public String getContact() {
		return mContact;
	}

	@Override
	public String getMobile() {
		return mMobile;
	}

	@Override
	public String getWebsite() {
		return mWebsite;
	}

	@Override
	public String getAddress() {
		return mAddress;
	}

	@Override
	public String getLongitude() {
		return mLongitude;
	}

	@Override
	public String getLatitude() {
		return mLatitude;
	}

	@Override
	public int getPersonJoinType() {
		return mPersonJoinType;
	}

	@Override
	public Map<String, Object> getExtInfo() {
		return mExtInfo;
	}

	@Override
	public List<? extends OrgRelation> getOrgRelation() {
		return mOrgRelation;
	}

	@Override
	public String getNodeType() {
		return mNodeType;
	}

	@Override
	public String getOrgCode() {
		return mOrgCode;
	}

	@Override
	public int getUserAmount() {
		return mUserAmount;
	}

    /**
     * Returns a fixed value that is not stored in a field and not read from JSON, whatever the
     * parsed record contains.
     */
    @Override
    public String getAreaCode() {
        return "";
    }

    public void setOrgId(long orgId) {
        this.mOrgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public void setNodeType(String nodeType) {
        this.mNodeType = nodeType;
    }

    public void setOrgNamePy(String orgNamePy) {
        this.mOrgNamePy = orgNamePy;
    }

    public void setOrgNamePinyin(String orgNamePinyin) {
        this.mOrgNamePinyin = orgNamePinyin;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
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
