/*
 * Base fragment that inflates a layout chosen by a subclass, keeps it in mRootView for view
 * lookups, and restores state in onCreate from either the saved bundle or intent extras merged
 * with arguments. It installs a LazyFragmentPageDelegateNew tagged "ChannelComponent" as its page
 * delegate. bindLifecycle ties an observable to the inherited lifecycle handling, subscribes it on
 * the IO scheduler and observes it on the main thread. applySchedulersDestroy wraps that same step
 * as a Transformer, so callers can apply it with compose().
 */
package com.nd.hy.ele.channel.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseLifeDestroyFragment extends BaseEleFragment {
    protected View mRootView;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("resume", "resume:" + getClass().getSimpleName());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegateNew(this, this, "ChannelComponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.d("Fragment create:[%s]", this.getClass().getSimpleName());
        // The merged bundle and this fragment are both handed to RestoreUtil.loadState.
        RestoreUtil.loadState(getBundle(savedInstanceState), this);
    }

    /**
     * With no saved state, a new bundle is built from the activity's extras and then the fragment
     * arguments. Later puts overwrite earlier ones, so arguments take precedence on duplicate
     * keys. Either source may be null and is then skipped.
     */
    private Bundle getBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
            Bundle activityBundle = getActivity().getIntent().getExtras();
            if (activityBundle != null) {
                savedInstanceState.putAll(activityBundle);
            }
            if (getArguments() != null) {
                savedInstanceState.putAll(getArguments());
            }
        }
        return savedInstanceState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("resume", "onAttach by:" + activity.getClass().getSimpleName());
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation uses no parent, so the view is not attached here and the root's XML layout
        // params are not applied.
        return mRootView = inflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(final int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
        // Ordering puts subscription on the IO scheduler and delivery of emissions on the main
        // thread, after the superclass binding.
        return super.bindLifecycle(source).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call returns a new Transformer whose call method passes the upstream observable to
     * bindLifecycle.
     */
    protected <T> Observable.Transformer<T, T> applySchedulersDestroy() {
        return new Observable.Transformer<T, T>() {


            @Override
            public Observable<T> call(Observable<T> observable) {

                return bindLifecycle(observable);
            }
        };
    }

}
