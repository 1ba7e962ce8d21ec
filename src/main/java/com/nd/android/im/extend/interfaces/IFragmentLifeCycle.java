package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension told of its fragment's lifecycle.
 *
 * @param <X> the fragment context
 */
public interface IFragmentLifeCycle<X extends IContext> extends IActivityLifeCycle<X> {
    void onActivityCreated(X context);
}
