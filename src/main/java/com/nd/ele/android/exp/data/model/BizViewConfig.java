/*
 * Holds per-key view settings read from the biz_view_config JSON object. Each entry is a
 * BizViewParam with an integer status and a free-form parameter map.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

public class BizViewConfig implements Serializable {

    @JsonProperty("biz_view_config")
    private Map<String, BizViewParam> bizViewConfig;

    public Map<String, BizViewParam> getBizViewConfig() {
        return bizViewConfig;
    }

    /**
     * Parameter values are typed Object, so callers must cast them to the type they expect.
     */
    public static class BizViewParam implements Serializable {

        @JsonProperty("biz_param")
        private Map<String, Object> bizParam;

        @JsonProperty("status")
        private int status;

        public int getStatus() {
            return status;
        }

        public Map<String, Object> getBizParam() {
            return bizParam;
        }
    }
}
