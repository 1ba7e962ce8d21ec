package com.nd.hy.android.lesson.core.utils;

/**
 * com：组装cmp工具类 (the course's CmpUtils: montageCmpParam)
 */
public class CmpUtils extends com.nd.hy.android.course.utils.CmpUtils {
}
