package com.nd.sdp.android.apf.permission.base;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 权限工具类：系统版本判断、权限授予状态查询
 */
public final class NdPermissionUtils {

    /**
     * 特殊权限：需要跳转到系统设置页授予，由 {@link NdSpecialPermissionFragment} 处理
     */
    private static final String[] SPECIAL_PERMISSIONS = {
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.BIND_ACCESSIBILITY_SERVICE,
            Manifest.permission.BIND_DEVICE_ADMIN
    };

    private NdPermissionUtils() {
    }

    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 请求码只取低 8 位
     */
    public static int getRandomRequestCode() {
        return new Random().nextInt(256);
    }

    /**
     * 是否为特殊权限
     */
    public static boolean isSpecialPermission(String permission) {
        for (String special : SPECIAL_PERMISSIONS) {
            if (special.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表中是否包含特殊权限
     */
    public static boolean isContainsSpecialPermission(List<String> permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已授予的权限
     */
    public static List<String> getGrantedPermissions(String[] permissions, int[] grantResults) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                list.add(permissions[i]);
            }
        }
        return list;
    }

    /**
     * 获取被拒绝的权限
     */
    public static List<String> getDeniedPermissions(String[] permissions, int[] grantResults) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                list.add(permissions[i]);
            }
        }
        return list;
    }

    /**
     * 被拒绝的权限中是否有被永久拒绝（勾选了不再询问）的
     */
    public static boolean isPermissionPermanentDenied(Activity activity, List<String> permissions) {
        if (!isAndroid6()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGrantedDangerousPermission(activity, permission)
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 危险权限是否已授予。Android 6 以下安装时即授予；
     * 系统版本尚不存在的权限按它在旧版本上对应的权限判断
     */
    public static boolean isGrantedDangerousPermission(Context context, String permission) {
        if (!isAndroid6()) {
            return true;
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (isAndroid11()) {
                return Environment.isExternalStorageManager();
            }
            return isGrantedDangerousPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGrantedDangerousPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!isAndroid10()) {
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                return isGrantedDangerousPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (Manifest.permission.ACCESS_MEDIA_LOCATION.equals(permission)) {
                return isGrantedDangerousPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (Manifest.permission.ACTIVITY_RECOGNITION.equals(permission)) {
                return true;
            }
        }
        if (!isAndroid9() && Manifest.permission.ACCEPT_HANDOVER.equals(permission)) {
            return true;
        }
        if (!isAndroid8()) {
            if (Manifest.permission.ANSWER_PHONE_CALLS.equals(permission)) {
                return true;
            }
            if (Manifest.permission.READ_PHONE_NUMBERS.equals(permission)) {
                return isGrantedDangerousPermission(context, Manifest.permission.READ_PHONE_STATE);
            }
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantedSpecialPermission(Context context, String permission) {
        return isGrantedSpecialPermission(context, permission, null);
    }

    /**
     * 特殊权限是否已授予；无障碍与设备管理器需要参数中的服务/接收器类，缺少时视为未授予
     */
    public static boolean isGrantedSpecialPermission(Context context, String permission, SpecialPermissionParam param) {
        if (Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)) {
            return isGrantedNotifyListenerPermission(context);
        }
        if (Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)) {
            return isGrantedUsagePermission(context);
        }
        if (Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(permission)) {
            return isGrantedAccessibilityPermission(context, param == null ? null : param.getAccessibilityService());
        }
        if (Manifest.permission.BIND_DEVICE_ADMIN.equals(permission)) {
            return isGrantedDevicePermission(context, param == null ? null : param.getDeviceAdminReceiver());
        }
        return isGrantedDangerousPermission(context, permission);
    }

    /**
     * 特殊权限是否全部已授予
     */
    public static boolean isGrantedSpecialPermissions(Context context, List<String> permissions, SpecialPermissionParam param) {
        for (String permission : permissions) {
            if (!isGrantedSpecialPermission(context, permission, param)) {
                return false;
            }
        }
        return true;
    }

    public static int getSpecialPermissionStatus(Context context, String permission, SpecialPermissionParam param) {
        return isGrantedSpecialPermission(context, permission, param) ?
                PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /**
     * 通知使用权：应用在系统已启用的通知监听列表中
     */
    public static boolean isGrantedNotifyListenerPermission(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    /**
     * 应用使用情况访问权限，Android 5.0 以下没有此权限
     */
    public static boolean isGrantedUsagePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 无障碍服务是否已在系统中开启
     */
    public static boolean isGrantedAccessibilityPermission(Context context, Class service) {
        if (service == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName component = new ComponentName(context, service);
        for (String item : enabled.split(":")) {
            if (item.equalsIgnoreCase(component.flattenToString())
                    || item.equalsIgnoreCase(component.flattenToShortString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备管理器是否已激活
     */
    public static boolean isGrantedDevicePermission(Context context, Class receiver) {
        if (receiver == null) {
            return false;
        }
        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return manager != null && manager.isAdminActive(new ComponentName(context, receiver));
    }
}
