/*
 * One plugin setting from JSON: an id, a type code (TYPE_AI is 0), an enable flag, a list of
 * PluginConfigItem entries and a free-form extra map. isShowAiModel reads one flag out of extra,
 * so callers need not handle the raw map.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PluginConfig implements Serializable {
    public static final int TYPE_AI = 0;

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("configs")
    private List<PluginConfigItem> configItems;
    /**
     * Raw Map, so values keep whatever JSON types Jackson produced, such as Boolean, String or a
     * nested Map.
     */
    @JsonProperty("extra")
    private Map extra;

    public boolean isEnable() {
        return enable;
    }

    public List<PluginConfigItem> getConfigItems() {
        return configItems;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Map getExtra() {
        return extra;
    }

    public void setConfigItems(List<PluginConfigItem> configItems) {
        this.configItems = configItems;
    }

    /**
     * True only when extra holds key show_ai_model with a Boolean true; a null map, a missing key
     * or the string "true" gives false.
     */
    public boolean isShowAiModel() {
        if (extra != null && extra instanceof Map) {
            final Object value = extra.get("show_ai_model");
            if (value instanceof Boolean) {
                return (boolean) value;
            }
        }
        return false;
    }
}
