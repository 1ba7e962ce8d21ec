/*
 * Abstract fragment base for pages that get their parameters from a restored config entry instead
 * of inflating a layout. It shows toasts, finds views inside the fragment's view, and supplies a
 * transformer. That transformer first applies the superclass transformer, then subscribes on the
 * io scheduler and observes on the ui scheduler. createView is final and returns null, so
 * subclasses cannot supply a view through that hook.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;

@SuppressWarnings("unused")
public abstract class BaseCoreBusinessFragment extends BaseEleFragment {

    public static final String CONFIG = "config";

    @Restore(CONFIG)
    protected MapScriptable mParams;

    public void showMessage(String msg) {
        CommonToast.show(getContext(), msg);
    }

    public void showMessage(int msgId) {
        showMessage(getString(msgId));
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        // The same component id string is used by every page base class in this package.
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    /**
     * 查找view
     *
     * @param resId 资源id
     * @param <T>   视图类型
     */
    protected <T extends View> T findView(int resId) {
        // getView is null before the view exists and after it is destroyed, so callers must handle
        // a null result.
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(resId);
    }

    public <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // transformer() is composed before the schedulers, so its operators also run on
                // the io scheduler.
                return observable.compose(transformer())
                        .subscribeOn(SchedulerProvider.getInstance().io())
                        .observeOn(SchedulerProvider.getInstance().ui());

            }
        };
    }

    /**
     * Final and returning null, so no subclass can build its view here.
     */
    @Override
    final protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
