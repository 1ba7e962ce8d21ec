/*
 * Jackson-mapped player block whose "meta_data" object is kept as an untyped string-keyed map.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

public class CefPlayerVo implements Serializable {
    /**
     * Values stay as Jackson's generic types, so callers must cast them.
     */
    @JsonProperty(value = "meta_data")
    private Map<String, Object> meta_data;

    public Map<String, Object> getMeta_data() {
        return meta_data;
    }

}
