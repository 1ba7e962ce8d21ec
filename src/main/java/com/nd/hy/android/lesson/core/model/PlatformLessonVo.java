package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A lesson of a chapter on the platform side (mapped from the data layer's CourseLessonVo).
 */
public class PlatformLessonVo implements Serializable {
    private String id;
    private String name;
    private int sortNum;
    private String description;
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

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
