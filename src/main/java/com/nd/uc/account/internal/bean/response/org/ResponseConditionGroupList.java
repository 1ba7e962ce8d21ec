/*
 * Binds the "items" array of a reply to a list of ConditionGroupInternal; Jackson sees only the
 * annotated field because getter and setter detection is off, and unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.ConditionGroupInternal;

import java.util.List;

/**
 * 自定义分组条件组列表Json响应实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseConditionGroupList extends BaseListResponse<ConditionGroupInternal> {
    @JsonProperty("items")
    private List<ConditionGroupInternal> mItems;

    /**
     * Returns null if "items" was missing.
     */
    @Override
    public List<ConditionGroupInternal> getItems() {
        return mItems;
    }
}
