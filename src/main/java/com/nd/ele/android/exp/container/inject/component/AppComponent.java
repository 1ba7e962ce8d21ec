/*
 * Declares the three injection entry points for the container's base fragment, dialog fragment and
 * activity. It also holds one shared component, which callers may set through init, or which get
 * builds lazily with a default module.
 */
package com.nd.ele.android.exp.container.inject.component;

import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;

public interface AppComponent {
    void inject(ContainerBaseFragment fragment);

    void inject(ContainerBaseDialogFragment fragment);

    void inject(ContainerBaseCompatActivity activity);


    class Instance {
        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            // A component passed to init before the first get is kept. Otherwise get builds the
            // default component once and returns it on later calls.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }

}
