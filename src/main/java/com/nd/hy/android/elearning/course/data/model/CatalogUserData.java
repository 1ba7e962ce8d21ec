/*
 * Holds a user's last studied resource and its type, plus a map of per-resource study records, all
 * filled by Jackson from snake_case keys. The nested bean carries each resource's id, type, status
 * and locked flag. The nested DBFlow TypeConverter lets that map live in one text column by
 * handing both directions to ConvertUtils.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 存储用户在某个节点下所有资源的信息
 */
public class CatalogUserData implements Serializable {

    @JsonProperty("last_study_resource_type")
    private String lastStudyResourceType;

    @JsonProperty("last_study_resource")
    private String lastStudyResource;

    /**
     * The declared type is HashMap rather than Map, so the setter and the converter both work with
     * that concrete class.
     */
    @JsonProperty("resource_user_study_data")
    private HashMap<String, ResourceUserStudyDataBean> resourceUserStudyData;


    public String getLastStudyResourceType() {
        return lastStudyResourceType;
    }

    public void setLastStudyResourceType(String lastStudyResourceType) {
        this.lastStudyResourceType = lastStudyResourceType;
    }

    public String getLastStudyResource() {
        return lastStudyResource;
    }

    public void setLastStudyResource(String lastStudyResource) {
        this.lastStudyResource = lastStudyResource;
    }

    public void setResourceUserStudyData(HashMap<String, ResourceUserStudyDataBean> resourceUserStudyData) {
        this.resourceUserStudyData = resourceUserStudyData;
    }

    public HashMap<String, ResourceUserStudyDataBean> getResourceUserStudyData() {
        return resourceUserStudyData;
    }

    /**
     * status and locked have no JsonProperty, so Jackson maps them by their bean names, status and
     * locked, through the getters and setters.
     */
    public static class ResourceUserStudyDataBean {
        @JsonProperty("resource_id")
        private String resourceId;
        @JsonProperty("resource_type")
        private String resourceType;
        private int status;
        private boolean locked;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }


    /**
     * Converts between the study-data map and the String stored in the column. getModelValue
     * passes the bean class to ConvertUtils so that the values come back typed as
     * ResourceUserStudyDataBean and not as plain maps.
     */
    public static class HashMapUserDataConverter extends TypeConverter<String, HashMap<String, ResourceUserStudyDataBean>> {

        @Override
        public String getDBValue(HashMap<String, ResourceUserStudyDataBean> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public HashMap<String, ResourceUserStudyDataBean> getModelValue(String data) {
            return ConvertUtils.getModelMapValue(data, ResourceUserStudyDataBean.class);
        }
    }
}
