/*
 * Base for course activities that set their own layout. It wraps the base context through
 * LanguageUtils and supplies CourseLaunchUtil's lazy page delegate. onBaseCreate applies the font
 * style, fixes the orientation, sets the layout, caches the content root and then calls
 * onPreInject. onResume is final, so subclasses cannot override it.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;

/**
 * <功能描述>课程平台BaseActivity
 */
public abstract class BaseCourseActivity extends BaseEleCompatActivity
        implements ISkinDelegate {

    protected View mRootView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before attaching, so resources load in the language chosen by
        // LanguageUtils.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Resources.Theme theme = getTheme();
        // The font style is applied to the theme before createView, so views inflated from the
        // layout pick it up.
        theme.applyStyle(FontPref.getFontStyle(), true);
        if (isNeedSetOrientation()) {
            // Pads get sensor-driven landscape and all other devices are locked to portrait; a
            // subclass returning false from isNeedSetOrientation skips this.
            setRequestedOrientation(CourseDeviceModeUtil.isPad() ? ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        createView();
        // Read after createView, so the content container already holds the layout when subclasses
        // use mRootView in onPreInject.
        mRootView = findViewById(android.R.id.content);
        onPreInject();
    }

    protected void onPreInject() {

    }

    protected void createView() {
        // A layout id of 0 skips setContentView, leaving the subclass to build its view some other
        // way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * 是否需要适配固定的横竖屏模式
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T findViewCall(int id) {
        // Unchecked cast: if the caller's expected type does not match the view found, a
        // ClassCastException is thrown where the result is assigned.
        return (T) findViewById(id);
    }

}
