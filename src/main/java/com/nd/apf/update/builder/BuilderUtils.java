/*
 * Builds the two update-check endpoints and their request data for the update builder, and reads
 * update settings from generated app configuration. getCdnUpdateUrl and getGreyUpdateUrl follow
 * one pattern: read the host and env_client from the app config map and the package name and
 * version code from the Context, then return an empty string if any of them is null. The CDN URL
 * carries device data as query parameters. The grey URL leaves that data to getGreyUpdateParams,
 * which puts it into a JSON body together with version name, disk size and extension fields. The
 * interval and show-UI readers look in the zhCN components build config first and fall back to the
 * en one.
 */
package com.nd.apf.update.builder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder相关的工具类
 */
public final class BuilderUtils {
    private static final String TAG = BuilderUtils.class.getSimpleName();

    /**
     * Preferences file shared by getExtFields (user id) and getLanguage (language setting); both
     * open it in private mode.
     */
    private static final String SP_USERCENTER = "sp_usercenter";
    /**
     * 语言获取所用Key值
     */
    private static final String LOCAL_CONFIG = "local_config";
    /**
     * 语言获取默认值
     */
    private static final String DEFAULT = "default";

    private static final String UID = "uid";

    /**
     * 云检查更新需要传的参数
     */
    public static final String PROVIDER_KEY_PLATFORM = "platform";
    public static final String PROVIDER_KEY_SYSTEM_VERSION = "system_version";
    public static final String PROVIDER_KEY_LANGUAGE = "language";
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID = "device_model_id";
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";
    public static final String PROVIDER_KEY_EXT_FIELDS = "ext_fields";

    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration";
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    public static final String PROVIDER_KEY_CHANNEL = "channel";
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";

    // 扩展业务字段名
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";

    /**
     * Semicolon-separated list sent under the "list" key of the support-patch-algorithm object in
     * the extension fields.
     */
    private static final String SUPPORT_PATCH_ALGORITHM_VALUE = "xdelta3;archive-patcher";
    private static final String SUPPORT_PATCH_ALGORITHM_KEY = "support-patch-algorithm";

    /**
     * Key in the app config map whose string form isCdn parses as a boolean.
     */
    private static final String SUPPORT_CDN = "support_cdn";
    /**
     * Key of the object in the extension fields that wraps the user id.
     */
    private static final String UC = "uc";


    /**
     * @return x-update的cdn更新url
     */
    public static String getCdnUpdateUrl(Context context) {

        // 校验基本参数
        if (context == null) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return "";
        }
        // The CDN variant reads update_host_cdn instead of update_host. Any missing value below
        // makes the method return an empty string rather than throw, so callers must test for
        // empty.
        String host = getCdnHost();
        String packageName = context.getPackageName();
        String envClient = getEnvClient();
        String version = getVersion(context);

        // 校验完整性
        if (host == null) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return "";
        }
        if (packageName == null) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return "";
        }
        if (envClient == null) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return "";
        }
        if (version == null) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return "";
        }

        // Path segments are trimmed before joining. The query string then adds the platform, the
        // SDK level as an integer, the stored language, and the manufacturer and model, each
        // escaped with Uri.encode and joined by a comma.
        StringBuilder urlBuilder = new StringBuilder();
        // 构造更新Url http://${终端站地址}/v1.0/manage/${app}/${env-client}/${version}/${用户画像参数}/latest
        urlBuilder.append(host)
                .append("/v1.0/manage/")
                .append(packageName.trim())
                .append("/").append(envClient.trim())
                .append("/").append(version.trim())
                .append("/")
                .append("/latest");

        // 增加默认参数
        urlBuilder.append("?").append(PROVIDER_KEY_PLATFORM).append("=").append("Android")
                .append("&").append(PROVIDER_KEY_SYSTEM_VERSION).append("=").append(Build.VERSION.SDK_INT)
                .append("&").append(PROVIDER_KEY_LANGUAGE).append("=").append(getLanguage(context))
                .append("&").append(PROVIDER_KEY_DEVICE_MODEL_ID).append("=").append(Uri.encode(Build.MANUFACTURER)).append(",").append(Uri.encode(Build.MODEL));
        return urlBuilder.toString();
    }

    /**
     * @return x-update 灰度系统更新url
     */
    public static String getGreyUpdateUrl(Context context) {

        // 校验基本参数
        if (context == null) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return "";
        }
        // Same checks as the CDN variant but against update_host; the device data goes into the
        // POST body from getGreyUpdateParams instead of the query string.
        String host = getHost();
        String packageName = context.getPackageName();
        String envClient = getEnvClient();
        String version = getVersion(context);

        // 校验完整性
        if (host == null) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return "";
        }
        if (packageName == null) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return "";
        }
        if (envClient == null) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return "";
        }
        if (version == null) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder();
        // 构造更新Url http://${终端站地址}/v1.0/manage/${app}/${env-client}/${version}

        urlBuilder.append(host)
                .append("/v1.0/manage/")
                .append(packageName.trim())
                .append("/").append(envClient.trim())
                .append("/").append(version.trim())
        ;
        return urlBuilder.toString();
    }

    /**
     * 灰度更新请求的参数
     *
     * @param context 该方法只有灰度过程需要调用
     * @return JSON格式的请求参数
     */
    public static String getGreyUpdateParams(Context context){
        // Holds the same platform, system version, language and device fields as the CDN query,
        // but as JSON values; the device model string is still Uri-encoded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PROVIDER_KEY_PLATFORM, "Android");
            jsonObject.put(PROVIDER_KEY_SYSTEM_VERSION, Build.VERSION.SDK_INT);
            jsonObject.put(PROVIDER_KEY_LANGUAGE, getLanguage(context));
            jsonObject.put(PROVIDER_KEY_DEVICE_MODEL_ID, Uri.encode(Build.MANUFACTURER) + "," + Uri.encode(Build.MODEL));
            String versionName = CommonTools.getVersionName(context);
            // Version name and disk size are added only when non-empty, so the body may reach the
            // server without them.
            if (!TextUtils.isEmpty(versionName)) {
                jsonObject.put(PROVIDER_KEY_VERSION_NAME, versionName);
            }
            String deskSize = CommonTools.getDiskSize(context);
            if (!TextUtils.isEmpty(deskSize)) {
                jsonObject.put(PROVIDER_KEY_DISK_SPACE, deskSize);
            }
            // Nested object holding the user id under uc and the supported patch algorithms.
            jsonObject.put(PROVIDER_KEY_EXT_FIELDS, getExtFields(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取扩展字段
     */
    private static JSONObject getExtFields(Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // 获取用户信息Uid
        SharedPreferences sp_usercernter = context.getSharedPreferences(SP_USERCENTER, Context.MODE_PRIVATE);
        // "0" is sent as the user id when no uid has been stored.
        String uid = sp_usercernter.getString(UID, "0");
        JSONObject jucenter = new JSONObject();
        jucenter.put(UID, uid);
        jsonObject.put(UC, jucenter);

        // 支持的patch算法
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("list", SUPPORT_PATCH_ALGORITHM_VALUE);
        jsonObject.put(SUPPORT_PATCH_ALGORITHM_KEY, jsonObject1);
        return jsonObject;
    }

    /**
     *
     * @return 返回读取到的host地址
     */
    private static String getHost() {
        // The value under update_host may be of any type and its toString is returned; null means
        // the config or the key is absent.
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig(
                "com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap != null && configMap.get("update_host") != null) {
            return configMap.get("update_host").toString();
        }
        return null;
    }

    /**
     *
     * @return 返回读取到的cdn host地址
     */
    private static String getCdnHost() {
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig(
                "com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap != null && configMap.get("update_host_cdn") != null) {
            return configMap.get("update_host_cdn").toString();
        }
        return null;
    }

    /**
     *
     * @return 返回读取到的环境
     */
    private static String getEnvClient() {
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig(
                "com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap != null && configMap.get("env_client") != null) {
            return configMap.get("env_client").toString();
        }
        return null;
    }

    /**
     * Returns the properties map of the first entry in the components build list whose component
     * namespace, a dot, and name together equal "com.nd.smartcan.appfactory.main_component".
     * Returns null when the list is null or no entry matches.
     */
    private static Map<String, Object> getBuildProperties(String buildConfigPath){
        Map<String, Object> buildPropertiesMap = null;
        List<Object> buildConfigMap = CommonTools.getListFromGenerateConfig(buildConfigPath);
        if(buildConfigMap != null){
            // The raw List cast lets the generic config list be walked as maps of component data.
            for(Map<String,Object> element : (List<Map<String, Object>>) (List) buildConfigMap){
                Map<String, Object> component = (Map<String, Object>)element.get("component");
                String componentId = component.get("namespace") + "." + component.get("name");
                if(TextUtils.equals(componentId, "com.nd.smartcan.appfactory.main_component")){
                    buildPropertiesMap = (Map<String, Object>)element.get("properties");
                    break;
                }
            }
        }
        return buildPropertiesMap;
    }

    /**
     * 获取不在提醒更新间隔时间
     */
    static int getDontRemindUpdateInterval(){
        // The value is returned as configured, with no unit conversion. It is 0 when neither the
        // zhCN nor the en build config has a non-empty value, and UpdateBuilder treats 0 as not
        // set.
        int updataGapMinute = 0;

        Map<String, Object> buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("dont_remind_update_interval") != null && !TextUtils.isEmpty(buildPropertiesMap.get("dont_remind_update_interval").toString())){
            // Integer.valueOf throws NumberFormatException for a non-numeric string; the exception
            // propagates to the caller, here UpdateBuilder's build.
            updataGapMinute = Integer.valueOf(buildPropertiesMap.get("dont_remind_update_interval").toString());
            return updataGapMinute;
        }

        buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("dont_remind_update_interval") != null && !TextUtils.isEmpty(buildPropertiesMap.get("dont_remind_update_interval").toString())){
            updataGapMinute = Integer.valueOf(buildPropertiesMap.get("dont_remind_update_interval").toString());
            return updataGapMinute;
        }
        return updataGapMinute;
    }

    /**
     * 获取配置的检测间隔时间
     */
    static int getUpdataGapMinute(){
        // Returns minutes, which UpdateBuilder multiplies by 60000 before raising any result below
        // thirty minutes. Uses the same zhCN-then-en lookup and 0 default as
        // getDontRemindUpdateInterval.
        int updataGapMinute = 0;

        Map<String, Object> buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("updataGapMinute") != null  && !TextUtils.isEmpty(buildPropertiesMap.get("updataGapMinute").toString())){
            updataGapMinute = Integer.valueOf(buildPropertiesMap.get("updataGapMinute").toString());
            return updataGapMinute;
        }

        buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("updataGapMinute") != null && !TextUtils.isEmpty(buildPropertiesMap.get("updataGapMinute").toString())){
            updataGapMinute = Integer.valueOf(buildPropertiesMap.get("updataGapMinute").toString());
            return updataGapMinute;
        }
        return updataGapMinute;
    }

    /**
     * 静默更新是否展示UI
     */
    static boolean isDefaultUpdateShowUI(){

        // Unlike the integer readers, any non-null value in the zhCN config ends the lookup, so a
        // zhCN "false" wins over an en "true". Boolean.valueOf yields true only for "true" in any
        // letter case.
        Map<String, Object> buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("is_default_update_show_ui") != null){
            return Boolean.valueOf(buildPropertiesMap.get("is_default_update_show_ui").toString());
        }

        buildPropertiesMap = getBuildProperties(
                "com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildPropertiesMap != null && buildPropertiesMap.get("is_default_update_show_ui") != null){
            return Boolean.valueOf(buildPropertiesMap.get("is_default_update_show_ui").toString());
        }
        return false;
    }

    /**
     * @return eg:200
     */
    private static String getVersion(Context context) {
        if (context == null) {
            Logger.w(TAG, "getVersion: context is null");
            return null;
        }
        // A version code of 0 counts as failure and yields null, which makes both URL builders
        // return an empty string.
        int versionCode = CommonTools.getVersionCode(context);
        if (versionCode == 0) {
            Logger.w(TAG, "getVersion: get version code failed");
            return null;
        }
        return String.valueOf(versionCode);
    }

    /**
     * @return eg:zh-cn
     */
    private static String getLanguage(Context context) {
        // Falls back to "default" when the context is null or no language has been stored under
        // local_config.
        String defaultLanguage = DEFAULT;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_USERCENTER, Context.MODE_PRIVATE);
            defaultLanguage = sp.getString(LOCAL_CONFIG, DEFAULT);

        }
        return defaultLanguage;
    }

    /**
     * True only when the support_cdn value's string form equals "true", ignoring case. A missing
     * config or key gives false, and UpdateBuilder then uses the grey POST request.
     */
    public static boolean isCdn(){
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig(
                "com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap != null && configMap.get(SUPPORT_CDN) != null) {
            return Boolean.parseBoolean(configMap.get(SUPPORT_CDN).toString());
        }
        return false;
    }

}
