/*
 * Base activity for this module. preCreate forces the user's font style onto the theme,
 * onBaseCreate sets the subclass layout and keeps the content frame as mRootView, and the page
 * delegate is a lazy one tagged "emylearn". After a configuration change, resource settings are
 * brought back to the app's accept language. Feedback goes either to snackbars anchored on
 * mRootView or to short toasts centred on screen.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.material.snackbar.Snackbar;
import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import javax.inject.Inject;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {
    /**
     * Assigned by BaseActivity_MembersInjector.injectMembers.
     */
    @Inject
    ClientApi mClientApi;
    protected View mRootView;

    public BaseActivity() {
    }

    protected void preCreate(Bundle savedInstanceState) {
        super.preCreate(savedInstanceState);
        // The force flag makes the font style overwrite any attributes the theme already defines.
        this.getTheme().applyStyle(FontPref.getFontStyle(), true);
    }


    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "emylearn");
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
        this.setContentView(this.getLayoutId());
        // The content frame holds whatever getLayoutId inflated, so the snackbar helpers can
        // anchor to it.
        this.mRootView = this.findViewById(android.R.id.content);
    }

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {

    }

    /**
     * Final, so subclasses cannot hook onResume here.
     */
    protected final void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without this, a configuration change could leave resources on the system locale instead
        // of the app's accept language.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }


    public void showSnackbar(CharSequence msg) {
        // Before onBaseCreate has set mRootView, the message is dropped silently.
        if (mRootView != null && mRootView.getContext() != null) {
            Snackbar.make(mRootView, msg, Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Unlike showSnackbar this has no guard, so it needs onBaseCreate to have run first.
     */
    public Snackbar makeSnarkbar(CharSequence msg, int duration) {
        return Snackbar.make(this.mRootView, msg, duration);
    }

    protected void showMessage(CharSequence message) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Shows for 2000 ms.
        SuperToast  superToast = SuperToast.create(this, message, SuperToast.Duration.SHORT);
        superToast.setGravity(Gravity.CENTER, 0, 0);
        superToast.show();
    }


     /**
      * Same behaviour as the CharSequence overload; a string resource that resolves to empty shows
      * nothing.
      */
     protected void showMessage(int resId) {
         String message = getString(resId);
         if (TextUtils.isEmpty(message)) {
             return;
         }
         SuperToast  superToast = SuperToast.create(this, message, SuperToast.Duration.SHORT);
         superToast.setGravity(Gravity.CENTER, 0, 0);
         superToast.show();
    }
}
