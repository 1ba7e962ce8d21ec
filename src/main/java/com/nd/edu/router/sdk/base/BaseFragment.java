/*
 * A shared base for fragments: before subclasses run, it fills annotated fields from saved state,
 * or on first creation from the activity's intent extras and the fragment arguments. It also
 * inflates the subclass layout into mRootView, which the view lookup and Snackbar helpers depend
 * on. Toast and ActionBar helpers tolerate a missing activity, and Rx streams are bound to the
 * fragment lifecycle with work on an IO scheduler and results on the main thread.
 */
package com.nd.edu.router.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.request.common.SchedulerFactory;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *   基类的Fragment
 *     支持 数据的持久化
 */

public abstract class BaseFragment extends BaseEleFragment {

    /**
     * Set only in createView and null before it runs; findViewCall, showSnackBar and makeSnarkBar
     * all read it.
     */
    protected View mRootView;

    @Override
    public void onResume() {
        super.onResume();
        Log.d( "resume" , "resume:" + this.getClass().getSimpleName() );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Ln.d( "Fragment create:[%s]", this.getClass().getSimpleName() );
        // The merged bundle must exist before RestoreUtil.loadState so that fields are populated
        // before any later lifecycle callback uses them.
        Bundle bundle = getBundle( savedInstanceState );
        RestoreUtil.loadState( bundle, this );
    }

    private Bundle getBundle( @Nullable Bundle savedInstanceState ) {
        // A non-null saved state is returned as is, so after recreation the intent extras and
        // arguments are not merged again.
        if ( savedInstanceState == null ) {//尝试优先从外部传入的bundle中恢复数据
            savedInstanceState = new Bundle();
            Bundle intentExtra = this.getActivity().getIntent().getExtras();
            if ( intentExtra != null ) {
                savedInstanceState.putAll( intentExtra );
            }
            if ( getArguments() != null ) {
                // Arguments are merged after the intent extras, so for a shared key the fragment
                // argument wins: extras {id=1} and args {id=2} give id=2.
                savedInstanceState.putAll( this.getArguments() );
            }
        }
        return savedInstanceState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d( "resume" , "onAttach by:" + activity.getClass().getSimpleName() );
    }

    @Override
    protected View createView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // Inflated without a parent, so the view is not attached here; the reference is kept for
        // later lookups.
        View view = inflater.inflate( getLayoutId(), null );
        mRootView = view;
        return view;
    }

    /**
     * Layout resource each subclass supplies; createView inflates it.
     */
    protected abstract int getLayoutId();

    /**
     * 在根视图中查找控件
     */
    protected <T> T findViewCall( int resId ) {
        // Returns null when called before createView has set the root view. The cast is unchecked,
        // so a wrong T fails only where the result is used.
        if ( mRootView != null ) {
            return (T) mRootView.findViewById( resId );
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 给出提示
     *
     * @param message 信息文字
     */
    protected void showMessage( CharSequence message, int title ) {
        // Empty or null text shows nothing. The title argument does not affect the toast.
        if ( TextUtils.isEmpty( message ) ) {
            return;
        }
        // Falls back to the application context when the fragment is detached, so a toast can
        // still show after the activity is gone.
        Toast.makeText( getActivity() == null ? AppContextUtils.getContext() : getActivity(), message,
                Toast.LENGTH_SHORT ).show();
    }

    /**
     * 给出提示
     *
     * @param message 信息文字
     */
    protected void showMessage( CharSequence message ) {
        if ( TextUtils.isEmpty( message ) ) {
            return;
        }
        Toast.makeText( getActivity() == null ? AppContextUtils.getContext() : getActivity(), message,
                Toast.LENGTH_SHORT ).show();
    }

    /**
     * 显示小的消息
     */
    public void showSnackBar( CharSequence message ) {
        // Needs createView to have run, since the Snackbar is anchored to mRootView.
        Snackbar snackbar = Snackbar.make( mRootView, message, Snackbar.LENGTH_SHORT );
        snackbar.show();

    }

    /**
     * 显示小的消息
     *
     */
    public Snackbar makeSnarkBar( CharSequence message, int time ) {
        // Returns the Snackbar without showing it, so the caller can set an action or callback
        // before calling show; time is a Snackbar duration constant or a length in milliseconds.
        return Snackbar.make( mRootView, message, time );

    }

    protected ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached or the host is not an AppCompatActivity.
        if ( activity != null && activity instanceof AppCompatActivity ) {
            return ( (AppCompatActivity) activity ).getSupportActionBar();
        }

        return null;
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        // The parent's lifecycle binding is applied first, then the stream subscribes on the IO
        // scheduler from SchedulerFactory and delivers on the main thread.
        return super.bindLifecycle(observable)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used with compose() to apply the lifecycle binding and the threading in one step.
     */
    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return bindLifecycle(observable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 返回子页面名称
     */
    @StringRes
    public int getSubPageTitle() {
        // Default title resource; subclasses return their own string resource to name the
        // sub-page.
        return R.string.app_name;
    }

}
