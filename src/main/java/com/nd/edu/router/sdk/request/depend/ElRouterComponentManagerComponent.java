/*
 * Defines the injection targets of the request graph and a static holder for the component. The
 * service manager reads the holder first and stores a new component only when get returns null.
 */
package com.nd.edu.router.sdk.request.depend;

import com.nd.edu.router.sdk.base.BaseActivity;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;

public interface ElRouterComponentManagerComponent {

    void inject(ElRouterComponentServiceManager OfficialManager);

    void inject(BaseActivity baseActivity);

    /**
     * 负责保存ElRouterComponentManagerComponent，并对外提供访问途径
     */
    class Instance {
        private static ElRouterComponentManagerComponent sEleCourseManager;

        /**
         * A later init replaces any component stored earlier, including one already used for
         * injection.
         */
        public static synchronized void init(ElRouterComponentManagerComponent eleCourseManager) {
            sEleCourseManager = eleCourseManager;
        }

        public static ElRouterComponentManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
