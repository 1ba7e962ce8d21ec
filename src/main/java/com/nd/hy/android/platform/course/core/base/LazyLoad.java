/*
 * Keeps process-wide, mutable settings for the course component: a lazy-init key and a component
 * id. It also builds lazy page delegates for activities and fragments from whatever key is
 * current. The setters overwrite static fields, so only delegates built afterwards see the new
 * values.
 */
package com.nd.hy.android.platform.course.core.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public class LazyLoad {

    public static String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    public static String DEFAULT_COMPONENT_KEY = "ecourse";

    /** 公开课下载 **/
    public static String DEFAULT_DOWNLOAD_COMPONENT_ID = "courseV2";

    /**
     * Starts as DEFAULT_COMPONENT_KEY; setKeyLazyInit may replace it with any value, null
     * included.
     */
    private static String keyLazyInit = DEFAULT_COMPONENT_KEY;

    private static String sComponentId = DEFAULT_COMPONENT_ID;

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

    public static RxPageDelegate getLazyActivityDelegate(Object container, ICallback<Bundle> callback) {
        // A non-null key goes to the three-argument delegate constructor; after
        // setKeyLazyInit(null) the two-argument constructor is used instead.
        if (keyLazyInit != null) {
            return new LazyActivityPageDelegate(container, callback, keyLazyInit);

        }
        return new LazyActivityPageDelegate(container, callback);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object container, ICallback<Bundle> callback) {
        // Same key rule as the activity delegate above.
        if (keyLazyInit != null) {
            return new LazyFragmentPageDelegate(container, callback, keyLazyInit);
        }
        return new LazyFragmentPageDelegate(container, callback);
    }
}
