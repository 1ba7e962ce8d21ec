package com.nd.hy.android.course.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each field carries both Jackson and Gson names, so either library reads and writes the same
 * snake_case keys.
 */
@SuppressWarnings("SpellCheckingInspection")
public class  BizParam implements  Serializable
{
    /**
     * 课程id
     */
    @JsonProperty("course_id")
    @SerializedName("course_id")
    private String courseId;

    /**
     * 资源id
     */
    @JsonProperty("resource_id")
    @SerializedName("resource_id")
    private String resourceId;

    /**
     * 资源类型
     */
    @JsonProperty("resource_type")
    @SerializedName("resource_type")
    private int resourceType;

    /**
     * 位置
     */
    @JsonProperty("location")
    @SerializedName("location")
    private long location;

    /**
     * 目录类型
     */
    @JsonProperty("cata_type")
    @SerializedName("cata_type")
    private int cataType;

    /**
     * 目录id
     */
    @JsonProperty("cata_id")
    @SerializedName("cata_id")
    private String cataId;

    /**
     * Code outside this class gets instances only through Builder.
     */
    private BizParam()
    {
    }

    public BizParam(String courseId, String resourceId, int resourceType, long location)
    {
        this.courseId = courseId;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.location = location;
    }



    public String getCourseId()
    {
        return courseId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public int getResourceType()
    {
        return resourceType;
    }

    public void setResourceType(int resourceType)
    {
        this.resourceType = resourceType;
    }

    public long getLocation()
    {
        return location;
    }

    public void setLocation(long location)
    {
        this.location = location;
    }



    /**
     * cataType and cataId have no setters. After build they change only when the fields are filled
     * by deserialization.
     */
    public int getCataType()
    {
        return cataType;
    }



    public String getCataId()
    {
        return cataId;
    }



    /**
     * Fields left unset keep Java defaults: null for the ids, and 0 for resourceType, location and
     * cataType.
     */
    public static class Builder
    {
        private String courseId;

        private String resourceId;

        private int resourceType;

        private long location;

        private int cataType;

        private String cataId;

        public Builder setCourseId(String courseId)
        {
            this.courseId = courseId;
            return this;
        }

        public Builder setResourceId(String resourceId)
        {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setResourceType(int resourceType)
        {
            this.resourceType = resourceType;
            return this;
        }

        public Builder setLocation(long location)
        {
            this.location = location;
            return this;
        }

        public Builder setCataType(int cataType)
        {
            this.cataType = cataType;
            return this;
        }

        public Builder setCataId(String cataId)
        {
            this.cataId = cataId;
            return this;
        }

        /**
         * Values are copied at build time. One builder can produce several instances, and later
         * setter calls do not change instances already built.
         */
        public BizParam build()
        {
            BizParam bizParam = new BizParam();

            bizParam.courseId = courseId;
            bizParam.resourceId = resourceId;
            bizParam.resourceType = resourceType;
            bizParam.location = location;
            bizParam.cataType = cataType;
            bizParam.cataId = cataId;

            return bizParam;
        }
    }
}
