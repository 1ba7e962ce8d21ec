/*
 * Binds one application record from JSON. It holds organization and node ids and names, the
 * applying account, an apply status with an optional reject reason, the node type, a join type and
 * three levels of area codes. Only the annotated fields are bound, unknown keys are skipped, and
 * the values are exposed read-only through ApplicationItem.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.ApplicationItem;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationItemInternal implements ApplicationItem {
    /**
     * Numeric fields default to 0 when their keys are missing, and string fields default to null.
     */
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("node_id")
    private long mNodeId;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("account_id")
    private long mAccountId;
    /**
     * Kept as the raw int from the response; this class gives its values no meaning.
     */
    @JsonProperty("apply_status")
    private int mApplyStatus;
    @JsonProperty("reject_reason")
    private String mRejectReason;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("type_name")
    private String mTypeName;
    @JsonProperty("person_join_type")
    private int mPersonJoinType;
    /**
     * Area codes stay strings, so any leading zero in a code is kept.
     */
    @JsonProperty("area_code_level_one")
    private String mAreaCodeLevelOne;
    @JsonProperty("area_code_level_two")
    private String mAreaCodeLevelTwo;
    @JsonProperty("area_code_level_three")
    private String mAreaCodeLevelThree;
    @JsonProperty("node_name")
    private String mNodeName;
    /**
     * Read from the "id" key but returned by getApplyId rather than by a getter named after the
     * key.
     */
    @JsonProperty("id")
    private String mId;

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public int getApplyStatus() {
        return mApplyStatus;
    }

    @Override
    public String getRejectReason() {
        return mRejectReason;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    @Override
    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public int getPersonJoinType() {
        return mPersonJoinType;
    }

    @Override
    public String getAreaCodeLevelOne() {
        return mAreaCodeLevelOne;
    }

    @Override
    public String getAreaCodeLevelTwo() {
        return mAreaCodeLevelTwo;
    }

    @Override
    public String getAreaCodeLevelThree() {
        return mAreaCodeLevelThree;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getApplyId() {
        return mId;
    }
}
