/*
 * Headless fragment base that runs one permission request inside an activity and routes the
 * outcome to an OnPermissionCallback. getBundle builds the arguments with a request code not used
 * by any pending request. attachActivity adds the fragment, onResume calls the subclass's
 * requestPermission, and onRequestPermissionsResult matches the code, frees it, removes the
 * fragment and reports the result. While the fragment is attached, an unspecified screen
 * orientation is pinned to the current one.
 */
package com.nd.sdp.android.apf.permission.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionFragment extends Fragment {
    private static final String TAG = BasePermissionFragment.class.getSimpleName();
    protected static final String USE_INTERCEPTOR = "use_interceptor";
    protected static final String REQUEST_PERMISSIONS = "request_permissions";
    protected static final String REQUEST_CODE = "request_code";
    /**
     * This static set is shared by every instance. A code stays reserved until its matching result
     * arrives, so a request that never returns keeps its code.
     */
    protected static final ArraySet<Integer> REQUEST_CODE_ARRAY = new ArraySet<>();

    protected OnPermissionCallback mCallBack;
    protected int mScreenOrientation;

    public static Bundle getBundle(ArrayList<String> permissions, boolean useInterceptor) {
        Bundle bundle = new Bundle();
        int requestCode;
        // Draws are repeated until an unreserved code appears. For example, if 5 is already
        // reserved and is drawn, the loop draws again.
        do {
            requestCode = NdPermissionUtils.getRandomRequestCode();
        } while (REQUEST_CODE_ARRAY.contains(requestCode));
        REQUEST_CODE_ARRAY.add(requestCode);
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putStringArrayList(REQUEST_PERMISSIONS, permissions);
        bundle.putBoolean(USE_INTERCEPTOR, useInterceptor);
        return bundle;
    }

    public void attachActivity(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state.
        manager.beginTransaction()
                .add(this, this.toString())
                .commitAllowingStateLoss();
    }

    public void detachActivity(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }

    public void setCallBack(OnPermissionCallback callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 保存当前 Activity 旧的请求方向
        mScreenOrientation = activity.getRequestedOrientation();
        // 只有未指定方向时才锁定为当前方向
        if (mScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // An activity that already requests a fixed orientation keeps it, and the saved value
            // tells onDetach to leave it alone.
            return;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 原先未指定方向时，恢复为未指定
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // Only the unspecified case is reset, because a preset orientation was never changed.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallBack = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // requestPermission runs on every resume, not only the first, while the fragment stays
        // attached.
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestPermissions, @NonNull int[] grantResults) {
        Bundle bundle = getArguments();
        Activity activity = getActivity();
        // Results with another code, missing arguments or a cleared callback are ignored. Clearing
        // mCallBack below turns any repeated delivery into a no-op.
        if (activity == null || bundle == null || mCallBack == null || requestCode != bundle.getInt(REQUEST_CODE)) {
            return;
        }
        Log.d(TAG, "=====onRequestPermissionsResult======");
        boolean useInterceptor = bundle.getBoolean(USE_INTERCEPTOR);
        OnPermissionCallback callback = mCallBack;
        mCallBack = null;
        // The subclass may rewrite the raw results before they are split into allowed and denied
        // lists.
        grantResults = getGrantPermission(activity, requestPermissions, grantResults);
        REQUEST_CODE_ARRAY.remove(requestCode);
        detachActivity(activity);
        List<String> allowList = NdPermissionUtils.getGrantedPermissions(requestPermissions, grantResults);
        // Example: 3 requested and 3 allowed gives onGranted(all, true). With 3 requested and 1
        // allowed, onDenied gets the other 2, and then onGranted gets the 1 with false.
        if (allowList.size() == requestPermissions.length) {
            // 证明权限申请成功
            if (useInterceptor) {
                NdPermissionUse.getInterceptor().grantedPermissions(activity, callback, allowList, true);
            } else {
                callback.onGranted(allowList, true);
            }
            return;
        }
        List<String> denyList = NdPermissionUtils.getDeniedPermissions(requestPermissions, grantResults);
        // The permanent-denial check runs only for subclasses that report dangerous permissions;
        // other subclasses always pass false.
        boolean doNotAskAgain = isDangerousPermission() ?
                NdPermissionUtils.isPermissionPermanentDenied(activity, denyList) : false;
        if (useInterceptor) {
            INdPermissionInterceptor interceptor = NdPermissionUse.getInterceptor();
            interceptor.deniedPermissions(activity, callback, denyList, doNotAskAgain);
        } else {
            callback.onDenied(denyList, doNotAskAgain);
        }
        // A partial grant is reported after the denial, and only when at least one permission was
        // allowed.
        if (!allowList.isEmpty()) {
            if (useInterceptor) {
                NdPermissionUse.getInterceptor().grantedPermissions(activity, callback, allowList, false);
            } else {
                callback.onGranted(allowList, false);
            }
        }
    }

    public abstract boolean isDangerousPermission();

    public abstract void requestPermission();

    /**
     * 获取授权权限结果
     *
     * @param activity Activity
     * @param requestPermissions 权限组
     * @param grantResults 打回来的权限结果
     *
     * @return 授权权限的结果
     */
    public abstract int[] getGrantPermission(Activity activity, String[] requestPermissions, int[] grantResults);
}
