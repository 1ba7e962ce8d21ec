/*
 * Abstract activity base that inflates the subclass layout and keeps the content root view as the
 * anchor for Snackbar messages. It also re-applies the app language when the configuration
 * changes. onBaseCreate stores the android.R.id.content view in mRootView, so the Snackbar helpers
 * only work after that step. Toast-style messages go through SuperToast, centred on screen, and
 * are skipped for empty text. The ClientApi field is filled by BaseActivity_MembersInjector.
 */
package com.nd.hy.ele.android.search.view.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.material.snackbar.Snackbar;
import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import javax.inject.Inject;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    /**
     * Stays null until BaseActivity_MembersInjector assigns it from its provider.
     */
    @Inject
    ClientApi mClientApi;

    protected View mRootView;

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "emylearn");
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // Anchor for both Snackbar helpers; calling them before this assignment passes a null view
        // to Snackbar.make.
        mRootView = findViewCall(android.R.id.content);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    //添加切换语言需要添加
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app's accept-language setting to the application context's resources, so
        // strings follow the selected language after a configuration change.
        Context context = AppContextUtils.getContext();
        ConfigUtils.updateResConfig(context, ClientResourceUtils.getAppMafAcceptLanguage());
    }

    /**
     * 设置当前页面布局Id
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public void showSnackbar(CharSequence text) {
        Snackbar
                .make(mRootView, text,
                        Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * Returns the Snackbar without showing it, so callers can add actions before calling show().
     */
    public Snackbar makeSnarkbar(CharSequence text, @Snackbar.Duration int duration) {
        return Snackbar.make(mRootView, text, duration);
    }

    protected void showMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        SuperToast superToast = SuperToast.create(this, message, SuperToast.Duration.SHORT);
        superToast.setGravity(Gravity.CENTER, 0, 0);
        superToast.show();
    }

    /**
     * Resolves the string resource first; an id whose text is empty shows nothing.
     */
    protected void showMessage(@StringRes int message) {
        CharSequence msg = getString(message);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        SuperToast superToast = SuperToast.create(this, msg, SuperToast.Duration.SHORT);
        superToast.setGravity(Gravity.CENTER, 0, 0);
        superToast.show();
    }
}
