/*
 * Per-organization update settings read from JSON, holding two int flags for nodes and users. It
 * can also be built directly, including through a factory that sets both flags to 1.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseIncreaseStrategy extends BaseResponse {


    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("node_update")
    private int mNodeUpdate;

    @JsonProperty("user_update")
    private int mUserUpdate;

    /**
     * The empty constructor is what Jackson uses. Absent fields remain 0.
     */
    public ResponseIncreaseStrategy() {
    }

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
     * For example, createAllUpdateStrategy(42) yields orgId 42 with nodeUpdate 1 and userUpdate 1.
     */
    public static ResponseIncreaseStrategy createAllUpdateStrategy(long orgId) {
        return new ResponseIncreaseStrategy(orgId, 1, 1);
    }
}
