/*
 * Builds the data shown on a permission settings page. getPermissionDatas reads a locale-specific
 * JSON file from assets through getPermissionJson, getPermissions and getPermissionJsonFromAssets.
 * It turns that file into a key-to-string map, and parsePermissionData then creates one
 * PermissionItem for each key that names a known permission group. Each item gets a title, intro,
 * detail, and a button text and color picked from the group's type and grant state, which
 * isGrantedPermission works out per group. Every method is static and keeps no state between
 * calls.
 */
package com.nd.sdp.android.apf.permission.setting;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.nd.sdp.android.apf.permission.R;
import com.nd.sdp.android.apf.permission.base.NdPermissionUtils;
import com.nd.sdp.android.common.permission.data.LocalPermissionGroupMap;
import com.nd.sdp.android.common.permission.utils.PermissionCommonUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限工具类：
 * 解析权限设置页面展示的权限数据
 */

public final class ApfPermissionUtils {
    private static final String TAG = ApfPermissionUtils.class.getSimpleName();

    /**
     * Top-level JSON keys whose values are copied as page-level texts rather than used as group
     * entries.
     */
    static final String KEY_PERMISSION_SETTING_EXPLAIN = "PermissionSettingExplain";
    static final String KEY_INFORMATION_SECURITY = "InformationSecurity";

    private static final String NAME = "name";
    private static final String INTRO = "intro";
    private static final String DETAIL = "detail";

    //android10 后台定位权限组
    private static final String LOCATION_BACKGROUND = "LOCATION_BACKGROUND";

    /**
     * 返回的{@link PermissionData} 是权限设置页面展示使用
     */
    public static PermissionData getPermissionDatas(Context context) {
        // The result can be null: parsePermissionData returns null for a null or empty map, so
        // callers must check it.
        Map<String, String> json = getPermissionJson(context, "permission.json");
        return parsePermissionData(context, json);
    }

    /**
     * 从assets中获取当前语言的权限json
     *
     * @param fileName permission.json
     * @return json数据
     */
    public static Map<String, String> getPermissionJson(Context context, String fileName) {
        String locale = ProtocolUtils.getLocalConfig();
        Logger.i(TAG, "getPermissionJson \u5f53\u524d\u8bed\u8a00\uff1a" + locale);
        // For fileName "permission.json" the path is
        // "app_factory/<locale>/components/permission.json", with the locale taken from the app's
        // local configuration.
        String filePath = "app_factory/" + locale + "/components/" + fileName;
        Map<String, String> map = getPermissions(context, filePath);
        if (map == null) {
            Logger.w(TAG, "getPermissionConfigJson \u627e\u4e0d\u5230" + fileName + "\u6587\u4ef6");
        }
        return map;
    }

    /**
     * Returns null for a null context or an empty path. Otherwise the asset text, which is "" on
     * any read or parse failure, is handed to json2Map.
     */
    public static Map<String, String> getPermissions(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String json = getPermissionJsonFromAssets(context, filePath);
        return PermissionCommonUtils.json2Map(json);
    }

    private static PermissionData parsePermissionData(Context context, Map<String, String> map) {
        // A missing or empty map gives no page data at all, rather than a page with no items.
        if (map == null || map.isEmpty()) {
            return null;
        }


        Context c = context;
        // A null context falls back to the application context, so only a missing application
        // context ends with null.
        if (context == null) {
            c = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        if (c == null) {
            return null;
        }

        PermissionData permissionData = new PermissionData();
        // Page-level texts are set only when their keys are present, so absent keys leave the
        // setters uncalled.
        if (map.containsKey(KEY_INFORMATION_SECURITY)) {
            permissionData.setStrInformationSecurity(map.get(KEY_INFORMATION_SECURITY));
        }

        if (map.containsKey(KEY_PERMISSION_SETTING_EXPLAIN)) {
            permissionData.setStrPermissionSettingExplain(map.get(KEY_PERMISSION_SETTING_EXPLAIN));
        }

        List<PermissionItem> permissionItemList = new ArrayList<>();
        // Keeps each group from producing more than one item.
        Set<String> addedPermission = new HashSet<>();
        String appName = getAppName(c);
        String strTitleFormat = c.getString(R.string.apfpermissioncomponent_permission_item_title);

        // Every known group key is compared with every JSON key. Only JSON keys that name a group
        // produce items, and the items follow the iteration order of the JSON map's key set.
        Map<String, List<String>> mapAllGroup = LocalPermissionGroupMap.allGroupPermission;
        String srcValue = c.getResources().getString(R.string.apfpermissioncomponent_permission_name);

        for (String curKey : map.keySet()) {
            for (String key : mapAllGroup.keySet()) {
                if (curKey.equals(key) && !addedPermission.contains(key)) {

                    // The background-location group is dropped below Android 10, so it never
                    // appears on those devices.
                    if (key.equals(LOCATION_BACKGROUND) && !NdPermissionUtils.isAndroid10()) {
                        Logger.w(TAG, "android 10 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7279\u6b8a\u6743\u9650ACCESS_BACKGROUND_LOCATION\uff0c\u540e\u53f0\u5b9a\u4f4d\u6743\u9650\u9700\u8981\u8fc7\u6ee4");
                        continue;
                    }


                    // The group's value is itself a JSON object string and is parsed again for
                    // intro and detail. If it cannot be parsed, both stay "" and the item is still
                    // added. If it parses but lacks a key, get returns null for that text.
                    String strValue = map.get(key) instanceof String ? map.get(key) : null;
                    Map<String, String> mapNameValue = PermissionCommonUtils.json2Map(strValue);
                    String strIntro = "";
                    String strDetail = "";
                    if (mapNameValue != null) {
                        strIntro = mapNameValue.get(INTRO);
                        strDetail = mapNameValue.get(DETAIL);
                    } else {
                        Logger.w(TAG, "\u6743\u9650\u7ec4\uff1a" + key + " \u5bf9\u5e94\u6570\u636e\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5");
                    }

                    String strDetailTitle = LocalPermissionGroupMap.getGroupPermissionName(c, key);
                    // Strips the generic suffix from the group name. For example, "Camera
                    // permission" with srcValue " permission" gives "Camera". String.replace
                    // removes every occurrence of srcValue, not just the trailing one.
                    strDetailTitle = TextUtils.isEmpty(strDetailTitle) ?
                            "" : (strDetailTitle.endsWith(srcValue) ? strDetailTitle.replace(srcValue, "") : strDetailTitle);

                    PermissionItem item = new PermissionItem();
                    item.setStrDetailTitle(strDetailTitle);
                    // The title format receives the app name first and the stripped group name
                    // second.
                    item.setStrTitle(String.format(strTitleFormat, appName, item.getStrDetailTitle()));
                    item.setStrDetail(strDetail);
                    item.setStrIntro(strIntro);
                    if (!TextUtils.isEmpty(key)) {
                        // All four groups from getSpecialGroup are flagged as special, while only
                        // ACCESSIBILITY and DEVICE get the go-to-settings button below.
                        item.setSpecialPermission(getSpecialGroup().contains(key));
                    }

                    // The grant state is computed for every group, but ACCESSIBILITY and DEVICE
                    // ignore it when the button is picked.
                    boolean granted = isGrantedPermission(c, key, mapAllGroup.get(key));
                    boolean specialPermission = key.equals("ACCESSIBILITY")
                            || key.equals("DEVICE");


                    // Button choice: ACCESSIBILITY and DEVICE always show the go-to-settings text.
                    // Granted groups show the allowed text in gray. The rest show the request text
                    // in the pressed color.
                    if (specialPermission) {
                        item.setStrSet(c.getResources().getString(R.string.apfpermissioncomponent_permission_detail_go_setting));
                        item.setColor(ContextCompat.getColor(c, R.color.skin_apfpermission_bottom_pressed_color));
                    } else if (granted) {
                        item.setStrSet(c.getResources().getString(R.string.apfpermissioncomponent_permission_allowed));
                        item.setColor(ContextCompat.getColor(c, R.color.skin_apfpermissioncomponent_gray));
                    } else {
                        item.setStrSet(c.getResources().getString(R.string.apfpermissioncomponent_permission_dialog_title));
                        item.setColor(ContextCompat.getColor(c, R.color.skin_apfpermission_bottom_pressed_color));
                    }
                    permissionItemList.add(item);
                    addedPermission.add(key);
                }
            }
        }
        permissionData.setPermissionItems(permissionItemList);
        return permissionData;
    }


    /**
     * Builds a new list on each call, so callers can change it freely.
     */
    private static List<String> getSpecialGroup() {
        List<String> list = new ArrayList<>();
        list.add("ACCESSIBILITY");
        list.add("DEVICE");
        list.add("USAGE");
        list.add("NOTIFICATION_LISTENER");
        return list;
    }

    /**
     * Returns true when any single permission of the group is granted, not all of them. It first
     * drops permissions that the running OS version lacks; if every entry is dropped, the result
     * is false. For example, a group holding ANSWER_PHONE_CALLS and READ_PHONE_STATE is judged
     * below Android 8 on READ_PHONE_STATE alone.
     */
    private static boolean isGrantedPermission(Context context, String curKey, List<String> permissions) {
        if (context == null) {
            Logger.w(TAG, "isGrantedPermission context is null");
            return false;
        }

        if (TextUtils.isEmpty(curKey)) {
            Logger.w(TAG, "isGrantedPermission curKey is null");
            return false;
        }

        if (permissions == null || permissions.size() == 0) {
            Logger.w(TAG, "isGrantedPermission permissions is null");
            return false;
        }

        // Works on a copy, so the removals below leave the list held in LocalPermissionGroupMap
        // unchanged.
        List<String> tempList = new ArrayList<>(permissions);
        if (!NdPermissionUtils.isAndroid11()
                && tempList.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Logger.i(TAG, "isGrantedPermission android 11 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7279\u6b8a\u6743\u9650MANAGE_EXTERNAL_STORAGE");
            tempList.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }

        if (!NdPermissionUtils.isAndroid10()) {
            if (tempList.contains(Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                Logger.i(TAG, "isGrantedPermission android 10 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7279\u6b8a\u6743\u9650ACCESS_MEDIA_LOCATION");
                tempList.remove(Manifest.permission.ACCESS_MEDIA_LOCATION);
            }
            if (tempList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                Logger.i(TAG, "isGrantedPermission android 10 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7279\u6b8a\u6743\u9650ACCESS_BACKGROUND_LOCATION");
                tempList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }
        if (!NdPermissionUtils.isAndroid9()
                && tempList.contains(Manifest.permission.ACCEPT_HANDOVER)) {
            Logger.i(TAG, "isGrantedPermission android 9 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7535\u8bdd\u6743\u9650ACCEPT_HANDOVER");
            tempList.remove(Manifest.permission.ACCEPT_HANDOVER);
        }
        if (!NdPermissionUtils.isAndroid8()) {
            if (tempList.contains(Manifest.permission.ANSWER_PHONE_CALLS)) {
                Logger.i(TAG, "isGrantedPermission android 8 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7535\u8bdd\u6743\u9650ANSWER_PHONE_CALLS");
                tempList.remove(Manifest.permission.ANSWER_PHONE_CALLS);
            }
            if (tempList.contains(Manifest.permission.READ_PHONE_NUMBERS)) {
                Logger.i(TAG, "isGrantedPermission android 8 \u4ee5\u4e0b\u9700\u8981\u79fb\u9664\u7535\u8bdd\u6743\u9650READ_PHONE_NUMBERS");
                tempList.remove(Manifest.permission.READ_PHONE_NUMBERS);
            }
        }


        // Each permission is checked through the special-permission path or the
        // dangerous-permission path, depending on its kind, and the first one granted ends the
        // loop.
        for (String permission : tempList) {
            if (!NdPermissionUtils.isSpecialPermission(permission) &&
                    NdPermissionUtils.isGrantedDangerousPermission(context, permission)) {
                return true;
            }

            if (NdPermissionUtils.isSpecialPermission(permission) &&
                    NdPermissionUtils.isGrantedSpecialPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null context gives null, which parsePermissionData then passes to String.format as the app
     * name.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            Log.e(TAG, "context \u4e3a\u7a7a\uff0c\u65e0\u6cd5\u83b7\u53d6\u5e94\u7528\u540d\u79f0");
            return null;
        }
        return PermissionCommonUtils.getAppName(context);
    }

    /**
     * Never returns null: bad arguments, a missing asset or invalid JSON all give "".
     */
    public static String getPermissionJsonFromAssets(Context context, String filePath) {
        if (context == null) {
            Logger.w(TAG, "\u53c2\u6570\u4e0d\u5408\u6cd5");
            return "";
        }

        if (TextUtils.isEmpty(filePath)) {
            Logger.w(TAG, "\u53c2\u6570\u4e0d\u5408\u6cd5");
            return "";
        }

        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String result = "";
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();

            inputReader = new InputStreamReader(assetManager.open(filePath));
            bufReader = new BufferedReader(inputReader);
            String line;
            // readLine strips line breaks, so lines are joined directly. JSON only needs
            // whitespace between tokens for readability, so parsing still works.
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            // Parsing into a JSONObject requires the text to be one JSON object. The re-serialized
            // form is returned instead of the raw text, and a top-level array or malformed text
            // goes to the JSONException branch.
            JSONObject object = new JSONObject(builder.toString());
            result = object.toString();
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
            result = "";
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            result = "";
        } finally {
            // Closing the BufferedReader also closes the wrapped reader, so the second close has
            // no further effect. A failure while closing is only logged and does not change the
            // result.
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return result;
    }
}
