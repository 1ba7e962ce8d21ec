/*
 * Generic base for course activities that host one fragment of type F. Like the layout-based
 * course base, it wraps the base context for language, supplies CourseLaunchUtil's lazy page
 * delegate and keeps onResume final. After the parent's onBaseCreate runs, it applies the font
 * style and fixes the orientation.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.course.download.util.LanguageUtils;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;

/**
 * <功能名称>课程平台基础单Fragment Activity
 */
public abstract class BaseCourseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F>
                    implements ISkinDelegate {

    @Override
    protected void attachBaseContext(Context newBase) {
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
        super.onBaseCreate(savedInstanceState);
        Resources.Theme theme = getTheme();
        theme.applyStyle(FontPref.getFontStyle(), true);
        if (isNeedSetOrientation()) {
            // Pads get sensor-driven landscape and other devices portrait; override
            // isNeedSetOrientation to return false to leave orientation unchanged.
            setRequestedOrientation(CourseDeviceModeUtil.isPad() ? ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean isNeedSetOrientation() {
        return true;
    }

}
