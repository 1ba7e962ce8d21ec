/*
 * Reads a reply's "items" array into a list of BizAttributeConfigInternal through the annotated
 * field alone, since Jackson is told not to detect getters or setters; keys it does not know are
 * dropped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.BizAttributeConfigInternal;

import java.util.List;

/**
 * @brief rest返回：业务属性配置列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBizAttributeConfigList extends BaseListResponse<BizAttributeConfigInternal> {
    @JsonProperty("items")
    private List<BizAttributeConfigInternal> mItems;

    /**
     * Null when no "items" key arrived.
     */
    @Override
    public List<BizAttributeConfigInternal> getItems() {
        return mItems;
    }
}
