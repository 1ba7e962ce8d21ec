/*
 * Jackson body with a course id, a name and two date strings; the date keys are camelCase while
 * course_id is snake_case.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 班课从日历删除、添加参数对象
 */
public class CalendarCourseForm {

	@JsonProperty("course_id")
	public String courseId;

	@JsonProperty("name")
	public String name;

	@JsonProperty("startDate")
	public String startDate;

	@JsonProperty("endDate")
	public String endDate;
}
