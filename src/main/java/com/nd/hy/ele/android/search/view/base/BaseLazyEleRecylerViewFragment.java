/*
 * Adds lazy loading to the recycler-view fragment base: lazyLoadData runs at most once per created
 * view, and only while the fragment is visible. onViewCreated arms isInit. The first of onResume
 * with the visible hint set, or setUserVisibleHint(true), disarms it and loads. onDestroyView
 * disarms it, so a recreated view loads again.
 */
package com.nd.hy.ele.android.search.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;

/**
 * 基类，实现{@link BaseEleRecylerViewFragment} 的Lazy懒加载模式
 */

public abstract class BaseLazyEleRecylerViewFragment<T> extends BaseEleRecylerViewFragment<T> {

    /**
     * fragment 是否加载到view
     */
    private boolean isInit;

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

    /**
     * 业务关键方法, 懒加载数据
     *
     */
    protected abstract void lazyLoadData();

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

    private void showData() {
        if (isInit) {
            // Cleared before loading, so a later resume or visibility change does not load a
            // second time.
            isInit = false;
            lazyLoadData();
        }
    }

}
