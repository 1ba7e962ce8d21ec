/*
 * Base fragment for the module: afterCreate injects mDataLayer through AppComponent, and
 * getDataLayer repeats the injection if the field is still null. createView inflates the
 * subclass's getLayoutId() and then applies the locale helper to the context, each time the view
 * is created. onResume is sealed, and subclasses get a null-safe typed findView, short toast
 * helpers and a lazy page delegate tagged with the module key "e_train_certification".
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.e.train.certification.library.utils.LanguageUtils;
import com.nd.hy.android.e.train.certification.library.view.inject.component.AppComponent;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.e.train.certification.data.service.DataLayer;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import javax.inject.Inject;

public abstract class BaseFragment extends BaseEleFragment {

    @Inject
    DataLayer mDataLayer;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer() {
        // On-demand injection covers callers that arrive before afterCreate has run.
        if (mDataLayer == null) {
            AppComponent.Instance.get().inject(this);
        }
        return mDataLayer;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Null parent means the layout root's layout parameters are ignored.
        View view = inflater.inflate(getLayoutId(), null);
        // Runs after inflation, so it does not affect the view just built.
        LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
        return view;
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence msg){
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int msgId){
        ToastUtil.showShort(msgId);
    }

    @Override
    public final void onResume() {
        // Final, so subclasses cannot hook onResume here.
        super.onResume();
    }

    protected <T> T findView(int resId){
        // Before onCreateView or after the view is destroyed there is no root, so the lookup
        // returns null.
        if (getView() == null){
            return null;
        }
        return (T) getView().findViewById(resId);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "e_train_certification");
    }
}
