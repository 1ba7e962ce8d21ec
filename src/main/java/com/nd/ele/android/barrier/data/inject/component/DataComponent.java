/*
 * Injection contract for BaseManager with a static holder that returns the component passed to
 * init, or lazily builds a default one.
 */
package com.nd.ele.android.barrier.data.inject.component;

import com.nd.ele.android.barrier.data.service.manager.BaseManager;

public  interface DataComponent {
    void inject (BaseManager baseManager);
    class Instance{
        private static DataComponent sComponent;
        public static void init(DataComponent component){
            sComponent = component;
        }
        public static DataComponent get(){
            // A later init replaces whatever get built here.
            if(sComponent == null){
                sComponent = DaggerProDataComponent.builder().build();
            }
            return sComponent;
        }
    }
}
