/*
 * Activity variant whose presenter comes from injection. The subclass fills mPresenter in inject,
 * and createPresenter returns that field to the parent's delegate.
 */
package com.nd.sdp.android.lemon.dagger2;

import android.os.Bundle;

import com.nd.sdp.android.lemon.LemonMvpActivity;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import javax.inject.Inject;

/**
 * Lemon已经为你实现好了MVP中的V层，你只需要编写P层即可。<p/>
 * Presenter的实例可以从Dagger2注入器中获得。<p/>
 * 从注入器中得到Presenter需要在{@link #inject()}中完成。
 *
 * @see LemonMvpActivity
 */
public abstract class LemonMvpDiActivity<V extends LemonView, P extends LemonPresenter> extends LemonMvpActivity<V, P> {

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject must run before super.onCreate, because the parent builds the delegate there and
        // calls createPresenter. If the field is still null at that point, the delegate throws
        // IllegalStateException.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected P createPresenter() {
        return mPresenter;
    }

    /**
     * 子类需要在这里将Presenter注入到{@link #mPresenter}变量中。<p/>
     * 该方法会在{@link #onCreate(Bundle)}中被调用。
     */
    protected abstract void inject();
}
