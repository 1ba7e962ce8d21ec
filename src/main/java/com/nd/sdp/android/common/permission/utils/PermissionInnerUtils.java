/*
 * Runs a permission request through NdPermissionUse and routes its outcome to the caller's
 * IPermissionCallBack. Granted permissions are recorded as true in preferences before onSuccess is
 * called. A denial either opens PermissionSettingDialog or reaches failCallBack. Along both paths,
 * the disabled and unknown lists go to the callback subtypes that declare onDisable and onUnknown.
 * permissionApply reads the static flag stored by setDebugMode, so that setter should run first.
 * The remaining methods are list and permission-name checks and a lookup of the hosting Activity.
 */
package com.nd.sdp.android.common.permission.utils;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.apf.permission.base.NdPermissionUse;
import com.nd.sdp.android.apf.permission.base.NdPermissionUtils;
import com.nd.sdp.android.apf.permission.base.OnPermissionCallback;
import com.nd.sdp.android.apf.permission.base.SpecialPermissionParam;
import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.data.LocalPermissionGroupMap;
import com.nd.sdp.android.common.permission.listener.IPermissionAllCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;
import com.nd.sdp.android.common.permission.view.PermissionSettingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionInnerUtils {
    private final static String TAG = PermissionInnerUtils.class.getSimpleName();
    /**
     * Process-wide flag written only by setDebugMode and read on every permissionApply call; it
     * stays null until set.
     */
    private static Boolean sDebugMode;

    /**
     * Json转换Map
     * @param jsonData json数据
     * @return
     */
    public static Map<String, String> json2Map(String jsonData) {
        return PermissionCommonUtils.json2Map(jsonData);
    }

    /**
     * Map转换Json
     * @param map
     * @return
     */
    public static String map2Json(Map<String, String> map) {
        return PermissionCommonUtils.map2Json(map);
    }

    /**
     * 记录权限已授权权限信息
     * @param context
     * @param permissionList
     */
    public static void recordPermission(Context context, List<String> permissionList) {
        Log.i(TAG, "recordPermission 记录权限");
        if (context == null) {
            Log.w(TAG, "recordPermission context is null");
            return;
        }

        if (permissionList == null || permissionList.size() == 0) {
            Log.w(TAG, "recordPermission permissionList is null or size is 0");
            return;
        }

        // Opens the preferences once and passes them to every per-permission call, which skips
        // empty names.
        SharedPreferences preferences = context.getSharedPreferences(PermissionConstant.SP_NAME, Context.MODE_PRIVATE);
        for (String permission: permissionList) {
            recordPermission(context, permission, preferences);
        }
    }

    /**
     * 记录权限信息
     * @param context
     * @param permission
     */
    public static void recordPermission(Context context, String permission, SharedPreferences preferences) {
        Log.i(TAG, "recordPermission 记录权限");
        if (context == null) {
            Log.e(TAG, "recordPermission context is null");
            return;
        }

        if (TextUtils.isEmpty(permission)) {
            Log.e(TAG, "recordPermission permission is null");
            return;
        }

        if (preferences == null) {
            // Callers passing null, such as the two-argument overload, get the same SP_NAME file
            // opened here.
            preferences = context.getSharedPreferences(PermissionConstant.SP_NAME, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = preferences.edit();
        // The permission name itself is the key. apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        editor.putBoolean(permission, true);
        editor.apply();
    }

    /**
     * 记录权限信息
     * @param context
     * @param permission
     */
    public static void recordPermission(Context context, String permission) {
        recordPermission(context, permission, null);
    }

    /**
     * 权限请求申请
     *
     * @param context
     * @param permissionList
     * @param debugMode
     * @param permissionCallBack
     */
    public static void permissionApply(final Context context, final List<String> permissionList,
                                       final List<String> disablePermission, final List<String> unknownPermission,
                                       final boolean showSetting, final boolean debugMode,
                                       SpecialPermissionParam param,
                                       final IPermissionCallBack permissionCallBack) {
        if (context == null) {
            Log.w(TAG, "permissionApply context is null");
            return;
        }
        // Both the debug flag and the scoped-storage flag of NdPermissionUse take the static
        // sDebugMode. The debugMode argument only goes to request below.
        NdPermissionUse.setDebugMode(sDebugMode);
        NdPermissionUse.setScopedStorage(sDebugMode);

        // Computed once for both callbacks. A non-empty disabled or unknown list forces
        // onSuccess's second argument to false and triggers the extra subtype callbacks.
        final boolean haveDisablePermision = disablePermission != null && disablePermission.size() > 0;
        final boolean isHaveUnkown = unknownPermission != null && unknownPermission.size() > 0;
        NdPermissionUse.with(context)
                .permission(permissionList)
                .setSpecialPermissionParam(param)
                .request(debugMode, new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> perms, boolean all) {
                // Granted permissions are recorded even when no callback was supplied.
                recordPermission(context, perms);
                if (permissionCallBack != null) {
                    Log.w(TAG, "当前是否存在未知权限：" + isHaveUnkown);
                    // Full success needs no disabled and no unknown permissions and all granted.
                    // For example, all being true with one unknown permission still passes false.
                    permissionCallBack.onSuccess(perms, !haveDisablePermision && !isHaveUnkown && all);
                    if (haveDisablePermision && permissionCallBack instanceof IPermissionCheckCallBack) {
                        Log.w(TAG, "当前传入的权限存在已禁用权限，请检查产品打包配置是否需要禁用该权限");
                        ((IPermissionCheckCallBack) permissionCallBack).onDisable(disablePermission);
                    }
                    if (isHaveUnkown && permissionCallBack instanceof IPermissionAllCallBack) {
                        Log.w(TAG, "当前传入的权限存在未知权限，请检查权限是否正确");
                        ((IPermissionAllCallBack) permissionCallBack).onUnknown(unknownPermission, true);
                    }
                }

            }

            @Override
            public void onDenied(final List<String> denied, boolean never) {
                // Only a permanent denial with showSetting on opens the settings dialog. Every
                // other denial reports directly through failCallBack.
                if (never) {
                    if (showSetting) {
                        // The dialog has to be created on the main thread, so a call from another
                        // thread posts the work to a main-looper Handler.
                        if (PermissionCommonUtils.isOnUiThread()) {
                            showSetting(context, denied, disablePermission, unknownPermission, permissionCallBack);
                        } else {
                            Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                            uiThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showSetting(context, denied, disablePermission, unknownPermission, permissionCallBack);
                                }
                            });
                        }
                    } else {
                        failCallBack(context, denied, disablePermission, unknownPermission, never, permissionCallBack);
                    }
                } else {
                    failCallBack(context, denied, disablePermission, unknownPermission, never, permissionCallBack);
                }
            }
        });
    }

    /**
     * 请求失败回调
     * @param context
     * @param denied
     * @param disablePermission
     * @param defaultPermission
     * @param never
     * @param permissionCallBack
     */
    public static void failCallBack(Context context, List<String> denied, List<String> disablePermission,
                                    List<String> defaultPermission, boolean never, IPermissionCallBack permissionCallBack) {
        if (context == null) {
            Log.w(TAG, "failCallBack context is null");
            return;
        }
        // Every callback gets onFail here, while onDisable and onUnknown go only to the subtypes
        // that declare them. onUnknown receives false on this path and true on the grant path.
        if (permissionCallBack != null) {
            // The message comes from the apf_permission_error_message resource, which is why a
            // null context returns before any callback.
            permissionCallBack.onFail(denied, never, PermissionErrorCode.REFUSE_PERMISSION,
                    context.getResources().getString(R.string.apf_permission_error_message));
            if (disablePermission != null && disablePermission.size() > 0
                    && permissionCallBack instanceof IPermissionCheckCallBack) {
                Log.w(TAG, "当前传入的权限存在已禁用权限，请检查产品打包配置是否需要禁用该权限");
                ((IPermissionCheckCallBack) permissionCallBack).onDisable(disablePermission);
            }
            if (permissionCallBack instanceof IPermissionAllCallBack) {
                if (defaultPermission != null && defaultPermission.size() > 0) {
                    Log.w(TAG, "当前传入的权限存在未知权限，请检权限是否正确");
                    ((IPermissionAllCallBack) permissionCallBack).onUnknown(defaultPermission, false);
                }
            }
        }
    }

    /**
     * 跳转至权限设置界面
     * @param context
     * @param denied
     * @param disablePermission
     * @param unknownPermission
     * @param permissionCallBack
     */
    private static void showSetting(final Context context, List<String> denied, final List<String> disablePermission,
                                    final List<String> unknownPermission, final IPermissionCallBack permissionCallBack) {
        //获取权限组名称
        String curPermission = LocalPermissionGroupMap.getGroupNameByPermissions(context, denied);
        // The denied list, its group name, the disabled and unknown lists and the callback all go
        // to the dialog, because this path does not call failCallBack itself.
        PermissionSettingDialog permissionSettingDialog = new PermissionSettingDialog(context);
        permissionSettingDialog.setPermissionList(denied).setCurPermission(curPermission)
                .setDisablePermission(disablePermission).setUnknownPermission(unknownPermission)
                .setIPermissionCallBack(permissionCallBack);
        permissionSettingDialog.show();
    }

    /**
     * 设置当前sdk是否处于debug模式
     * @param currDebugMode
     */
    public static void setDebugMode(Boolean currDebugMode) {
        sDebugMode = currDebugMode;
    }


    /**
     * 判断是否包含字段
     * @param source 源数据
     * @param compareList  需要对照的数据
     * @return
     */
    public static boolean isContainsPermission(List<String> source, List<String> compareList) {
        // Null or empty input on either side gives false. Otherwise the result is true as soon as
        // any element of source is found in compareList, so source [CAMERA] against [CAMERA, SMS]
        // returns true.
        if (source == null || source.size() == 0 || compareList == null || compareList.size() == 0) {
            return false;
        }

        for (String permission: source) {
            if (compareList.contains(permission)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取普通授权权限
     * @return
     */
    public static List<String> getNormalPermission() {
        // A new list is built on every call, so a caller can change it without affecting anyone
        // else.
        List<String> normalPermission = new ArrayList<String>();
        normalPermission.add("android.permission.RECEIVE_BOOT_COMPLETED");
        normalPermission.add("android.permission.SET_WALLPAPER");

        return normalPermission;
    }

    /**
     * 判断授权列表是否全是普通授权权限
     * @return
     */
    public static boolean isAllNormalPermission(List<String> permissiongList) {
        // An empty or null list gives false rather than true. Each element is checked against a
        // freshly built list from getNormalPermission.
        if (permissiongList == null || permissiongList.size() == 0) {
            return false;
        }

        for (String permission: permissiongList) {
            if (!getNormalPermission().contains(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否包含特殊权限
     * @param permissionList
     * @return
     */
    public static boolean isContainsSpecialPermission(List<String> permissionList) {
        return NdPermissionUtils.isContainsSpecialPermission(permissionList);
    }

    /**
     * 判断是否为特殊权限
     * @param permission
     * @return
     */
    public static boolean isSpecialPermission(String permission) {
        return NdPermissionUtils.isSpecialPermission(permission);
    }

    /**
     * 判断是否带入绑定权限
     * @param permission
     * @return
     */
    public static boolean isParamsPermission(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        // Only these two exact names count; any other string, including an empty one, gives false.
        return permission.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")
                || permission.equals("android.permission.BIND_DEVICE_ADMIN");
    }


    /**
     * 判断传入列表和对照列表是否一致
     * @param permissionList
     * @param comapreList
     * @return
     */
    public static boolean isSameList(List<String> permissionList, List<String> comapreList) {
        // Null or empty on either side gives false, even when both are empty.
        if (permissionList == null || permissionList.size() == 0
                || comapreList == null || comapreList.size() == 0) {
            return false;
        }
        if (permissionList.size() != comapreList.size()) {
            return false;
        }
        // Sizes must match and every element of the first list must occur in the second. Counts
        // are not compared, so [a, a] against [a, b] returns true.
        for (String key: permissionList) {
            if (!comapreList.contains(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前真实的Activity
     *
     * @param activity
     * @return
     */
    public static Activity getRealActivity(Activity activity) {
        try {
            if (activity == null) {
                Log.w(TAG, "getRealActivity activity is null");
                return null;
            }
            // With no parent, the activity itself is the answer.
            Activity parentActivity = activity.getParent();
            if (parentActivity == null) {
                Log.w(TAG, "当前activity没有父容器");
                return activity;
            }
            // This branch only logs the parent's name and whether it is finishing.
            if (parentActivity instanceof Activity) {
                Log.i(TAG, activity.getLocalClassName() + " parent 父容器名称："
                        + parentActivity.getLocalClassName() + ", 是否关闭："
                        + parentActivity.isFinishing());

            }
            // The parent replaces the given activity only when it is an ActivityGroup that is not
            // finishing. Any other parent, or an exception, falls through to return the original
            // activity.
            if (parentActivity instanceof ActivityGroup && ((ActivityGroup) parentActivity).isFinishing() == false) {
                return parentActivity;
            }
            Log.i(TAG, "parent 不是ActivityGroup");
        } catch (Exception e) {
            Log.e(TAG, "getRealActivity Exception " + e.getMessage());
        }
        return activity;
    }
}
