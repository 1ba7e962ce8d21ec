package com.nd.hy.android.ele.evaluation.service.inject.component;

import android.app.Service;

import com.nd.hy.android.ele.evaluation.view.base.BaseActivity;
import com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment;
import com.nd.hy.android.ele.evaluation.view.base.BaseFragment;

/**
 * 此应用程序的组件，只能被Activity/Fragment/Dialog 等容器所访问。
 * 被注入的对象的父类也不能实现注入
 */
public interface AppComponent {

    /**
     * 提供{@link com.nd.hy.android.ele.evaluation.view.base.BaseActivity} 及其子类的依赖注入。
     *
     * @param target {@link com.nd.hy.android.ele.evaluation.view.base.BaseActivity} 的子类。
     */
    void inject(BaseActivity target);

    /**
     * 提供{@link com.nd.hy.android.ele.evaluation.view.base.BaseFragment} 及其子类的依赖注入。
     *
     * @param target {@link com.nd.hy.android.ele.evaluation.view.base.BaseFragment} 的子类。
     */
    void inject(BaseFragment target);

    /**
     * 提供{@link com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment} 及其子类的依赖注入。
     *
     * @param target {@link com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment} 的子类。
     */
    void inject(BaseDialogFragment target);

    /**
     * 提供{@link android.app.Service} 及其子类的依赖注入。
     *
     * @param target {@link android.app.Service} 的子类。
     */
    void inject(Service target);

    /**
     * Process-wide holder for the component. It must be set through init before get is used.
     */
    class Instance {
        /**
         * volatile so a component set on one thread is seen by others without locking.
         */
        private static volatile AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        /**
         * Returns null until init has been called.
         */
        public static AppComponent get() {
            return sComponent;
        }
    }
}
