/*
 * Holds the business metadata of a search hit. Jackson binds it from snake_case JSON keys, and
 * getResource turns it into a colon-separated path string. Resource4GlobalExtra builds instances
 * by parsing its biz_data string, so any field here is null when that JSON leaves its key out.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.ele.android.search.util.TextUtil;

public class BizData {
    @JsonProperty("course_name")
    private String courseName;
    @JsonProperty("resource_type")
    private String resourceType;//资源类型
    @JsonProperty("chapter_name")
    private ChapterName chapterName;//资源所属章节
    @JsonProperty("resource_id")
    private String resourceId;//资源id
    @JsonProperty("location")
    private Location location;//资源链接
    @JsonProperty("knowledge_name")
    private String knowledgeName;
    @JsonProperty("resource_name")
    private String resourceName;

    public String getCourseName() {
        return courseName;
    }

    /**
     * Joins the course name, each chapter name down the chain and the knowledge name with ":".
     * Example: course "Math", chapters "Ch1" then "Sec2", knowledge "Frac" gives
     * "Math:Ch1:Sec2:Frac". An empty course name adds nothing, so the result then starts with ":".
     * A chapter with a null name still adds a bare ":", which gives "::" runs.
     */
    public String getResource() {
        StringBuffer buffer = new StringBuffer();

        if (!TextUtil.isEmpty(courseName)) {
            buffer.append(courseName);
        }

        ChapterName par = chapterName;
        while (par != null) {
            buffer.append(":" + (par.getName() == null ? "" : par.getName()));
            par = par.getChild();
        }

        if (!TextUtil.isEmpty(knowledgeName)) {
            buffer.append(":" + knowledgeName);
        }
        return buffer.toString();
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public ChapterName getChapterName() {
        return chapterName;
    }

    public void setChapterName(ChapterName chapterName) {
        this.chapterName = chapterName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
