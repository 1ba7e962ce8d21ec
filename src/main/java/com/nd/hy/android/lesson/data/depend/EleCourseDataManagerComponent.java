/*
 * Declares an injector for CourseServiceManager and a static holder that keeps the first component
 * given to init for the rest of the process.
 */
package com.nd.hy.android.lesson.data.depend;

import com.nd.hy.android.lesson.data.store.CourseServiceManager;

/**
 *
 *
 * <pre>
 * 课程SDK 数据层 Dagger Component
 *
 * </pre>
 */
public interface EleCourseDataManagerComponent {

    void inject(CourseServiceManager courseServiceManager);


    class Instance {

        private static volatile EleCourseDataManagerComponent sEleCourseManager;

        /**
         * Only the first call made while the holder is empty takes effect, and later calls are
         * ignored. get returns null before any init.
         */
        public static void init(EleCourseDataManagerComponent component) {
            if (sEleCourseManager == null) {
                synchronized (Instance.class) {
                    if (sEleCourseManager == null) {
                        sEleCourseManager = component;
                    }
                }
            }
        }

        public static EleCourseDataManagerComponent get() {
            return sEleCourseManager;
        }

    }

}
