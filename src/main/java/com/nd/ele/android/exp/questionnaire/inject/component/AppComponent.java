/*
 * Declares the injection targets for the base fragment and activity, and keeps one shared
 * component reachable through Instance, built on demand when nothing was set.
 */
package com.nd.ele.android.exp.questionnaire.inject.component;

import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseFragment;

/**
 * App数据层组件
 */
public interface AppComponent {

    void inject(QuestionnaireBaseFragment fragment);

    void inject(QuestionnaireBaseActivity activity);

    class Instance {

        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            // If get runs before init, a default component is built here and kept for later calls
            // until init replaces it.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }
}
