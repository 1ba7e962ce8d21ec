/*
 * Base fragment for channel screens: it inflates the layout chosen by a subclass into mRootView,
 * looks up views in that root, and on create restores state from a bundle. That bundle is either
 * the saved state or, on a fresh create, the host activity's intent extras merged with the
 * fragment arguments. Its page delegate is a LazyFragmentPageDelegate tagged "ChannelComponent".
 * Observables passed through bindLifecycle are subscribed on the IO scheduler and observed on the
 * Android main thread.
 */
package com.nd.hy.ele.channel.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseFragment extends BaseEleFragment {
    protected View mRootView;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("resume", "resume:" + getClass().getSimpleName());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "ChannelComponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.d("Fragment create:[%s]", this.getClass().getSimpleName());
        // getBundle calls getActivity(), which is non-null here because onAttach runs before
        // onCreate.
        RestoreUtil.loadState(getBundle(savedInstanceState), this);
    }

    /**
     * A non-null saved state is returned unchanged. Only a fresh create builds a new bundle,
     * copying intent extras first and arguments second, so for a key present in both, such as
     * "id", the argument's value wins.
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
        // Inflating with a null parent leaves the view unattached and ignores the layout root's
        // XML layout params. The result is kept in mRootView for findViewCall.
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
        // The inherited lifecycle binding is applied first. Subscription work then moves to the IO
        // scheduler, and results are delivered on the main thread.
        return super.bindLifecycle(source).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
