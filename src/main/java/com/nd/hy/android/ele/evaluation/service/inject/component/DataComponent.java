/*
 * Dagger component contract for injecting BaseManager, with a static holder that other code reads
 * to find the active component.
 */
package com.nd.hy.android.ele.evaluation.service.inject.component;

import com.nd.hy.android.ele.evaluation.service.impl.BaseManager;

public interface DataComponent {

    /**
     * 提供{@link com.nd.hy.android.ele.evaluation.service.impl.BaseManager} 及其子类的依赖注入。
     *
     * @param target {@link com.nd.hy.android.ele.evaluation.service.impl.BaseManager} 的子类。
     */
    void inject(BaseManager target);

    class Instance {
        /**
         * Volatile, so a component set by init on one thread is seen by get on others; get returns
         * null until init runs.
         */
        private static volatile DataComponent sComponent;

        public static void init(DataComponent component) {
            sComponent = component;
        }

        public static DataComponent get() {
            return sComponent;
        }
    }
}
