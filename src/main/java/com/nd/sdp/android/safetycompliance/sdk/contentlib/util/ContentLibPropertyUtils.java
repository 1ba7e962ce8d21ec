/*
 * Reads CDN versioning and language settings from the component's product configuration and from
 * the app environment. Each config getter goes through
 * getConfigRequestObjectFromStaticConfigCentral. That method fetches the whole config for one
 * business type on every call, parses its properties object and returns one key's raw value, or
 * null on any failure. The getters then convert that value or fall back to the caller's default,
 * and nothing is cached between calls.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContentLibPropertyUtils {
    public static String TAG = "ContentCDNPropertyUtils";

    /**
     * 获取版本时间间隔
     * @param capabilityInjection
     * @param defVal 未配置时的默认值
     * @return
     */
    public static int getCDNVersionTimeGap(AbsExternalCapabilityInjection capabilityInjection, int defVal) {
        // Jackson maps a JSON integer to Integer, so a configured 30 becomes "30" and then 30;
        // text that is not an integer throws NumberFormatException to the caller instead of
        // returning defVal.
        Object temp = getConfigRequestObjectFromStaticConfigCentral(capabilityInjection, "", "timeGap");
        if (temp != null) {
            return Integer.valueOf(temp.toString());
        }
        return defVal;
    }

    /**
     *
     * 获取版本时间粒度
     * @param capabilityInjection
     * @param defVal 未配置时的默认值
     * @return
     */
    public static String getCDNVersionUnit(AbsExternalCapabilityInjection capabilityInjection, String defVal) {
        Object temp =  getConfigRequestObjectFromStaticConfigCentral(capabilityInjection, "", "timeGapUnit");
        if (temp != null) {
            return temp.toString();
        }
        return defVal;
    }


    /**
     * 当前appid应用所支持的语言
     *      mafAcceptLanguage
     */
    public static String getAppLanguage() {
        String acceptLanguage = ClientResourceUtils.getAppMafAcceptLanguage();

        if (!StringUtil.isBlank(acceptLanguage)) {
            // Turns a form such as zh_CN into zh-CN so it can equal entries of the static language
            // list in UrlUtils.getMatchLanguage; a blank value, null included, is returned
            // unchanged.
            acceptLanguage = acceptLanguage.replace("_", "-");
        }

        return acceptLanguage;
    }


    /**
     *
     * 获取支持的语言列表，未配置时返回null
     * @param capabilityInjection
     * @return
     */
    public static List<String> getStaticLanguageList(AbsExternalCapabilityInjection capabilityInjection) {
        List<String> list = null;
        Object temp = getConfigRequestObjectFromStaticConfigCentral(capabilityInjection, "", "static_language");
        // Any non-list value yields null rather than an empty list; null elements are dropped and
        // the others are kept as their toString.
        if (temp instanceof List) {
            list = new ArrayList<>();
            for (Object l : (List<Object>) temp) {
                if (l != null) {
                    list.add(l.toString());
                }
            }
        }

        return list;
    }




    /**
     * 根据key获取产品配置的属性值
     *
     * @param key 键
     * @param group 组别
     */
    public static Object getConfigRequestObjectFromStaticConfigCentral(AbsExternalCapabilityInjection capabilityInjection, String group, String key) {
        try {
            String config = capabilityInjection .getConfigsByBizType("com.nd.sdp.component:ele-channel",
                    "", false, false, false);
            LogHandler.w(TAG, "getProperties, config=" + config);
            // The properties field is taken as text and reparsed into a Map, so key lookups see
            // only its top-level entries; a config without that field makes toString throw, which
            // the catch turns into null like any other failure.
            JSONObject obj = new JSONObject(config);
            String properties = obj.opt("properties").toString();
            ObjectMapper mapper1 = new ObjectMapper();
            Map<String, Object> map = mapper1.readValue(properties, Map.class);
            Object result = map.get(key);
            Logger.i(TAG, "从产品配置---读取配置 " + key + ":" + (result != null ? result.toString() : "is null"));
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取SdpAppId
     * @return
     */
    public static String getSdpAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }
}
