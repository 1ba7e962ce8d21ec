package com.nd.sdp.android.apf.permission.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请入口：NdPermissionUse.with(context).permission(...).requestDangerous/requestSpecial(callback)
 * <br>已全部授予时直接回调；否则交给拦截器添加请求 Fragment，结果经拦截器回调
 */
public final class NdPermissionUse {

    private static final String TAG = NdPermissionUse.class.getSimpleName();

    private static INdPermissionInterceptor sInterceptor;

    /**
     * 调试模式下检查权限是否已在清单中注册；为 null 时按应用是否可调试判断
     */
    private static Boolean sDebugMode;

    /**
     * 应用是否已适配分区存储
     */
    private static Boolean sScopedStorage;

    private final Context mContext;
    private List<String> mPermissions = new ArrayList<>();
    private SpecialPermissionParam mSpecialPermissionParam;

    private NdPermissionUse(Context context) {
        mContext = context;
    }

    public static NdPermissionUse with(Context context) {
        return new NdPermissionUse(context);
    }

    public static void setDebugMode(Boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void setScopedStorage(Boolean scopedStorage) {
        sScopedStorage = scopedStorage;
    }

    public static INdPermissionInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new DefaultPermissionInterceptor();
        }
        return sInterceptor;
    }

    /**
     * 打开权限的设置页：特殊权限打开各自的系统页面，其他打开应用详情页
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = null;
        if (permissions != null) {
            for (String permission : permissions) {
                if (Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)) {
                    intent = NdPermissionSettingPage.getNotifyListenerPermissionIntent(context);
                } else if (Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)) {
                    intent = NdPermissionSettingPage.getUsagePermissionIntent(context);
                } else if (Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(permission)) {
                    intent = NdPermissionSettingPage.getAccessibilityPermissionIntent(context);
                }
                if (intent != null) {
                    break;
                }
            }
        }
        if (intent == null) {
            intent = NdPermissionSettingPage.getApplicationDetailsIntent(context);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public NdPermissionUse permission(List<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    public NdPermissionUse setSpecialPermissionParam(SpecialPermissionParam param) {
        mSpecialPermissionParam = param;
        return this;
    }

    /**
     * @param special true 按特殊权限申请，false 按危险权限申请
     */
    public void request(boolean special, OnPermissionCallback callback) {
        if (special) {
            requestSpecial(callback);
        } else {
            requestDangerous(callback);
        }
    }

    public void requestDangerous(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        if (activity == null) {
            Log.w(TAG, "requestDangerous 没有可用的 Activity");
            callback.onDenied(mPermissions, false);
            return;
        }
        if (isDebugMode()) {
            checkManifestPermissions(activity, mPermissions);
        }
        boolean allGranted = true;
        for (String permission : mPermissions) {
            allGranted &= NdPermissionUtils.isGrantedDangerousPermission(activity, permission);
        }
        if (allGranted) {
            getInterceptor().grantedPermissions(activity, callback, mPermissions, true);
            return;
        }
        getInterceptor().requestDangerousPermissions(activity, callback, mPermissions);
    }

    public void requestSpecial(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        if (activity == null) {
            Log.w(TAG, "requestSpecial 没有可用的 Activity");
            callback.onDenied(mPermissions, false);
            return;
        }
        if (NdPermissionUtils.isGrantedSpecialPermissions(activity, mPermissions, mSpecialPermissionParam)) {
            getInterceptor().grantedPermissions(activity, callback, mPermissions, true);
            return;
        }
        getInterceptor().requestSpecialPermissions(activity, callback, mPermissions, mSpecialPermissionParam);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean isDebugMode() {
        if (sDebugMode != null) {
            return sDebugMode;
        }
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 调试时检查：危险权限必须在清单中注册；Android 10 起未适配分区存储的应用申请存储权限时提醒
     */
    private static void checkManifestPermissions(Context context, List<String> permissions) {
        List<String> registered;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            registered = info.requestedPermissions == null ?
                    new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (registered.isEmpty()) {
            throw new ManifestRegisterException();
        }
        for (String permission : permissions) {
            if (!registered.contains(permission)) {
                throw new ManifestRegisterException(permission);
            }
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && !Boolean.TRUE.equals(sScopedStorage)) {
                Log.w(TAG, "当前应用未适配分区存储，Android 10 及以上申请存储权限可能无法访问外部存储");
            }
        }
    }
}
