/*
 * Static entry points that ask the user for runtime or special permissions and report the result
 * through a success callback and an optional failure callback. Every public overload turns its
 * input (one string, an array, a list or a ready builder) into a PermissionParamsBuilder. Each one
 * ends in the private instance method reached through with(). That method queries each
 * permission's state, stops early on disabled or already granted permissions, and otherwise lets
 * PermissionCheckManager run the request, mapping its five callback kinds onto the two public
 * callbacks. Without a failure callback, failures appear as short toasts.
 */
package com.nd.sdp.android.common.permission.outinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.sdp.android.apf.permission.base.SpecialPermissionParam;
import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.listener.IPermissionAllCallBack;
import com.nd.sdp.android.common.permission.utils.PermissionCommonUtils;
import com.nd.sdp.android.common.permission.utils.PermissionInnerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述： 对外使用的权限工具类
 */

public class PermissionExternalUseUtils {

    /**
     * Log tag shared by every method here, including the static toast helpers.
     */
    private static final String TAG = PermissionExternalUseUtils.class.getSimpleName();

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      权限
     * @param successCallBack 授权成功回调
     */
    public static void requestPermission(Activity activity, String permission
            , OnPermissionSuccessCallBack successCallBack) {

        // An empty or null name is dropped with only a warning, so neither callback fires and the
        // caller gets no answer.
        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }
        // Wrapped in a one-element array so it passes through the array overload's non-empty
        // check.
        requestPermission(activity, new String[]{permission}, successCallBack);
    }

    /**
     * 请求特殊权限
     *
     * @param activity        activity
     * @param permission      权限
     * @param param           参数
     * @param successCallBack 授权成功回调
     */
    public static void requestSpecialPermission(Activity activity, String permission
            , SpecialPermissionParam param, OnPermissionSuccessCallBack successCallBack) {
        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }
        // The failure callback is null here, so every failure on this path ends in a toast.
        requestSpecialPermission(activity, permission, param, successCallBack, null);
    }

    /**
     * 请求特殊权限
     *
     * @param activity        activity
     * @param permission      权限
     * @param successCallBack 授权成功回调
     */
    public static void requestSpecialPermission(Activity activity, String permission
            , OnPermissionSuccessCallBack successCallBack) {
        // Passing a null parameter means a permission that requires one fails at once in the
        // five-argument overload.
        requestSpecialPermission(activity, permission, null, successCallBack);
    }

    /**
     * 请求特殊权限
     *
     * @param activity         activity
     * @param permission       权限
     * @param param            特殊权限参数
     * @param successCallBack  授权成功回调
     * @param failedCallBack   授权失败回调
     */
    public static void requestSpecialPermission(Activity activity, String permission
            , SpecialPermissionParam param, OnPermissionSuccessCallBack successCallBack
            , OnPermissionFailCallBack failedCallBack) {

        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }

        // A permission that needs a SpecialPermissionParam is rejected before any state query when
        // none is given. It is reported as DENIED in a one-element list, or as a toast when there
        // is no failure callback.
        if (param == null && PermissionInnerUtils.isParamsPermission(permission)) {
            Log.w(TAG, "requestSpecialPermission 当前权限需要带参数，请检查参数是否为空");
            if (failedCallBack != null) {
                failedCallBack.onFail(Arrays.asList(permission), PermissionState.DENIED);
            } else {
                deniedToast(activity);
            }
            return;
        }

        // The builder carries one permission plus the possibly null parameter, and the
        // special-permission query reads the parameter back from it for each permission.
        PermissionParamsBuilder permissionParamsBuilder = new PermissionParamsBuilder(activity)
                .addPermission(permission)
                .setSpecialPermissionParam(param);
        requestSpecialPermission(activity, permissionParamsBuilder, successCallBack, failedCallBack);
    }

    /**
     * 请求特殊权限
     *
     * @param activity        activity
     * @param permission      权限
     * @param successCallBack 授权成功回调
     * @param failedCallBack  授权失败回调
     */
    public static void requestSpecialPermission(Activity activity, String permission
            , OnPermissionSuccessCallBack successCallBack, OnPermissionFailCallBack failedCallBack) {
        // Forwards with a null parameter, so a permission that needs one is reported through
        // failedCallBack as DENIED.
        requestSpecialPermission(activity, permission, null, successCallBack, failedCallBack);
    }

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      危险权限列表
     * @param successCallBack 授权成功回调
     */
    public static void requestPermission(Activity activity, String[] permission
            , OnPermissionSuccessCallBack successCallBack) {

        // A null or empty array is only logged, and no callback runs.
        if (permission != null && permission.length != 0) {
            // Arrays.asList gives a fixed-size view; the builder copies it before anything is
            // appended.
            List<String> permissions = Arrays.asList(permission);
            requestPermission(activity, permissions, successCallBack);
        } else {
            Log.w(TAG, "请检查权限是否有传入");
        }
    }

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      危险权限列表
     * @param successCallBack 授权成功回调
     */
    public static void requestPermission(final Activity activity, final List<String> permission
            , final OnPermissionSuccessCallBack successCallBack) {
        // A null failure callback makes every failure path in the shared method fall back to a
        // toast.
        requestPermission(activity, permission, successCallBack, null);
    }

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      权限
     * @param successCallBack 授权成功回调
     * @param failedCallBack  授权失败回调
     */
    public static void requestPermission(Activity activity, String permission
            , OnPermissionSuccessCallBack successCallBack, OnPermissionFailCallBack failedCallBack) {

        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }
        requestPermission(activity, new String[]{permission}, successCallBack, failedCallBack);
    }

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      危险权限列表
     * @param successCallBack 授权成功回调
     * @param failedCallBack  授权失败回调
     */
    public static void requestPermission(Activity activity, String[] permission
            , OnPermissionSuccessCallBack successCallBack, OnPermissionFailCallBack failedCallBack) {

        if (permission != null && permission.length != 0) {
            List<String> permissions = Arrays.asList(permission);
            requestPermission(activity, permissions, successCallBack, failedCallBack);
        } else {
            Log.w(TAG, "请检查权限是否有传入");
        }
    }

    /**
     * 请求危险权限
     *
     * @param activity        activity
     * @param permission      危险权限列表
     * @param successCallBack 授权成功回调
     * @param failedCallBack  授权失败回调
     */
    public static void requestPermission(Activity activity, List<String> permission
            , OnPermissionSuccessCallBack successCallBack, OnPermissionFailCallBack failedCallBack) {
        // A null list reaches the builder unchanged and leaves its permission list null, which the
        // shared method then rejects with a warning.
        final PermissionParamsBuilder permissionParamsBuilder = new PermissionParamsBuilder(activity)
                .addPermission(permission);
        requestPermission(activity, permissionParamsBuilder, successCallBack, failedCallBack);
    }

    /**
     * @param activity                     activity
     * @param permissionParamsBuilder      请求权限设置参数
     * @param successCallBack              授权成功回调
     */
    public static void requestPermission(Activity activity
            , PermissionParamsBuilder permissionParamsBuilder
            , final OnPermissionSuccessCallBack successCallBack) {
        requestPermission(activity, permissionParamsBuilder, successCallBack, null);
    }

    /**
     * @param activity                     activity
     * @param permissionParamsBuilder      请求权限设置参数
     * @param successCallBack              授权成功回调
     * @param failedCallBack               授权失败回调
     */
    public static void requestPermission(Activity activity
            , PermissionParamsBuilder permissionParamsBuilder
            , final OnPermissionSuccessCallBack successCallBack
            , final OnPermissionFailCallBack failedCallBack) {
        // false selects the ordinary runtime-permission query and request path.
        with().requestPermission(activity, false, permissionParamsBuilder, successCallBack, failedCallBack);
    }

    /**
     * 请求特殊权限
     * @param activity                     activity
     * @param permissionParamsBuilder      请求权限设置参数
     * @param successCallBack              授权成功回调
     * @param failedCallBack               授权失败回调
     */
    private static void requestSpecialPermission(Activity activity
            , PermissionParamsBuilder permissionParamsBuilder
            , final OnPermissionSuccessCallBack successCallBack
            , final OnPermissionFailCallBack failedCallBack) {
        // true makes the shared method query each permission with querySpecialPermissionState and
        // the builder's parameter.
        with().requestPermission(activity, true, permissionParamsBuilder, successCallBack, failedCallBack);
    }

    /**
     * 请求不同类型的权限
     *
     * @param activity        activity
     * @param permissionParamsBuilder      请求权限设置参数
     * @param isSpecialPermission          是否请求特殊权限
     * @param successCallBack 授权成功回调
     * @param failedCallBack  授权失败回调
     */
    private void requestPermission(final Activity activity
            , final boolean isSpecialPermission
            , PermissionParamsBuilder permissionParamsBuilder
            , final OnPermissionSuccessCallBack successCallBack
            , final OnPermissionFailCallBack failedCallBack) {
        // A null activity or builder ends the request with only a log line, with no callback or
        // toast.
        if (activity == null) {
            Log.w(TAG, "requestPermission activity is null");
            return;
        }
        if (permissionParamsBuilder == null) {
            Log.w(TAG, "requestPermission builder is null");
            return;
        }
        // 获取权限列表
        final List<String> permissions = permissionParamsBuilder.getPermissions();
        if (permissions == null || permissions.size() == 0) {
            Log.w(TAG, "请检查权限是否有传入");
            return;
        }

        // 权限状态检查
        PermissionState state;
        // hasDisable records any permission the product has switched off; isAllApply stays true
        // only if every permission reports GRANTED.
        boolean hasDisable = false;
        boolean isAllApply = true;
        // Only DISABLE permissions are added here; other non-granted states just clear isAllApply.
        final List<String> unGrantedPermissions = new ArrayList<>();
        // 循环获取权限状态
        for (String permission : permissions) {
            if (isSpecialPermission) {
                state = PermissionCheckManager.getInstance()
                        .querySpecialPermissionState(activity
                                , permission
                                , permissionParamsBuilder.getSpecialPermissionParam());
            } else {
                state = PermissionCheckManager.getInstance().queryPermissionState(activity, permission);
            }
            // 被产品禁用的直接提示
            if (state == PermissionState.DISABLE) {
                Log.i(TAG, "权限 " + permission + " 已被产品禁用，请检查");
                unGrantedPermissions.add(permission);
                hasDisable = true;

            } else if (state != PermissionState.GRANTED) {
                // 如果存在权限合集，有部分权限未授权则认为未授权
                Log.i(TAG, "权限 " + permission + " 未授权，具体状态为" + state.name());
                isAllApply = false;
            }
        }

        // 处理部分权限被禁用的情况
        if (hasDisable) {
            if (failedCallBack != null) {
                failedCallBack.onFail(unGrantedPermissions, PermissionState.DISABLE);
            } else {
                disableToast(activity);
            }
            Log.w(TAG, "存在被产品禁用的权限，请检查");
            return;
        }

        // 权限都已经授权，则进入回调
        if (isAllApply) {
            if (successCallBack != null) {
                successCallBack.onSuccess();
            }
            Log.w(TAG, "权限均为已授权状态，直接返回");
            return;
        }

        // The anonymous callback captures the activity, the requested list and both public
        // callbacks; the manager decides when each method runs.
        PermissionCheckManager.getInstance().
                requestPermission(activity, isSpecialPermission, permissionParamsBuilder, new IPermissionAllCallBack() {
                    @Override
                    public void onUnknown(List<String> unknownPermissions, boolean isDependSuccess) {
                        Log.w(TAG, "onUnknown 存在未知权限,是否依赖成功返回：" + isDependSuccess);
                        // Unknown permissions are reported only when the manager says the result
                        // depends on them; otherwise nothing is sent.
                        if (isDependSuccess) {
                            if (failedCallBack != null) {
                                failedCallBack.onFail(unknownPermissions, PermissionState.UNKNOWN);
                            } else {
                                deniedToast(activity);
                            }
                        }
                    }

                    @Override
                    public void onCancel(boolean isSettingBtn) {
                        Log.w(TAG, "您点击了取消按钮,是否是设置按钮：" + isSettingBtn);
                        // Cancelling through the settings button sends nothing. Any other cancel
                        // reports the whole requested list, not just the ungranted entries, as
                        // DENIED.
                        if (!isSettingBtn) {
                            if (failedCallBack != null) {
                                failedCallBack.onFail(permissions, PermissionState.DENIED);
                            } else {
                                deniedToast(activity);
                            }
                        }
                    }

                    @Override
                    public void onDisable(List<String> disablePermissions) {
                        Log.w(TAG, "onUnknown 存在禁用权限 ");
                    }

                    @Override
                    public void onFail(List<String> failedPermissions, boolean isExistNever
                            , PermissionErrorCode permissionErrorCode, String errorMessage) {
                        Log.i(TAG, "onFail isExistNever:" + isExistNever + ",errorMessage:" + errorMessage);
                        // Every failure maps to DENIED; isExistNever and the message reach only
                        // the log, and the error code is not passed on.
                        if (failedCallBack != null) {
                            failedCallBack.onFail(failedPermissions, PermissionState.DENIED);
                        } else {
                            deniedToast(activity);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> grantedPermissions, boolean isAllApply) {
                        Log.i(TAG, "onSuccess allApply:" + isAllApply);
                        // Success is passed on only when the manager reports every permission
                        // granted; a partial grant calls neither public callback here.
                        if (isAllApply && successCallBack != null) {
                            successCallBack.onSuccess();
                        }
                    }
                });
    }

    /**
     * Returns a new instance each time; the class has no instance fields, so separate requests
     * share no state.
     */
    private static PermissionExternalUseUtils with() {
        return new PermissionExternalUseUtils();
    }

    /**
     * 产品禁用时回调
     *
     * @param context context
     */
    public static void disableToast(Context context) {
        // Switches to the application context when one exists, so a toast posted later does not
        // refer to the activity.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        String msg = context.getResources().getString(R.string.apf_permission_error_disable);
        permissionToast(context, msg);
    }

    /**
     * 拒绝权限等错误情况时回调
     *
     * @param context context
     */
    public static void deniedToast(Context context) {
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        // Generic message used for each denied, cancelled or unknown outcome that has no failure
        // callback.
        String msg = context.getResources().getString(R.string.apf_permission_error);
        permissionToast(context, msg);
    }

    /**
     * 授权提示
     *
     * @param context      context
     * @param errorMessage 错误提示信息
     */
    public static void permissionToast(Context context, String errorMessage) {
        // A null context or empty message is only logged and shows nothing.
        if (context == null) {
            Log.w(TAG, "permissionToast context is null");
            return;
        }
        if (TextUtils.isEmpty(errorMessage)) {
            Log.w(TAG, "permissionToast msg is null");
            return;
        }
        // A toast needs a thread with a Looper, so off the UI thread the same toast is posted to
        // the main looper and shown later.
        if (PermissionCommonUtils.isOnUiThread()) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
