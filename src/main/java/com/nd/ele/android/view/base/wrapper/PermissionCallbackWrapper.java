/*
 * Wraps an ICallback so that the first delivery made by any wrapper in the process starts a
 * request for the external storage read and write permissions. The request goes to the Activity
 * behind a weakly held host. The data is then passed straight on to the wrapped callback. The host
 * may be an Activity or a Fragment. Because the flag is static, the request is issued at most once
 * per process.
 */
package com.nd.ele.android.view.base.wrapper;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.view.ICallback;

import java.lang.ref.WeakReference;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 专用于需要使用WRITE_EXTERNAL_STORAGE等权限的情况下做权限 申请的回调
 */
public class PermissionCallbackWrapper<T> implements ICallback<T> {
    public static String[] COMMON_PERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Static, so shared by every wrapper: once any wrapper has issued a request, no later wrapper
     * asks again, whatever the outcome was.
     */
    private static boolean hasRequest = false;

    /**
     * Held weakly so the wrapper does not keep a finished Activity or Fragment alive; getActivity
     * returns null once the reference is cleared.
     */
    WeakReference<Object> mHostRef;
    ICallback<T> mCallback;

    public PermissionCallbackWrapper(Object host, ICallback<T> callback) {
        this.mHostRef = new WeakReference<>(host);
        mCallback = callback;
    }

    @Override
    public void callback(T data) {
        // The request's result is not awaited; the wrapped callback runs right after the request
        // is started, whether or not permission ends up granted.
        requestPermission();
        mCallback.callback(data);
    }

    void requestPermission() {
        if(hasRequest) return;
        Activity curAct = getActivity();
        if (curAct != null) {
            // Set only when an Activity was found, so a call whose host is gone or detached leaves
            // the request to a later call.
            hasRequest = true;
            PermissionUtil.request(curAct, new BasePermissionResultListener() {
                @Override
                public void onSuccess(Activity targetActivity) {
                    Log.i("ElePermissionCheck", "success");

                }
            }, COMMON_PERMISSION);

        }
    }

    Activity getActivity() {
        if (mHostRef != null && mHostRef.get() != null) {
            Object host = mHostRef.get();
            if (host instanceof Activity) {
                return (Activity) host;
            } else if (host instanceof Fragment) {
                // A Fragment that is not attached returns null here, which skips the request for
                // this call.
                return ((Fragment) host).getActivity();
            }
        }
        return null;
    }
}
