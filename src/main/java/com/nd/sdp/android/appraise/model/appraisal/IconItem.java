/*
 * One icon: id, name, numeric type, uri, and optional content-service info. CsInfo keeps the
 * stored path and builds its download URL on each call by passing that path to CsManager.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.CsManager;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IconItem implements Serializable {

    /**
     * Codes for type. A missing "type" key leaves 0, which matches neither constant.
     */
    public static final int SYSTEM = 1;
    public static final int CUSTOM = 2;

    @JsonProperty("icon_id")
    private String iconId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private int type;
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("cs_info")
    private CsInfo csInfo;

    public String getName() {
        return name;
    }

    /**
     * Returns the value read from "icon_id".
     */
    public String getId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public CsInfo getCsInfo() {
        return csInfo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CsInfo implements Serializable {
        public String getPath() {
            return path;
        }

        /**
         * Nothing is stored: every call passes path to CsManager.getDownCsUrlByStatic, and this
         * method does no null check on path.
         */
        public String getUrl() {
            return CsManager.getDownCsUrlByStatic(path);
        }

        public String getServerName() {
            return serverName;
        }

        public String getName() {
            return name;
        }

        public String getDentryId() {
            return dentryId;
        }

        @JsonProperty("path")
        private String path;
        @JsonProperty("server_name")
        private String serverName;
        @JsonProperty("name")
        private String name;
        @JsonProperty("dentry_id")
        private String dentryId;
    }
}
