/*
 * Binds one condition group JSON object, with its id, name, type, institution id and visibility
 * status, to private fields exposed read-only as ConditionGroup. Unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.ConditionGroup;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConditionGroupInternal implements ConditionGroup {
    @JsonProperty("group_id")
    private String mGroupId;
    @JsonProperty("group_name")
    private String mGroupName;
    @JsonProperty("group_type")
    private int mGroupType;
    /**
     * Institution id as a long, 0 when the key is absent.
     */
    @JsonProperty("inst_id")
    private long mInstId;
    /**
     * The condition_visible_status key lands here and is returned by getConditionVisibleStatue. If
     * the key is absent, it reads 0.
     */
    @JsonProperty("condition_visible_status")
    private int mConditionVisibleStatue;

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
    public int getConditionVisibleStatue() {
        return mConditionVisibleStatue;
    }
}
