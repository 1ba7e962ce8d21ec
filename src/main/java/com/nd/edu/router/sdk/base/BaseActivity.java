package com.nd.edu.router.sdk.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleCompatActivity;

/**
 * 路由组件页面的基类: 以 getLayoutId() 的布局作为内容
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();
}
