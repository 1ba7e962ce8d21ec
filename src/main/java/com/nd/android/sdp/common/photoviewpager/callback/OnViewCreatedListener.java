package com.nd.android.sdp.common.photoviewpager.callback;

import android.view.View;

/**
 * （已弃用）大图浏览的视图建好时的回调
 */
public interface OnViewCreatedListener {

    void onViewCreated(View view);
}
