/*
 * Jackson-mapped retraining setting that holds a type code; the two constants name the codes 0 and
 * 1.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RetrainingStrategy implements Serializable {
    public static final int CHANGE = 0;
    public static final int SAME_AGAIN = 1;
    @JsonProperty("type")
    private int type;
}
