/*
 * Base activity for the module's screens, built on the framework's activity lifecycle hooks.
 * Before creation it layers the user's font style onto the theme; in onBaseCreate it records
 * whether the device is a tablet and sets the content view from the subclass's getLayoutId(); in
 * afterCreate it asks AppComponent to inject mDataLayer. Subclasses also get a typed findView,
 * short toast helpers and a lazy page delegate tagged with the module key "e_train_certification".
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.e.train.certification.library.view.inject.component.AppComponent;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.e.train.certification.data.service.DataLayer;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;

import javax.inject.Inject;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    /**
     * Filled by AppComponent injection; stays null until afterCreate or getDataLayer has run an
     * injection.
     */
    @Inject
    DataLayer mDataLayer;

    protected boolean mTablet;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer() {
        // Injects on demand, so a caller reaching this before afterCreate has run still gets a
        // DataLayer rather than null.
        if (mDataLayer == null) {
            AppComponent.Instance.get().inject(this);
        }
        return mDataLayer;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        mTablet = AndroidUtil.isTabletDevice(this);
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Final, so subclasses cannot hook onResume here.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    protected abstract int getLayoutId();

    protected <T> T findView(int resId) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) findViewById(resId);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "e_train_certification");
    }

    protected void showMessage(CharSequence msg){
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int msgId){
        ToastUtil.showShort(msgId);
    }

    @Override
    protected void preCreate(Bundle savedInstanceState) {
        super.preCreate(savedInstanceState);
        // Passing true forces the font style's attributes to override any the theme already sets.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
