/*
 * Holds a process-wide static component id and lazy-init key, and builds lazy page delegates for
 * activities and fragments. Each factory call reads the key afresh, so setKeyLazyInit affects only
 * delegates created afterwards. A null key makes both factories use the constructors that take no
 * key.
 */
package com.nd.hy.android.course.download.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public class LazyLoad {



    /**
     * These defaults are public and not final, but the private fields below copy them only once,
     * when the class initialises, so reassigning a default later does not change the current
     * value.
     */
    public static String DEFAULT_COMPONENT_KEY = "ecourse";
    public static String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.elearning-course";
    /**
     * This id is stored and returned here but is not read by either factory.
     */
    private static String sComponentId = DEFAULT_COMPONENT_ID;
    private static String keyLazyInit = DEFAULT_COMPONENT_KEY;

    public static String getKeyLazyInit() {
        return keyLazyInit;
    }

    public static void setKeyLazyInit(String keyLazyInit) {
        LazyLoad.keyLazyInit = keyLazyInit;
    }

    public static String getComponentId() {
        return sComponentId;
    }

    public static void setComponentId(String componentId) {
        LazyLoad.sComponentId = componentId;
    }

    public static RxPageDelegate getLazyActivityDelegate(Object component, ICallback<Bundle> callback) {
        if (keyLazyInit != null) {
            return new LazyActivityPageDelegate(component, callback, keyLazyInit);
        }
        return new LazyActivityPageDelegate(component, callback);

    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object component, ICallback<Bundle> callback) {
        if (keyLazyInit != null) {
            return new LazyFragmentPageDelegate(component, callback, keyLazyInit);
        }
        return new LazyFragmentPageDelegate(component, callback);
    }


}
