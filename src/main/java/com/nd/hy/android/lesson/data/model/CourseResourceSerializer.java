/*
 * Describes one course resource file: its id, owning lesson and knowledge point, name, numeric
 * type and status, nested resource data and extra metadata. Each field is mapped from a snake_case
 * JSON key by Jackson. type and status are ints, so a key missing from the JSON leaves them at 0.
 * The nested CourseResourceConverter lets DBFlow store a whole instance in a single String column
 * by sending both directions through ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.HashMap;

public class CourseResourceSerializer implements Serializable {
    /**
     * ID
     */
    @JsonProperty(value = "id")
    private String resourceId;

    /**
     * 备课包ID
     */
    @JsonProperty(value = "lesson_id")
    private String lessonId;
    /**
     * 知识点ID
     */
    @JsonProperty(value = "knowledge_id")
    private String knowledgeId;

    /**
     * 文件名称
     */
    @JsonProperty(value = "name")
    private String name;

    /**
     * 文件类型
     */
    @JsonProperty(value = "type")
    private int type;

    /**
     * 文件状态
     */
    @JsonProperty(value = "status")
    private int status;

    /**
     * 文件信息
     */
    @JsonProperty(value = "resource_data")
    private Resource resourceData;

    /**
     * 例如大小，时长，页数等
     */
    @JsonProperty(value = "extra_data")
    private HashMap extraData;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Resource getResourceData() {
        return resourceData;
    }

    public void setResourceData(Resource resourceData) {
        this.resourceData = resourceData;
    }

    /**
     * The map is a raw HashMap, so its keys and values are untyped and callers must cast what they
     * read, such as size, duration or page count.
     */
    public HashMap getExtraData() {
        return extraData;
    }

    public void setExtraData(HashMap extraData) {
        this.extraData = extraData;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    /**
     * Lets a model field of this type be stored as text. A value saved with getDBValue loads back
     * only if ConvertUtils' two methods are inverses of each other.
     */
    public static class CourseResourceConverter extends TypeConverter<String, CourseResourceSerializer> {

        @Override
        public String getDBValue(CourseResourceSerializer model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public CourseResourceSerializer getModelValue(String data) {
            // The concrete class is passed because the stored string alone does not say which type
            // to rebuild.
            return ConvertUtils.getModelValue(data, CourseResourceSerializer.class);
        }
    }
}
