/*
 * Holds a format code with an optional filter map and a version; Jackson binds the first two from
 * the JSON keys format_code and filters, while version has no annotation and binds under its own
 * field name.
 */
package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ConfigFormatCode {
    @JsonProperty("format_code")
    private String formaCode;
    @JsonProperty("filters")
    private Map<String, Object> filters;
    private int version;

    /**
     * Sets only the code, leaving filters null and version at 0.
     */
    public ConfigFormatCode(String code) {
        this.formaCode = code;
    }

    public ConfigFormatCode() {
    }

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }

    public String getFormaCode() {
        return formaCode;
    }

    public void setFormaCode(String formaCode) {
        this.formaCode = formaCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
