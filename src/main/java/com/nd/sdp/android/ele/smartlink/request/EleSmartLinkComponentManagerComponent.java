/*
 * Injection contract for the service manager and BaseFragment, plus a static holder for the
 * component that must be filled through init before EleSmartLinkComponentServiceManager is first
 * used.
 */
package com.nd.sdp.android.ele.smartlink.request;

import com.nd.sdp.android.ele.smartlink.base.BaseFragment;

/**
 *
 * Dagger 代码注入器的注册点<br>
 * 对应DataModule定义的方法
 */
public interface EleSmartLinkComponentManagerComponent {
    void inject(EleSmartLinkComponentServiceManager eleSmartLinkServiceManager);

    void inject(BaseFragment baseFragment);

    class Instance {
        private static EleSmartLinkComponentManagerComponent sEleCourseManager;
        public static synchronized void init(EleSmartLinkComponentManagerComponent eleCourseManager) {
            sEleCourseManager = eleCourseManager;
        }

        /**
         * Returns null until init has run.
         */
        public static EleSmartLinkComponentManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
