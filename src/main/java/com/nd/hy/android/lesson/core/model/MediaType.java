/*
 * Int codes for media kinds; PlayResParam uses PHOTO as the default for both of its media fields.
 */
package com.nd.hy.android.lesson.core.model;

public class MediaType {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;
    public static final int TOUR = 3;
}
