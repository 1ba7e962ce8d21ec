/*
 * Serializable group of course display strings; every field starts as an empty string rather than
 * null.
 */
package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

public class CalendarData implements Serializable {
    public String courseId = "";
    public String courseName = "";
    public String courseBGUrl = "";
    public String coursePrice = "";
    public String courseHours = "";
    public String hoursUnit = "";
    public String priceUnit = "";
    public String courseCmp = "";
    public String courseWebUrl = "";
}
