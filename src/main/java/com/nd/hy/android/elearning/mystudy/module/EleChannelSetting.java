/*
 * Holds one channel setting, an on/off flag and its type, read from JSON and stored as a row of
 * ele_channel_setting, where type is the primary key according to EleChannelSetting_Adapter.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class EleChannelSetting extends BaseModel {

    public static class ListConverter extends TypeConverter<String, List<EleChannelSetting>> {

        @Override
        public String getDBValue(List<EleChannelSetting> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<EleChannelSetting> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, EleChannelSetting.class);
        }

    }

    /**
     * Boxed Integer so a missing value stays null; the adapter then writes it as SQL NULL rather
     * than 0.
     */
    @JsonProperty("is_open")
    private Integer is_open;

    @JsonProperty("type")
    private String type;

    public Integer getIs_open() {
        return is_open;
    }

    public void setIs_open(Integer is_open) {
        this.is_open = is_open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
