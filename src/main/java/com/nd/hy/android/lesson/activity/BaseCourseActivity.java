/*
 * Base for course activities that inflate their own layout. It wraps the base context for the
 * chosen language, builds the page delegate through CourseLaunchUtil, and applies the font style
 * to the theme. Only after that is the content view set, the root view cached and the onPreInject
 * hook called, in that fixed order.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.utils.LanguageUtils;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected View mRootView;
    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping here, before the activity is created, makes its resources use the
        // language-adjusted context.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(base));
    }

    protected abstract int getLayoutId();

    @Override
    protected final void onResume() {
        super.onResume();
    }

    //视图创建后调用，子类可重写
    protected void onPreInject() {
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {

        return CourseLaunchUtil.getLazyActivityDelegate(this,this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The style is applied before createView, so views inflated from the layout take the font
        // style.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        createView();
        // The framework content container; it is read only after createView so the inflated layout
        // is already inside it.
        mRootView = findViewById(android.R.id.content);
        onPreInject();
    }

    protected void createView(){
        // A layout id of 0 skips setContentView, leaving the view to a subclass that overrides
        // createView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected <T> T findViewCall(int i) {
        // The cast is unchecked; a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) findViewById(i);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
