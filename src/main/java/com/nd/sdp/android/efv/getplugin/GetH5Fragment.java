package com.nd.sdp.android.efv.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.efv.fragment.CommonWebViewFragment;

/**
 * Single-instance builder for "http"/"https" plugin urls: the H5 page is shown in a web view
 * fragment.
 */
public enum GetH5Fragment implements IGetFragment {

    INSTANCE;

    @Override
    public Fragment getFragment(Context context, String url) {
        return CommonWebViewFragment.newInstance(url);
    }
}
