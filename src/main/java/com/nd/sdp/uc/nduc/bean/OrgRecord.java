/*
 * Organization record (id, name, code, account count) mapped to and from JSON by Jackson. Getter
 * and setter detection is switched off, so Jackson binds the private fields directly through their
 * @JsonProperty names, and unknown keys are ignored. Instances order by account count, ascending,
 * and toString yields the name.
 */
package com.nd.sdp.uc.nduc.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

// 组织记录，记录组织名字及对应的账号数
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgRecord implements Comparable {
    @JsonProperty("org_id")
    private long mOrgId;    // 组织 id
    @JsonProperty("org_name")
    private String mOrgName;    // 组织名称
    @JsonProperty("org_code")
    private String mOrgCode;    // 组织编码
    @JsonProperty("count")
    private int mCount; // 对应组织的账号数

    /**
     * Used by Jackson. The count stays 0 unless the JSON supplies one.
     */
    public OrgRecord() {
    }

    /**
     * Starts the count at 1 for the first account found; addCount adds one for each further
     * account.
     */
    public OrgRecord(long orgId, String orgName, String orgCode) {
        mOrgId = orgId;
        mOrgName = orgName;
        mOrgCode = orgCode;
        mCount = 1;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void addCount() {
        mCount++;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public String toString() {
        return mOrgName;
    }

    @Override
    public int compareTo(Object o) {
        // A non-OrgRecord argument throws ClassCastException.
        int other = ((OrgRecord) o).mCount;
        // Explicit comparison rather than subtraction. For example, counts 3 and 5 give -1, so
        // sorting puts the smaller count first.
        return mCount < other ? -1 : (mCount == other ? 0 : 1);
    }
}
