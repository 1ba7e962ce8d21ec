package com.nd.sdp.android.coursev5.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.fragment.CommonWebViewFragment;

/**
 * Single-instance builder for "http"/"https" plugin urls: the H5 page is shown in a web view
 * fragment.
 */
public enum GetH5Fragment implements IGetFragment {

    INSTANCE;

    @Override
    public Fragment getFragment(Context context, String url, BizCourseInfo courseInfo) {
        return CommonWebViewFragment.newInstance(url);
    }
}
