/*
 * Binds the boolean "result" key of a JSON response and returns it from result(). Other keys are
 * ignored, and an absent key reads as false.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.CheckUnifyPswResult;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUnifyPswResultInternal implements CheckUnifyPswResult {
    @JsonProperty("result")
    private boolean result;

    @Override
    public boolean result() {
        return result;
    }
}
