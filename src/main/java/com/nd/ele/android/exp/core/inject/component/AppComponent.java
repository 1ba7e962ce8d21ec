/*
 * Declares the injection entry point for BaseExpCoreFragment, plus a holder that keeps a single
 * component. The holder builds a default component on first access unless one was supplied earlier
 * through init.
 */
package com.nd.ele.android.exp.core.inject.component;

import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;

public interface AppComponent {
    void inject(BaseExpCoreFragment baseExpCoreFragment);

    class Instance {
        private static AppComponent sComponent;
        /**
         * A component passed here before the first get() replaces the default. Calling init later
         * swaps it for every subsequent get().
         */
        public static void init(AppComponent component) {
            sComponent = component;
        }
        public static AppComponent get() {
            if(sComponent == null){
                sComponent =  DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }
}
