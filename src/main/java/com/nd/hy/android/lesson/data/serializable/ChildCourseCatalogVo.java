package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 子章节: a chapter below another chapter, with its lessons and children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChildCourseCatalogVo implements Serializable {

    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("parent_id")
    private String parentId;
    @JsonProperty("sort_num")
    private int sortNum;
    @JsonProperty("ref_chapter_id")
    private String refChapterId;
    @JsonProperty("source")
    private String source;
    @JsonProperty("lessons")
    private List<CourseLessonVo> lessons;
    @JsonProperty("children")
    private List<ChildCourseCatalogVo> children;

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getRefChapterId() {
        return refChapterId;
    }

    public void setRefChapterId(String refChapterId) {
        this.refChapterId = refChapterId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<CourseLessonVo> getLessons() {
        return lessons;
    }

    public void setLessons(List<CourseLessonVo> lessons) {
        this.lessons = lessons;
    }

    public List<ChildCourseCatalogVo> getChildren() {
        return children;
    }

    public void setChildren(List<ChildCourseCatalogVo> children) {
        this.children = children;
    }

    public static class ChildCourseCatalogVoListConverter extends TypeConverter<String, List<ChildCourseCatalogVo>> {

        @Override
        public String getDBValue(List<ChildCourseCatalogVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<ChildCourseCatalogVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, ChildCourseCatalogVo.class);
        }
    }
}
