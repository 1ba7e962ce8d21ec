/*
 * Wraps the "items" array of an invitations reply as a list; unlike its sibling list responses it
 * does not extend BaseListResponse, so it exposes only getItems.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.InvitationInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseInvitationsList {
    @JsonProperty("items")
    private List<InvitationInternal> mItems;

    /**
     * Returns null when the JSON has no "items" key.
     */
    public List<InvitationInternal> getItems() {
        return mItems;
    }
}
