/*
 * Hosts CourseDownloadFragment and reapplies the app's accepted language whenever the page becomes
 * ready on resume.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.CourseDownloadFragment;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CourseDownloadActivity extends BaseCourseSingleFragmentActivity<CourseDownloadFragment> {

    @Override
    protected CourseDownloadFragment onCreateFragment() {
        return new CourseDownloadFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
    @Override
    protected void onReadyResume(){
        super.onReadyResume();
        // Runs on each ready resume, so a language changed while the app was away is applied again
        // on return.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());

    }
}
