/*
 * Binds the "items" array of a REST reply to a list of IdentityInternal through the annotated
 * field alone, with getter and setter detection off and unknown keys skipped.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.IdentityInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIdentityList extends BaseListResponse<IdentityInternal> {
    @JsonProperty("items")
    private List<IdentityInternal> mItems;

    /**
     * Null when "items" is absent.
     */
    @Override
    public List<IdentityInternal> getItems() {
        return mItems;
    }
}
