/*
 * Describes one org's update strategy, read from "org_id", "node_update" and "user_update", or
 * built directly by the three-argument constructor or the static factory.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @brief 增量更新策略
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIncreaseStrategy extends BaseResponse {
    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("node_update")
    private int mNodeUpdate;

    @JsonProperty("user_update")
    private int mUserUpdate;

    /**
     * Jackson needs this no-argument constructor to create the bean before filling its fields;
     * keys missing from the reply leave the fields at 0.
     */
    public ResponseIncreaseStrategy(){}

    public ResponseIncreaseStrategy(long orgId, int nodeUpdate, int userUpdate) {
        mOrgId = orgId;
        mNodeUpdate = nodeUpdate;
        mUserUpdate = userUpdate;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public int getNodeUpdate() {
        return mNodeUpdate;
    }

    public int getUserUpdate() {
        return mUserUpdate;
    }

    /**
     * Sets both update values to 1, e.g. createAllUpdateStrategy(7) gives org 7, node 1, user 1.
     */
    public static ResponseIncreaseStrategy createAllUpdateStrategy(long orgId){
        return new ResponseIncreaseStrategy(orgId, 1, 1);
    }
}
