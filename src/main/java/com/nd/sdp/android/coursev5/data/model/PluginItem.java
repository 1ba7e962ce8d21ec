/*
 * Describes one plugin entry from the course API and classifies it: the is* predicates match
 * pluginType, entryType, url and code case-insensitively, and isShow applies displayRule against
 * login state and an accessed flag. The nested converter stores a whole List of items as one
 * string column through ConvertUtils and reads it back.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 课程api返回插件信息
 */

public class PluginItem implements Serializable {
    private static final String BTN = "btn";
    private static final String TAB = "tab";
    private static final String EXTEND = "extend";
    @JsonProperty("code")
    public String code;
    @JsonProperty("plugin_type")
    public String pluginType;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("display_rule")
    public DisplayRule displayRule;
    @JsonProperty("extend_plugins")
    public String extendPlugin;
    @JsonProperty("url")
    public String url;
    @JsonProperty("entry_type")
    public String entryType;

    /**
     * A missing or empty entryType counts as a tab; e.g. pluginType "EXTEND", entryType null and a
     * non-empty url return true.
     */
    public boolean isTab() {
        return EXTEND.equalsIgnoreCase(pluginType)
                && (TextUtils.isEmpty(entryType) || TAB.equalsIgnoreCase(entryType)) && !TextUtils.isEmpty(url);
    }

    /**
     * entryType must be "btn" ignoring case, so isTab and isBtn never both return true for the
     * same item.
     */
    public boolean isBtn() {
        return EXTEND.equalsIgnoreCase(pluginType)
                && BTN.equalsIgnoreCase(entryType) && !TextUtils.isEmpty(url);
    }

    /**
     * Ignores entryType, so an assessment plugin matches whether it is shown as a tab or a button.
     */
    public boolean isAppraise() {
        return EXTEND.equalsIgnoreCase(pluginType)
                && !TextUtils.isEmpty(url) && code.equalsIgnoreCase("elearning_assessment_h5");
    }

    /**
     * Unlike isTab, isBtn and isAppraise, this needs no url.
     */
    public boolean isCollection() {
        return EXTEND.equalsIgnoreCase(pluginType)
                && BTN.equalsIgnoreCase(entryType) && code.equalsIgnoreCase("elearning_favorite_btn");
    }

    /**
     * Checks code alone; pluginType, entryType and url play no part.
     */
    public boolean isShare() {
        return code.equalsIgnoreCase("elearning_share_btn");
    }

    /**
     * Without a displayRule the item always shows; otherwise login state is checked first, then
     * access.
     */
    public boolean isShow(boolean accessed) {
        if (null == displayRule) {
            return true;
        }
        if (!displayRule.showToAnonymous && !UCManagerUtil.isUserLogin()) {
            return false;
        }
        // e.g. showBeforeAccessed false and accessed false gives false, so the item appears only
        // once accessed is true.
        return displayRule.showBeforeAccessed || accessed;
    }

    /**
     * Lets DBFlow keep a List<PluginItem> in one String column, with both directions delegated to
     * ConvertUtils.
     */
    public static class PluginIemListConverter extends TypeConverter<String,List<PluginItem>>{

        @Override
        public String getDBValue(List<PluginItem> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<PluginItem> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data,PluginItem.class);
        }
    }
}
