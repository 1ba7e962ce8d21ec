package com.nd.ele.android.exp.wq.inject.component;

import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;

public interface AppComponent {

    /**
     * 注入到base activity
     *
     * @param activity base activity
     */
    void inject(BaseWqCompatActivity activity);

    /**
     * 注入到base fragment
     *
     * @param fragment base fragment
     */
    void inject(BaseWqFragment fragment);

    /**
     * 注入到base dialog fragment
     * @param fragment base dialog fragment
     */
    void inject(BaseWqDialogFragment fragment);

    class Instance {
        private static AppComponent sComponent;

        /**
         * 初始化注入组建
         * 注：非必须，如需自定义注入组建可通过此方法覆盖默认实现
         *
         * @param component AppComponent
         */
        public static void init(AppComponent component) {
            // Passing null makes the next get() build the default component again. Objects already
            // injected keep what they received from the earlier component.
            sComponent = component;
        }

        /**
         * 获取注入组建
         *
         * @return AppComponent
         */
        public static AppComponent get() {
            // The default is built only once, on the first get() with no component set.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }
}
