/*
 * Shared string constants used as event keys, compared by value.
 */
package com.nd.sdp.android.mutual.frame.base;

public class EventKey {
    public static final String ELE_F_GO_TO_ALL_COURSES = "ele_f_go_to_all_courses"; // 跳转到全部课程页面

    public static final String MUTUAL_LOCATION = "mutualLocation";
}
