/*
 * Plays a SCORM course resource inside an embedded H5 page. afterCreate fills the player URL
 * template with the platform address, resource and course IDs, user, app ID and language. It then
 * appends a MAC computed by H5AuthUtil over that URL. loadUrl asks SdpH5Util for a fragment for
 * the URL, puts it in the container, and reports OPEN for the resource; onDestroy reports CLOSE.
 * The fragment, when it implements IH5SubPage, is exposed to the H5 framework through getSubPage.
 */
package com.nd.hy.android.platform.course.core.player.scorm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.PlayActionUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.ele.common.widget.util.H5AuthUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpH5Util;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;

public class ScormPlayActivity extends BaseCourseActivity implements ISubpageContainer {

    /**
     * Each brace placeholder is replaced in afterCreate. resource_type is fixed in the template.
     */
    private static final String H5_URL = "{unifiedUrl}/course/course/h5/resource/player?resource_id={resourceId}&resource_type=8&course_id={courseId}&user_id={userId}&sdp-app-id={appId}&lang={lang}";

    public static void start(Context context, PlatformCourseInfo platformCourseInfo, PlatformResource platformResource) {
        Intent intent = new Intent(context, ScormPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlatformCourseInfo", platformCourseInfo);
        bundle.putSerializable("PlatformResource", platformResource);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Restore("PlatformCourseInfo")
    PlatformCourseInfo mPlatformCourseInfo;
    @Restore("PlatformResource")
    PlatformResource mPlatformResource;

    private IH5SubPage mH5SubPage;

    @Override protected int getLayoutId() {
        return R.layout.e_course_activity_scorm;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        // String.replace swaps every occurrence literally. A null from any of these getters makes
        // replace throw NullPointerException.
        String url = H5_URL.replace("{unifiedUrl}", SdpUtil.getUnifiedUrl())
                .replace("{resourceId}", mPlatformResource.getResourceId())
                .replace("{courseId}", mPlatformCourseInfo.getCourseId())
                .replace("{userId}", CourseUCManager.getUserId())
                .replace("{appId}", SdpUtil.getAppId())
                .replace("{lang}", LanguageUtil.getAppLang());
        // The MAC is computed over the fully filled URL and then appended as the last parameter,
        // so it does not cover itself.
        String mac = H5AuthUtil.getMac(url);
        loadUrl(url + "&__mac=" + mac);
    }

    private void loadUrl(String url) {
        Fragment fragment = SdpH5Util.getFragment(this,url);
        // When the fragment is not an IH5SubPage, mH5SubPage stays null, and getSubPage returns
        // null.
        if (fragment instanceof IH5SubPage) {
            mH5SubPage = (IH5SubPage) fragment;
        }

        // With no fragment, nothing is shown and no OPEN action is sent.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment);
            // Allows the commit even after the activity state has been saved, at the cost that
            // this change may be lost when the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
            PlayActionUtil.sendAction(OnResourceListener.Action.OPEN,mPlatformResource);
        }
    }

    @Override protected void onDestroy() {
        // CLOSE is sent before the base class tears the activity down.
        PlayActionUtil.sendAction(OnResourceListener.Action.CLOSE,mPlatformResource);
        super.onDestroy();
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like back. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public IH5SubPage getSubPage() {
        return mH5SubPage;
    }

}
