/*
 * Holds one shared public string constant, KEY_PROGRESS, for other classes.
 */
package com.nd.hy.android.lesson.data.config;

public class CourseNewConstant {
    public static final String KEY_PROGRESS =  "abcdefghijklmnopqrstuvwx";
}
