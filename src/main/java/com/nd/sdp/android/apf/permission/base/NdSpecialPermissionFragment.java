/*
 * Requests Android special permissions (notification listener, usage stats, accessibility, device
 * admin) from a retained fragment attached to a host activity. beginRequest puts the permission
 * list, the interceptor flag and a SpecialPermissionParam into the fragment arguments, sets the
 * callback and attaches the fragment. requestPermission runs requestSpecialPermission at most once
 * per instance. That method opens a system settings screen for each requested special permission
 * that is not yet granted, and on API 23 and up also issues a runtime request with the same
 * request code. Below API 23, onActivityResult rechecks the grants and reports to the callback,
 * either directly or through the interceptor from NdPermissionUse.
 */
package com.nd.sdp.android.apf.permission.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊权限请求的Fragment
 */
public final class NdSpecialPermissionFragment extends BasePermissionFragment {

    private static final String TAG = NdSpecialPermissionFragment.class.getSimpleName();


    /**
     * Argument key for the SpecialPermissionParam. The other keys ("request_permissions",
     * "request_code", "use_interceptor") are read below as literals, so they depend on the keys
     * getBundle uses.
     */
    private static final String SPECIAL_PARAMS = "special_params";

    /**
     * Read from the arguments only inside requestSpecialPermission, and passed on by
     * getGrantPermission. It is null until that method has run, or when no param was given.
     */
    private SpecialPermissionParam mSpecialPermissionParam;

    /**
     * Set on the first requestPermission call. Because the instance is retained, the flag survives
     * activity recreation and the request is not sent again.
     */
    private boolean mSpecialRequest;


    /**
     * @param activity             宿主Activity
     * @param permissions          特殊权限列表
     * @param specialParams        特殊权限参数
     * @param onPermissionCallback 权限的回调
     */
    public static void beginRequest(Activity activity, ArrayList<String> permissions,
                                                         SpecialPermissionParam specialParams,
                                                         OnPermissionCallback onPermissionCallback) {
        // The public entry point always routes results through the interceptor.
        beginRequest(activity, permissions, true, specialParams, onPermissionCallback);
    }

    private static void beginRequest(Activity activity, ArrayList<String> permissions, boolean useCallbackInterceptor,
                                    SpecialPermissionParam specialParams,
                                    OnPermissionCallback onPermissionCallback) {

        NdSpecialPermissionFragment baseFragment = new NdSpecialPermissionFragment();
        Bundle bundle = getBundle(permissions, useCallbackInterceptor);
        bundle.putSerializable(SPECIAL_PARAMS, specialParams);
        baseFragment.setArguments(bundle);
        //fragment销毁时，不重复创建
        baseFragment.setRetainInstance(true);
        baseFragment.setCallBack(onPermissionCallback);
        baseFragment.attachActivity(activity);
    }


    /**
     *     处理特殊权限的请求
     */
    public void requestSpecialPermission() {
        Bundle bundle = getArguments();
        Activity activity = getActivity();
        // With no arguments or no host activity, nothing is requested and no callback is made.
        if (bundle != null && activity != null) {
            List<String> permissions = bundle.getStringArrayList("request_permissions");

            // An empty list returns early. This also keeps permissions.size() - 1 below from going
            // negative.
            if (permissions == null || permissions.size() == 0) {
                Log.e(TAG, "\u8bf7\u68c0\u67e5\u4f20\u5165\u7684\u6743\u9650\u662f\u5426\u6709\u503c");
                return;
            }
            // A missing param is only logged. The notification listener, usage and device admin
            // checks still run, but the accessibility check is then skipped.
            mSpecialPermissionParam = (SpecialPermissionParam) bundle.getSerializable(SPECIAL_PARAMS);
            if (mSpecialPermissionParam == null) {
                Log.w(TAG, "requestSpecialPermission \u7279\u6b8a\u6743\u9650\u53c2\u6570\u4e3a\u7a7a");
            }

            boolean hasSpecialPermission = false;

            // The four checks are independent. Every requested special permission that is not
            // granted starts its own settings screen with the same request code, so one call can
            // open several screens.
            if (permissions.contains(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                if (!NdPermissionUtils.isGrantedNotifyListenerPermission(activity)) {
                    Intent intent = NdPermissionSettingPage.getNotifyListenerPermissionIntent(activity);
                    if (intent != null) {
                        startActivityForResult(intent, getArguments().getInt("request_code"));
                        // Records that at least one settings screen was opened. This decides
                        // whether the block further down logs and, below API 23, reports at once.
                        hasSpecialPermission = true;
                    } else {
                        Log.w(TAG, "BIND_NOTIFICATION_LISTENER_SERVICE intent is null");
                    }
                }
            }

            if (permissions.contains(Manifest.permission.PACKAGE_USAGE_STATS)) {
                if (!NdPermissionUtils.isGrantedUsagePermission(activity)) {
                    Intent intent = NdPermissionSettingPage.getUsagePermissionIntent(activity);
                    if (intent != null) {
                        startActivityForResult(intent, getArguments().getInt("request_code"));
                        hasSpecialPermission = true;
                    } else {
                        Log.w(TAG, "PACKAGE_USAGE_STATS intent is null");
                    }
                }
            }

            Class accessibilityService = null;
            if (mSpecialPermissionParam != null) {
                accessibilityService = mSpecialPermissionParam.getAccessibilityService();
            }


            // Without an accessibility service class the grant cannot be checked, so this
            // permission is passed over with no screen and no log.
            if (permissions.contains(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
                if (accessibilityService != null &&
                        !NdPermissionUtils.isGrantedAccessibilityPermission(activity, accessibilityService)) {
                    Intent intent = NdPermissionSettingPage.getAccessibilityPermissionIntent(activity);
                    if (intent != null) {
                        startActivityForResult(intent, getArguments().getInt("request_code"));
                        hasSpecialPermission = true;
                    } else {
                        Log.w(TAG, "BIND_ACCESSIBILITY_SERVICE intent is null");
                    }
                }
            }


            Class deviceAdminReceiver = null;
            if (mSpecialPermissionParam != null) {
                deviceAdminReceiver = mSpecialPermissionParam.getDeviceAdminReceiver();
            }

            if (permissions.contains(Manifest.permission.BIND_DEVICE_ADMIN)) {
                // Unlike the accessibility check, this one runs even when the receiver class is
                // null; the null is passed through to both utility calls.
                if (!NdPermissionUtils.isGrantedDevicePermission(activity, deviceAdminReceiver)) {
                    Intent intent = NdPermissionSettingPage.getDevicePermissionIntent(activity, deviceAdminReceiver);
                    if (intent != null) {
                        startActivityForResult(intent, getArguments().getInt("request_code"));
                        hasSpecialPermission = true;
                    } else {
                        Log.w(TAG, "BIND_DEVICE_ADMIN intent is null");
                    }
                }
            }

            // Warns, and below API 23 reports the current result at once. The runtime request below still runs.
            if (!hasSpecialPermission) {
                Log.w(TAG, "\u8bf7\u68c0\u67e5\u53c2\u6570\u662f\u5426\u6b63\u786e\uff0c\u6216\u8005\u4f20\u5165\u7684\u6743\u9650\u662f\u5426\u662f\u7279\u6b8a\u6743\u9650");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onActivityResult(getArguments().getInt("request_code"), Activity.RESULT_OK, null);
                }
            }

            // From API 23, the whole list, special permissions included, also goes through
            // requestPermissions with the same request code, even when settings screens were
            // opened above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // toArray allocates a correctly sized array when the one given is too small, so
                // every entry is passed. The list is non-empty here, so the length given is at
                // least zero.
                String[] permissionArrays = new String[permissions.size() - 1];
                requestPermissions(permissions.toArray(permissionArrays), getArguments().getInt("request_code"));
            }
        }
    }

    @Override
    public void requestPermission() {
        // Guards against a second request from the same instance, for example when the base class
        // triggers it again after recreation.
        if (mSpecialRequest) {
            return;
        }
        mSpecialRequest = true;
        requestSpecialPermission();
    }

    @Override
    public boolean isDangerousPermission() {
        return false;
    }

    @Override
    public int[] getGrantPermission(Activity activity, String[] permissions, int[] grantResults) {
        Log.d(TAG, "=====getGrantPermission======");
        // 逐个获取特殊权限的授予状态
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = NdPermissionUtils.getSpecialPermissionStatus(activity, permissions[i], mSpecialPermissionParam);
        }
        return grantResults;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From API 23 on, this override ignores the result entirely and does not call super.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(TAG, "==SDK_INT < 23,\u9700\u8981\u81ea\u884c\u5904\u7406  onActivityResult===");
            Activity activity = getActivity();
            Bundle bundle = getArguments();
            // A null mCallBack means the result was already delivered, so a repeated result is
            // dropped.
            if (activity != null && bundle != null && mCallBack != null) {
                if (requestCode == bundle.getInt("request_code")) {
                    boolean useCallbackInterceptor = bundle.getBoolean("use_interceptor");
                    OnPermissionCallback onPermissionCallback = mCallBack;
                    // The callback is cleared, the request code released and the fragment detached
                    // before reporting, so each request reports at most once.
                    mCallBack = null;
                    REQUEST_CODE_ARRAY.remove(requestCode);
                    detachActivity(activity);
                    ArrayList<String> permissions = (ArrayList<String>) bundle.get("request_permissions");
                    // The outcome comes from rechecking the grants, not from resultCode. Success
                    // calls onGranted with immediate=true; otherwise onDenied is called with
                    // doNotAskAgain=false.
                    if (NdPermissionUtils.isGrantedSpecialPermissions(activity, permissions,
                            (SpecialPermissionParam) bundle.getSerializable(SPECIAL_PARAMS))) {
                        if (useCallbackInterceptor) {
                            NdPermissionUse.getInterceptor().grantedPermissions(
                                    activity, onPermissionCallback, permissions, true);
                        } else {
                            onPermissionCallback.onGranted(permissions, true);
                        }
                    } else {
                        if (useCallbackInterceptor) {
                            NdPermissionUse.getInterceptor().deniedPermissions(
                                    activity, onPermissionCallback, permissions, false);
                        } else {
                            onPermissionCallback.onDenied(permissions, false);
                        }
                    }
                }
            }
        }
    }

}
