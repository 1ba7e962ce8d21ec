package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension told of its page's lifecycle.
 *
 * @param <X> the page context
 */
public interface IActivityLifeCycle<X extends IContext> {
    void onCreate(X context);

    void onStart(X context);

    void onResume(X context);

    void onPause(X context);

    void onStop(X context);

    /**
     * The page is finishing (before onDestroy).
     */
    void onFinish(X context);

    void onDestroy(X context);
}
