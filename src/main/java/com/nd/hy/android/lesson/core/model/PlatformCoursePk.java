/*
 * Serializable holder for one course's PK entry: the business course PK id, the business course
 * id, a chapter id, the PK id, a name, and the hasPk flag.
 */
package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

public class PlatformCoursePk implements Serializable{
    /**
     * Each field has exactly one setter and one getter, and none of them checks what is stored, so
     * every String field stays null until it is set.
     */
    private String businessCoursePkId;
    private String businessCourseId;
    private String chapterId;
    private String pkId;
    private String name;
    /**
     * Defaults to false until setHasPk(true) is called.
     */
    private boolean hasPk;

    public void setHasPk(boolean hasPk) {
        this.hasPk = hasPk;
    }

    public boolean isHasPk() {
        return hasPk;
    }

    public void setBusinessCoursePkId(String businessCoursePkId) {
        this.businessCoursePkId = businessCoursePkId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessCoursePkId() {
        return businessCoursePkId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getPkId() {
        return pkId;
    }

    public String getName() {
        return name;
    }
}
