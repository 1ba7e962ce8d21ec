/*
 * Base activity that builds each screen from a layout and view setup supplied by a subclass,
 * records whether the device is a tablet, shows toasts through the shared deduplicating toast
 * queue, frees registered loaders when destroyed and moves bound observables onto background and
 * main threads. Subclasses implement getLayoutId and initView, and onBaseCreate calls them in that
 * order after setting mTablet, so both may read the tablet flag.
 */
package com.nd.sdp.android.mutual.frame.view.base;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.mutual.frame.view.utils.ToastFilterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 平台所有Activity的基类
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    /**
     * 判断是否是平板
     */
    protected boolean mTablet;


    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "mutual");
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        if (AndroidUtil.isTabletDevice(this)) {
            mTablet = true;
        }
        // The content view must be set before initView runs, because getViewById looks views up in
        // the activity content and would find nothing before this.
        setContentView(getLayoutId());
        initView();
    }

    /**
     * 子界面的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，用{@link #getViewById(int)} 进行控件实例化
     */
    protected abstract void initView();

    /**
     * 销毁时需要释放的Loader ID
     */
    public int[] getLoaderIds() {
        return null;
    }


    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param messageId message id
     */
    protected void showMessage(int messageId) {
        // The toast is queued with a 1500 ms display time; text identical to a toast already
        // waiting or on screen is dropped by the queue.
        new ToastFilterHelper.ToastBuilder().setToastMsg(messageId).setToastTime(1500).show();
    }

    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param message 提示消息
     */
    protected void showMessage(String message) {
        new ToastFilterHelper.ToastBuilder().setToastMsg(message).setToastTime(1500).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. A null array releases nothing, and ids of zero or below are
        // skipped, so a subclass can leave unused slots as 0.
        if (this.getLoaderIds() != null) {
            for (int id : this.getLoaderIds()) {
                if (id > 0) {
                    getLoaderManager().destroyLoader(id);
                }
            }
        }
    }

    /**
     * 根据控件id，获得控件，控件会智能获得
     *
     * @param id 控件id
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewById(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**
     * The thread operators wrap whatever super.bind returns, so the superclass binding is applied
     * before the scheduler switch.
     */
    @Override
    protected <T> Observable<T> bind(Observable<T> from) {
        //设置了从io线程订阅事件，在主线程展示数据
        return super.bind(from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
