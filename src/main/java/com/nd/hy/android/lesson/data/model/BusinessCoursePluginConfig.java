/*
 * Serializable plugin setting read from JSON by Jackson, holding an id, an enabled flag, a type, a
 * free-form extra map and a list of PluginConfigItem entries. It has only getters, so its values
 * are set through deserialization.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BusinessCoursePluginConfig implements Serializable{

    @JsonProperty("id")
    private String id;
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("type")
    private int type;
    /**
     * Untyped map whose entries are read by key in isShowAiModel.
     */
    @JsonProperty("extra")
    private Map extra;
    @JsonProperty("configs")
    private List<PluginConfigItem> configItems;

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getType() {
        return type;
    }

    public List<PluginConfigItem> getConfigItems() {
        return configItems;
    }

    /**
     * Returns true only when extra holds the key show_ai_model mapped to a Boolean true. A missing
     * map, a missing key or a non-Boolean value such as the string "true" gives false.
     */
    public boolean isShowAiModel(){
        if (this.extra != null && this.extra instanceof Map){
            Object boolObject = this.extra.get("show_ai_model");
            if (boolObject instanceof Boolean){
                return (Boolean) boolObject;
            }
        }
        return false;
    }

}
