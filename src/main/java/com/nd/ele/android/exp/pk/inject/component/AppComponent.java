/*
 * Declares the injection targets for the base fragment, dialog fragment and activity, and holds
 * one lazily built component for the whole process.
 */
package com.nd.ele.android.exp.pk.inject.component;

import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity;
import com.nd.ele.android.exp.pk.vp.base.PkBaseDialogFragment;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;

public interface AppComponent {

    void inject(PkBaseFragment baseFragment);

    void inject(PkBaseDialogFragment baseDialogFragment);

    void inject(PkBaseCompatActivity baseCompatActivity);

    class Instance {

        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        /**
         * Builds the default component on first use unless init supplied one earlier; init can
         * also replace it later.
         */
        public static AppComponent get() {
            if (sComponent == null) {
                init(DaggerProAppComponent.builder().build());
            }
            return sComponent;
        }
    }

}
