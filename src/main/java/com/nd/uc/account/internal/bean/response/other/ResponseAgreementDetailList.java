/*
 * Deserializes a JSON object whose "items" array holds agreement detail entries into a list
 * exposed through the BaseListResponse contract; keys other than "items" are skipped rather than
 * failing the parse.
 */
package com.nd.uc.account.internal.bean.response.other;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAgreementDetailList extends BaseListResponse<AgreementInternal.AgreementDetailInternal> {
    /**
     * Stays null when the JSON has no "items" key.
     */
    @JsonProperty("items")
    private List<AgreementInternal.AgreementDetailInternal> mItems;
    @Override
    public List<AgreementInternal.AgreementDetailInternal> getItems() {
        return mItems;
    }

    /**
     * Lets code replace the list directly; the list passed in is stored as given.
     */
    public void setItems(List<AgreementInternal.AgreementDetailInternal> items) {
        mItems = items;
    }
}
