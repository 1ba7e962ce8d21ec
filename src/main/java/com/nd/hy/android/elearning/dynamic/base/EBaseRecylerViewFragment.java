/*
 * List-page base fragment whose item type is T. It repeats BaseFragment's handling: it inflates
 * the subclass layout, merges intent extras with arguments into the bundle for RestoreUtil on
 * first creation, offers toasts, snackbars and an action-bar lookup, and subscribes bound Rx
 * streams on an IO scheduler with main-thread delivery. The root view is set in createView.
 */
package com.nd.hy.android.elearning.dynamic.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.dynamic.request.common.SchedulerFactory;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class EBaseRecylerViewFragment<T> extends BaseEleRecylerViewFragment<T> {
    /**
     * Root view from createView; it is null until then and is used by findViewCall and the
     * snackbar methods.
     */
    protected View               mRootView;

    @Override
    public void onResume() {
        super.onResume();
        android.util.Log.d("resume", "resume:" + getClass().getSimpleName());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        // Lazy page delegate with this fragment as lifecycle owner and view callback, tagged
        // "ElDynamicComponent".
        return new LazyFragmentPageDelegate(this, this, "ElDynamicComponent");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.d("Fragment create:[%s]", this.getClass().getSimpleName());
        // Gets either the saved state or, on first creation, a new bundle holding intent extras
        // and arguments.
        RestoreUtil.loadState(getBundle(savedInstanceState), this);
    }

    private Bundle getBundle(@Nullable Bundle savedInstanceState) {
        // Extras and arguments are read only when there is no saved state; otherwise the saved
        // bundle is passed through.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
            // 加入参数
            Bundle intentBundle = getActivity().getIntent().getExtras();
            if (intentBundle != null) {
                savedInstanceState.putAll(intentBundle);
            }
            if (getArguments() != null) {
                // On a shared key the argument replaces the intent extra, since it is put second:
                // extras {page=1} with arguments {page=3} give page=3.
                savedInstanceState.putAll(getArguments());
            }
        }
        return savedInstanceState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.util.Log.d("resume", "onAttach by:" + activity.getClass().getSimpleName());
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and stored for the lookup helpers.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    /**
     * This method's own type parameter is separate from the list item type T of the class; the
     * cast is unchecked, and the result is null before the view exists.
     */
    protected <T> T findViewCall(int viewID) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(viewID);
        }
        return null;
    }

    protected abstract int getLayoutId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showMessage(CharSequence msg, int duration) {
        // A null or empty message is ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used when no activity is attached.
        Toast.makeText(null == getActivity() ? AppContextUtils.getContext() : getActivity(), msg, duration).show();
    }

    protected void showMessage(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(null == getActivity() ? AppContextUtils.getContext() : getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackBar(CharSequence msg) {
        Snackbar.make(mRootView, msg, Snackbar.LENGTH_SHORT).show();
    }

    public Snackbar makeSnarkBar(CharSequence msg, int duration) {
        return Snackbar.make(mRootView, msg, duration);
    }

    @Nullable
    protected ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        // Null when detached or when the host is not an AppCompatActivity.
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        return ((AppCompatActivity) activity).getSupportActionBar();
    }


    @Override
    protected <T> Observable<T> bindLifecycle(final Observable<T> source) {
        // Subscription runs on SchedulerFactory's IO scheduler, and delivery happens on the main
        // thread.
        return super.bindLifecycle(source)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // The subscribeOn inside bindLifecycle is closer to the source, so it sets the
                // subscription thread under RxJava 1 rules; results are delivered on the main
                // thread.
                return bindLifecycle(source)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
