/*
 * Turns a reply's "items" array into a list of ConditionInternal via the annotated field only,
 * since getters and setters are hidden from Jackson; unrecognised keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.ConditionInternal;

import java.util.List;

/**
 * 条件列表Json响应实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseConditionList extends BaseListResponse<ConditionInternal> {
    @JsonProperty("items")
    private List<ConditionInternal> mItems;

    /**
     * Null when "items" is absent.
     */
    @Override
    public List<ConditionInternal> getItems() {
        return mItems;
    }
}
