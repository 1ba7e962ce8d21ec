/*
 * Binds a preview builder to the activity that launches the preview screen. It holds that activity
 * only weakly, so the selector does not keep it alive.
 */
package com.nd.sdp.android.common.ndcamera.config;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class CameraPreviewSelector {

    private final WeakReference<Activity> mActivity;

    private CameraPreviewSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static CameraPreviewSelector create(Activity activity) {
        return new CameraPreviewSelector(activity);
    }

    public CameraPreviewBuilder openPreview(){
        return new CameraPreviewBuilder(this);
    }

    /**
     * Attaches a builder that was created without a selector to this one, and returns the same
     * builder so calls can be chained.
     */
    public CameraPreviewBuilder addBuilder(CameraPreviewBuilder builder){
        builder.setSelector(this);
        return builder;
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
