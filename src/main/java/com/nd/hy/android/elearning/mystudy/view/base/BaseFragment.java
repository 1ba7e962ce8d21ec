/*
 * Base fragment for this module's pages. createView inflates the subclass layout into mRootView,
 * which findViewCall and the snackbar helpers read later, and the page delegate is a lazy one
 * tagged "emylearn". Errors reach the user as snackbars through RankErrorTipsUtil, plain messages
 * as toasts, and tab layouts get colours from the current skin. bindLifecycle also moves work onto
 * the IO scheduler and back to the main thread. mClienApi is filled by
 * BaseFragment_MembersInjector or by setmClienApi.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.common.ErrorEntry;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.util.RankErrorTipsUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基础界面
 */

public abstract class BaseFragment extends BaseEleFragment {
    @Inject
    protected ClientApi mClienApi;
    protected View mRootView;

    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "emylearn");
    }

    public BaseFragment() {
    }

    /**
     * Final, so subclasses cannot override it; every resume logs the concrete class name under the
     * tag "resume".
     */
    public final void onResume() {
        super.onResume();
        Log.d("resume","resume:"+getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("resume","onAttach by:"+activity.getClass().getSimpleName());
    }

    public ClientApi getmClienApi() {
        return mClienApi;
    }

    public void setmClienApi(ClientApi mClienApi) {
        this.mClienApi = mClienApi;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container passed in is ignored and the
        // layout_* attributes on the layout's root element are not applied.
        this.mRootView = inflater.inflate(this.getLayoutId(), (ViewGroup) null);
        return this.mRootView;
    }



    /**
     * Returns null before createView has run; the cast is unchecked, so asking for the wrong view
     * type only fails at the caller's assignment.
     */
    protected <T> T findViewCall(int id) {
        return this.mRootView != null ? (T) this.mRootView.findViewById(id) : null;
    }

    protected abstract int getLayoutId();

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showSnackBar(Throwable throwable) {
        // A null throwable, or a page without a root view, shows nothing.
        if (throwable != null && this.mRootView != null && this.mRootView.getContext() != null) {
            ErrorEntry error = RankErrorTipsUtil.GetBizError(throwable);
            try {
                // Only business errors with a positive code are shown, for example code 403 gives
                // a snackbar, while 0 or a negative code only prints the stack trace; a null code
                // makes intValue throw, which lands in the catch.
                if (error.getCode().intValue() > 0) {
                    Snackbar.make(this.mRootView, error.getMessage(), Snackbar.LENGTH_SHORT).show();
                } else {
                    throwable.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showSnackBar(CharSequence msg) {
        // The message is dropped while the fragment is detached or before its view exists.
        if (this.getActivity() != null) {
            if (this.mRootView != null && this.mRootView.getContext() != null) {
                Snackbar.make(this.mRootView, msg, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * No null check: it needs createView to have set mRootView.
     */
    public Snackbar makeSnarkBar(CharSequence msg, int duration) {
        return Snackbar.make(this.mRootView, msg, duration);
    }

    protected ActionBar getActionBar() {
        FragmentActivity mActivity = this.getActivity();
        // Null when the fragment is detached or the host is not an AppCompatActivity.
        return mActivity != null && mActivity instanceof AppCompatActivity ? ((AppCompatActivity) mActivity).getSupportActionBar() : null;
    }

    protected void showMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Falls back to the application context when detached, so the toast still shows.
        Context context = getActivity() == null ? AppContextUtil.getContext() : getActivity();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    protected void doSkinLoader(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        try {
            // Any failure in resolving the skin colours is only logged, and the tab colours stay
            // as they were.
            tabLayout.setSelectedTabIndicatorColor(CommonSkinUtils.getColor(
                    getActivity(), R.color.navigation_title_second_line_color));
            tabLayout.setTabTextColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_color),
                    CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> rx) {
        // Subscribers of the wrapped observable do their work on the IO scheduler and receive
        // results on the main thread.
        return super.bindLifecycle(rx).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }



}
