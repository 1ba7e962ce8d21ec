/*
 * Static helpers for app configuration. They resolve the screen orientation from the AppFactory
 * environment, swap in a JSON-backed config factory, look up per-target class names in the build
 * configuration and instantiate them by reflection. They also resolve a channel id, looked up
 * first in SharedPreferences, then in a JSON file on external storage, then in the manifest
 * meta-data. A manifest value is written back to both earlier places so later calls stop sooner.
 * The class keeps no mutable fields; persistent state lives only in those preferences and that
 * file.
 */
package com.nd.smartcan.appfactory.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.config.JsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApfUtils {
    private static final String TAG = ApfUtils.class.getSimpleName();
    /**
     * Preferences file that caches the channel id under the APF_DEFAULT_CHANNEL key.
     */
    private static final String SP_APF_UTILS = "sp_apf_utils";
    /**
     * Serves as the preferences key, as the JSON key inside the external file, and as the manifest
     * meta-data name.
     */
    private static final String APF_DEFAULT_CHANNEL = "APF_DEFAULT_CHANNEL";
    /**
     * File at the root of external storage holding a JSON object with the channel id.
     */
    private static final String FILE_ND_APF_CHANNEL_INFO = "nd_apf_channel_info.json";

    /**
     * Expects the environment value to be a JSON array string and returns its first element, e.g.
     * ["landscape","portrait"] gives "landscape"; an empty value, an empty array or unparsable
     * text yields null.
     */
    public static String getScreenOrientation() {
        try {
            String result = AppFactory.instance().getEnvironment("ScreenOrientation");
            if (!TextUtils.isEmpty(result)) {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    return jsonArray.getString(0);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }

    public static Integer getScreenOrientationIntValue(String sOrientation) {
        if (TextUtils.isEmpty(sOrientation)) {
            return null;
        }

        // Case and surrounding spaces are ignored, so " SensorLandscape " maps to
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE; names outside this list return null rather than a
        // default.
        switch (sOrientation.toLowerCase().trim()) {
            case "unspecified":
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            case "behind":
                return ActivityInfo.SCREEN_ORIENTATION_BEHIND;
            case "landscape":
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case "nosensor":
                return ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
            case "portrait":
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case "sensor":
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            case "sensorlandscape":
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            case "sensorportrait":
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            case "user":
                return ActivityInfo.SCREEN_ORIENTATION_USER;
            default:
                return null;
        }
    }


    /**
     * Chains the two lookups and falls back to SCREEN_ORIENTATION_UNSPECIFIED when the environment
     * gives no recognised name, so callers get a usable int.
     */
    public static int getOrientation() {
        Integer result = getScreenOrientationIntValue(getScreenOrientation());
        if (result != null) {
            return result;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public static void setJsonFactoryFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger.w(TAG, "setJsonFactoryFromJson 参数为空，无法设置");
            return;
        }

        // The current factory is handed to the new JsonFactory as its source before AppFactory's
        // reference is replaced.
        IJsonFactory sourceJsonFactory = AppFactory.instance().getJsonFactory();
        IJsonFactory jsonFactory = new JsonFactory(jsonObject, sourceJsonFactory);
        AppFactory.instance().setJsonFactory(jsonFactory);
        Logger.w(TAG, "新配置设置成功，重启应用后才能生效！");
    }

    public static String getConfigClass(String targetName) {
        try {
            // The path comes from the local config name, e.g. "default" gives
            // "/default/components/build.json", and the app's JSON factory resolves it into a list
            // of component entries.
            String session = ProtocolUtils.getLocalConfig();
            String path = "/" + session + "/components/build.json";

            IJsonFactory jsonFactory = AppFactory.instance().getJsonFactory();

            List<Object> list = jsonFactory.getListByPath(path);
            // A null list makes this loop throw, and the catch below turns that into the
            // empty-string result.
            for (Object obj : list) {
                // Only map entries with a map under "properties" are searched; the first one
                // containing targetName wins, and its value is cast to String.
                if (obj == null || !(obj instanceof Map<?, ?>)) {
                    continue;
                }
                Map<?, ?> map = (Map<?, ?>) obj;
                if (!map.containsKey("properties")) {
                    continue;
                }
                Object objProperties = map.get("properties");
                if (objProperties == null || !(objProperties instanceof Map<?, ?>)) {
                    continue;
                }
                Map<?, ?> mapProperties = (Map<?, ?>) objProperties;
                if (mapProperties.containsKey(targetName)) {
                    return (String) mapProperties.get(targetName);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        // An empty string, not null, signals that no entry defines targetName or that the lookup
        // threw.
        return "";
    }

    /**
     * An empty name, such as getConfigClass returns when nothing is found, gives null without any
     * reflection; otherwise the class needs an accessible no-argument constructor.
     */
    public static Object invokeConfigObject(String proxyClassName) {
        if (TextUtils.isEmpty(proxyClassName)) {
            Logger.w(TAG, "代理类为空！");
            return null;
        }
        Logger.d(TAG, "代理类为" + proxyClassName);

        Object result = null;
        try {
            Class<?> cls = Class.forName(proxyClassName);
            result = cls.newInstance();
        } catch (ClassNotFoundException e) {
            Logger.w(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.w(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.w(TAG, e.getMessage());
        }
        return result;
    }

    public static String getChannelId(Context context) {
        if (null != context) {
            SharedPreferences preferences = context.getSharedPreferences(SP_APF_UTILS, Context.MODE_PRIVATE);
            // An empty cached value counts as absent, so the lookup continues to the external
            // file.
            String spChannelId = preferences.getString(APF_DEFAULT_CHANNEL, null);
            if (!TextUtils.isEmpty(spChannelId)) {
                Logger.i(TAG, "getChannelId from SharedPreferences : " + spChannelId);
                return spChannelId;
            }
            // The external file is read only when READ_EXTERNAL_STORAGE is granted; a value found
            // there is returned without being copied into preferences.
            if (checkPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                spChannelId = readChannelIdFromExternalStorage();
                if (!TextUtils.isEmpty(spChannelId)) {
                    Logger.i(TAG, "getChannelId from ExternalStorage : " + spChannelId);
                    return spChannelId;
                }
            }
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // With no meta-data nothing is cached, so each later call repeats the whole
                // lookup.
                if (appInfo.metaData == null) {
                    return null;
                }
                String channelId = appInfo.metaData.getString(APF_DEFAULT_CHANNEL);
                // Caching the manifest value lets later calls return at the preferences step; the
                // file copy is written only if its permission check passes.
                preferences.edit().putString(APF_DEFAULT_CHANNEL, channelId).apply();
                writeChannelIdToExternalStorage(context, channelId);
                Logger.i(TAG, "getChannelId from manifest : " + channelId);
                return channelId;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Joins the file's lines without separators, which JSON parsing tolerates, and returns the
     * channel field. optString gives an empty string for a missing key, which getChannelId treats
     * as no value. I/O or parse errors return null.
     */
    private static String readChannelIdFromExternalStorage() {
        //读取外部存储
        File jsonFile = new File(Environment.getExternalStorageDirectory(), FILE_ND_APF_CHANNEL_INFO);
        if (!jsonFile.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(jsonFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONObject jsonObject = new JSONObject(builder.toString());
            return jsonObject.optString(APF_DEFAULT_CHANNEL);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing fis here releases the file on every path, including a parse failure; the
            // readers only wrap this stream.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static void writeChannelIdToExternalStorage(Context context, String channelId) {
        // Writing needs both permissions granted and mounted storage; otherwise the channel id
        // stays only in preferences.
        if (checkPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(APF_DEFAULT_CHANNEL, channelId); //写入sdcard的内容
                File file = new File(Environment.getExternalStorageDirectory(), FILE_ND_APF_CHANNEL_INFO);
                // FileOutputStream truncates an existing file, so it ends up holding only the
                // newest id as a one-key JSON object.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(jsonObject.toString().getBytes());
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.w(TAG, "没有读写外部存储权限或操作文件权限，无法将渠道id写入文件");
        }
    }

    /**
     * Returns true only if every permission is granted, stopping at the first denied one; an empty
     * array returns false because ret starts false.
     */
    private static boolean checkPermissions(Context context, String[] strArr) {
        boolean ret = false;
        for (String str : strArr) {
            ret = (ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED);
            if (!ret) {
                break;
            }
        }
        return ret;
    }

}
