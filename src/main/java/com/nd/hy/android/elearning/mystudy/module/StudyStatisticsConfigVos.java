/*
 * Holds one study-statistics configuration entry that Jackson fills from JSON keys in snake_case:
 * name, value, key and the web and mobile display settings, all as strings. The nested converter
 * lets DBFlow store a whole list of entries as a single string column, through ConvertUtils on
 * write and read.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

public class StudyStatisticsConfigVos implements Serializable {

    @JsonProperty("config_name")
    private String configName;
    @JsonProperty("config_value")
    private String configValue;
    @JsonProperty("config_key")
    private String configKey;
    /**
     * The display settings are plain strings, not booleans, so any test against them is a string
     * comparison.
     */
    @JsonProperty("config_web_display")
    private String configWebDisplay;
    @JsonProperty("config_mobile_display")
    private String configMobileDisplay;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigWebDisplay() {
        return configWebDisplay;
    }

    public void setConfigWebDisplay(String configWebDisplay) {
        this.configWebDisplay = configWebDisplay;
    }

    public String getConfigMobileDisplay() {
        return configMobileDisplay;
    }

    public void setConfigMobileDisplay(String configMobileDisplay) {
        this.configMobileDisplay = configMobileDisplay;
    }


    /**
     * The DBFlow TypeConverter annotation registers this class with DBFlow as the converter for
     * the List<StudyStatisticsConfigVos> type.
     */
    @com.raizlabs.android.dbflow.annotation.TypeConverter
    public static class StudyStatisticsConfigVosConverter extends TypeConverter<String, List<StudyStatisticsConfigVos>> {

        @Override
        public String getDBValue(List<StudyStatisticsConfigVos> model) {
            // The list is turned into its stored string by ConvertUtils, and getModelValue must
            // read that same form back.
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<StudyStatisticsConfigVos> getModelValue(String data) {
            // The element class is passed so ConvertUtils builds each item as a
            // StudyStatisticsConfigVos.
            return ConvertUtils.getModelListValue(data, StudyStatisticsConfigVos.class);
        }
    }
}
