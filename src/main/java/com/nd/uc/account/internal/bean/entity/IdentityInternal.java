/*
 * Read-only Identity view of an identity code and name mapped from identity_code and
 * identity_name; like GuardianStatusInfoInternal, it has no class-level Jackson annotations.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Identity;

public class IdentityInternal implements Identity {
    @JsonProperty("identity_code")
    private String mIdentityCode;
    @JsonProperty("identity_name")
    private String mIdentityName;

    @Override
    public String getIdentityCode() {
        return mIdentityCode;
    }

    @Override
    public String getIdentityName() {
        return mIdentityName;
    }
}
