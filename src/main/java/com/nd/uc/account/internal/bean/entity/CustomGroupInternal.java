/*
 * Read-only CustomGroup view of a group record read from JSON: id, name, type, inst_id, enable
 * status, remark, a data count and a list of data ids. Missing keys leave numbers at zero and the
 * string and list fields null.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomGroupInternal implements CustomGroup {
    @JsonProperty("group_id")
    private String mGroupId;
    @JsonProperty("group_name")
    private String mGroupName;
    @JsonProperty("group_type")
    private int mGroupType;
    @JsonProperty("inst_id")
    private long mInstId;
    @JsonProperty("enable_status")
    private int mEnableStatus;
    @JsonProperty("remark")
    private String mRemark;
    /**
     * Read from data_count independently of data_ids; nothing here checks that it matches the
     * list's size.
     */
    @JsonProperty("data_count")
    private int mDataCount;
    @JsonProperty("data_ids")
    private List<Long> mDataIds;


    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public int getGroupType() {
        return mGroupType;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public int getEnableStatus() {
        return mEnableStatus;
    }

    @Override
    public String getRemark() {
        return mRemark;
    }

    @Override
    public int getDataCount() {
        return mDataCount;
    }

    @Override
    public List<Long> getDataIds() {
        return mDataIds;
    }
}
