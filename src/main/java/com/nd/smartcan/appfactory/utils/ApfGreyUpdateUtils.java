/*
 * Builds the request address and the JSON request body for a grey (staged) update check.
 * getGreyUpdateUrl joins a host chosen by getHost from environment settings with the package name,
 * the env_client value and the version code from getVersion. getGreyUpdateParams reads device
 * attributes from the key-value provider under PROVIDER_NAME and adds an UpdateKvProvider through
 * addUpdateProvider when none is found. Empty required fields throw IllegalArgumentException and
 * empty optional fields are left out. Grouped extra fields come from the list providers that match
 * EXT_PROVIDER_FILTER_NAME.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灰度更新工具包
 *
 */
@Deprecated
public final class ApfGreyUpdateUtils {

    private static final String TAG = ApfGreyUpdateUtils.class.getSimpleName();

    /**
     * 数据提供器名称 com.apf.user.portrait.provider
     */
    public static final String PROVIDER_NAME = "com.apf.user.portrait.provider";
    /**
     * 数据提供器过滤器 com.apf.user.portrait.provider.filter
     */
    public static final String PROVIDER_FILTER_NAME = "com.apf.user.portrait.provider.filter";
    /**
     * 扩展字段数据提供器过滤器 com.apf.user.portrait.filter
     */
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";
    /**
     * 数据提供器中的数据key用户画像 user_protrait
     */
    public static final String PROVIDER_KEY_NAME = "user_protrait";
    /**
     * 数据提供器中的平台key platform
     */
    public static final String PROVIDER_KEY_PLATFORM = "platform";
    /**
     * 数据提供器中的系统版本key system_version
     */
    public static final String PROVIDER_KEY_SYSTEM_VERSION = "system_version";
    /**
     * 数据提供器中的语言key language
     */
    public static final String PROVIDER_KEY_LANGUAGE = "language";
    /**
     * 数据提供器中的设备型号ID key device_model_id
     */
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID = "device_model_id";
    /**
     * 数据提供器中的地域key geographic
     */
    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";
    /**
     * 数据提供器中的渠道key channel
     */
    public static final String PROVIDER_KEY_CHANNEL = "channel";
    /**
     * 数据提供器中的磁盘空间key disk_space
     */
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";
    /**
     * 数据提供器中的环境key env_client
     */
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    /**
     * 数据提供器中的包名key package_name
     */
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";
    /**
     * 数据提供器中的构建配置key build_configuration
     */
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration";
    /**
     * Key under which getGreyUpdateParams nests the grouped X-Apf fields in the request body.
     */
    public static final String PROVIDER_KEY_EXT_FIELDS = "ext_fields";
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";

    /**
     * getGreyUpdateParams joins the two algorithm names as "xdelta3;archive-patcher" and nests
     * them as an object under this same key inside the extra fields.
     */
    public static final String PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM = "support-patch-algorithm";
    public static final String SUPPORT_PATCH_ALGORITHM_ARCHIVE_PATCHER = "archive-patcher";
    public static final String SUPPORT_PATCH_ALGORITHM_XDELTA3 = "xdelta3";

    /**
     * 获取灰度更新数据的地址
     *
     * @param context
     * @return
     */
    @Deprecated
    public static String getGreyUpdateUrl(Context context) {
        if (null == context) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return null;
        }

        // All four parts are fetched before any check; the first null part, checked in this order,
        // causes a logged null return.
        String host = getHost();
        String packageName = context.getPackageName();
        String envClient = AppFactory.instance().getEnvironment("env_client");
        String version = getVersion(context);
        if (null == host) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return null;
        } else if (null == packageName) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return null;
        } else if (null == envClient) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return null;
        } else if (null == version) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return null;
        }
        // Each part is trimmed, and getHost has already stripped one trailing slash. Example: host
        // H, package "a.b", env "8" and version 123 give H/v1.0/manage/a.b/8/123.
        return host + "/v1.0/manage/" + packageName.trim() + "/" + envClient.trim() + "/" + version.trim();
    }

    /**
     * 添加一个数据提供器
     *
     * @param context
     * @throws JSONException
     * @throws IllegalArgumentException
     */
    @Deprecated
    public static void addUpdateProvider(Context context) throws JSONException, IllegalArgumentException {
        // The provider is built with the app's current language type and added to the data
        // center's key-value providers.
        UpdateKvProvider updateKvProvider = new UpdateKvProvider(context, AppFactory.instance().getmAppLanguageType());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(updateKvProvider);
    }

    /**
     * 获取灰度更新的参数
     *
     * @param context
     * @return
     * @throws JSONException
     * @throws IllegalArgumentException
     */
    @Deprecated
    public static String getGreyUpdateParams(Context context) throws JSONException, IllegalArgumentException {

        // If no provider is registered under PROVIDER_NAME, one is added and the lookup is
        // repeated before any field is read.
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(PROVIDER_NAME);
        if (null == provider) {
            addUpdateProvider(context);
            provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(PROVIDER_NAME);
        }
        JSONObject params = new JSONObject();
        String platform = provider.getString(PROVIDER_KEY_PLATFORM);
        // Platform, system version, language and device model id are required. The first empty one
        // aborts with an IllegalArgumentException naming its key, so no partial body is returned.
        if (TextUtils.isEmpty(platform)) {
            throw new IllegalArgumentException(PROVIDER_KEY_PLATFORM + " 不能为空!");
        } else {
            params.put(PROVIDER_KEY_PLATFORM, platform);
        }
        String sysVersion = provider.getString(PROVIDER_KEY_SYSTEM_VERSION);
        if (TextUtils.isEmpty(sysVersion)) {
            throw new IllegalArgumentException(PROVIDER_KEY_SYSTEM_VERSION + " 不能为空!");
        } else {
            params.put(PROVIDER_KEY_SYSTEM_VERSION, sysVersion);
        }
        String language = provider.getString(PROVIDER_KEY_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            throw new IllegalArgumentException(PROVIDER_KEY_LANGUAGE + " 不能为空!");
        } else {
            params.put(PROVIDER_KEY_LANGUAGE, language);
        }
        String deviceModelId = provider.getString(PROVIDER_KEY_DEVICE_MODEL_ID);
        if (TextUtils.isEmpty(deviceModelId)) {
            throw new IllegalArgumentException(PROVIDER_KEY_DEVICE_MODEL_ID + " 不能为空!");
        } else {
            params.put(PROVIDER_KEY_DEVICE_MODEL_ID, deviceModelId);
        }
        // Version name, channel, geographic, disk space and build configuration are optional and
        // are added only when non-empty.
        String version_name = provider.getString(PROVIDER_KEY_VERSION_NAME);
        if (!TextUtils.isEmpty(version_name)) {
            params.put(PROVIDER_KEY_VERSION_NAME, version_name);
        }
        String channel = provider.getString(PROVIDER_KEY_CHANNEL);
        if (!TextUtils.isEmpty(channel)) {
            params.put(PROVIDER_KEY_CHANNEL, channel);
        }
        String geographic = provider.getString(PROVIDER_KEY_GEOGRAPHIC);
        if (!TextUtils.isEmpty(geographic)) {
            params.put(PROVIDER_KEY_GEOGRAPHIC, geographic);
        }
        String diskSpaces = provider.getString(PROVIDER_KEY_DISK_SPACE);
        if (!TextUtils.isEmpty(diskSpaces)) {
            params.put(PROVIDER_KEY_DISK_SPACE, diskSpaces);
        }
        String buildConfigure = provider.getString(PROVIDER_KEY_BUILD_CONFIG);
        if (!TextUtils.isEmpty(buildConfigure)) {
            params.put(PROVIDER_KEY_BUILD_CONFIG, buildConfigure);
        }
        // The extra-fields object is built only when this query returns a non-null list, and it
        // always starts with the patch-algorithm entry.
        List<IListDataProvider> listproviders = AppFactory.instance().getIApfData().getDataCenter().queryListProviderByFilter(EXT_PROVIDER_FILTER_NAME);
        if (null != listproviders) {
            JSONObject extFields = new JSONObject();
            JSONObject suggestArchiveAlgorithms = new JSONObject();
            suggestArchiveAlgorithms.put(PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM, SUPPORT_PATCH_ALGORITHM_XDELTA3 + ";" + SUPPORT_PATCH_ALGORITHM_ARCHIVE_PATCHER);
            extFields.put(PROVIDER_KEY_SUPPORT_PATCH_ALGORITHM, suggestArchiveAlgorithms);
            for (IListDataProvider sub_provider : listproviders) {
                if (null != sub_provider) {
                    ICursor cursor = sub_provider.query();
                    if (null != cursor) {
                        Map<String, String> map = cursor.toMap();
                        if (null != map) {
                            // 形如 X-Apf-<分组>-<字段> 的key归入扩展字段
                            for (String key : map.keySet()) {
                                if (null != key) {
                                    // Example: "X-Apf-user-age" splits into X, Apf, user and age,
                                    // giving extFields.user.age = value. Keys with any other
                                    // number of dashes, such as "X-Apf-a-b-c", are ignored, and
                                    // the "X" and "Apf" checks are case-sensitive.
                                    String[] mids = key.split("-");
                                    if (null != mids && 4 == mids.length) {
                                        if (mids[0].equals("X")) {
                                            if (mids[1].equals("Apf")) {
                                                JSONObject field = null;
                                                // Keys in the same group share one nested object,
                                                // and a group name can never contain a dash, because
                                                // it is one split part.
                                                if (extFields.has(mids[2])) {
                                                    field = extFields.getJSONObject(mids[2]);
                                                } else {
                                                    field = new JSONObject();
                                                    extFields.put(mids[2], field);
                                                }
                                                // The same group and field from a later provider or
                                                // key overwrites the earlier value.
                                                field.put(mids[3], map.get(key));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (0 != extFields.length()) {
                params.put(PROVIDER_KEY_EXT_FIELDS, extFields);
            }
        }
        return params.toString();
    }

    /**
     * 获取资源服务器地址
     */
    private static String getHost() {
        // A non-empty update_host overrides the stage-based default. It is trimmed, a blank value
        // counts as absent, and one trailing slash is removed: "h/" becomes "h", while "h//"
        // becomes "h/".
        String env = AppFactory.instance().getEnvironment("stage");
        String host = AppFactory.instance().getEnvironment("update_host");
        if (null == host) {
            host = getPreUpdateUrl(env);
        } else {
            host = host.trim();
            if (TextUtils.isEmpty(host)) {
                host = getPreUpdateUrl(env);
            } else {
                if (host.endsWith("/")) {
                    host = host.substring(0, host.length() - 1);
                }
            }
        }
        return host;
    }

    private static String getPreUpdateUrl(String env) {
        String url = null;
        // The stage is trimmed and lowercased first. "dev", "debug" and "aws" each select their
        // own host; any other value, or none, selects the same default host.
        if (!TextUtils.isEmpty(env)) {
            String e = env.trim().toLowerCase();
            if ("dev".equals(e)) {
                url = "http://grey-dev.example";
            } else if ("debug".equals(e)) {
                url = "http://grey-debug.example";
            } else if ("aws".equals(e)) {
                url = "http://grey-aws.example";
            } else {
                url = "http://grey-pro.example";
            }
        } else {
            url = "http://grey-pro.example";
        }
        return url;
    }

    private static String getVersion(Context context) {
        if (null == context) {
            Log.w(TAG, "getVersion: context is null");
            return null;
        }
        // A version code of 0 is treated as failure, so getVersion returns null and
        // getGreyUpdateUrl returns null as well.
        int version = Tools.getVersionCode(context);
        if (0 == version) {
            Log.w(TAG, "getVersion: get version code failed");
            return null;
        }
        return String.valueOf(version);
    }
}
