/*
 * Base list fragment that inflates a subclass-chosen layout and keeps its root view for lookups
 * and snackbars. It gets a ClientApi through injection, and it builds its page delegate as a
 * LazyFragmentPageDelegate tagged "emylearn". It also adds helpers for snackbar and toast
 * messages, the support action bar and tab skin colors. Every observable passed through
 * bindLifecycle is made to subscribe on the shared IO scheduler and deliver on the Android main
 * thread. Subclasses supply getLayoutId; the view helpers return null or do nothing until
 * createView has stored mRootView.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.common.ErrorEntry;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.util.RankErrorTipsUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>Description: fragment的基类</p>
 */
public abstract class EBaseRecylerViewFragment<T> extends BaseEleRecylerViewFragment<T> {

    /**
     * Filled by EBaseRecylerViewFragment_MembersInjector, which sets the field directly, so it
     * stays null until injection has run.
     */
    @Inject
    protected ClientApi mClienApi;
    protected View mRootView;

    @NonNull
    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "emylearn");
    }

    /**
     * Declared final, so subclasses cannot override onResume; the override only adds a debug log
     * after the normal resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("resume", "resume:" + this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("resume", "onAttach by:" + activity.getClass().getSimpleName());
    }

    public ClientApi getmClienApi() {
        return mClienApi;
    }

    public void setmClienApi(ClientApi mClienApi) {
        this.mClienApi = mClienApi;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params declared on the layout's root element are
        // not applied here. The result is kept in mRootView for findViewCall and the snackbars.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    /**
     * The cast to K is unchecked: a wrong target type fails only where the caller assigns the
     * result. This returns null before createView has run.
     */
    protected <K> K findViewCall(@IdRes int id) {
        if (mRootView != null) {
            return (K) mRootView.findViewById(id);
        }
        return null;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void showSnackBar(Throwable throwable) {
        // Skips the message when there is no error or no root view to anchor the snackbar.
        if (throwable == null || mRootView == null||mRootView.getContext()==null) {
            return;
        }
        ErrorEntry errorEntry = RankErrorTipsUtil.GetBizError(throwable);
        try {
            // A positive code from RankErrorTipsUtil is shown as a snackbar with its message. Any
            // other code only prints the stack trace, so the user sees nothing.
            if (errorEntry.getCode() > 0) {
                Snackbar.make(mRootView, errorEntry.getMessage(), Snackbar.LENGTH_SHORT).show();
            } else {
                throwable.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSnackBar(CharSequence charSequence) {
        if (getActivity() == null || mRootView == null||mRootView.getContext()==null) {
            return;
        }
        Snackbar.make(mRootView, charSequence, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Uses the duration given by the caller and returns the snackbar without showing it, so the
     * caller can change it first. mRootView has to be set already.
     */
    public Snackbar makeSnarkBar(CharSequence charSequence, int time) {
        return Snackbar.make(mRootView, charSequence, time);

    }

    protected ActionBar getActionBar() {
        ActionBar actionBar = null;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        }
        return actionBar;
    }

    protected void showMessage(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Falls back to the application context when the fragment is detached, so a toast can
        // still be shown; empty or null text is dropped above.
        Toast.makeText((getActivity() == null) ? AppContextUtil.getContext() : getActivity(), text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 更换皮肤
     */
    protected void doSkinLoader(TabLayout tablayout) {
        if (tablayout == null)
            return;
        try {
            // Any exception while reading the skin colors is only logged, and the tab layout keeps
            // the colors it already had.
            tablayout.setSelectedTabIndicatorColor(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_line_color));
            tablayout.setTabTextColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_color), CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        // Adds threading to the lifecycle binding from the superclass: the upstream work is
        // subscribed on the IO scheduler, and results are delivered on the main thread, where the
        // view can be updated.
        return super.bindLifecycle(observable)
               .subscribeOn(SchedulerFactory.getIoScheduler())
               .observeOn(AndroidSchedulers.mainThread()) ;
    }


}
