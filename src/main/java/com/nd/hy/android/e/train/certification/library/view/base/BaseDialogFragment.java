/*
 * Base dialog fragment for the module. onCreate records whether the host activity is a tablet and
 * selects a frameless dialog style, afterCreate injects through AppComponent, and createView
 * inflates the subclass's getLayoutId() into mRootView. Animations are switched off through
 * getAnimStyle, lookups go through a null-safe findView, messages through short toasts, and the
 * page delegate is a lazy one tagged with the module key.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.inject.component.AppComponent;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * <strong>描述: </strong>基础DialogFragement<br>
 */
public abstract class BaseDialogFragment extends BaseEleDialogFragment {

    protected boolean mTablet;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablet detection uses the hosting activity, read in onCreate.
        mTablet = AndroidUtil.isTabletDevice(getActivity());
        // STYLE_NO_FRAME drops the default dialog frame so the module's dialog style controls the
        // whole look.
        setStyle(STYLE_NO_FRAME, R.style.EleEtcCommonDialog);
    }

    @Override
    protected int getAnimStyle() {
        // A style resource with no animations, so the dialog appears and disappears without
        // transitions.
        return R.style.EleEtcNoAnim;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied;
        // the result is also stored in mRootView for the base class.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    public final void onResume() {
        // Final, so subclasses cannot hook onResume here.
        super.onResume();
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence msg){
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int msgId){
        ToastUtil.showShort(msgId);
    }

    protected <T> T findView(int resId) {
        // Returns null before the view exists or after it is gone, instead of throwing.
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(resId);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "e_train_certification");
    }
}
