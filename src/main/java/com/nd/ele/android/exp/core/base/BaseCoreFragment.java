/*
 * Abstract fragment base that inflates getLayoutId with no parent and shows toasts by string or
 * resource id. It finds views inside its view, returning null when there is none. It uses the lazy
 * page delegate, and its scheduler transformer applies the superclass transformer, subscribes on
 * the io scheduler and observes on the ui scheduler.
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
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;

@SuppressWarnings("unused")
public abstract class BaseCoreFragment extends BaseEleFragment {

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout root's XML layout params are not applied against the
        // container.
        return inflater.inflate(getLayoutId(), null);
    }


    /**
     * 显示消息
     *
     * @param msg 消息文字
     */
    public void showMessage(String msg) {
        CommonToast.show(getContext(), msg);
    }

    /**
     * 显示消息
     *
     * @param msgId 消息文字资源id
     */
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
        // Null before the view is created and after it is destroyed.
        if (getView() == null) {
            return null;
        }
        
        // Unchecked cast, so a mismatched T fails at the caller's assignment.
        return (T) getView().findViewById(resId);
    }

    public <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The superclass transformer is applied first, then the scheduler switches, so its
                // operators also run on io.
                return observable.compose(transformer())
                        .subscribeOn(SchedulerProvider.getInstance().io())
                        .observeOn(SchedulerProvider.getInstance().ui());

            }
        };
    }
}
