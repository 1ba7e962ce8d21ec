/*
 * Entry point for opening the camera screen. It weakly holds the calling activity and, optionally,
 * a fragment, passes itself to a new CameraConfigBuilder, and decodes the returned result.
 */
package com.nd.sdp.android.common.ndcamera.config;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * @describe 外部使用时，选择好services之后，配置构造，打开相机
 */

public final class CameraSelector {

    public static final String EXTRA_RESULT = "result";

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private CameraSelector(Activity activity) {
        this(activity, null);
    }

    /**
     * The activity is taken from the fragment. If the fragment is not attached, that activity is
     * null, and the builder's forResult later launches nothing.
     */
    private CameraSelector(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    private CameraSelector(Activity activity, Fragment fragment) {
        mActivity =  new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static CameraSelector create(Activity activity) {
        return new CameraSelector(activity);
    }

    public CameraConfigBuilder openCamera(){
        return new CameraConfigBuilder(this);
    }

    /**
     * Returns null for a null Intent and also when the extra is absent; a value of another type
     * stored under this key throws ClassCastException.
     */
    public static CameraResultModel getResult(Intent data) {
        if (data != null) {
            return (CameraResultModel)data.getSerializableExtra(EXTRA_RESULT);
        }
        return null;
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment!=null?mFragment.get():null;
    }
}
