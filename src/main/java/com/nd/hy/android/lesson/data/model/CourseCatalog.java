/*
 * Models a course catalog as a tree that Jackson fills from JSON. The top node and each
 * ChildrenEntity hold an id, a title, a sort number, a resource flag, nested child nodes, and
 * ResourceListEntity items listed directly at that level. Entities and resources can also carry an
 * ExperienceConfig. The two nested TypeConverter classes pass child or resource lists to
 * ConvertUtils, so DBFlow can keep a list in one String column and rebuild it. List getters and
 * setters copy the list, so callers never hold the stored list itself, and a null passed to a list
 * setter leaves the old list in place.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseCatalog extends BaseModel {

    // 课程资源数据的总体类
    @JsonProperty("id")
    private String id;

    /**
     * No JSON name is given, so Jackson binds this by its property name userId rather than by a
     * snake_case key.
     */
    private String userId;

    private String title;
    /**
     * A primitive int, so a JSON object without sort_num leaves it at 0.
     */
    @JsonProperty("sort_num")
    private int sortNum;
    /**
     * Exposed through both getResourceFlag and isResourceFlag, which return the same field.
     */
    @JsonProperty("resource_flag")
    private boolean resourceFlag;
    @JsonProperty("children")
    private List<ChildrenEntity> children;
    /**
     * Resources attached directly to this node, kept separate from the resources listed inside
     * child nodes.
     */
    @JsonProperty("resource_list")
    private List<ResourceListEntity> resourceList;

    @JsonProperty("last_study_resource_type")
    private String lastStudyResourceType;

    /**
     * The field and its accessors keep the snake_case name, so getLast_study_resource is the
     * getter to call.
     */
    @JsonProperty("last_study_resource")
    private String last_study_resource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean getResourceFlag() {
        return resourceFlag;
    }

    public void setResourceFlag(boolean resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public List<ChildrenEntity> getChildren() {
        // Returns a new ArrayList on each call, so adding to or removing from the result does not
        // change the catalog, although the ChildrenEntity objects are shared. A null list is
        // returned as null.
        return children == null ? null : new ArrayList<>(children);
    }

    public void setChildren(List<ChildrenEntity> children) {
        // A null argument is ignored, so this setter cannot clear the list; it can only replace it
        // with a copy of a non-null list.
        if (children != null)
            this.children = new ArrayList<>(children);
    }

    public List<ResourceListEntity> getResourceList() {
        return resourceList == null ? null : new ArrayList<>(resourceList);
    }

    public void setResourceList(List<ResourceListEntity> resourceList) {
        if (resourceList != null)
            this.resourceList = new ArrayList<>(resourceList);
    }

    public boolean isResourceFlag() {
        return resourceFlag;
    }

    public String getLastStudyResourceType() {
        return lastStudyResourceType;
    }

    public void setLastStudyResourceType(String lastStudyResourceType) {
        this.lastStudyResourceType = lastStudyResourceType;
    }

    public String getLast_study_resource() {
        return last_study_resource;
    }

    public void setLast_study_resource(String last_study_resource) {
        this.last_study_resource = last_study_resource;
    }

    /**
     * Every numeric field is a boxed Integer, so a key missing from the JSON stays null instead of
     * becoming 0.
     */
    public static class ExperienceConfig implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("project_id")
        private Integer projectId;
        @JsonProperty("business_course_id")
        private String businessCourseId;
        @JsonProperty("target_type")
        private Integer targetType;
        @JsonProperty("target_id")
        private String targetId;
        @JsonProperty("exp_type")
        private Integer expType;
        @JsonProperty("exp_length")
        private Integer expLength;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getProjectId() {
            return projectId;
        }

        public void setProjectId(Integer projectId) {
            this.projectId = projectId;
        }

        public String getBusinessCourseId() {
            return businessCourseId;
        }

        public void setBusinessCourseId(String businessCourseId) {
            this.businessCourseId = businessCourseId;
        }

        public Integer getTargetType() {
            return targetType;
        }

        public void setTargetType(Integer targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public Integer getExpType() {
            return expType;
        }

        public void setExpType(Integer expType) {
            this.expType = expType;
        }

        public Integer getExpLength() {
            return expLength;
        }

        public void setExpLength(Integer expLength) {
            this.expLength = expLength;
        }
    }

    // 目录的层级
    public static class ChildrenEntity {
        /**
         * id and title have no JsonProperty, so Jackson maps them from keys with the same names.
         */
        private String id;
        private String title;
        @JsonProperty("sort_num")
        private int sortNum;
        @JsonProperty("resource_flag")
        private boolean resourceFlag;
        /**
         * This field refers to its own type, so the tree can nest to any depth, and each node may
         * hold deeper nodes and its own resources at once.
         */
        @JsonProperty("children")
        private List<ChildrenEntity> children;
        @JsonProperty("resource_list")
        private List<ResourceListEntity> resourceList;

        @JsonProperty("last_study_resource_type")
        private String lastStudyResourceType;

        @JsonProperty("last_study_resource")
        private String last_study_resource;

        /**
         * Present on directory nodes as well as on single resources, so either level can carry its
         * own configuration.
         */
        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public boolean getResourceFlag() {
            return resourceFlag;
        }

        public void setResourceFlag(boolean resourceFlag) {
            this.resourceFlag = resourceFlag;
        }

        public List<ChildrenEntity> getChildren() {
            return children == null ? null : new ArrayList<>(children);
        }

        public void setChildren(List<ChildrenEntity> children) {
            // Follows the same rule as the top-level catalog: null is ignored and a non-null list
            // is copied.
            if (children != null)
                this.children = new ArrayList<>(children);
        }

        public List<ResourceListEntity> getResourceList() {
            return resourceList == null ? null : new ArrayList<>(resourceList);
        }

        public void setResourceList(List<ResourceListEntity> resourceList) {
            if (resourceList != null)
                this.resourceList = new ArrayList<>(resourceList);
        }

        public boolean isResourceFlag() {
            return resourceFlag;
        }

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public void setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
        }

        public String getLast_study_resource() {
            return last_study_resource;
        }

        public void setLast_study_resource(String last_study_resource) {
            this.last_study_resource = last_study_resource;
        }

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }

        /**
         * Converts a child list to and from a single String value for DBFlow. getModelListValue is
         * given ChildrenEntity.class so that each decoded element is built as that type.
         */
        public static class ChildListConverter extends TypeConverter<String, List<ChildrenEntity>> {

            @Override
            public String getDBValue(List<ChildrenEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ChildrenEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, ChildrenEntity.class);
            }
        }
    }

    // 资源数据的具体信息
    public static class ResourceListEntity {
        @JsonProperty("resource_id")
        private String resourceId;
        /**
         * name, status, uuid, duration and locked carry no JsonProperty, so Jackson binds them by
         * their field names.
         */
        private String name;
        private int status;
        @JsonProperty("resource_type")
        private int resourceType;
        private String uuid;
        /**
         * Held as a long, so sizes beyond the int range still fit.
         */
        @JsonProperty("file_size")
        private long fileSize;
        @JsonProperty("downloadable")
        private boolean downloadable;

        private int duration;
        @JsonProperty("score")
        private int score;
        @JsonProperty("star")
        private int star;

        /**
         * Read through getLocked, not isLocked, and bound from a locked key in the JSON.
         */
        private boolean locked;

        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public boolean isDownloadable() {
            return downloadable;
        }

        public void setDownloadable(boolean downloadable) {
            this.downloadable = downloadable;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public boolean getLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        /**
         * Works like ChildListConverter but for resource lists, so a node's resources can also be
         * stored as one String column.
         */
        public static class ResListConverter extends TypeConverter<String, List<ResourceListEntity>> {

            @Override
            public String getDBValue(List<ResourceListEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ResourceListEntity> getModelValue(String data) {
                // Passing ResourceListEntity.class lets ConvertUtils build elements of that type
                // instead of generic maps.
                return ConvertUtils.getModelListValue(data, ResourceListEntity.class);
            }
        }
    }
}
