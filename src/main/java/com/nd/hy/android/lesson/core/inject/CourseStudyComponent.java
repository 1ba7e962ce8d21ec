/*
 * Declares injection into CourseStudyActivity and BaseManager, and keeps one shared component in a
 * static holder so both can reach it.
 */
package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.service.BaseManager;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;

public interface CourseStudyComponent {

    void inject(CourseStudyActivity activity);

    void inject(BaseManager baseManager);

    class Instance {
        private static CourseStudyComponent sComponent;

        /**
         * Call this before get: until then get returns null, and a later call replaces the
         * component for all callers.
         */
        public static void init(CourseStudyComponent component) {
            sComponent = component;
        }

        public static CourseStudyComponent get() {
            return sComponent;
        }
    }

}
