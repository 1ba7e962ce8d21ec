/*
 * Builds lazy-loading page delegates for activities and fragments from one static component key
 * that every later call shares. setKeyLazyInit swaps that key for all delegates created
 * afterwards, and a null key makes both factories use the delegate constructors that take no key.
 */
package com.nd.hy.android.lesson.core.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public class LazyLoad {

    public static String DEFAULT_COMPONENT_KEY = "business_course";

    /**
     * Copied from DEFAULT_COMPONENT_KEY once, when the class initializes, so assigning that public
     * field later leaves this key unchanged.
     */
    private static String keyLazyInit = DEFAULT_COMPONENT_KEY;

    public static String getKeyLazyInit() {
        return keyLazyInit;
    }

    public static void setKeyLazyInit(String keyLazyInit) {
        LazyLoad.keyLazyInit = keyLazyInit;
    }

    public static RxPageDelegate getLazyActivityDelegate(Object subject, ICallback<Bundle> onCreateCallback) {
        // The current key is passed in at construction, so a later setKeyLazyInit call does not
        // alter the key held by a delegate already built.
        if (keyLazyInit != null) {
            return new LazyActivityPageDelegate(subject, onCreateCallback, keyLazyInit);
        } else {
            return new LazyActivityPageDelegate(subject, onCreateCallback);
        }
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object subject, ICallback<Bundle> onCreateCallback){
        if (keyLazyInit != null) {
            return new LazyFragmentPageDelegate(subject, onCreateCallback, keyLazyInit);
        } else {
            return new LazyFragmentPageDelegate(subject, onCreateCallback);
        }
    }
}
