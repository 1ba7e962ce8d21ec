/*
 * Sets up every course activity: it switches the context to the chosen language, applies the font
 * theme and the screen orientation, then inflates the subclass layout. Each resume and pause also
 * sends page analytics. onBaseCreate applies the font style and orientation before setContentView,
 * so a subclass that calls super first gets a themed, inflated layout. A StudyDataManager is
 * created on the first getDataManager call and reused after that.
 */
package com.nd.hy.android.platform.course.core.views.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    StudyDataManager mDataManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is handed to the superclass, so resources this activity resolves
        // follow the language LanguageUtils picks.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyActivityDelegate(this, this);
    }

    protected abstract int getLayoutId();

    protected boolean isNeedSetOrientation() {
        return true;
    }

    @Override protected void onBaseCreate(Bundle savedInstanceState) {
        // The font style is applied with force true before setContentView, so it overrides the
        // theme's text attributes in every view inflated from the layout.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        if(isNeedSetOrientation()){
            // Tablets, as CourseDeviceModeUtil reports them, lock to landscape that follows the
            // sensor, and all other devices lock to portrait. A subclass returns false from
            // isNeedSetOrientation to keep the manifest or system orientation.
            setRequestedOrientation(CourseDeviceModeUtil.isPad()
                                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The resource configuration is reset to the app's accept-language on every ready-resume,
        // so a language change made on another screen applies on return.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On restore this returns the saved state. On first launch it falls back to the launching
     * intent's extras.
     */
    protected Bundle getExData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return getIntent().getExtras();
        } else {
            return savedInstanceState;
        }
    }

    /**
     * The cast is unchecked, so a wrong T is not caught here and fails with ClassCastException
     * where the caller assigns the result.
     */
    protected <T> T findViewFromId(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected <T extends Fragment> T findFragmentById(int layoutId) {
        return (T) getSupportFragmentManager().findFragmentById(layoutId);
    }

    @Override
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each transition sends two events: a generic operate name with no parameter, then the
        // page event carrying this subclass's simple class name.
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
        return getClass().getSimpleName();
    }

    protected final void onAnalyticsEvent(String operateName, String operateParam) {
        // Events are silently dropped until AppFactory is initialised. A null or empty parameter
        // leaves out operate_param, so the onResume and onPause events carry only operate_name.
        if (AppFactory.instance().isInited()) {
            MapScriptable addParamsMap = new MapScriptable();
            addParamsMap.put("operate_name", operateName);
            if (!TextUtils.isEmpty(operateParam)) {
                addParamsMap.put("operate_param", operateParam);
            }
            AppFactory.instance().triggerEvent(AppContextUtil.getContext(), "appfactory_data_analytics_event", addParamsMap);
        }
    }

    public StudyDataManager getDataManager() {
        // The first call creates the manager and later calls return the same instance. The null
        // check is not synchronized.
        if(mDataManager == null){
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    protected void showMessage(CharSequence sequence) {
        ToastUtil.showShort(sequence);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }
}
