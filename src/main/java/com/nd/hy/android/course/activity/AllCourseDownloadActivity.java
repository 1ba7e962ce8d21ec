/*
 * Hosts the course download fragment on its own screen. start launches it from any context, and
 * each resume reapplies the app accept-language to resources.
 */
package com.nd.hy.android.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 功能描述：全部课程下载
 */
public class AllCourseDownloadActivity extends BaseCourseSingleFragmentActivity<CourseDownloadFragment> {

    public static void start(Context context) {
        Intent intent = new Intent(context, AllCourseDownloadActivity.class);

        // A context that is not an Activity has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK here or the launch fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected CourseDownloadFragment onCreateFragment() {
        return new CourseDownloadFragment();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Reapplied on every resume, so a language change made while this screen was hidden shows
        // when the user returns.
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), language);
    }

}
