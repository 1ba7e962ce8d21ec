package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;

/**
 * MVP 页面基类：onCreate 时用 createPresenter 建出 presenter 并绑定本页，onDestroy 时解绑
 *
 * @param <V> 页面接口
 * @param <P> presenter
 */
public abstract class MvpBaseFragment<V, P extends BaseViewPresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 先由基类把参数恢复到字段上，presenter 才能用到它们
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
