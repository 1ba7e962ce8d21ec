/*
 * Base for course activities that host a single fragment. It applies the same language context
 * wrapping and CourseLaunchUtil page delegate as BaseCourseActivity. It also adds the font style,
 * but only after the parent creation step has run.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.utils.LanguageUtils;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseCourseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the language-adjusted one before the activity starts, as
        // BaseCourseActivity does.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(base));
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyActivityDelegate(this,this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Unlike BaseCourseActivity, the font style is applied after the parent onBaseCreate has
        // already run.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
