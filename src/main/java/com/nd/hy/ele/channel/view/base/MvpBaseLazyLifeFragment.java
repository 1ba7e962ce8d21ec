package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 懒加载的 MVP 页面基类：页面 view 已建好且对用户可见时才调用一次 lazyLoadData（view 重建后再调一次）
 *
 * @param <V> 页面接口
 * @param <P> presenter
 */
public abstract class MvpBaseLazyLifeFragment<V, P extends BaseViewPresenter<V>> extends BaseLifeDestroyFragment {

    protected P mPresenter;

    /**
     * fragment 是否加载到view
     */
    private boolean isInit;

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

    /**
     * 业务关键方法, 懒加载数据
     */
    protected abstract void lazyLoadData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            showData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void showData() {
        if (isInit) {
            isInit = false;
            lazyLoadData();
        }
    }
}
