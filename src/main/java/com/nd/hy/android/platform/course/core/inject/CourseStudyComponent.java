/*
 * Declares injection entry points for the study activity and for BaseManager. Instance is a static
 * holder: init stores the component, and get returns it, or null until init has run.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.service.BaseManager;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;

public interface CourseStudyComponent {
    void inject(BaseCourseStudyActivity baseActivity);

    void inject(BaseManager target);

    class Instance {
        private static CourseStudyComponent sComponent;

        public static void init(CourseStudyComponent Component) {
            sComponent = Component;
        }

        public static CourseStudyComponent get() {
            return sComponent;
        }
    }
}
