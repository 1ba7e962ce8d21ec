/*
 * Base fragment that inflates a subclass layout into mRootView and lets the subclass bind its
 * views in initView. It frees registered loaders when the view is destroyed, shows toasts through
 * the shared deduplicating queue, and moves bound observables onto the io and main threads.
 * createView sets mTablet before inflating, so getLayoutId and initView can both choose tablet
 * variants. The one-argument showMessage overloads delegate to the two-argument ones with a 1500
 * ms display time.
 */
package com.nd.sdp.android.mutual.frame.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.mutual.frame.view.utils.ToastFilterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 平台所有Fragment的基类
 */
public abstract class BaseFragment extends BaseEleFragment {


    /**
     * 判断是否是平板
     */
    protected boolean mTablet;

    /**
     * 根布局
     */
    protected View mRootView;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This is evaluated on every view creation, but the flag is only ever set to true and
        // never cleared.
        if (AndroidUtil.isTabletDevice(getActivity())) {
            mTablet = true;
        }
        // With no parent given, the root element's layout_ attributes are not applied against a
        // container.
        mRootView = mInflater.inflate(getLayoutId(), null);
        initView();
        return mRootView;

    }


    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "mutual");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so it repeats each time the view is torn down. A null
        // array releases nothing, and ids that are not positive are skipped.
        if (this.getLoaderIds() != null) {
            for (int id : this.getLoaderIds()) {
                if (id > 0) {
                    getLoaderManager().destroyLoader(id);
                }
            }
        }
    }


    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param message 提示内容
     */
    protected void showMessage(String message) {
        showMessage(message, 1500);
    }

    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param messageId message id
     */
    protected void showMessage(int messageId) {
        showMessage(messageId, 1500);
    }


    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param message 提示内容
     * @param time    提示时长
     */
    protected void showMessage(String message, int time) {
        // time sets how long this toast stays on screen and also how long the queue waits before
        // showing the next one.
        new ToastFilterHelper.ToastBuilder().setToastMsg(message).setToastTime(time).show();
    }

    /**
     * 使用ToastBuilder统一Toast提示风格
     *
     * @param messageId message id
     * @param time      提示时长
     */
    protected void showMessage(int messageId, int time) {
        new ToastFilterHelper.ToastBuilder().setToastMsg(messageId).setToastTime(time).show();
    }


    /**
     * 根据控件id，获得控件，控件会智能获得
     *
     * @param id 控件id
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewById(int id) {
        try {
            return (E) mRootView.findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }


    /**
     * Unlike the activity, this goes through bindLifecycle instead of bind before the thread
     * switching is added.
     */
    protected <T> Observable<T> bind(Observable<T> from) {

        //设置了从io线程订阅事件，在主线程展示数据
        return super.bindLifecycle(from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
