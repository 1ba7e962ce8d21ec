/*
 * Holds a role query result: the count key and the items array of role entries.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 角色信息列表
 *
 */
public class RbacRoleList implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    /**
     * 角色数量
     */
    @JsonProperty("count")
    private int mCount;
    /**
     * 角色项列表
     */
    @JsonProperty("items")
    private List<RbacRoleInfo> mRoleList;

    /**
     * Count is read as sent and is not derived from the list, so it can differ from the list size.
     */
    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public List<RbacRoleInfo> getRoleList() {
        return mRoleList;
    }

    public void setRoleList(List<RbacRoleInfo> mRoleList) {
        this.mRoleList = mRoleList;
    }
}
