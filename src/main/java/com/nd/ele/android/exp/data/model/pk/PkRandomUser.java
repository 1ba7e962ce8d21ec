/*
 * Bundles one user's display data, pk history (PkUserVo), rank (PkUserRank) and pk point
 * prediction (PkPrediction) as nested JSON objects, each null if the JSON omits its key; the class
 * has getters and no setters.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

public class PkRandomUser {
    @JsonProperty(value = "uc_user_display_facade")
    private UcUserDisplay ucUserDisplay;

    @JsonProperty(value = "pk_user_vo")
    private PkUserVo pkUserVo;

    @JsonProperty(value = "user_rank")
    private PkUserRank userRank;

    @JsonProperty(value = "pk_prediction")
    private PkPrediction pkPrediction;

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public PkUserVo getPkUserVo() {
        return pkUserVo;
    }

    public PkUserRank getUserRank() {
        return userRank;
    }

    public PkPrediction getPkPrediction() {
        return pkPrediction;
    }
}
