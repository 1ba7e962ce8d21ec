/*
 * Lets an implementer supply a CourseInfo on request.
 */
package com.nd.hy.android.platform.course.core.callback;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

public interface ICourseInfo {
    CourseInfo getCourseInfo();
}
