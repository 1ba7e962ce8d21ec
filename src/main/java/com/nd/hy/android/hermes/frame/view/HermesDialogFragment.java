/*
 * Gives a DialogFragment the same PageDelegate wiring as the base activity. onCreateView is final:
 * it loads the arguments into fields, keeps the inflater and hands view building to createView.
 * Once the activity exists, the dialog is set to cancel on an outside touch and given the window
 * animation from getAnimStyle, then the delegate restores state and runs afterCreate, possibly
 * deferred. The delegate's start and stop are tied to onResume and onPause, so its event receivers
 * are registered only while the dialog is resumed.
 */
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;

import java.io.Serializable;

public abstract class HermesDialogFragment extends DialogFragment implements Navigatable, ICallback<Bundle> {

    protected LayoutInflater mInflater;

    protected View mRootView;

    private PageDelegate pageDelegate = generatePageDelegate();

    protected PageDelegate generatePageDelegate() {
        return new PageDelegate(this, this);
    }

    public static int genLoaderId() {
        return PageDelegate.generateLoaderId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Arguments are loaded before createView, so the subclass can use those fields while
        // building its view.
        RestoreUtil.loadState(getArguments(), this);
        mInflater = inflater;
        mRootView = createView(inflater, container, bundle);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Touching outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setWindowAnimations(getAnimStyle());
        // Saved state is applied after the arguments from onCreateView, so it comes last.
        pageDelegate.onCreate(savedInstanceState);
        pageDelegate.afterCreate(savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    /**
     * 附加窗体动画(进出场动画)
     *
     * @return
     */
    protected abstract int getAnimStyle();

    /**
     * 在绑定监听器之前,先调用该方法,对子组件进行初始化操作。
     *
     * @param savedInstanceState
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void callback(Bundle t) {
        afterCreate(t);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pageDelegate.onSave(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start comes before resume, so receivers and any pending ready registration are in place
        // before request listeners are reattached.
        pageDelegate.onStart();
        pageDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageDelegate.onPause();
        // Reverse order of onResume: request listeners are detached first, then receivers are
        // unregistered.
        pageDelegate.onStop();
    }

    @Override
    public Navigator nav() {
        // Uses the host activity as source; when detached, getActivity gives null and Navigator.go
        // logs and starts nothing.
        return new Navigator(getActivity());
    }

    protected <Result extends Serializable> void postAction(final Action<Result> action, RequestCallback<Result> callback) {
        pageDelegate.postAction(action, callback);
    }

}
