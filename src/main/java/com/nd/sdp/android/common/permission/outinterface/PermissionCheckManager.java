/*
 * Keeps the app's permission description data and uses it to decide whether a runtime permission
 * request first shows an explanation dialog or goes straight to the system request. init accepts
 * the data as a JSON string or a map, caches the JSON and an app version key in the
 * "sp_nd_permission" preferences, and dealInitMapChange turns each entry that matches a known
 * permission group into an IApfPermissionData kept in allPermission and allPermissionList. The
 * public request methods pass through requestNdPermissionCheck, then the thread-switching check
 * methods, to requestPermissions. On the pre-authorization path, requestPermissions sorts the
 * request with dealPermissionData and shows PermissionCheckDialog; otherwise it calls
 * NdPermissionUse directly. The query methods combine the system grant state, the group enable
 * flags and a per-permission boolean record kept in the same preferences file.
 */
package com.nd.sdp.android.common.permission.outinterface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.apf.permission.base.NdPermissionUse;
import com.nd.sdp.android.apf.permission.base.NdPermissionUtils;
import com.nd.sdp.android.apf.permission.base.OnPermissionCallback;
import com.nd.sdp.android.apf.permission.base.SpecialPermissionParam;
import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.data.DefaultApfPermissionData;
import com.nd.sdp.android.common.permission.data.IApfPermissionData;
import com.nd.sdp.android.common.permission.data.LocalPermissionGroupMap;
import com.nd.sdp.android.common.permission.listener.IPermissionAllCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCallBack;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.utils.PermissionCommonUtils;
import com.nd.sdp.android.common.permission.utils.PermissionInnerUtils;
import com.nd.sdp.android.common.permission.view.PermissionCheckDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State is held in instance fields; getInstance returns one lazily created instance, but the
 * constructor is public, so other instances can exist, each with its own separate data.
 */
public class PermissionCheckManager {

    private static final String TAG = PermissionCheckManager.class.getSimpleName();
    private Context mContext;
    /**
     * Flat list of every permission from every converted group, enabled or not; isUnkonwPermission
     * checks membership against it.
     */
    private List<String> allPermissionList;
    /**
     * One entry per key found both in the injected map and in
     * LocalPermissionGroupMap.allGroupPermission; rebuilt by dealInitMapChange and emptied by
     * changeLocalLanguageClear.
     */
    private List<IApfPermissionData> allPermission;
    /**
     * Set to true as soon as either init overload is entered; requestNdPermissionCheck enables the
     * pre-authorization path only when this is true.
     */
    private boolean mIsInit;
    /**
     * Copy of the accepted injected map; while it is non-empty, a second map init is rejected as a
     * repeat.
     */
    private Map<String, String> initDescMap;
    /**
     * JSON form of the injected data; while it is non-empty, a second string init is rejected, and
     * the map overload does not regenerate it.
     */
    private String permissionJsonData;
    private SharedPreferences mPreferences;
    private static final String NAME = "name";
    /**
     * Keys read from each group's nested JSON value: ENABLE for the on/off flag and DETAIL for the
     * description text.
     */
    private static final String ENABLE = "enable";
    private static final String DETAIL = "description";

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile PermissionCheckManager INSTANCE = null;

    /**
     * Double-checked locking: the first null check avoids locking once the instance exists, and
     * the second, inside the lock, stops two racing threads from each creating one.
     */
    public static PermissionCheckManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PermissionCheckManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PermissionCheckManager();
                }
            }
        }
        return INSTANCE;
    }

    public PermissionCheckManager() {
        allPermission = new ArrayList<>();
        allPermissionList = new ArrayList<>();
        initDescMap = new HashMap<>();
    }

    /**
     * 数据注入
     * @param context 上下文
     * @param permissionJsonData 数据源字符串
     */
    public void init(Context context, String permissionJsonData) {
        // Order matters here: the input is validated, the local group name map is initialized, and
        // only then is the repeat check made, so a repeat call still refreshes the group names
        // before it returns.
        mIsInit = true;
        if (context == null) {
            Log.e(TAG, "init context is null");
            return;
        }

        if (TextUtils.isEmpty(permissionJsonData)) {
            Log.e(TAG, "init 初始传入的数据为空，请检查");
            return;
        }

        LocalPermissionGroupMap.initLocalGroupNameMap(context);

        if (!TextUtils.isEmpty(this.permissionJsonData)) {
            Log.i(TAG, "当前已有初始化过数据，请检查应用是否只有一处初始化，请勿重复初始化");
            return;
        }

        // The raw string is stored before delegating, so the map overload skips map2Json and
        // caches exactly the caller's text; the cache comparison in that overload is therefore
        // made against this string.
        this.permissionJsonData = permissionJsonData;
        init(context, PermissionInnerUtils.json2Map(permissionJsonData));
    }

    /**
     * 数据注入
     * @param context 上下文
     * @param initDescMap 数据源
     */
    public void init(Context context, Map<String, String> initDescMap) {
        mIsInit = true;
        if (context == null) {
            Log.e(TAG, "init context is null");
            return;
        }

        if (initDescMap == null || initDescMap.size() == 0) {
            Log.e(TAG, "init 初始传入的数据为空，请检查");
            return;
        }

        LocalPermissionGroupMap.initLocalGroupNameMap(context);

        // A non-empty stored map means an earlier init was accepted; this call is ignored even if
        // its contents differ.
        if (this.initDescMap != null && this.initDescMap.size() > 0) {
            Log.i(TAG, "当前已有初始化过数据，请检查应用是否只有一处初始化，请勿重复初始化");
            return;
        }

        // Only a map-only init derives the JSON here; after a string init the field already holds
        // the caller's text.
        if (TextUtils.isEmpty(permissionJsonData)) {
            permissionJsonData = PermissionInnerUtils.map2Json(initDescMap);
        }
        Log.i(TAG, "初始化注入的值为：" + permissionJsonData);

        mContext = context;
        // Stored as a new HashMap, so later changes to the caller's map do not change this state.
        this.initDescMap = new HashMap<>(initDescMap);

        // The same file name is opened by getSharedPreferences whenever mPreferences is still
        // null, so requests and queries made before init read the same records.
        mPreferences = context.getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        String sharedJson = mPreferences.getString("sp_apf_permission_json", "");

        // The cache is rewritten when either the app version key or the JSON differs. Only a
        // matching version with identical JSON leaves both entries as they are.
        if (!isSameVersion(context, mPreferences) || !sharedJson.equals(permissionJsonData)) {
            editor.putString("sp_apf_permission_json", permissionJsonData);
            editor.putString("sp_apf_permission_version", getVersion(context));
            editor.apply();
        } else {
            Log.i(TAG, "当前版本一致，无需重复保存");
        }
        // isInit is true, so conversion always runs for an accepted init, even if allPermission
        // already holds entries; the caller's map parameter is the one converted.
        dealInitMapChange(context, true, initDescMap);
    }

    /**
     * Builds the cache version key as package, version name and version code joined by
     * underscores; for example, package app.demo, name "2.1" and code 21 give "app.demo_2.1_21". A
     * null context yields "".
     */
    private String getVersion(Context context) {
        if (context == null) {
            return "";
        }

        int versionCode = PermissionCommonUtils.getAppCode(context);
        String versionName = PermissionCommonUtils.getVersionName(context);
        String packageName = PermissionCommonUtils.getPackageName(context);

        return packageName + "_" + versionName  + "_" + versionCode;
    }

    /**
     * Returns true only when the stored key equals the current one. A missing key reads as "-1",
     * which a composed key (always containing two underscores) never matches, so a first run
     * counts as a version change.
     */
    private boolean isSameVersion(Context context, SharedPreferences preference) {
        if (context == null) {
            return false;
        }
        String currentVersion = getVersion(context);
        Log.i(TAG, "==当前版本号 ===" + currentVersion);
        String sharedVersion = getSharedPreferences(context, preference).getString("sp_apf_permission_version", "-1");
        Log.i(TAG, "==缓存版本号 ===" + sharedVersion);

        return currentVersion.equals(sharedVersion);
    }

    /**
     * Converts a description map into group data. isInit true converts the given map
     * unconditionally; isInit false is the request-time path, which reuses existing data and may
     * fall back to the cached JSON.
     */
    private void dealInitMapChange(Context context, boolean isInit,
                                   Map<String, String> initMapChange) {

        // Conversion runs once per accepted init. On request, while allPermission holds entries,
        // later changes to initDescMap are not picked up until changeLocalLanguageClear empties it.
        if (!isInit && allPermission != null && allPermission.size() > 0) {
            Log.e(TAG, "dealInitMapChange 本地已有转换数据，无需重新转换");
            return;
        }

        if (context == null) {
            Log.e(TAG, "dealInitMapChange context is null");
            return;
        }

        Map<String, String> initMap;
        if (!isInit) {
            Log.i(TAG, "dealInitMapChange 请求时转换");
            // Both sources are empty only when nothing was injected in this instance or after
            // changeLocalLanguageClear emptied them; only then is the cached JSON considered.
            if ((initMapChange == null || initMapChange.size() == 0) && TextUtils.isEmpty(permissionJsonData)) {

                if (isSameVersion(context, mPreferences)) {
                    // 版本一致且无初始化数据时，取本地缓存的数据

                    String cachedJson = getSharedPreferences(context, mPreferences).getString("sp_apf_permission_json", "");
                    // The cached JSON is kept local, so a later init(Context, String) is not
                    // treated as a repeat.
                    Log.i(TAG, "dealInitMapChange 走预授权流程，且无初始化数据，取本地缓存数据为：" + cachedJson);
                    initMap = PermissionInnerUtils.json2Map(cachedJson);
                } else {
                    Log.i(TAG, "==当前版本号不一致,无须获取缓存数据 ===");
                    // With a version mismatch the cache may describe another build, so the empty
                    // map is kept and the size check below ends the conversion.
                    initMap = initMapChange;
                }
            } else {
                initMap = initMapChange;
            }
        } else {
            Log.i(TAG, "dealInitMapChange 初始化转换数据");
            initMap = initMapChange;
        }

        // Reached with an empty map on request, conversion leaves allPermission empty, and
        // requestPermissions then reports INIT_ERROR.
        if (initMap == null || initMap.size() == 0) {
            Log.e(TAG, "dealInitMapChange 初始化传入的值为空，请检查是否有初始化");
            return;
        }

        // 记录已经转换的权限组
        Set<String> hasList = new HashSet<>();

        String detail = "";
        boolean enable;

        //整理出组权限列表和对应的权限列表，以及描述说明
		Map<String, List<String>> allGroupPermission = LocalPermissionGroupMap.allGroupPermission;
        // Cleared before rebuilding, so a repeated conversion replaces the old groups instead of
        // appending duplicates to either list.
        if (allPermission == null) {
            allPermission = new ArrayList<>();
        }
        allPermission.clear();
        allPermissionList.clear();
        // Keys that are not known group names never match the inner loop and are dropped without a
        // log; the order of allPermission follows initMap's key iteration order.
        for (String key : initMap.keySet()) {

            for (String groupPermission : allGroupPermission.keySet()) {
                if (key.equals(groupPermission) && !hasList.contains(groupPermission)) {
                    // 解析enable及details
                    enable = true;//默认为true
                    Map<String, String> dataMap = PermissionInnerUtils.json2Map(initMap.get(key));
                    if (dataMap != null) {
                        detail = dataMap.get(DETAIL);
                        String enableStr = dataMap.get(ENABLE);

                        if (!TextUtils.isEmpty(enableStr)) {
                            if ("false".equals(enableStr) || "true".equals(enableStr)) {
                                enable = Boolean.parseBoolean(enableStr);
                            } else {
                                Log.w(TAG, "权限" + key + "对应的enable属性异常，对应值为：" + enableStr + ",请检查初始化数据");
                            }
                        } else {
                            Log.w(TAG, "权限" + key + "对应的enable属性为空");
                        }
                    }

                    // The display name comes from the local group name map; a missing name becomes
                    // "" rather than null, so the data object always carries a string.
                    String nameDesc = LocalPermissionGroupMap.getGroupPermissionName(context, groupPermission);

                    if (TextUtils.isEmpty(nameDesc)) {
                        Log.i(TAG, "权限" + key + "对应的groupPermissionName中的值为空");
                        nameDesc = "";
                    }

                    // The group's member permissions come from the static group map; they are
                    // stored in the data object and appended to the flat list that the query
                    // methods use for the unknown check.
                    List<String> permissionList = allGroupPermission.get(groupPermission);

                    DefaultApfPermissionData data =
                            new DefaultApfPermissionData()
                                    .setPermission(groupPermission)
                                    .setPermissionName(nameDesc)
                                    .setPermissionDesc(detail)
                                    .setEnable(enable)
                                    .setPermissionList(permissionList);

                    allPermission.add(data);
                    allPermissionList.addAll(permissionList);
                    hasList.add(groupPermission);
                }
            }

        }

    }

    /**
     * Sorts a request into four lists for the dialog. Returns null when the context is null or
     * either list is empty. Each requested permission is matched to the first group whose list
     * contains it; no match makes it unknown.
     */
    private PermissionData dealPermissionData(Context context, List<String> needPermissions, List<IApfPermissionData> allPermission,
                                              boolean isShowUnkonwPermission, boolean isSpecailPermission, SpecialPermissionParam specailPermissionParam) {
        PermissionData permissionInfoData;
        if (context == null) {
            Log.w(TAG, "dealPermissionData context is null");
            return null;
        }

        if (needPermissions == null || needPermissions.size() == 0) {
            Log.w(TAG, "dealPermissionData 需要申请的权限为空，请检查参数是否正确");
            return null;
        }

        if (allPermission == null || allPermission.size() == 0) {
            Log.w(TAG, "dealPermissionData 所有权限组数据为空,请检查是否有初始化数据");
            return null;
        }

        // 1、用来弹框的展示的权限
        // 2、已申请未记录的权限
        // 3、未申请的权限
        // 4、未知的权限
        permissionInfoData = new PermissionData();
        List<IApfPermissionData> dialogPermissionInfo = new ArrayList<>();
        List<String> notRecordedPermissionInfo = new ArrayList<>();
        List<String> notApplyPermissionInfo = new ArrayList<>();
        List<String> unKnowPermissionInfo = new ArrayList<>();

        for (String permission : needPermissions) {

            // Empty entries in the request are skipped, so they land in no list.
            if (TextUtils.isEmpty(permission)) {
                continue;
            }

            IApfPermissionData data = null;

            // Groups with an empty member list are skipped with a warning; the first group
            // containing the permission wins, so a permission listed in two groups uses the
            // earlier one.
            for (IApfPermissionData permissionData : allPermission) {
                String groupPermission = permissionData.getPermission();
                List<String> permissionList = permissionData.getPermissionList();

                if (permissionList == null || permissionList.size() == 0) {
                    Log.w(TAG, "权限组：" + groupPermission + "对应的权限列表为空，请检查");
                    continue;
                }

                // 当前权限在组权限里面，但不一定有申请
                if (permissionList.contains(permission)) {
                    data = permissionData;
                    break;
                }

            }

            // 处理无分组的数据
            if (data == null) {
                Log.w(TAG, "当前权限未在总说明数据中，属于未知权限，请检查权限是否有配置，权限名称：" + permission);
                // The unknown placeholder is built only when the caller asked for unknown
                // permissions to be shown; without it the permission is only recorded in the
                // unknown list and the loop moves on.
                if (isShowUnkonwPermission) {
                    data = new DefaultApfPermissionData()
                            .setPermission("android.permission.APF_UNKNOWN")
                            .setPermissionName(context.getResources().getString(R.string.apf_permission_unkonw))
                            .setPermissionDesc(context.getResources().getString(R.string.apf_permission_unkonw_message, permission))
                            .setUnkonw(true);
                }

                // Each unknown permission is listed once, however many times it appears in the
                // request.
                if (!unKnowPermissionInfo.contains(permission)) {
                    unKnowPermissionInfo.add(permission);
                }

            }

            if (data == null) {
                continue;
            }

            // 已申请且本地已记录的权限无需弹窗
            boolean isRecord = getSharedPreferences(context, mPreferences).getBoolean(permission, false);
            boolean isGranted = true;

            // Special permissions need the caller's SpecialPermissionParam for the grant check;
            // normal ones use the dangerous-permission check.
            if (isSpecailPermission) {
                isGranted = NdPermissionUtils.isGrantedSpecialPermission(context, permission, specailPermissionParam);
            } else {
                isGranted = NdPermissionUtils.isGrantedDangerousPermission(context, permission);
            }

            // Granted and recorded permissions are dropped before the enable check, so they appear
            // in no list, whether their group is enabled or not.
            if (isGranted && isRecord) {
                Log.i(TAG, "应用已申请且已记录权限：" + permission);
                continue;
            }

            boolean enable = data.isEnable();

            // Permissions of a disabled group are left out of every list here; requestPermissions
            // reports them separately from getDisablePermission.
            if (!enable) {
                Log.w(TAG, "当前权限" + permission + "已禁用");
                continue;
            }

            // Two permissions of the same group find the same group object, so the group appears
            // once in the dialog list, keeping the first-seen order.
            if (!dialogPermissionInfo.contains(data)) {
                dialogPermissionInfo.add(data);
            }

            // 未知的权限只用于弹窗展示，不区分申请和记录状态
            if (data.isUnkonwn()) {
                continue;
            }

            // Example: CAMERA not granted goes to notApply once, with or without a record; CAMERA
            // granted but unrecorded goes to notRecorded. The granted-and-recorded case was
            // already skipped above, so no other combination remains.
            if (!isGranted && !notApplyPermissionInfo.contains(permission)) {
                notApplyPermissionInfo.add(permission);
                // 请勿删除多余的if分支
                if (isRecord) {
                    Log.i(TAG, "应用未申请已记录权限：" + permission);
                } else {
                    Log.i(TAG, "应用未申请未记录权限：" + permission);
                }

            } else if (isGranted && !isRecord) {
                if (!notRecordedPermissionInfo.contains(permission)) {
                    notRecordedPermissionInfo.add(permission);
                    Log.i(TAG, "应用已申请未记录权限：" + permission);
                }

            }
        }

        // The new lists replace the empty defaults of the holder, so the getters never return null
        // for a built result.
        permissionInfoData.setDialogPermissionInfo(dialogPermissionInfo);
        permissionInfoData.setNotApplyPermissionInfo(notApplyPermissionInfo);
        permissionInfoData.setUnKnownPermissionInfo(unKnowPermissionInfo);
        permissionInfoData.setUnRecordPermissionInfo(notRecordedPermissionInfo);

        return permissionInfoData;
    }

    /**
     * 获取禁用权限列表
     * @param needPermissions 需要申请的权限列表
     * @param allPermissionData 所有权限列表
     * @return 有序的禁用权限列表，按照传入的权限序列排列返回
     */
    private List<String> getDisablePermission(List<String> needPermissions, List<IApfPermissionData> allPermissionData) {
        List<String> disablePermission = new ArrayList<>();

        if (needPermissions == null || needPermissions.size() == 0) {
            Log.w(TAG, "getDisablePermission needPermission is null");
            return disablePermission;
        }

        if (allPermissionData == null || allPermissionData.size() == 0) {
            Log.w(TAG, "getDisablePermission allPermission is null");
            return disablePermission;
        }

        // 有序的禁用权限
        for (String permission : needPermissions) {
            if (isPermissionDisable(permission, allPermissionData) && !disablePermission.contains(permission)) {
                disablePermission.add(permission);
            }
        }

        return disablePermission;
    }

    /**
     * Only disabled groups are examined; a permission is disabled when any of them lists it. A
     * permission in no group, or an empty group list, gives false.
     */
    private boolean isPermissionDisable(String permission, List<IApfPermissionData> allPermissionData) {
        // An empty permission name counts as disabled, so an empty entry in a request shows up in
        // the disabled list.
        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "isPermissionDisable permission is null");
            return true;
        }

        for (IApfPermissionData permissionData : allPermissionData) {

            boolean enable = permissionData.isEnable();
            String groupPermission = permissionData.getPermission();

            if (enable) {
                continue;
            }

            List<String> permissionList = permissionData.getPermissionList();

            if (permissionList == null || permissionList.size() == 0) {
                Log.w(TAG, "权限" + groupPermission + "组，对应的列表为空");
                continue;
            }

            if (permissionList.contains(permission)) {
                Log.w(TAG, "权限:" + permission + " 已被禁用，请检查");
                return true;
            }

        }

        return false;
    }

    /**
     * 动态申请权限前置校验
     * @param activity 上下文
     * @param isTwoAuthentication 是否走预授权流程
     * @param permissionData 权限参数
     * @param permissionCheckCallBack 状态回调
     */
    public void requestPermissionCheck(
            final Activity activity, boolean isTwoAuthentication, PermissionParamsBuilder permissionData, IPermissionCheckCallBack permissionCheckCallBack) {

        if (!checkPermissionParams(activity, permissionData, permissionCheckCallBack)) {
            Log.e(TAG, "requestApfPermissionCheck 参数校验有问题，详情请看log");
            return;
        }

        if (PermissionCommonUtils.isOnUiThread()) {
            Log.i(TAG, "requestApfPermissionCheck 当前已在ui线程上请求权限，不需要切换");
            requestPermissions(activity, isTwoAuthentication, false, permissionData, permissionCheckCallBack);
        } else {
            Log.w(TAG, "requestApfPermissionCheck 当前不在ui线程上请求权限，切换到UI线程");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPermissions(activity, isTwoAuthentication, false, permissionData, permissionCheckCallBack);
                }
            });
        }
    }

    /**
     * Twin of requestPermissionCheck with the special flag set, so requestPermissions applies the
     * special-permission checks and grant queries.
     */
    private void requestSpecialPermissionCheck(final Activity activity, boolean isTwoAuthentication,
                                               PermissionParamsBuilder permissionData, IPermissionCheckCallBack permissionCallBack) {

        if (!checkPermissionParams(activity, permissionData, permissionCallBack)) {
            Log.e(TAG, "requestSpecialPermissionCheck 参数校验有问题，详情请看log");
            return;
        }

        if (PermissionCommonUtils.isOnUiThread()) {
            Log.i(TAG, "requestSpecialPermissionCheck 当前已在ui线程上请求权限，不需要切换");
            requestPermissions(activity, isTwoAuthentication, true, permissionData, permissionCallBack);
        } else {
            Log.w(TAG, "requestSpecialPermissionCheck 当前不在ui线程上请求权限，切换到UI线程");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPermissions(activity, isTwoAuthentication, true, permissionData, permissionCallBack);
                }
            });
        }
    }

    /**
     * 权限申请
     * @param activity 上下文
     * @param isTwoAuthentication 是否走预授权流程
     * @param isSpecialPermission 是否是特殊权限
     * @param permissionData 权限参数
     * @param callBack 状态回调
     */
    private void requestPermissions(
            Activity activity, boolean isTwoAuthentication, boolean isSpecialPermission, PermissionParamsBuilder permissionData, IPermissionCallBack callBack) {

        List<String> needPermission = permissionData.getPermissions();
        //走预授权流程
        if (isTwoAuthentication) {
            if (needPermission.size() == 0) {
                Log.w(TAG, "请传入权限");
                return;
            }

            // 本地未初始化时需重新转换
            // 当前转换的，默认为之前的初始化的数据
            dealInitMapChange(activity, false, initDescMap);

            if (allPermission == null || allPermission.size() == 0) {
                Log.w(TAG, "所有权限组数据为空,请检查是否有初始化数据");
                if (callBack != null) {
                    callBack.onFail(needPermission, false, PermissionErrorCode.INIT_ERROR,
                            activity.getResources().getString(R.string.apf_permission_init_error_message));
                }
                return;
            }

            // A normal request is rejected when isContainsSpecialPermission reports special
            // permissions in it; the opposite check follows for special requests, so each kind
            // must use its own entry point.
            if (!isSpecialPermission && PermissionInnerUtils.isContainsSpecialPermission(needPermission)) {
                Log.w(TAG, "当前申请的权限包含一个或多个特殊权限，请检查");
                if (callBack != null) {
                    callBack.onFail(needPermission, false, PermissionErrorCode.INIT_ERROR,
                            activity.getResources().getString(R.string.apf_permission_specail_error_message));
                }
                return;
            }

            if (isSpecialPermission && !PermissionInnerUtils.isContainsSpecialPermission(needPermission)) {
                Log.w(TAG, "当前申请的权限非特殊权限，请检查");
                if (callBack != null) {
                    callBack.onFail(needPermission, false, PermissionErrorCode.INIT_ERROR,
                            activity.getResources().getString(R.string.apf_permission_specail_error_message2));
                }
                return;
            }

            // 申请的权限中被禁用的权限
            List<String> disablePermissions = getDisablePermission(needPermission, allPermission);
            boolean hasDisablePermission = false;

            if (disablePermissions != null && disablePermissions.size() > 0) {
                hasDisablePermission = true;
                // 申请的权限全部被禁用时，直接回调禁用权限
                if (callBack != null && PermissionInnerUtils.isSameList(disablePermissions, needPermission)) {
                    callBack.onFail(needPermission, false, PermissionErrorCode.PERMISSIONS_DISABLE,
                            activity.getResources().getString(R.string.apf_permission_disable_error2));

                    if (callBack instanceof IPermissionCheckCallBack) {
                        ((IPermissionCheckCallBack) callBack).onDisable(disablePermissions);
                    }

                    Log.w(TAG, "传入的权限均为禁用权限，请检查配置");
                    return;
                }
            }

            // Android 6 以下的普通权限无需动态申请，不弹框
            if (!isSpecialPermission && !NdPermissionUtils.isAndroid6()) {
                if (callBack != null) {
                    if (disablePermissions == null || disablePermissions.size() == 0) {
                        Log.w(TAG, "动态权限申请需要在Android 6 以上");
                        callBack.onSuccess(needPermission, true);
                    } else {
                        callBack.onFail(needPermission, false, PermissionErrorCode.PERMISSIONS_DISABLE,
                                activity.getResources().getString(R.string.apf_permission_disable_error2));

                        if (hasDisablePermission && callBack instanceof IPermissionCheckCallBack) {
                            ((IPermissionCheckCallBack) callBack).onDisable(disablePermissions);
                        }
                    }

                }
                return;
            }

            // 1、用来弹框的展示的权限
            // 2、已申请未记录的权限
            // 3、未申请的权限
            // 4、未知的权限
            PermissionData permissionData1 = dealPermissionData(activity, needPermission, allPermission, permissionData.isUnkonwnPermissionNeedTip(), isSpecialPermission, permissionData.getSpecialPermissionParam());

            List<String> unKnowPermissionInfo = permissionData1.getUnKnownPermissionInfo();
            List<String> unRecordedPermission = permissionData1.getUnRecordPermissionInfo();
            List<String> notApplyPermissionInfo = permissionData1.getNotApplyPermissionInfo();
            List<IApfPermissionData> dialogPermissionInfo = permissionData1.getDialogPermissionInfo();

            boolean hasUnKnowPermissionInfo = false;

            if (unKnowPermissionInfo != null && unKnowPermissionInfo.size() > 0) {
                hasUnKnowPermissionInfo = true;
            }

            if (permissionData1 == null) {
                if (callBack != null) {
                    callBack.onFail(needPermission, false, PermissionErrorCode.INIT_ERROR,
                            activity.getResources().getString(R.string.apf_permission_init_error_message));

                    if (hasDisablePermission && callBack instanceof IPermissionCheckCallBack) {
                        ((IPermissionCheckCallBack) callBack).onDisable(disablePermissions);
                    }

                    if (hasUnKnowPermissionInfo && callBack instanceof IPermissionAllCallBack) {
                        Log.i(TAG, "存在未知权限，返回未知权限数据");
                        ((IPermissionAllCallBack) callBack).onUnknown(unKnowPermissionInfo, false);
                    }
                }
                return;
            }

            // 当前所有权限已申请已记录
            if (dialogPermissionInfo == null || dialogPermissionInfo.size() == 0) {

                Log.i(TAG, "当前权限已申请已记录");
                if (callBack != null) {
                    // 无禁用权限和未知权限
                    // 则表示全部申请
                    if (!hasDisablePermission && !hasUnKnowPermissionInfo) {
                        Log.d(TAG, "requestApfPermissionCheck 当前权限都已申请已记录，无需弹窗，直接回调");
                        callBack.onSuccess(needPermission, true);
                    } else {

                        Log.i(TAG, "已申请已记录列表中存在禁用或者未知权限（未知权限不弹窗显示时）");
                        // Disabled takes precedence over unknown for the error code and message;
                        // both extra callbacks still fire when both kinds are present.
                        PermissionErrorCode errorCode = hasDisablePermission ? PermissionErrorCode.PERMISSIONS_DISABLE : PermissionErrorCode.UNKNOWN_PERMISSION;
                        String message = hasDisablePermission ?
                                activity.getResources().getString(R.string.apf_permission_disable_error2) : activity.getResources().getString(R.string.apf_permission_error_unknown);
                        callBack.onFail(needPermission, false, errorCode, message);

                        if (hasDisablePermission && callBack instanceof IPermissionCheckCallBack) {
                            Log.i(TAG, "存在禁用权限，返回禁用权限数据");
                            ((IPermissionCheckCallBack) callBack).onDisable(disablePermissions);
                        }

                        if (hasUnKnowPermissionInfo && callBack instanceof IPermissionAllCallBack) {
                            Log.i(TAG, "存在未知权限，返回未知权限数据");
                            ((IPermissionAllCallBack) callBack).onUnknown(unKnowPermissionInfo, false);
                        }
                    }
                }

                return;
            }

            if (unRecordedPermission.size() > 0) {
                Log.d(TAG, "requestApfPermissionCheck 当前有未申请的权限，需要弹窗显示");
            }

            if (notApplyPermissionInfo.size() > 0) {
                Log.d(TAG, "requestApfPermissionCheck 当前有未记录的权限，需要弹窗显示");
            }

            // The dialog needs an activity that can host it; getRealActivity's result is preferred
            // and the passed activity is used when it returns null.
            Activity realActivity = PermissionInnerUtils.getRealActivity(activity);
            if (realActivity == null) {
                Log.w(TAG, "getRealActivity 为空");
                realActivity = activity;
            }

            // Debug mode is set globally in PermissionInnerUtils before the dialog is built, so it
            // applies to this request and stays until a later request changes it.
            PermissionInnerUtils.setDebugMode(permissionData.isDebugMode());
            //弹窗显示
            PermissionCheckDialog dialog = new PermissionCheckDialog(realActivity);
            dialog.setDisablePermissions(disablePermissions)
                    .setPermissionData(dialogPermissionInfo)
                    .setNotApplyPermissionInfo(notApplyPermissionInfo)
                    .setUnKonwnPermissionInfo(unKnowPermissionInfo)
                    .setUnRecordPermissionInfo(unRecordedPermission)
                    .setShowSetting(permissionData.isShowSettingDialog())
                    .setSpecial(isSpecialPermission)
                    .setSpecialPermissionParam(permissionData.getSpecialPermissionParam())
                    .setApfPermissionCheckCallBack(callBack);

            dialog.show();
        } else { //未走预授权流程，直接走权限申请流程
            Log.w(TAG, "requestPermissions 当前直接申请权限");
            // Without pre-authorization no configuration, disable flag or record is consulted; the
            // request goes straight to NdPermissionUse.
            if (isSpecialPermission) {
                requestSpecialPermissionCheckNoPre(activity, permissionData, callBack);
            } else {
                requestPermissionCheckNoPre(activity, permissionData, callBack);
            }
        }

    }

    /**
     * Public normal-permission entry point; the caller's pre-authorization wish is honoured only
     * if data was injected.
     */
    public void requestNdPermissionCheck(
            Activity activity, boolean isTwoAuthentication, PermissionParamsBuilder permissionData, IPermissionCheckCallBack callBack) {
        requestNdPermissionCheck(activity, isTwoAuthentication, false, permissionData, callBack);
    }

    private void requestNdSpecialPermissionCheck(
            Activity activity, boolean isTwoAuthentication, PermissionParamsBuilder permissionData, IPermissionCheckCallBack callBack) {
        requestNdPermissionCheck(activity, isTwoAuthentication, true, permissionData, callBack);
    }

    /**
     * The effective flag is mIsInit && isTwoAuthentication; for example, with no init call, a
     * caller passing true still gets the direct system request, and the log lines only explain
     * which case applied.
     */
    private void requestNdPermissionCheck(
            Activity activity, boolean isTwoAuthentication, boolean isSpecial, PermissionParamsBuilder permissionData, IPermissionCheckCallBack callBack) {
        Log.w(TAG, "是否已初始化数据： " + mIsInit + ", 初始化的情况下是否走预授权流程：" + isTwoAuthentication);
        if (!mIsInit) {
            Log.w(TAG, "requestPermissions 当前请求权限没有初始化数据，直接申请权限");
        } else if (!isTwoAuthentication) {
            Log.w(TAG, "requestPermissions 当前请求权限已初始化数据，手动关闭预授权框，直接申请权限");
        }
        if (isSpecial) {
            requestSpecialPermissionCheck(activity, mIsInit && isTwoAuthentication, permissionData, callBack);
        } else {
            requestPermissionCheck(activity, mIsInit && isTwoAuthentication, permissionData, callBack);
        }
    }

    /**
     * Defaults to the pre-authorization path, which still needs data to have been injected to take
     * effect.
     */
    public void requestNdPermissionCheck(
            Activity activity, PermissionParamsBuilder permissionData, IPermissionCheckCallBack callBack) {
        requestNdPermissionCheck(activity, true, permissionData, callBack);
    }

    /**
     * Both branches ask for pre-authorization, differing only in the special flag that decides
     * which checks and grant queries requestPermissions uses.
     */
    protected void requestPermission(Activity activity, boolean isSpecial, PermissionParamsBuilder permissionData, IPermissionCheckCallBack callBack) {
        if (isSpecial) {
            requestNdSpecialPermissionCheck(activity, true, permissionData, callBack);
        } else {
            requestNdPermissionCheck(activity, permissionData, callBack);
        }
    }

    /**
     * 调用动态申请权限,单个权限，进行预校验
     * @param activity 上下文
     * @param needPermission 权限名称
     * @param permissionCheckCallBack 状态回调
     */
    public void requestNdPermissionCheck(final Activity activity, String needPermission, IPermissionCheckCallBack permissionCheckCallBack) {
        // An empty name returns without any callback, so the caller is not notified.
        if (TextUtils.isEmpty(needPermission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }
        requestNdPermissionCheck(activity, new String[]{needPermission}, permissionCheckCallBack);
    }

    /**
     * 申请权限-权限校验预处理
     * @param activity activity
     * @param needPermissions 待申请权限列表
     * @param permissionCheckCallBack 状态回调
     */
    public void requestNdPermissionCheck(final Activity activity, String[] needPermissions, IPermissionCheckCallBack permissionCheckCallBack) {
        if (needPermissions == null || needPermissions.length == 0) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }
        // Arrays.asList wraps the array in a fixed-size list view; the builder receives that list.
        requestNdPermissionCheck(activity, Arrays.asList(needPermissions), permissionCheckCallBack);
    }

    /**
     * 申请权限-权限校验预处理
     * @param activity activity
     * @param needPermissions 待申请权限列表
     * @param permissionCheckCallBack 状态回调
     */
    public void requestNdPermissionCheck(final Activity activity, List<String> needPermissions, IPermissionCheckCallBack permissionCheckCallBack) {

        if (needPermissions == null || needPermissions.size() == 0) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }

        // Always asks for pre-authorization; a null or empty list returns above with no callback.
        requestNdPermissionCheck(activity, true, new PermissionParamsBuilder(activity)
                .addPermission(needPermissions), permissionCheckCallBack);
    }

    /**
     * 调用动态申请特殊权限,单个权限，进行预校验
     * @param activity activity
     * @param needPermission 待申请权限
     * @param permissionParam 特殊权限的参数（申请权限的应用包名、提示语title等）
     * @param permissionCheckCallBack 申请权限回调
     */
    public void requestSpecialPermissionCheck(final Activity activity, String needPermission, SpecialPermissionParam permissionParam, IPermissionCheckCallBack permissionCheckCallBack) {

        if (TextUtils.isEmpty(needPermission)) {
            Log.w(TAG, "请检查权限是否有值");
            return;
        }

        // Permissions that isParamsPermission marks as needing extra parameters fail at once with
        // INIT_ERROR when none are given, before any thread switch or dialog.
        if (permissionParam == null && PermissionInnerUtils.isParamsPermission(needPermission)) {
            Log.w(TAG, "requestSpecialPermissionCheck 当前权限需要带参数，请检查参数是否为空");
            if (permissionCheckCallBack != null) {
                permissionCheckCallBack.onFail(Arrays.asList(needPermission), false, PermissionErrorCode.INIT_ERROR,
                        activity.getResources().getString(R.string.apf_permission_specail_init_error));
            }
            return;
        }

        requestNdSpecialPermissionCheck(activity, true, new PermissionParamsBuilder(activity)
                .addPermission(needPermission)
                .setSpecialPermissionParam(permissionParam), permissionCheckCallBack);
    }

    /**
     * 调用动态申请特殊权限,单个权限，进行预校验
     * @param activity activity
     * @param needPermission 待申请权限
     * @param permissionCheckCallBack 申请权限回调
     */
    public void requestSpecialPermissionCheck(final Activity activity, String needPermission, IPermissionCheckCallBack permissionCheckCallBack) {
        // Passing null means a permission that needs parameters fails with INIT_ERROR in the
        // overload above.
        requestSpecialPermissionCheck(activity, needPermission, null, permissionCheckCallBack);
    }

    /**
     * 直接走系统弹窗申请普通权限，不经过预授权弹窗
     * @param activity activity
     * @param permissionData 权限参数
     * @param callBack 申请权限回调
     */
    public void requestPermissionCheckNoPre(final Activity activity, PermissionParamsBuilder permissionData, IPermissionCallBack callBack) {
        // Public direct-request entry for normal permissions; requestPermissions also uses it when
        // pre-authorization is off.
        requestPermissionCheckNoPre(activity, permissionData, false, callBack);
    }

    public void requestSpecialPermissionCheckNoPre(final Activity activity, PermissionParamsBuilder permissionData, IPermissionCallBack callBack) {
        requestPermissionCheckNoPre(activity, permissionData, true, callBack);
    }

    /**
     * Direct request: validates the parameters, resolves the host activity, then maps
     * NdPermissionUse results to the caller's callback, granted to onSuccess and denied to onFail
     * with REFUSE_PERMISSION and the library's never flag. No UI thread switch happens here.
     */
    private void requestPermissionCheckNoPre(final Activity activity, PermissionParamsBuilder permissionData, boolean isSpecialPermission, IPermissionCallBack callback) {

        if (!checkPermissionParams(activity, permissionData, callback)) {
            Log.e(TAG, "requestPermissionCheck 参数校验有问题，详情请看log");
            return;
        }

        Activity realActivity = PermissionInnerUtils.getRealActivity(activity);
        if (realActivity == null) {
            Log.w(TAG, "getRealActivity 为空");
            realActivity = activity;
        }

        List<String> needPermissions = permissionData.getPermissions();
        PermissionInnerUtils.setDebugMode(permissionData.isDebugMode());
        if (isSpecialPermission) {
            NdPermissionUse.with(realActivity).permission(needPermissions)
                    .setSpecialPermissionParam(permissionData.getSpecialPermissionParam())
                    .requestSpecial(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (callback != null) {
                        callback.onSuccess(permissions, all);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (callback != null) {
                        callback.onFail(permissions, never, PermissionErrorCode.REFUSE_PERMISSION,
                                activity.getResources().getString(R.string.apf_permission_error_message));
                    }
                }
            });
        } else {
            NdPermissionUse.with(realActivity).permission(needPermissions).requestDangerous(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (callback != null) {
                        callback.onSuccess(permissions, all);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (callback != null) {
                        callback.onFail(permissions, never, PermissionErrorCode.REFUSE_PERMISSION,
                                activity.getResources().getString(R.string.apf_permission_error_message));
                    }
                }
            });
        }
    }

    /**
     * Returns false on a null activity, null builder or empty permission list. The callback is not
     * notified; callers just log and return.
     */
    private boolean checkPermissionParams(final Activity activity, PermissionParamsBuilder permissionData, IPermissionCallBack callBack) {
        if (activity == null) {
            Log.e(TAG, "context is null");
            return false;
        }

        if (permissionData == null) {
            Log.e(TAG, "permissionData 参数不能为空");
            return false;
        }

        List<String> needPermissions = permissionData.getPermissions();

        if (needPermissions == null || needPermissions.size() == 0) {
            Log.e(TAG, "需要申请的权限不能为空");
            return false;
        }
        return true;
    }

    /**
     * 是否注入了数据
     * @return false，未注入
     */
    public boolean isInjectedData() {
        return mIsInit;
    }

    /**
     * 查询单个权限的授权状态-适用普通权限
     * 特殊权限勿用该方法获取状态，无法处理，请用querySpecialPermissionState
     * @param context context
     * @param permission 需要比对的权限
     * @return 授权状态
     */
    public PermissionState queryPermissionState(Context context, String permission) {
        if (context == null) {
            Log.w(TAG, "queryPermissionState context is null");
            return PermissionState.UNKNOWN;
        }

        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "queryPermissionState permission is null");
            return PermissionState.UNKNOWN;
        }

        if (PermissionInnerUtils.isSpecialPermission(permission)) {
            Log.w(TAG, "queryPermissionState 当前权限是特殊权限，请使用特殊权限查询的方法");
            return PermissionState.UNKNOWN;
        }

        boolean isGranted = NdPermissionUtils.isGrantedDangerousPermission(context, permission);
        return queryPermissionState(context, permission, isGranted, false);
    }

    /**
     * 查询单个特殊权限的授权状态
     * @param context context
     * @param permission 需要比对的权限
     * @return 授权状态
     */
    public PermissionState querySpecialPermissionState(Context context, String permission) {
        // Same as passing a null parameter, so a permission that needs parameters returns UNKNOWN.
        return querySpecialPermissionState(context, permission, null);
    }

    /**
     * 查询单个特殊权限的授权状态
     * @param context context
     * @param permission 需要比对的权限
     * @param permissionParam 特殊权限的参数（申请权限的应用包名、提示语title等）
     * @return 授权状态
     */
    public PermissionState querySpecialPermissionState(Context context, String permission, SpecialPermissionParam permissionParam) {
        if (context == null) {
            Log.w(TAG, "querySpecialPermissionState context is null");
            return PermissionState.UNKNOWN;
        }

        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "querySpecialPermissionState permission is null");
            return PermissionState.UNKNOWN;
        }

        if (!PermissionInnerUtils.isSpecialPermission(permission)) {
            Log.w(TAG, "querySpecialPermissionState 当前权限不是特殊权限，请使用高危权限查询的方法");
            return PermissionState.UNKNOWN;
        }

        if (permissionParam == null && PermissionInnerUtils.isParamsPermission(permission)) {
            Log.w(TAG, "querySpecialPermissionState 当前权限需要带参数，请检查参数是否为空");
            return PermissionState.UNKNOWN;
        }

        boolean isGranted = NdPermissionUtils.isGrantedSpecialPermission(context, permission, permissionParam);
        return queryPermissionState(context, permission, isGranted, true);
    }

    /**
     * The rules apply in order: disabled, pre-Android-6 normal permission, no injected data,
     * unknown, then record. For example, with data injected and CAMERA granted but not recorded,
     * the result is DENIED, so the caller still sees it as needing the pre-authorization flow.
     */
    private PermissionState queryPermissionState(Context context, String permission, boolean isGranted, boolean isSpecailPermission) {

        if (context == null) {
            Log.w(TAG, "queryPermissionState context is null");
            return PermissionState.UNKNOWN;
        }

        if (TextUtils.isEmpty(permission)) {
            Log.w(TAG, "queryPermissionState permission is null");
            return PermissionState.UNKNOWN;
        }

        // Checked against allPermission, which the query methods do not convert themselves; if no
        // request has converted data yet, no group is disabled and this check passes.
        if (isPermissionDisable(permission, allPermission)) {
            Log.i(TAG, "权限" + permission + "已被禁用，请检查产品配置是否正确，强制申请会奔溃");
            return PermissionState.DISABLE;
        }

        if (!isSpecailPermission && !NdPermissionUtils.isAndroid6()) {
            Log.w(TAG, "Android 6 以下不需要动态申请权限，返回允许的状态");
            return PermissionState.GRANTED;
        }

        // Without injected data there is no record to consult, so the raw system grant decides.
        if (!mIsInit) {
            Log.i(TAG, "权限：" + permission + " 走直接申请权限流程，无初始化，请检查是否需要初始化数据");
            // 有可能存在没有初始化数据的情况
            return isGranted ? PermissionState.GRANTED : PermissionState.DENIED;
        }

        // With an empty flat list every permission counts as unknown, so queries made before any
        // conversion return UNKNOWN.
        if (isUnkonwPermission(permission, allPermissionList)) {
            Log.w(TAG, "权限" + permission + "，未在总说明数据中，属于未知权限，请检查权限是否有配置");
            return PermissionState.UNKNOWN;
        }

        // Reads the same per-permission boolean that dealPermissionData checks, so both agree on
        // what counts as recorded.
        boolean hasRecorded = getSharedPreferences(context, mPreferences).getBoolean(permission, false);

        if (hasRecorded && isGranted) {
            Log.i(TAG, "权限" + permission + "已授权已记录，不需要重新走预授权流程");
            return PermissionState.GRANTED;
        }

        Log.i(TAG, "权限" + permission + "预授权情况，是否已授权：" + isGranted + ",是否已记录：" + hasRecorded);
        return PermissionState.DENIED;
    }

    /**
     * 批量查询权限授予状态-适用高危权限
     * @param context context
     * @param permissionList 权限列表
     * @return 权限授予的状态Map（未知或者传入的参数为空时返回空值）
     */
    public Map<String, PermissionState> queryPermissionState(Context context, List<String> permissionList) {

        Map<String, PermissionState> queryResult = null;
        if (context == null) {
            Log.w(TAG, "queryPermissionState context is null");
            return null;
        }

        if (permissionList == null || permissionList.size() == 0) {
            return queryResult;
        }

        queryResult = new HashMap<>();

        for (String permission : permissionList) {
            queryResult.put(permission, queryPermissionState(context, permission));
        }

        return queryResult;
    }

    /**
     * 批量查询特殊权限的授权状态
     * @param context context
     * @param permissionList 权限列表集合
     * @param permissionParam 特殊权限的参数（申请权限的应用包名、提示语title等）
     * @return 权限授予的状态Map
     */
    public Map<String, PermissionState> querySpecialPermissionState(Context context, List<String> permissionList, SpecialPermissionParam permissionParam) {
        Map<String, PermissionState> queryResult = null;
        if (context == null) {
            Log.w(TAG, "querySpecialPermissionState context is null");
            return null;
        }

        if (permissionList == null || permissionList.size() == 0) {
            return queryResult;
        }

        queryResult = new HashMap<>();
        for (String permission : permissionList) {
            queryResult.put(permission, querySpecialPermissionState(context, permission, permissionParam));
        }

        return queryResult;
    }

    /**
     * Returns true when the list is empty, so an unconverted state treats every permission as
     * unknown.
     */
    private boolean isUnkonwPermission(String permission, List<String> allPermission) {

        if (allPermission == null || allPermission.size() == 0) {
            Log.w(TAG, "isUnkonwPermission allPermission is null");
            return true;
        }

        return !allPermission.contains(permission);
    }

    /**
     * 清除缓存-语言切换场景
     */
    public void changeLocalLanguageClear() {
        Log.i(TAG, "changeLocalLanguageClear 语言切换，清空数据---请不要随意调用");
        permissionJsonData = "";
        if (initDescMap != null) {
            initDescMap.clear();
        }

        if (allPermission != null) {
            allPermission.clear();
        }
    }

    /**
     * With a null context the given preferences are returned as they are, possibly null; otherwise
     * a null value falls back to opening the same "sp_nd_permission" file that init uses.
     */
    private SharedPreferences getSharedPreferences(Context context, SharedPreferences preferences) {
        if (context == null) {
            return preferences;
        }
        return preferences == null ? context.getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE)
                : preferences;
    }

    /**
     * Holder for the four lists that dealPermissionData builds for the dialog. The fields start as
     * empty lists, so the getters return null only if a setter was given null. It is an inner
     * class, so each instance belongs to a PermissionCheckManager instance.
     */
    class PermissionData {
        private List<IApfPermissionData> mDialogPermissionInfo = new ArrayList<>();
        private List<String> mUnRecordPermissionInfo = new ArrayList<>();
        private List<String> mNotApplyPermissionInfo = new ArrayList<>();
        private List<String> mUnKnownPermissionInfo = new ArrayList<>();

        public PermissionData() {}

        public List<IApfPermissionData> getDialogPermissionInfo() {
            return mDialogPermissionInfo;
        }

        public void setDialogPermissionInfo(List<IApfPermissionData> mDialogPermissionInfo) {
            this.mDialogPermissionInfo = mDialogPermissionInfo;
        }

        public List<String> getUnRecordPermissionInfo() {
            return mUnRecordPermissionInfo;
        }

        public void setUnRecordPermissionInfo(List<String> mUnRecordPermissionInfo) {
            this.mUnRecordPermissionInfo = mUnRecordPermissionInfo;
        }

        public List<String> getNotApplyPermissionInfo() {
            return mNotApplyPermissionInfo;
        }

        public void setNotApplyPermissionInfo(List<String> mNotApplyPermissionInfo) {
            this.mNotApplyPermissionInfo = mNotApplyPermissionInfo;
        }

        public List<String> getUnKnownPermissionInfo() {
            return mUnKnownPermissionInfo;
        }

        public void setUnKnownPermissionInfo(List<String> mUnKnownPermissionInfo) {
            this.mUnKnownPermissionInfo = mUnKnownPermissionInfo;
        }
    }
}
