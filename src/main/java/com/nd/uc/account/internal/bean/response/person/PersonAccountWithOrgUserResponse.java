/*
 * Pairs a user id and an account id with a nested person account record, all read from JSON and
 * exposed through getters; unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonAccountWithOrgUserResponse {
    @JsonProperty("user_id")
    private String mUserId;
    /**
     * Read as a String here, while PersonAccountInternal stores its account id as a long.
     */
    @JsonProperty("account_id")
    private String mAccountId;
    /**
     * Parsed with PersonAccountInternal's own field mapping, so its mock flag stays false.
     */
    @JsonProperty("person_account_simple_info")
    private PersonAccountInternal mPersonAccountSimpleInfo;

    public String getUserId() {
        return mUserId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public PersonAccountInternal getPersonAccountSimpleInfo() {
        return mPersonAccountSimpleInfo;
    }
}
