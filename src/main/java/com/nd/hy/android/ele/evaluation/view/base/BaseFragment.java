package com.nd.hy.android.ele.evaluation.view.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.common.SchedulerFactory;
import com.nd.hy.android.ele.evaluation.service.inject.component.AppComponent;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.smartcan.appfactory.AppFactory;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment 基类：布局由 getLayoutId 给出，数据层按需注入，请求在 io 线程、结果回主线程
 */
public abstract class BaseFragment extends BaseEleFragment {

    private static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";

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
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    /**
     * Finds a view in the root layout without ButterKnife.
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewWithoutButterKnife(int res) {
        try {
            return (E) mRootView.findViewById(res);
        } catch (ClassCastException ex) {
            Log.e("GET_VIEW", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.toast(getActivity(), String.valueOf(message));
    }

    /**
     * 未登录时提示登录，确认后打开登录页；登录成功后由登录事件刷新页面
     */
    protected void showLoginDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ele_evaluation_login_tips)
                .setNegativeButton(R.string.ele_evaluation_cancel, null)
                .setPositiveButton(R.string.ele_evaluation_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppFactory.instance().goPage(getActivity(), LOGIN_PAGE);
                    }
                })
                .show();
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return super.bindLifecycle(observable).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "eevaluation");
    }
}
