/*
 * Holds one course entry read from JSON, with an id, a name and a leave task count all kept as
 * strings, and lets a whole list of these entries sit in one text database column through the
 * nested ListConverter.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class CourseVos {
    /**
     * Used by EleContinueStudyInfo_Adapter for its items column; both directions go through
     * ConvertUtils, and reading passes the element class so the text is rebuilt as CourseVos
     * objects.
     */
    public static class ListConverter extends TypeConverter<String, List<CourseVos>> {

        @Override
        public String getDBValue(List<CourseVos> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<CourseVos> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, CourseVos.class);
        }

    }

    @JsonProperty("id")
    private String courseId;

    @JsonProperty("course_name")
    private String courseName;

    @JsonProperty("leave_task_count")
    private String leaveTaskCount;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLeaveTaskCount() {
        return leaveTaskCount;
    }

    public void setLeaveTaskCount(String leaveTaskCount) {
        this.leaveTaskCount = leaveTaskCount;
    }
}
