/*
 * Declares the injection entry for EOMSServiceManager plus a static holder. init stores one
 * component for the process, and get returns it, or null before init has run.
 */
package com.nd.hy.android.eoms.service.depend;

import com.nd.hy.android.eoms.service.EOMSServiceManager;

public interface EOMSServiceComponent {
    void inject(EOMSServiceManager eleCourseManager);

    class Instance{
        static EOMSServiceComponent sEleCourseManager;

        public static void init(EOMSServiceComponent eleCourseManager){
            sEleCourseManager = eleCourseManager;
        }

        public static EOMSServiceComponent get(){
            return sEleCourseManager;
        }

    }
}
