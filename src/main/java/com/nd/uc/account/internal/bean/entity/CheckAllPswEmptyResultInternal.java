/*
 * Binds the boolean "result" key of a JSON response and returns it from result(). Unknown keys are
 * ignored, and a missing key reads as false.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckAllPswEmptyResultInternal implements CheckAllPswEmptyResult {
    @JsonProperty("result")
    private boolean result;

    @Override
    public boolean result() {
        return result;
    }
}
