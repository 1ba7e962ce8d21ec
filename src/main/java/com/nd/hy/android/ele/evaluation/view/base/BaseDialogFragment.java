/*
 * Supplies shared behaviour for the module's dialog fragments: a transparent full-screen style
 * with a bottom slide animation, a root view inflated from the subclass's getLayoutId, lazy
 * injection of the data layer, and an optional listener called when the dialog closes. Observables
 * passed through bindLifecycle are first tied to the fragment lifecycle by the parent class, then
 * subscribed on the IO scheduler and observed on the Android main thread. Subclasses supply only
 * the layout id, and they look up views in mRootView once createView has run.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.common.SchedulerFactory;
import com.nd.hy.android.ele.evaluation.service.inject.component.AppComponent;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.android.ele.evaluation.view.callback.OnDialogDismissListener;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog Base Fragment 基类
 */
public abstract class BaseDialogFragment extends AbsRxHermesDialogFragment {

    protected View mRootView;
    protected boolean mTablet;
    @Inject
    protected DataLayer mDataLayer;
    /**
     * Optional; when it is null, onDismiss does only the framework handling.
     */
    protected OnDialogDismissListener onDialogDismissListener;
    private boolean isFirstInject = true;

    public DataLayer getDataLayer() {
        // Unless something else injects this fragment first, mDataLayer stays null until this
        // method runs; the flag limits injection through this path to one call on the app-wide
        // component.
        if (isFirstInject) {
            AppComponent.Instance.get().inject(this);
            isFirstInject = false;
        }
        return mDataLayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is in place when the dialog is built
        // later.
        setStyle(STYLE_NORMAL, R.style.Ele_evaluation_transparent_full_screen);
        super.onCreate(savedInstanceState);
        Ln.d("startFragment:onCreate:[%s]", getClass().getSimpleName());
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleEvaluationDialogAnimFromBottom;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout params are not resolved against the
        // container.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    /**
     * Finds a view in the root layout without ButterKnife.
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewWithoutButterKnife(int res) {
        try {
            // mRootView is null until createView has run, so calling this earlier throws
            // NullPointerException.
            return (E) mRootView.findViewById(res);
        } catch (ClassCastException ex) {
            Log.e("GET_VIEW", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showMessage(CharSequence message) {
        // A null message throws NullPointerException at toString.
        ToastUtil.toast(getActivity(), message.toString());
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        // Work done inside the observable runs on the IO scheduler, and its results reach
        // subscribers on the main thread, where views may be touched.
        return super.bindLifecycle(observable).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the framework's own dismiss handling, so the dialog is already closing when
        // the listener runs.
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDismiss(dialog);
        }
    }

    abstract protected int getLayoutId();

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "eevaluation");
    }
}
