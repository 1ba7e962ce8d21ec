/*
 * Lists the classes this component can inject and keeps one component in a static holder, so
 * classes that are not handed it directly can fetch it. Instance.get returns null until init has
 * been called.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;

public interface EleMyStudyManagerComponent {

    void inject(EleMyStudyServiceManager serviceManager);

    void inject(BaseFragment baseFragment);

    void inject(BaseDialogFragment baseDialogFragment);

    void inject(BaseActivity baseActivity);


    class Instance {

        static EleMyStudyManagerComponent sEleCourseManager;

        /**
         * Replaces any earlier component without a check, so it should run once at startup before
         * anything calls get.
         */
        public static void init(EleMyStudyManagerComponent eleCourseManager) {
            sEleCourseManager = eleCourseManager;
        }

        public static EleMyStudyManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
