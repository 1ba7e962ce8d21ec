/*
 * Builds lazy activity and fragment page delegates bound to the "etag" channel, the same name
 * under which EleSearchTagComponent.onInit registers its ready observable.
 */
package com.nd.hy.android.search.tag;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

/**
 * 标签启动页面工具
 */

public class TagLaunchUtil {

    /**
     * 标签组件的延迟初始化频道名
     */
    public static final String KEY_E_TAG_CHANNEL_NAME = "etag";

    /**
     * The context is typed Object and passed unchanged, so the caller may hand in an activity or
     * another host object.
     */
    public static RxPageDelegate getLazyActivityDelegate(Object context, ICallback<Bundle> callback) {
        return new LazyActivityPageDelegate(context, callback, KEY_E_TAG_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object context, ICallback<Bundle> callback) {
        return new LazyFragmentPageDelegate(context, callback, KEY_E_TAG_CHANNEL_NAME);
    }
}
