/*
 * Declares the injection point for BaseManager and holds one shared DataComponent in a static
 * field. get() builds it from DaggerProDataComponent with default modules on first use, unless
 * init set one first.
 */
package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.service.manager.BaseManager;

/**
 * DataComponent with inject method
 */
public interface DataComponent {


    /**
     * 为baseManager注入
     *
     * @param baseManager baseManager
     */
    void inject(BaseManager baseManager);

    /**
     * Instance
     */
    public class Instance {

        private static DataComponent sComponent;


        /**
         * Replacing the component affects only later get() calls; managers that were already
         * injected keep the objects they received.
         */
        public static void init(DataComponent component) {
            sComponent = component;
        }

        public static DataComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProDataComponent.builder().build();
            }
            return sComponent;
        }
    }

}
