/*
 * Declares injection entry points for the three base screen types, plus a static holder returning
 * either a component passed to init or a default built from DaggerProAppComponent on first get.
 */
package com.nd.ele.android.exp.main.inject.component;

import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment;
import com.nd.ele.android.exp.main.base.MainBaseFragment;

public interface AppComponent {
    //Fragment不可以继承,故需要继承都需要添加相应的inject方法
    void inject(MainBaseFragment baseFragment);
    void inject(MainBaseDialogFragment baseFragment);
    void inject(MainBaseCompatActivity baseFragment);

    class Instance {

        private static AppComponent sComponent;

        /**
         * Call before the first get to replace the default; a later call only affects callers
         * after it.
         */
        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }
}
