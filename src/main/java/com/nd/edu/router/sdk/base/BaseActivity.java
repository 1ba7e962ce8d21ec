package com.nd.edu.router.sdk.base;

import android.os.Bundle;

import com.nd.edu.router.sdk.request.common.SchedulerFactory;
import com.nd.ele.android.view.base.BaseEleCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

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

    /**
     * 请求在 io 线程订阅, 结果回到主线程
     */
    @Override
    protected <T> Observable<T> bind(Observable<T> from) {
        return super.bind(from).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
