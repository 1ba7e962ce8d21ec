/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.hy.android.lesson.data.model;

public class VideoInfo {
}
