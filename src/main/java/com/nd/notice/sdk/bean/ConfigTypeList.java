/*
 * Jackson bean that binds the JSON "items" array to the config list scanned by NoticeH5Component.
 */
package com.nd.notice.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ConfigTypeList {
    @JsonProperty("items")
    private List<ConfigType> mConfigTypeList;

    public List<ConfigType> getConfigTypeList() {
        return mConfigTypeList;
    }

    public void setConfigTypeList(List<ConfigType> configTypeList) {
        this.mConfigTypeList = configTypeList;
    }
}
