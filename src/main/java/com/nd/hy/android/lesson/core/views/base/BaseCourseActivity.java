/*
 * Base activity for course screens that wraps the base context through LanguageUtils and applies
 * the user font style to the theme before inflating the subclass layout. On each ready-resume it
 * refreshes the resource language. Every resume and pause sends a pair of analytics events named
 * after the concrete class. It also offers typed view and fragment lookup, a lazily created
 * StudyDataManager and short toasts, and subclasses supply the layout through getLayoutId.
 */
package com.nd.hy.android.lesson.core.views.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.lesson.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * <PRE>
 *  Activity 基类 <br>
 * </PRE>
 */
public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is passed to super, so the activity's resources and configuration
        // come from the context LanguageUtils returns rather than the raw one.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The style must be applied before setContentView because theme attributes are read when
        // views inflate, and views already inflated would keep the old font.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        setContentView(getLayoutId());
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // This repeats on every ready-resume, so the resource configuration is updated with the
        // current accept-language value each time the page comes back.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected Bundle getExData(Bundle savedInstanceState) {
        // A non-null saved state wins over the launch extras, so after recreation the restored
        // bundle is read instead of the original intent.
        return savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
    }

    protected <T> T findViewFromId(final int id) {
        return (T) findViewById(id);
    }


    @Override
    protected <T extends Fragment> T findFragmentById(final int id) {
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    protected <T extends Fragment> T findFragmentByTag(final String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAnalyticsEvent("onResume", null);
        // The page name is the simple class name, so a subclass called CourseDetailActivity
        // reports onPageStart with operate_param CourseDetailActivity, and onPause sends the
        // matching onPageEnd.
        onAnalyticsEvent("onPageStart", getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();

        onAnalyticsEvent("onPause", null);
        onAnalyticsEvent("onPageEnd", getPageName());
    }

    protected final String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected final void onAnalyticsEvent(final String operateName, final String operateParam) {
        // Events are dropped until AppFactory reports it is initialised. operate_param is added
        // only when non-empty, so the onResume and onPause events carry just operate_name.
        if (AppFactory.instance().isInited()) {
            MapScriptable ms = new MapScriptable();
            ms.put("operate_name", operateName);
            if (!TextUtils.isEmpty(operateParam)) {
                ms.put("operate_param", operateParam);
            }
            AppFactory.instance().triggerEvent(AppContextUtil.getContext(), "appfactory_data_analytics_event", ms);
        }
    }

    StudyDataManager mDataManager;

    public StudyDataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

}
