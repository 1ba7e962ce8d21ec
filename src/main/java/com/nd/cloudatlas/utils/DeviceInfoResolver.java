/*
 * Produces a device identifier and a snapshot of device properties, and tracks whether that
 * snapshot differs from the one last saved. getDeviceID tries sources in order: a stored
 * preference, IMEI, a hash of build fields with Android ID and serial, Android ID, then a
 * generated ID, and persists whichever wins. getDeviceId caches the result. resolveDeviceInfo
 * compares freshly gathered values with JSON saved per app key and raises a shared static flag.
 * resetDeviceInfo saves the current snapshot and clears the flag, so it belongs after the change
 * has been handled.
 */
package com.nd.cloudatlas.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoResolver {

    private static final String TAG = "CloudAtlasImpl";
    /**
     * Preference file read first by getDeviceID, ahead of every other source.
     */
    private static final String NAME_OLD = "cloud_atlas";

    private static final String SP_PREFIX = "ca_";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_INFO = "device_info";

    /**
     * Cache for getDeviceId. A null or empty value counts as unset, so it is resolved again.
     */
    private static String deviceId;
    /**
     * Starts as an empty DeviceInfo, so getDeviceInfo returns an object even before
     * resolveDeviceInfo runs.
     */
    private static DeviceInfo sDeviceInfo = new DeviceInfo();
    /**
     * Set only by resolveDeviceInfo and cleared only by resetDeviceInfo.
     */
    private static boolean sHasDeviceInfoChanged = false;

    private DeviceInfoResolver() {

    }

    /**
     * 获取deviceId。
     *
     * @return deviceId
     */
    public static String getDeviceId() {
        if (null == deviceId || deviceId.length() < 1) {
            deviceId = getDeviceID(CommonUtils.getContext());
            Logger.d(TAG, "获取设备Device ID：" + deviceId);
        }
        return deviceId;
    }

    /**
     * 是否设备信息发生更新
     *
     * @return true表示设备信息发生更新
     */
    public static boolean isDeviceInfoChanged() {
        return sHasDeviceInfoChanged;
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息bean
     */
    public static DeviceInfo getDeviceInfo() {
        return sDeviceInfo;
    }

    /**
     * 获取设备识别号
     *
     * @param context application或者activity的context对象
     * @return 设备识别号，主要作为deviceId的值
     */
    public static String getDeviceID(Context context) {
        String deviceId = null;
        Application ctx;

        if (context != null) {
            // 本地记录Id
            SharedPreferences sp = context.getSharedPreferences(NAME_OLD, Context.MODE_PRIVATE);

            // A value found here is copied into the InternalAgent store, so later lookups also
            // find it at the next step.
            deviceId = sp.getString(KEY_DEVICE_ID, null);
            if (null != deviceId) {
                Logger.d(TAG, "本地有设备ID：" + deviceId);
                InternalAgent.setString(context, "deviceId", deviceId);
                return deviceId;
            }

            // 先判断SharedPreferences中有没有deviceId
            deviceId = InternalAgent.getString(context, "deviceId", null);
            if (!InternalAgent.isEmpty(deviceId)) {
                return deviceId;
            }

            // 再通过IMEI获取deviceId

            deviceId = InternalAgent.getIMEI(context);
            if (!InternalAgent.isEmpty(deviceId)) {

                Logger.d(TAG, "获取到IMEI：" + deviceId);
                InternalAgent.setString(context, "deviceId", deviceId);
                return deviceId;
            }
            // 再通过设备信息计算deviceId
            deviceId = getUniqueDeviceId(context);
            if (null != deviceId && deviceId.length() > 0) {
                Logger.d(TAG, "获取设备ID:" + deviceId);
                InternalAgent.setString(context, "deviceId", deviceId);
                return deviceId;
            }

            deviceId = CommonUtils.getAndroidID(context);
            if (!InternalAgent.isEmpty(deviceId)) {
                Logger.d(TAG, "获取设备Android ID：" + deviceId);
                InternalAgent.setString(context, "deviceId", deviceId);
                return deviceId;
            }

            // 最后生成一个id
            deviceId = CommonUtils.generateID(context);
            if (!InternalAgent.isEmpty(deviceId)) {
                Logger.d(TAG, "获取设备Generate ID：" + deviceId);
                InternalAgent.setString(context, "deviceId", deviceId);
            }
        } else {
            Context appContext = CommonUtils.getContext();
            // With no context given, the global application context is used only for the hash
            // step. If that yields nothing, a fixed error marker is returned, so this branch never
            // returns null.
            ctx = appContext != null ? (Application) appContext.getApplicationContext() : null;

            if (ctx != null) {
                deviceId = getUniqueDeviceId(ctx);
                if (null != deviceId && deviceId.length() > 0) {
                    Logger.d(TAG, "获取设备ID:" + deviceId);
                    InternalAgent.setString(context, "deviceId", deviceId);
                    return deviceId;
                }
            }
            if ((null == deviceId) || (deviceId.length() < 1)) {
                String errorTag = "UUID-CONTEXT-DEFAULT-NULL";
                Logger.e(TAG, "获取设备Android ID发现Context为空");
                deviceId = errorTag;
            }
        }
        return deviceId;
    }

    private static String getSPName() {
        String key = CommonUtils.getAppKey(null);
        // Each app key gets its own file, for example "ca_" plus the key, or "ca_EMPTY_KEY" when
        // the key is empty, so snapshots from different keys are never compared.
        return SP_PREFIX + (key.isEmpty() ? "EMPTY_KEY" : key);
    }

    /**
     * 检测设备信息是否有变化
     *
     * @param context android Context
     */
    public static void resolveDeviceInfo(final Context context) {

        SharedPreferences sp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);

        // Gathering reads /proc and /sys through CpuInfoResolver, so this call does file I/O.
        DeviceInfo realDeviceInfo = getAndroidDeviceInfo(context);
        String deviceInfoStr = sp.getString(KEY_DEVICE_INFO, null);
        if (deviceInfoStr != null) {
            try {
                // Fills the existing sDeviceInfo in place with the stored values. If no change is
                // found, those stored values stay as the current snapshot.
                sDeviceInfo.createFromJSONObject(new JSONObject(deviceInfoStr));
                // 信息不同，或渠道号从无到有时视为变化
                if (!sDeviceInfo.equals(realDeviceInfo)
                        || (sDeviceInfo.getChannelId() == null && realDeviceInfo.getChannelId() != null)) {
                    // The channel test is separate: a stored null channel with a real one now
                    // present counts as a change even when equals reports the two as equal.
                    sDeviceInfo = realDeviceInfo;
                    sHasDeviceInfoChanged = true;
                }
            } catch (JSONException e) {
                // Unparsable stored JSON is treated as a change and replaced by the live values.
                LogProxy.e("Find invalid deviceInfo data", e);
                sDeviceInfo = realDeviceInfo;
                sHasDeviceInfoChanged = true;
            }
        } else {
            // No saved snapshot for this key, as on first run, counts as a change.
            sDeviceInfo = realDeviceInfo;
            sHasDeviceInfoChanged = true;
        }
    }

    /**
     * 重置设备信息。
     *
     * @param context android Context
     */
    public static void resetDeviceInfo(Context context) {

        if (sDeviceInfo != null) {
            SharedPreferences sp = context.getSharedPreferences(getSPName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_DEVICE_INFO, sDeviceInfo.transformToJSONObject().toString());
            // commit writes synchronously, so the next resolveDeviceInfo compares against this
            // snapshot.
            editor.commit();
        }
        sHasDeviceInfoChanged = false;
    }

    /**
     * 尝试通过设置信息、android id等获取一个唯一的id
     *
     * @param context android上下文
     * @return 返回的唯一id，不一定是真的唯一，只确保尽量减少重复概率
     */
    private static String getUniqueDeviceId(Context context) {
        if (null == context) return null;
        // Concatenates the build-field digits, Android ID and serial, then hashes them, so the ID
        // has a fixed length whatever the inputs are.
        StringBuilder deviceInfoId = new StringBuilder(calculateDeviceInfoId());
        deviceInfoId.append(CommonUtils.getAndroidID(context));
        deviceInfoId.append(CommonUtils.getSerialNum(context));
        return toMd5(deviceInfoId.toString());
    }

    private static String toMd5(String data) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");

            byte[] source = data.getBytes();
            int sourceCount = data.length();
            m.update(source, 0, sourceCount);
            byte[] digest = m.digest();

            StringBuilder md5Key = new StringBuilder();
            for (byte b : digest) {
                // Bytes are signed, so the mask maps them to 0..255, for example -1 to 255, which
                // gives "ff". Values up to 15 get a leading zero, so 0x0A gives "0a". Every byte
                // is two hex digits, making 32 characters that are then uppercased.
                int d = 255 & b;
                if (d <= 15) {
                    md5Key.append("0");
                }
                md5Key.append(Integer.toHexString(d));
            }

            return md5Key.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            LogProxy.w(e.getMessage());
            // If MD5 is unavailable, the input is returned unhashed.
            return data;
        }
    }

    private static String calculateDeviceInfoId() {
        // A fixed prefix followed by one digit for each of the 13 fields below.
        StringBuilder deviceInfo = new StringBuilder("35");

        appendDeviceInfo(deviceInfo, Build.BOARD);
        appendDeviceInfo(deviceInfo, Build.BRAND);
        appendDeviceInfo(deviceInfo, Build.CPU_ABI);
        appendDeviceInfo(deviceInfo, Build.DEVICE);
        appendDeviceInfo(deviceInfo, Build.DISPLAY);
        appendDeviceInfo(deviceInfo, Build.HOST);
        appendDeviceInfo(deviceInfo, Build.ID);
        appendDeviceInfo(deviceInfo, Build.MANUFACTURER);
        appendDeviceInfo(deviceInfo, Build.MODEL);
        appendDeviceInfo(deviceInfo, Build.PRODUCT);
        appendDeviceInfo(deviceInfo, Build.TAGS);
        appendDeviceInfo(deviceInfo, Build.TYPE);
        appendDeviceInfo(deviceInfo, Build.USER);

        return deviceInfo.toString();
    }

    private static void appendDeviceInfo(StringBuilder deviceInfo, String data) {
        if (null != data) {
            // Only the last digit of each field's length is kept. A 12-character value adds "2", a
            // 7-character value adds "7", and null adds "0".
            deviceInfo.append(data.length() % 10);
        } else {
            deviceInfo.append("0");
        }
    }

    private static DeviceInfo getAndroidDeviceInfo(Context context) {
        DeviceInfo deviceBean = new DeviceInfo();

        // 硬件相关
        // “android.os.Build.MODEL” 获取设备型号
        deviceBean.setModel(InternalAgent.getDeviceModel());
        deviceBean.setScreenHeight(InternalAgent.getScreenHeight(context));
        deviceBean.setScreenWidth(InternalAgent.getScreenWidth(context));
        deviceBean.setSystemName(InternalAgent.getOSName());
        deviceBean.setSystemVersion(InternalAgent.getOSVersion());
        // Set to the current time, so two gathered snapshots differ in this field.
        deviceBean.setValidSince(System.currentTimeMillis());
        deviceBean.setBrand(InternalAgent.getBrand());
        deviceBean.setManufacturer(InternalAgent.getManufacturer());
        deviceBean.setChannelId(AppInfoResolver.getChannelId(context));
        deviceBean.setCarrier(SystemInfoUtil.getSimOperatorName(context));
        deviceBean.setLang(InternalAgent.getDeviceLanguage());
        String[] cpuInfo = CpuInfoResolver.getCpuInfo();
        // Only the name element is used. The type element returned by getCpuInfo is ignored here.
        if (cpuInfo != null && cpuInfo.length == 2) {
            deviceBean.setCpu(cpuInfo[0]);
        }
        deviceBean.setCpuFrequency(CpuInfoResolver.getCurCPUFreq());
        deviceBean.setCpuCoreNumber(CpuInfoResolver.getNumberOfCPUCores());
        deviceBean.setRam(MemoryInfoResolver.getTotalMemory(context));
        deviceBean.setCapacity(MemoryInfoResolver.getSDTotalSize(context));
        deviceBean.setNetwork(SystemInfoUtil.getNetworkTypeName(context));
        return deviceBean;
    }

}
