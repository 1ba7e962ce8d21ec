/*
 * Maps a reply's "items" array to a list of CustomGroupInternal, binding the annotated field
 * directly as getter and setter detection is disabled; extra keys are dropped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.CustomGroupInternal;

import java.util.List;

/**
 * 自定义分组列表Json响应实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCustomGroupList extends BaseListResponse<CustomGroupInternal> {
    @JsonProperty("items")
    private List<CustomGroupInternal> mItems;

    /**
     * Returns null when "items" was not sent.
     */
    @Override
    public List<CustomGroupInternal> getItems() {
        return mItems;
    }
}
