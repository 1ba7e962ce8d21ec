package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 文档附件: a document's attachment file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("url")
    private String url;
    @JsonProperty("size")
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static class AttachmentVoListConverter extends TypeConverter<String, List<AttachmentVo>> {

        @Override
        public String getDBValue(List<AttachmentVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<AttachmentVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, AttachmentVo.class);
        }
    }
}
