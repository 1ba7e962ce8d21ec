/*
 * Deserializes a JSON object's "items" array into a list of third-party account entries, exposed
 * through BaseListResponse; unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdAccountsResponse extends BaseListResponse<ThirdAccountInternal> {
    /**
     * contentAs names the element class explicitly, so each array entry is built as
     * ThirdAccountInternal; the list stays null when "items" is missing.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ThirdAccountInternal.class)
    private List<ThirdAccountInternal> mItems;

    /**
     * Overrides the BaseListResponse accessor.
     */
    @Override
    public List<ThirdAccountInternal> getItems() {
        return mItems;
    }
}
