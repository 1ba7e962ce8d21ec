/*
 * Request body for changing the status of a log record, written by Jackson as a single status
 * field.
 */
package com.nd.setting.module.log.model.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CsChangeLogStatusInfo {
    @JsonProperty("status")
    public String status;

    public CsChangeLogStatusInfo(String status) {
        this.status = status;
    }
}
