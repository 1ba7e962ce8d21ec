/*
 * Jackson-mapped result of a batch enrol call; isSuccess treats code 0 as success and any other
 * code as failure.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatchEnrollRst {
    @JsonProperty("code")
    public int code;

    @JsonProperty("message")
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
