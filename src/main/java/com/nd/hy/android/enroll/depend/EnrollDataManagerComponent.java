/*
 * Holds one process-wide EnrollDataManagerComponent, which EnrollServiceManager reads in its
 * constructor to inject itself.
 */
package com.nd.hy.android.enroll.depend;

public interface EnrollDataManagerComponent {

    void inject(EnrollServiceManager instance);

    class Instance {
        private static volatile EnrollDataManagerComponent sEleCourseManager = null;

        /**
         * Uses double-checked locking. Once a non-null value is stored, later calls are ignored,
         * and volatile makes the stored value visible to other threads.
         */
        public static void init(EnrollDataManagerComponent eleCourseManager) {
            if (sEleCourseManager == null) {
                synchronized (Instance.class) {
                    if (sEleCourseManager == null) {
                        sEleCourseManager = eleCourseManager;
                    }
                }
            }
        }

        /**
         * Returns null until init() has stored a value.
         */
        public static EnrollDataManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
