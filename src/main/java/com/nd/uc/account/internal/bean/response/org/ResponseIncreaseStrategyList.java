/*
 * Reads a reply's "items" array into a list of ResponseIncreaseStrategy objects, binding the
 * annotated field only and skipping unknown keys.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * @brief rest返回：增量更新策略列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIncreaseStrategyList extends BaseListResponse<ResponseIncreaseStrategy> {
    /**
     * contentAs builds each element as a ResponseIncreaseStrategy, through its no-argument
     * constructor and its annotated org_id, node_update and user_update fields.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ResponseIncreaseStrategy.class)
    private List<ResponseIncreaseStrategy> mItems;

    @Override
    public List<ResponseIncreaseStrategy> getItems() {
        return mItems;
    }
}
