/*
 * Exposes the data component that injects EleTagServiceManager, through a static holder that keeps
 * the first component passed to init.
 */
package com.nd.hy.android.search.tag.depend;

import com.nd.hy.android.search.tag.store.EleTagServiceManager;

/**
 * 数据组件
 */
public interface EleTagDataManagerComponent {

    void inject(EleTagServiceManager eleTagServiceManager);

    class Instance {
        private static volatile EleTagDataManagerComponent sEleTagDataManagerComponent;


        /**
         * Uses double-checked locking on a volatile field: only the first non-null component is
         * stored, and later calls are ignored. A null argument leaves the slot empty, so a later
         * call can still set it. get returns null until then.
         */
        public static void init(EleTagDataManagerComponent eleTagDataManagerComponent) {
            if (sEleTagDataManagerComponent == null) {
                synchronized (Instance.class) {
                    if (sEleTagDataManagerComponent == null) {
                        sEleTagDataManagerComponent = eleTagDataManagerComponent;
                    }
                }
            }
        }

        public static EleTagDataManagerComponent get() {
            return sEleTagDataManagerComponent;
        }
    }
}
