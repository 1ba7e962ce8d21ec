/*
 * Declares the injection entry point for ExpDataLayerHelper and keeps a static, lazily created
 * component for it.
 */
package com.nd.ele.android.exp.core.data.inject.component;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;

/**
 * 非data层使用AppComponent依赖注入
 */
public interface AppComponent {

    void inject(ExpDataLayerHelper expDataLayerHelper);

    class Instance {

        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            // Without a prior init call, the first get() builds a DaggerProAppComponent with a
            // default DataLayerModule and keeps it.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder()
                        .build();
            }

            return sComponent;
        }
    }
}
