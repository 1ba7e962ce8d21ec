/*
 * Maps the "items" array of a REST reply onto a list of ApplicationItemInternal, binding the
 * annotated field directly because getter and setter detection is disabled; extra keys in the
 * reply are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;

import java.util.List;

/**
 * @brief rest返回：APP列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseApplicationItemList extends BaseListResponse<ApplicationItemInternal> {
    @JsonProperty("items")
    private List<ApplicationItemInternal> mItems;

    /**
     * Stays null if the reply has no "items".
     */
    @Override
    public List<ApplicationItemInternal> getItems() {
        return mItems;
    }
}
