package com.nd.android.sdp.common.photoviewpager.callback;

import android.widget.RelativeLayout;

/**
 * 大图浏览的视图建好时的回调，可在其上添加视图
 */
public interface OnViewCreatedListenerV2 {

    void onViewCreated(RelativeLayout baseView);
}
