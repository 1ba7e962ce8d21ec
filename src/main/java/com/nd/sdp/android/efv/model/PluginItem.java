/*
 * Jackson-mapped plugin entry from BizCourseInfo's plugin_display list, with predicates that
 * classify where the entry is shown.
 */
package com.nd.sdp.android.efv.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PluginItem implements Serializable {
    private final static String EXTEND = "extend";
    private final static String TAB = "tab";
    private final static String BTN = "btn";

    @JsonProperty("code")
    public String code;

    @JsonProperty("display_name")
    public String displayName;

    @JsonProperty("url")
    public String url;

    @JsonProperty("extend_plugins")
    public String extendPlugin;


    @JsonProperty("plugin_type")
    public String pluginType;

    @JsonProperty("entry_type")
    public String entryType;

    /**
     * True for an extend plugin with a non-empty url whose entry type is empty or tab, ignoring
     * case; e.g. pluginType EXTEND, entryType null and a set url gives true.
     */
    public boolean isTab() {
        //擴展&tab;
        return EXTEND.equalsIgnoreCase(pluginType) &&
                (TextUtils.isEmpty(entryType) || TAB.equalsIgnoreCase(entryType) ) &&
                !TextUtils.isEmpty(url);
    }

    /**
     * Never true together with isTab, since entryType cannot be both btn and empty or tab; a null
     * pluginType makes all three predicates false.
     */
    public boolean isBtn() {
        //擴展&btn;
        return EXTEND.equalsIgnoreCase(pluginType) &&
                BTN.equalsIgnoreCase(entryType) &&
                !TextUtils.isEmpty(url);
    }

    public boolean isAppraise() {
        //擴展&btn; 评价
        return EXTEND.equalsIgnoreCase(pluginType) &&
                BTN.equalsIgnoreCase(entryType) &&
                !TextUtils.isEmpty(url) &&
                "elearning_assessment".equalsIgnoreCase(code);
    }

}
