/*
 * Declares the injection targets for the ability base activity, fragment and dialog fragment, and
 * keeps one shared component in a static holder.
 */
package com.nd.ele.android.exp.ability.inject.component;

import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseDialogFragment;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseFragment;

public interface AppComponent {
    class Instance {

        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            // If init was never called, the first get builds a default component with a default
            // module; a later init replaces whatever is stored.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.create();
            }

            return sComponent;
        }

    }

    void inject(AbilityBaseCompatActivity target);

    void inject(AbilityBaseFragment target);

    void inject(AbilityBaseDialogFragment target);

}
