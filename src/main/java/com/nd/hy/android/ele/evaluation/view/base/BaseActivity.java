package com.nd.hy.android.ele.evaluation.view.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.inject.component.AppComponent;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import javax.inject.Inject;

/**
 * Activity 基类：布局由 getLayoutId 给出，数据层按需注入
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Inject
    protected DataLayer mDataLayer;

    /**
     * 首次取用时注入
     */
    public DataLayer getDataLayer() {
        if (mDataLayer == null) {
            AppComponent.Instance.get().inject(this);
        }
        return mDataLayer;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence message) {
        ToastUtil.toast(this, message.toString());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "eevaluation");
    }
}
