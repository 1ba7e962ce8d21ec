/*
 * Maps permission strings to group keys, maps group keys to localized display names, and joins the
 * names of the groups that a list of permissions falls into. The state is held in two static maps.
 * allGroupPermission is filled once in the static initializer. allGroupPermissionName stays empty
 * until initLocalGroupNameMap(context) fills it from string resources. That call must come before
 * getGroupNameByPermissions or getGroupPermissionName; otherwise every name lookup returns an
 * empty string and no real group name is produced.
 */
package com.nd.sdp.android.common.permission.data;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.permission.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：权限分组工具类
 */
public class LocalPermissionGroupMap {
    private static final String TAG = LocalPermissionGroupMap.class.getSimpleName();

    /**
     * Group keys shared by both static maps; each constant's value is the same text as its name,
     * and the trailing comments give the group meaning.
     */
    public static final String STORAGE = "STORAGE"; //存储卡权限
    public static final String LOCATION = "LOCATION";   //定位权限
    public static final String LOCATION_BACKGROUND = "LOCATION_BACKGROUND"; //后台定位权限
    public static final String CALENDAR = "CALENDAR";   //日历查看权限
    public static final String CAMERA = "CAMERA";   //拍摄照片权限
    public static final String CONTACTS = "CONTACTS";   //联系人查看权限
    public static final String MICROPHONE = "MICROPHONE";   //录制音频权限
    public static final String PHONE = "PHONE";   //拨号权限
    public static final String SENSORS = "SENSORS";   //传感器查看权限
    public static final String SMS = "SMS";   //短信查看权限
    public static final String CALL_LOG = "CALL_LOG";   //通话记录查看权限
    public static final String ACTIVITY_RECOGNITION = "ACTIVITY_RECOGNITION";   //身体活动查看权限
    public static final String ALERT_WINDOW = "ALERT_WINDOW"; //在APP上层显示权限
    public static final String WALLPAPER = "WALLPAPER"; //设置壁纸权限
    public static final String ACCESSIBILITY = "ACCESSIBILITY";//系统无障碍权限
    public static final String DEVICE = "DEVICE";   //设备管理器权限
    public static final String USAGE = "USAGE"; //应用使用情况权限
    public static final String NOTIFICATION_LISTENER = "NOTIFICATION_LISTENER";    //通知使用权限
    public static final String BOOT = "BOOT";   //开机自启权限

    //所有定义的权限组名称
    public final static Map<String, String> allGroupPermissionName = new HashMap<>();

    //所有定义的权限组
    public final static Map allGroupPermission = new HashMap<String, List<String>>();

    static {
        // Matching uses List.contains, which compares strings for equality, so a permission maps
        // to a group only if its exact string appears in that group's list.
        allGroupPermission.put(STORAGE, Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                "android.permission.ACCESS_MEDIA_LOCATION"
        ));
        allGroupPermission.put(LOCATION, Arrays.asList(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ));

        // Background location is a group of its own, separate from LOCATION, so
        // ACCESS_BACKGROUND_LOCATION produces a different display name from fine or coarse
        // location.
        allGroupPermission.put(LOCATION_BACKGROUND, Arrays.asList(
                "android.permission.ACCESS_BACKGROUND_LOCATION"
        ));

        allGroupPermission.put(CALENDAR, Arrays.asList(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        ));
        allGroupPermission.put(CAMERA, Arrays.asList(
                Manifest.permission.CAMERA
        ));
        allGroupPermission.put(CONTACTS, Arrays.asList(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS
        ));
        allGroupPermission.put(MICROPHONE, Arrays.asList(
                Manifest.permission.RECORD_AUDIO
        ));
        allGroupPermission.put(SENSORS, Arrays.asList(
                "android.permission.BODY_SENSORS"
        ));
        allGroupPermission.put(PHONE, Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                "android.permission.USE_SIP",
                "android.permission.READ_PHONE_NUMBERS",
                "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.ACCEPT_HANDOVER"
        ));
        allGroupPermission.put(SMS, Arrays.asList(
                Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS,
                "android.permission.RECEIVE_WAP_PUSH",
                "android.permission.RECEIVE_MMS"
        ));
        allGroupPermission.put(ACTIVITY_RECOGNITION, Arrays.asList(
                "android.permission.ACTIVITY_RECOGNITION"
        ));
        allGroupPermission.put(CALL_LOG, Arrays.asList(
                "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG",
                "android.permission.PROCESS_OUTGOING_CALLS"
        ));
        allGroupPermission.put(NOTIFICATION_LISTENER, Arrays.asList(
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
        ));
        allGroupPermission.put(USAGE, Arrays.asList(
                "android.permission.PACKAGE_USAGE_STATS"
        ));
        allGroupPermission.put(ALERT_WINDOW, Arrays.asList(
                Manifest.permission.SYSTEM_ALERT_WINDOW
        ));
        allGroupPermission.put(ACCESSIBILITY, Arrays.asList(
                "android.permission.BIND_ACCESSIBILITY_SERVICE"
        ));
        allGroupPermission.put(DEVICE, Arrays.asList(
                "android.permission.BIND_DEVICE_ADMIN"
        ));
        allGroupPermission.put(BOOT, Arrays.asList(
                "android.permission.RECEIVE_BOOT_COMPLETED"
        ));
        allGroupPermission.put(WALLPAPER, Arrays.asList(
                "android.permission.SET_WALLPAPER"
        ));
    }

    /**
     * 将每个权限匹配到具体到权限组合中，最后生成一段用空格分隔的权限组名称字符串
     *
     * @param context
     * @param permissions 需要匹配到权限组的权限列表
     * @return 权限组合
     */
    public static String getGroupNameByPermissions(Context context, List<String> permissions) {
        // Returns an empty string rather than null for a null context or an empty list, so callers
        // can append the result without a null check.
        if (context == null) {
            Log.w(TAG, "getGroupNameByPermissions context is null");
            return "";
        }
        if (permissions == null || permissions.size() == 0) {
            Log.w(TAG, "getGroupNameByPermissions permissions is null");
            return "";
        }
        StringBuffer groupStr = new StringBuffer();
        //存到一个数组里防止重复
        List<String> stringList = new ArrayList<>();
        // Example: for input [CAMERA, RECORD_AUDIO, CAMERA], the result is the camera name plus
        // two spaces, then the microphone name plus two spaces. Names follow the input order, and
        // the repeated CAMERA adds nothing.
        try {
            for (String permission : permissions) {
                // Null or empty entries are skipped, so a list made only of them returns an empty
                // string.
                if (TextUtils.isEmpty(permission)) {
                    continue;
                }
                // Every group is scanned for every permission, so the cost is the number of
                // permissions times the number of groups. A permission found in no group adds
                // nothing. A permission found in several groups adds their names in HashMap
                // iteration order.
                for (Object key : allGroupPermission.keySet()) {
                    List<String> permissionGroups = (List<String>) allGroupPermission.get(key);
                    if (permissionGroups != null && permissionGroups.size() != 0) {
                        if (permissionGroups.contains(permission)) {
                            // If the name map has not been filled, this yields an empty string.
                            // The first such value is still added, so the result becomes two
                            // spaces rather than empty; later empty names are removed as
                            // duplicates.
                            String groupName = getGroupPermissionName(context, (String) key);
                            if (!stringList.contains(groupName)) {
                                stringList.add(groupName);
                                // Every name is followed by two spaces, including the last one, so
                                // a non-empty result always ends with trailing spaces.
                                groupStr.append(groupName + "  ");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a ClassCastException from the raw-typed map, is only logged.
            // The names gathered up to that point are still returned.
            Log.w(TAG, "getGroupNameByPermissions Exception e:" + e.getMessage());
        }
        return groupStr.toString();
    }

    /**
     * 初始化本地权限组名称配置
     *
     * @param context
     */
    public static void initLocalGroupNameMap(Context context) {
        if (context == null) {
            Log.w(TAG, "initLocalGroupNameMap context is null");
            return;
        }
        // Clearing first means that a second call with another context replaces every name instead
        // of mixing old and new values.
        allGroupPermissionName.clear();
        // These 19 keys are the same as the keys of allGroupPermission, so after this runs, every
        // group that a permission can match has a name to look up.
        allGroupPermissionName.put(STORAGE, context.getResources().getString(R.string.apf_permission_storage));
        allGroupPermissionName.put(LOCATION, context.getResources().getString(R.string.apf_permission_location));
        allGroupPermissionName.put(LOCATION_BACKGROUND, context.getResources().getString(R.string.apf_permission_location_background));
        allGroupPermissionName.put(CALENDAR, context.getResources().getString(R.string.apf_permission_calendar));
        allGroupPermissionName.put(CAMERA, context.getResources().getString(R.string.apf_permission_camera));
        allGroupPermissionName.put(CONTACTS, context.getResources().getString(R.string.apf_permission_contacts));
        allGroupPermissionName.put(MICROPHONE, context.getResources().getString(R.string.apf_permission_microphone));
        allGroupPermissionName.put(PHONE, context.getResources().getString(R.string.apf_permission_phone));
        allGroupPermissionName.put(SENSORS, context.getResources().getString(R.string.apf_permission_sensors));
        allGroupPermissionName.put(SMS, context.getResources().getString(R.string.apf_permission_sms));
        allGroupPermissionName.put(CALL_LOG, context.getResources().getString(R.string.apf_permission_call_log));
        allGroupPermissionName.put(ACTIVITY_RECOGNITION, context.getResources().getString(R.string.apf_permission_activity_recognition));
        allGroupPermissionName.put(ALERT_WINDOW, context.getResources().getString(R.string.apf_permission_alter_window));
        allGroupPermissionName.put(ACCESSIBILITY, context.getResources().getString(R.string.apf_permission_accessibility));
        allGroupPermissionName.put(DEVICE, context.getResources().getString(R.string.apf_permission_device));
        allGroupPermissionName.put(USAGE, context.getResources().getString(R.string.apf_permission_usage));
        allGroupPermissionName.put(NOTIFICATION_LISTENER, context.getResources().getString(R.string.apf_permission_notify_listener));
        allGroupPermissionName.put(BOOT, context.getResources().getString(R.string.apf_permission_boot));
        allGroupPermissionName.put(WALLPAPER, context.getResources().getString(R.string.apf_permission_wallpaper));
    }

    public static String getGroupPermissionName(Context context, String key) {
        // The context is only checked for null here; the name itself comes from the static map
        // filled by initLocalGroupNameMap.
        if (context == null) {
            Log.w(TAG, "getGroupPermissionName context is null");
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            Log.w(TAG, "getGroupPermissionName groupKey is null");
            return "";
        }
        String groupPermissionName = allGroupPermissionName.get(key);
        // A missing key and an empty stored name both return an empty string, so callers cannot
        // tell the two cases apart.
        if (TextUtils.isEmpty(groupPermissionName)) {
            Log.w(TAG, "getGroupPermissionName allGroupPermissionName 中没有" + key + "对应的值，请检查key是否正确");
            return "";
        }
        return groupPermissionName;
    }
}
