/*
 * Binds the "items" array of a reply to a list of UserInternal via the annotated field, since
 * Jackson does not detect getters or setters here; extra keys are dropped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.UserInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUserList extends BaseListResponse<UserInternal> {
    @JsonProperty("items")
    private List<UserInternal> mItems;

    /**
     * Null when "items" is missing.
     */
    @Override
    public List<UserInternal> getItems() {
        return mItems;
    }
}
