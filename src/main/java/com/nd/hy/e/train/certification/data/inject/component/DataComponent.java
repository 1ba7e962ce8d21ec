/*
 * Global holder of the DataComponent used to inject BaseManager, falling back lazily to the
 * generated component.
 */
package com.nd.hy.e.train.certification.data.inject.component;

import com.nd.hy.e.train.certification.data.service.manager.BaseManager;

/**
 * 注入依赖关联器
 */
public interface DataComponent {

    void inject(BaseManager baseManager);


    class Instance {
        private static DataComponent sComponent;

        public static void init(DataComponent component) {
            sComponent = component;
        }


        /**
         * Returns the component given to init. If there is none, the first call builds a default
         * and keeps it. init(null) makes the next call build a new one.
         */
        public static DataComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProDataComponent.builder().build();
            }
            return sComponent;
        }
    }
}
