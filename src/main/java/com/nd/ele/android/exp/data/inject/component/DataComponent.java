/*
 * Declares the component that injects BaseManager and keeps one process-wide instance, built
 * lazily with defaults unless init supplies one first.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.service.manager.BaseManager;

/**
 * 模块Component
 */
public interface DataComponent {
    class Instance {
        private static DataComponent sComponent;

        public static void init(DataComponent component) {
            // Replaces any current instance, including one that get built lazily.
            sComponent = component;
        }

        public static DataComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProDataComponent.builder().build();
            }
            return sComponent;
        }
    }

    void inject(BaseManager baseManager);
}
