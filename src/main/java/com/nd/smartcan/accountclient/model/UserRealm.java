package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.smartcan.accountclient.utils.MapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户在某个领域下的信息，只取其中的领域扩展信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRealm {

    private final Map<String, Object> mProperties = new HashMap<>();

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    /**
     * 领域扩展信息（键带领域前缀）
     */
    @JsonIgnore
    public Map<String, Object> getRealmExInfo() {
        return MapUtil.mapsFilterRealm(mProperties);
    }
}
