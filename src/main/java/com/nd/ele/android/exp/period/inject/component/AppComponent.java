/*
 * Declares the injection entry points for the period module's fragments, dialog fragments,
 * activities and analysis director, and keeps one shared component instance.
 */
package com.nd.ele.android.exp.period.inject.component;

import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseDialogFragment;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;

/**
 * App注入点
 */

public interface AppComponent {

    void inject(PeriodBaseFragment fragment);

    void inject(PeriodBaseDialogFragment fragment);

    void inject(PeriodBaseCompatActivity activity);

    void inject(PeriodDramaAnalyseDirector pcPeriodBaseDramaAnalyseDirector);

    class Instance {
        private static AppComponent sComponent;

        public static void init(AppComponent appComponent) {
            sComponent = appComponent;
        }

        /**
         * Falls back to a default DaggerProAppComponent when init was not called first. A later
         * init call replaces whatever instance is held.
         */
        public static AppComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.create();
            }
            return sComponent;
        }
    }
}
