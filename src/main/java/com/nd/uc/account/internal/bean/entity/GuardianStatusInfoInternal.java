/*
 * Holds a guardian status number and a bind mode string mapped from guardian_status and bind_mode.
 * Unlike neighbouring entities, it has no class-level Jackson auto-detect or ignore-unknown
 * annotations.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.GuardianStatusInfo;

public class GuardianStatusInfoInternal implements GuardianStatusInfo {
    @JsonProperty("guardian_status")
    private int mGuardianStatus;
    @JsonProperty("bind_mode")
    private String mBindMode;

    @Override
    public int getGuardianStatus() {
        return mGuardianStatus;
    }

    @Override
    public String getBindMode() {
        return mBindMode;
    }
}
