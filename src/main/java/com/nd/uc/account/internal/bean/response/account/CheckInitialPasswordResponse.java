/*
 * Maps a response saying whether the account still has its initial password; the flag reads false
 * when the key is missing, and unknown keys are skipped.
 */
package com.nd.uc.account.internal.bean.response.account;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckInitialPasswordResponse {

    @JsonProperty("is_initial_password")
    private boolean mIsInitialPassword;

    public boolean isInitialPassword() {
        return mIsInitialPassword;
    }
}
