/*
 * Base activity for course screens. Before attach, it wraps the incoming context through
 * LanguageUtils. It installs a lazy page delegate built by LazyLoad, applies the font style to the
 * theme and then inflates the layout that each subclass supplies through getLayoutId. On every
 * resume and pause it sends a pair of analytics events through AppFactory, and on each
 * ready-resume it refreshes the resource configuration with the accept-language from
 * ClientResourceUtils.
 */
package com.nd.hy.android.course.download.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before it reaches super, so every resource this activity resolves
        // later comes from the returned context.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        // The activity is passed as both the component and the callback; the lazy key is whatever
        // LazyLoad holds at the moment the delegate is created.
        return LazyLoad.getLazyActivityDelegate(this, this);
    }

    @Override
    @SuppressWarnings("PMD")
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The style must be applied before setContentView, because theme attributes are resolved
        // during inflation and views that are already inflated would keep the old font.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saved state takes priority over intent extras. On first creation savedInstanceState is null,
     * so the extras are used, and the result is null if the intent carries none.
     */
    protected Bundle getExData(Bundle savedInstanceState) {
        return savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    }

    protected <T> T findViewFromId(int viewId) {
        // The cast is unchecked, so a wrong T fails only at the caller's assignment, with a
        // ClassCastException.
        return (T) findViewById(viewId);
    }

    @SuppressWarnings ("unchecked")
    @Override
    protected <T extends Fragment> T findFragmentById(int id) {
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    @SuppressWarnings ("unchecked")
    @Override
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends two events: "onResume" with no parameter, then "onPageStart" carrying
        // the simple class name. onPause mirrors this with "onPageEnd".
        onAnalyticsEvent("onResume", null);
        onAnalyticsEvent("onPageStart", getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        onAnalyticsEvent("onPause", null);
        onAnalyticsEvent("onPageEnd", getPageName());
    }

    protected final String getPageName() {
        // An anonymous subclass has an empty simple name, and onAnalyticsEvent then omits
        // operate_param.
        return getClass().getSimpleName();
    }

    protected final void onAnalyticsEvent(String method, String pageName) {
        // Nothing is sent until AppFactory is initialised. operate_param is added only for a
        // non-empty pageName, so the null passed with onResume and onPause leaves it out.
        if (AppFactory.instance().isInited()) {
            MapScriptable<String, String> data = new MapScriptable<>();
            data.put("operate_name", method);
            if (!TextUtils.isEmpty(pageName)) {
                data.put("operate_param", pageName);
            }
            AppFactory.instance().triggerEvent(AppContextUtil.getContext(), "appfactory_data_analytics_event", data);
        }
    }

    protected void showMessage(CharSequence text) {
        ToastUtil.showShort(text);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

}
