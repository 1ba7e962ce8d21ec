/*
 * DialogFragment counterpart of the MVP activity base. In onCreate it builds a LemonViewDelegate
 * whose createPresenter calls the subclass, then attaches this fragment as the view. In onDestroy
 * the delegate detaches and destroys the presenter.
 */
package com.nd.sdp.android.lemon;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * LemonMvpFragment的DialogFragment版本，提供了MVP模式的另一种风格，使生命周期的管理更加方便，减少代码量。
 * 此DialogFragment的高级版本：基于Dagger2 {@link com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment}
 *
 */
public abstract class LemonMvpDialogFragment<V extends LemonView, P extends LemonPresenter> extends DialogFragment
        implements LemonView {

    private LemonViewDelegate<V, P> mLemonViewDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLemonViewDelegate = new LemonViewDelegate<V, P>() {
            @Override
            protected P createPresenter() {
                return LemonMvpDialogFragment.this.createPresenter();
            }
        };
        // The subclass must itself be an instance of V, because this fragment is handed to the
        // presenter as V.
        mLemonViewDelegate.onCreate((V) this);
    }

    @Override
    public void onDestroy() {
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
