/*
 * Maps a response holding the remaining suspension time to a long; if the key is absent the value
 * stays 0, and any other keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.account;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountSuspendedTimeResponse {

    @JsonProperty("remain_suspended_time")
    private long mRemainSuspendedTime;

    public long getRemainSuspendedTime() {
        return mRemainSuspendedTime;
    }
}
