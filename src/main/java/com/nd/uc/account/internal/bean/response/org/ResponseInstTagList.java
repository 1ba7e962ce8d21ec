/*
 * Binds a reply's "items" array to a list of InstTagInternal through the annotated field only,
 * since Jackson does not detect getters or setters here; unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.InstTagInternal;

import java.util.List;

/**
 * @brief rest返回：机构标签列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseInstTagList extends BaseListResponse<InstTagInternal> {
    @JsonProperty("items")
    private List<InstTagInternal> mItems;

    /**
     * Null if "items" was absent.
     */
    @Override
    public List<InstTagInternal> getItems() {
        return mItems;
    }
}
