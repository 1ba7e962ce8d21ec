/*
 * Activity that shows a study resource as a web page with a draggable next button over it. start
 * puts the URL and set id into extras whose keys match the @Restore names on the url and setId
 * fields. afterCreate loads that URL into fl_webview and passes setId to the NextResImageView.
 * That view then decides whether to appear.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.sdp.android.coursev5.sdk.config.CourseV5Config;
import com.nd.sdp.android.ele.common.base.view.base.BaseH5Activity;

public class H5StudyActivity extends BaseH5Activity {
    @Restore("URL")
    private String url;
    @Restore("ACTIVITY_SET_ID")
    private String setId;
    private NextResImageView ivNext;

    public static void start(Context context, String url, String setId) {
        Intent intent = new Intent(context, H5StudyActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("ACTIVITY_SET_ID", setId);
        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Applied after super.onBaseCreate, using the orientation held in the shared
        // CourseV5Config instance.
        setRequestedOrientation(CourseV5Config.getInstance().h5ActivityOrientation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_h5_study;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        loadFragment(url, R.id.fl_webview);
        ivNext = (NextResImageView) findViewById(R.id.iv_next);
        ivNext.init(setId);
    }
}
