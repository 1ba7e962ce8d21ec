package com.nd.hy.android.elearning.dynamic.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.dynamic.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 一条动态: its category (see DynamicType) and publish date; the source holds the content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicVo implements Serializable {

    @JsonProperty("category")
    private String category;

    @JsonProperty("pub_date")
    private String pub_date;

    @JsonProperty("source")
    private Source source;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Stores the items list as JSON text in one column.
     */
    public static class DynamicVoConverter extends TypeConverter<String, List<DynamicVo>> {

        @Override
        public String getDBValue(List<DynamicVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<DynamicVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, DynamicVo.class);
        }
    }
}
