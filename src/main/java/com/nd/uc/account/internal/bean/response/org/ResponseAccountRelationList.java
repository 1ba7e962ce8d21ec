/*
 * Holds a REST reply whose "items" array binds to a list of AccountRelationInternal; getter and
 * setter detection is off, so Jackson uses only the annotated field, and unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.AccountRelationInternal;

import java.util.List;

/**
 * @brief rest返回：账号关系列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAccountRelationList extends BaseListResponse<AccountRelationInternal> {
    @JsonProperty("items")
    private List<AccountRelationInternal> mItems;

    /**
     * Null when "items" is absent.
     */
    @Override
    public List<AccountRelationInternal> getItems() {
        return mItems;
    }
}
