/*
 * Pk points and rank of one user, nested as user_rank in PkUser and PkRandomUser; getters only.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkUserRank {
    @JsonProperty(value = "pk_point")
    private int pkPoint;
    @JsonProperty(value = "rank")
    private int rank;

    public int getPkPoint() {
        return pkPoint;
    }

    public int getRank() {
        return rank;
    }
}
