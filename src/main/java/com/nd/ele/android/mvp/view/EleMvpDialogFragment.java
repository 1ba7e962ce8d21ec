/*
 * Base dialog fragment that creates its presenter while it builds its view. createView calls
 * createPresenter, passes itself to the presenter's onCreate and inflates the layout from
 * getLayoutId. onDestroy ends the presenter after the fragment's own teardown. A null presenter
 * skips both presenter calls, and getPresenter then returns null.
 */
package com.nd.ele.android.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.mvp.presenter.EleMvpPresenter;
import com.nd.ele.android.mvp.utils.ToastUtils;
import com.nd.ele.android.view.base.BaseEleDialogFragment;

/**
 * View层实现-DialogFragment
 */
@SuppressWarnings("unused")
public abstract class EleMvpDialogFragment<P extends EleMvpPresenter> extends BaseEleDialogFragment
        implements EleMvpView {

    /**
     * Presenter实例
     * ！！禁止使用此字段，而应当为{@link EleMvpDialogFragment#getPresenter()}
     */
    private P mPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }

        // With a null root, the layout_ attributes on the layout's root element are not applied
        // against any parent.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * 创建Presenter
     * @return Presenter
     */
    protected abstract P createPresenter();

    /**
     * 获取Presenter实例
     * @return Presenter
     */
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 提供布局文件
     * @return 布局文件id
     */
    protected abstract int getLayoutId();
	
    public void showToast(String message) {
        ToastUtils.toast(getContext(), message);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        // getView is null before createView returns and after the view is destroyed, so a lookup
        // then yields null instead of throwing.
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(id);
    }
}
