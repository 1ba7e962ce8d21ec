/*
 * Deserializes a JSON object's "items" array into a list of app info entries, exposed through
 * BaseListResponse; other keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.other;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.AppInfoInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAppInfoList extends BaseListResponse<AppInfoInternal> {
    /**
     * Filled through the field, since getter and setter detection is off; it stays null when
     * "items" is missing.
     */
    @JsonProperty("items")
    private List<AppInfoInternal> mItems;

    /**
     * Overrides the BaseListResponse accessor.
     */
    @Override
    public List<AppInfoInternal> getItems() {
        return mItems;
    }
}
