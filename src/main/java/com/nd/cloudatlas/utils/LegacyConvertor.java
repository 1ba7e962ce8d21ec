/*
 * Converts locally collected sessions, custom events and device snapshots into one upload body of
 * the form {"data":[...]}, adding session records first, then event records, then device records.
 * Each record carries a bussiness_type, a properties object and, where it has content, an
 * ext_properties object. The device id and app id are read once per call and stamped on every
 * record, and every timestamp goes through the one shared formatter. Any JSONException drops the
 * whole batch and yields null, as does a batch with no records.
 */
package com.nd.cloudatlas.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.log.LogProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将老的events和sessions数据，转换成新的格式
 */
public final class LegacyConvertor {

    /**
     * 日期格式化：yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /**
     * Key names shared by the session, event and device records, so the three record builders stay
     * consistent.
     */
    public static final String USER_ID = "user_id";
    public static final String DEVICE_ID = "device_id";
    public static final String CREATE_TIME = "create_time";
    public static final String SESSION_IP = "session_ip";
    public static final String BUSINESS_TYPE = "bussiness_type";
    public static final String PROPERTIES = "properties";

    /**
     * Only static methods are offered, so instances are never needed.
     */
    private LegacyConvertor() {
    }

    /**
     * 将本地保存的数据转换成上传的格式
     *
     * @param data 采集的数据，event、session和device的数据被转成json格式
     * @return 上传的数据，包含event、session和device的json格式的数据；没有数据或转换失败时返回null
     */
    public static String convert(CollectedData data) {
        // Envelope object; size is assigned inside the try so the empty check at the end only runs
        // after a complete build.
        JSONObject line = new JSONObject();
        int size;
        try {
            // Resolved once per call rather than per record, so every record in one body carries
            // the same device id.
            String deviceId = DeviceInfoResolver.getDeviceId();
            String appId = CloudAtlasImpl.getsAppId();
            JSONArray lines = new JSONArray();
            // The array is attached before it is filled; org.json stores the reference, so records
            // added later still appear in the output.
            line.put("data", lines);
            JSONObject record;

            // POST的body中是一个数组，因此需要一层{"data":[]}，再把每次upload的内容放到array中
            boolean login;
            for (SessionStatus status : data.getSessionList()) {
                // Only the exact value 1 counts as login; any other status value, including 0, is
                // sent as the non-login case.
                login = status.getSessionStatus() == 1;
                lines.put(convertSession(status, login, deviceId, appId));

            }
            for (Event event : data.getEventList()) {
                record = new JSONObject();
                // Added to the array while still empty, for the same reference reason as the
                // envelope; fields put afterwards are still serialized.
                lines.put(record);
                record.put(BUSINESS_TYPE, "custom_event_log");

                // 组件自定义事件上报格式：
                JSONObject properties = new JSONObject();
                properties.put("event_tag", event.getId());
                // Event time is epoch milliseconds, rendered with millisecond precision and the
                // device's numeric zone offset.
                properties.put("event_time", format.format(new Date(event.getTime())));
                properties.put(USER_ID, event.getUserId());
                properties.put(DEVICE_ID, deviceId);
                String app = event.getAppVer();
                if (app != null) {
                    properties.put("app_ver", app);
                }

                // 添加ValueMapStr
                if (event.getValueMapStr() != null) {
                    // The extension string must be a JSON object; malformed text throws here and
                    // aborts the entire conversion, losing every record in the batch, not just
                    // this event.
                    JSONObject extJson = new JSONObject(event.getValueMapStr());
                    String eventLabel = extJson.optString("ca_label", null);
                    if (eventLabel != null) {
                        properties.put("event_label", eventLabel);
                        extJson.remove("ca_label");
                    }


                    // Reserved ca_ keys are pulled out of the extension map so they can be
                    // renamed, promoted to properties or re-added only when non-empty.
                    String componentId = "";
                    if (extJson.has("ca_component_id")) {
                        componentId = extJson.getString("ca_component_id");
                        extJson.remove("ca_component_id");
                    }

                    // optInt falls back to 0 when the value is not numeric, so
                    // {"ca_int_value":"abc"} sends event_value 0.
                    if (extJson.has("ca_int_value")) {
                        properties.put("event_value", extJson.optInt("ca_int_value"));
                        extJson.remove("ca_int_value");
                    }

                    // session_id改名为ca_session_id放入扩展属性
                    String sessionId = "";
                    if (extJson.has("session_id")) {
                        sessionId = extJson.getString("session_id");
                        extJson.remove("session_id");
                    }

                    // Example: extension
                    // {"ca_label":"x","ca_component_id":"c","session_id":"s","k":1} with app id
                    // "a" gives properties.event_label "x" and ext_properties
                    // {"k":1,"ca_sdp_id":"a","ca_component_id":"c","ca_session_id":"s"}.
                    if (!TextUtils.isEmpty(CloudAtlasImpl.getsAppId())) {
                        extJson.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                    }
                    // An empty component id is dropped here rather than sent as an empty string.
                    if (!TextUtils.isEmpty(componentId)) {
                        extJson.put("ca_component_id", componentId);
                    }
                    if (!TextUtils.isEmpty(sessionId)) {
                        extJson.put("ca_session_id", sessionId);
                    }
                    // ext_properties is omitted when nothing is left, e.g. an extension holding
                    // only ca_label while the app id is empty.
                    if (extJson.length() > 0) {
                        record.put("ext_properties", extJson);
                    }
                } else {
                    // Without an extension string, the app id is the only possible extension
                    // field.
                    JSONObject extJson = new JSONObject();
                    if (!TextUtils.isEmpty(CloudAtlasImpl.getsAppId())) {
                        extJson.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                    }
                    if (extJson.length() > 0) {
                        record.put("ext_properties", extJson);
                    }
                }
                record.put(PROPERTIES, properties);

            }

            // 手机设备数据上传Json格式：
            for (DeviceInfo deviceInfo : data.getDeviceList()) {
                // Device records follow the same add-then-fill pattern as events.
                record = new JSONObject();
                lines.put(record);

                record.put(BUSINESS_TYPE, "device");
                JSONObject properties = new JSONObject();

                properties.put(DEVICE_ID, deviceId);
                properties.put("model", deviceInfo.getModel());
                properties.put("os_system", deviceInfo.getSystemName());
                properties.put("system_version", deviceInfo.getSystemVersion());
                properties.put("screen_height", deviceInfo.getScreenHeight());
                properties.put("screen_width", deviceInfo.getScreenWidth());
                properties.put("brand", deviceInfo.getBrand());
                properties.put("manufacturer", deviceInfo.getManufacturer());
                // validSince is epoch milliseconds and becomes the device record's create_time.
                properties.put(CREATE_TIME, format.format(new Date(deviceInfo.getValidSince())));
                properties.put("channel_id", deviceInfo.getChannelId());


                // 扩展信息
                JSONObject extProperty = new JSONObject();
                extProperty.put("carrier", deviceInfo.getCarrier());
                extProperty.put("cpu", deviceInfo.getCpu());
                extProperty.put("lang", deviceInfo.getLang());
                extProperty.put("cpu_corenumber", deviceInfo.getCpuCoreNumber());
                extProperty.put("cpu_frequency", deviceInfo.getCpuFrequency());
                extProperty.put("ram", deviceInfo.getRam());
                extProperty.put("capacity", deviceInfo.getCapacity());
                extProperty.put("network", deviceInfo.getNetwork());
                // 自定义设备信息
                if (!TextUtils.isEmpty(CloudAtlasImpl.getsAppId()))
                    extProperty.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                // Mac 地址、IMEI、Android ID
                Context context = CommonUtils.getContext();
                if (null != context) {
                    String macAddress = CommonUtils.getMac(context);
                    String IMEI = CommonUtils.getIMEI(context);
                    String instanceId = CommonUtils.getAndroidID(context);
                    extProperty.put("ca_ma", macAddress);
                    extProperty.put("ca_im", IMEI);
                    extProperty.put("ca_aid", instanceId);
                }

                // Unlike event and session records, device records always carry ext_properties.
                record.put("ext_properties", extProperty);
                record.put(PROPERTIES, properties);
            }

            // Counts records from all three lists together.
            size = lines.length();
        } catch (JSONException e) {
            // Reported with code 1 and logged; returning null tells the caller there is nothing to
            // upload.
            ExceptionReporter.onSdkException(1);
            LogProxy.e("Convert local data to upload failed, abandon data", e);
            return null;
        }

        // An empty batch returns null rather than {"data":[]}, so callers can skip the upload.
        return size == 0 ? null : line.toString();
    }

    // sessionStatus为1时function_id为22，否则为21
    private static JSONObject convertSession(SessionStatus status, boolean login, String deviceId, String appId) throws JSONException {
        // Builds a session record with business type login; properties and ext_properties follow
        // the same layout as event records.
        JSONObject result = new JSONObject();
        result.put(BUSINESS_TYPE, "login");
        JSONObject properties = new JSONObject();
        result.put(PROPERTIES, properties);

        properties.put("function_id", login ? 22 : 21);
        properties.put(CREATE_TIME, format.format(new Date(status.getTime())));
        properties.put(USER_ID, status.getUserId());
        properties.put("app_ver", status.getAppVer());
        properties.put(DEVICE_ID, deviceId);
        properties.put("session_id", status.getSessionId());

        if (status.getIp() != null) {
            properties.put(SESSION_IP, status.getIp());
        }
        // putOpt skips null values, so optional session fields that are absent are simply left
        // out.
        properties.putOpt("is_register", status.getIsRegister());
        properties.putOpt("gps", status.getGps());
        properties.putOpt("network_type", status.getNetworkType());

        JSONObject extProps = new JSONObject();
        if (!TextUtils.isEmpty(appId))
            extProps.put("ca_sdp_id", appId);
        extProps.put("cur_battery", status.getBattery());
        extProps.put("remain_ram", status.getRemainRam());
        if (!TextUtils.isEmpty(appId))
            extProps.put("ca_sdp_id", appId);
        if (extProps.length() > 0) {
            result.put("ext_properties", extProps);
        }

        return result;
    }
}
