package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 课时: one lesson of a chapter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseLessonVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    @JsonProperty("sort_num")
    private int sortNum;
    @JsonProperty("status")
    private int status;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class CourseLessonVoListConverter extends TypeConverter<String, List<CourseLessonVo>> {

        @Override
        public String getDBValue(List<CourseLessonVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<CourseLessonVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, CourseLessonVo.class);
        }
    }
}
