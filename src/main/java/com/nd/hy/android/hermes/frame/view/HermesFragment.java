/*
 * Base fragment that hands lifecycle work to a PageDelegate, in the same way as the dialog version
 * but without window setup. onCreateView is final: it loads the arguments into fields, keeps the
 * inflater and root view and lets the subclass build the view in createView. After the activity
 * exists, the delegate restores saved fields and pending requests, then runs afterCreate through
 * callback, possibly later once the application is ready. Delegate start and stop follow onResume
 * and onPause.
 */
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;

import java.io.Serializable;

public abstract class HermesFragment extends Fragment implements Navigatable,ICallback<Bundle> {

    protected LayoutInflater mInflater;

    protected View mRootView;

    /**
     * Created in a field initializer, before subclass fields are set, so overrides of
     * generatePageDelegate must not rely on them.
     */
    private PageDelegate pageDelegate = generatePageDelegate();

    protected PageDelegate generatePageDelegate() {
        return new PageDelegate(this, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Runs on every view creation, so argument values are reloaded into fields each time the
        // view is rebuilt.
        RestoreUtil.loadState( getArguments(), this);
        mInflater = inflater;
        mRootView = createView(inflater, container, bundle);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageDelegate.onCreate(savedInstanceState);
        pageDelegate.afterCreate(savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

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
        // Start precedes resume so event receivers are registered before request listeners are
        // reattached.
        pageDelegate.onStart();
        pageDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageDelegate.onPause();
        // Undoes onResume in reverse order.
        pageDelegate.onStop();
    }

    @Override
    public Navigator nav() {
        // Navigation starts from the host activity; with no activity, go only logs.
        return new Navigator(getActivity());
    }

    public static int genLoaderId() {
        // Draws from the same static counter used by activities and dialogs.
        return PageDelegate.generateLoaderId();
    }

    protected <Result extends Serializable> void postAction(final Action<Result> action, RequestCallback<Result> callback) {
        pageDelegate.postAction(action, callback);
    }

}
