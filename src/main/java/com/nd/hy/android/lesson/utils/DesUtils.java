package com.nd.hy.android.lesson.utils;

/**
 * 3DES 编解码: the same as the course's DesUtils (the progress upload signs its body with it).
 */
public class DesUtils extends com.nd.hy.android.course.utils.DesUtils {
}
