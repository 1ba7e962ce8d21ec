package com.nd.hy.android.content.lib.player.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.ContentLibPlayerComponentHelper;
import com.nd.hy.android.content.lib.player.config.SchedulerFactory;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 内容库播放器 Fragment 基类: 布局由 getLayoutId 给出, 字段从页面参数恢复, 等组件就绪后才 afterCreate
 */
public abstract class BaseFragment extends BaseEleFragment {

    protected View mRootView;

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, ContentLibPlayerComponentHelper.LAZY_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.d("Fragment create:[%s]", this.getClass().getSimpleName());
        RestoreUtil.loadState(getBundle(savedInstanceState), this);
    }

    /**
     * 没有保存状态时, 依次合并 Activity 的 Intent 参数和 Fragment 参数(后者覆盖同名)
     */
    private Bundle getBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
            Activity activity = getActivity();
            if (activity != null && activity.getIntent().getExtras() != null) {
                savedInstanceState.putAll(activity.getIntent().getExtras());
            }
            if (getArguments() != null) {
                savedInstanceState.putAll(getArguments());
            }
        }
        return savedInstanceState;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mRootView = inflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    protected void showMessage(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(null == getActivity() ? AppContextUtils.getContext() : getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定生命周期的订阅在 IO 线程执行, 主线程回调
     */
    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
        return super.bindLifecycle(source).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
