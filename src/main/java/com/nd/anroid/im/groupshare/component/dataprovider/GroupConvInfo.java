/*
 * JSON model for the group conversation info that GSDataRequester reads: group id, conversation id
 * and group type.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 群信息
 */
public class GroupConvInfo {

    @JsonProperty("gid")
    private String mGid;

    @JsonProperty("conv_id")
    private String mConvID;

    /**
     * Keeps GroupTag.GROUP's value when the JSON has no group_type.
     */
    @JsonProperty("group_type")
    private int mGroupType = GroupTag.GROUP.getValue();//群类型(群还是讨论组)

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        this.mGid = gid;
    }

    public String getConvID() {
        return mConvID;
    }

    public void setConvID(String convID) {
        this.mConvID = convID;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        this.mGroupType = groupType;
    }
}
