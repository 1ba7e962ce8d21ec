/*
 * Serves as the base for the tag search dialogs: it applies the dialog theme and the slide-in
 * animation, and it injects a DataLayer through the application component. It also inflates
 * whichever layout a subclass names. Subclasses supply only getLayoutId, and they reach the
 * injected data service through getDataLayer.
 */
package com.nd.hy.android.search.tag.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.TagLaunchUtil;
import com.nd.hy.android.search.tag.inject.component.AppComponent;
import com.nd.hy.android.search.tag.service.DataLayer;

import javax.inject.Inject;

/**
 * <strong>描述 自定义标签Dialog基类</strong>
 */

public abstract class BaseTagDialogFragment extends BaseEleDialogFragment {

    public static final String TAG = BaseTagDialogFragment.class.getSimpleName();

    @Inject
    DataLayer mDataLayer;

    /**
     * Declared final, so subclasses cannot change resume behaviour; it only forwards to the
     * parent.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return TagLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is built with the EleTagDialog
        // theme. Injection follows, so mDataLayer is filled before any view is created.
        setStyle(0, R.style.EleTagDialog);
        super.onCreate(savedInstanceState);
        AppComponent.Instance.get().inject(this);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.DialogAnimFromRight;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout parameters are not resolved against
        // the container. The view is also kept in the inherited mRootView field.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    protected abstract int getLayoutId();

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
