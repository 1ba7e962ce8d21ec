/*
 * Maps a reply's "items" array to a list of NodePathInternal, binding the annotated field directly
 * because getters and setters are hidden from Jackson; extra keys are dropped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.NodePathInternal;

import java.util.List;

/**
 * @brief rest返回：节点路径信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseNodePathList extends BaseListResponse<NodePathInternal> {
    @JsonProperty("items")
    private List<NodePathInternal> mItems;

    /**
     * Null when "items" was not sent.
     */
    @Override
    public List<NodePathInternal> getItems() {
        return mItems;
    }
}
