/*
 * Base activity that implements LemonView and hands the presenter's lifecycle to a
 * LemonViewDelegate. In onCreate, after the platform call, it builds a delegate that forwards
 * createPresenter to the subclass, and then attaches this activity as the view. In onDestroy the
 * same delegate detaches and destroys that presenter.
 */
package com.nd.sdp.android.lemon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lemon已经为你实现好了MVP中的V层，你只需要编写P层即可。<p/>
 * 该Activity中的Presenter层不依赖于依赖注入框架，如果想手动管理Presenter的生命周期，就需要使用该Activity。<p/>
 * LemonPresenter实例的创建需要在子类中通过{@link #createPresenter()}来实现。<p/>
 * 此Activity的高级版本：基于Dagger2 {@link com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity}
 *
 */
public abstract class LemonMvpActivity<V extends LemonView, P extends LemonPresenter> extends AppCompatActivity
        implements LemonView {

    private LemonViewDelegate<V, P> mLemonViewDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLemonViewDelegate = new LemonViewDelegate<V, P>() {
            @Override
            protected P createPresenter() {
                return LemonMvpActivity.this.createPresenter();
            }
        };
        // The subclass must itself be an instance of V, because this activity is handed to the
        // presenter as V.
        mLemonViewDelegate.onCreate((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLemonViewDelegate.onDestroy();
    }

    /**
     * 在这里返回你自己创建的Presenter实例。这个方法会在{@link #onCreate(Bundle)}中被调用。
     *
     * @return Presenter实例
     */
    protected abstract P createPresenter();
}
