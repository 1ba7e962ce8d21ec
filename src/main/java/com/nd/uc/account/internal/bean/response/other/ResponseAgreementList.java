/*
 * Deserializes a JSON object's "items" array into a list of agreements, exposed through
 * BaseListResponse; unknown keys are skipped.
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
public class ResponseAgreementList extends BaseListResponse<AgreementInternal> {
    /**
     * Only the annotated private field is bound, because getter and setter detection is off; it
     * stays null when "items" is absent.
     */
    @JsonProperty("items")
    private List<AgreementInternal> mItems;

    /**
     * Overrides the BaseListResponse accessor.
     */
    @Override
    public List<AgreementInternal> getItems() {
        return mItems;
    }
}
