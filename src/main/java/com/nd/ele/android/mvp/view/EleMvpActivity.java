/*
 * Base activity that ties a presenter to its own lifecycle. onBaseCreate sets the layout from
 * getLayoutId, builds the presenter with createPresenter and passes itself to it as the view.
 * onDestroy ends the presenter after the activity's own teardown. Both presenter calls are skipped
 * when createPresenter returns null, and getPresenter then returns null.
 */
package com.nd.ele.android.mvp.view;

import android.os.Bundle;

import com.nd.ele.android.mvp.presenter.EleMvpPresenter;
import com.nd.ele.android.mvp.utils.ToastUtils;
import com.nd.ele.android.view.base.BaseEleCompatActivity;

/**
 * View层实现-Activity
 */
@SuppressWarnings("unused")
public abstract class EleMvpActivity<P extends EleMvpPresenter> extends BaseEleCompatActivity implements
        EleMvpView {

    /**
     * Presenter实例
     * ！！禁止使用此字段，而应当为{@link EleMvpActivity#getPresenter()}
     */
    private P mPresenter;

    /**
     * 子类初始化开始调用此方法
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
		setContentView(getLayoutId());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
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
     * 提供Activity布局文件
     * @return 布局文件id
     */
    protected abstract int getLayoutId();
	
    public void showToast(String message) {
        // Uses the base context rather than the activity itself as the toast's context.
        ToastUtils.toast(getBaseContext(), message);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the result is assigned,
     * not here.
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }
}
