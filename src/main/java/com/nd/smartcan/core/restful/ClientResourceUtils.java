package com.nd.smartcan.core.restful;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.smartcan.network.IJacksonConverterFactory;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.networkimp.JacksonConverterImpFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.coreimp.restful.ClientResourceUtilsImp;
import com.nd.smartcan.coreimp.restful.IClientResourceUtils;

import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * ClientResource 的辅助方法: 应答读取、JSON 转换、错误转换、UserAgent 和语言
 */
public final class ClientResourceUtils {

    private static final String TAG = "ClientResourceUtils";

    private static volatile String sAppLanguage;

    private static volatile IClientResourceUtils sClientResourceUtils = new ClientResourceUtilsImp();

    private static volatile IJacksonConverterFactory sJacksonConverterFactory = new JacksonConverterImpFactory();

    private static volatile ObjectMapper sObjectMapper;

    private ClientResourceUtils() {
    }

    public static void setClientResourceUtils(IClientResourceUtils clientResourceUtils) {
        if (clientResourceUtils != null) {
            sClientResourceUtils = clientResourceUtils;
        }
    }

    /**
     * 设置创建请求体/应答体转换用的 ObjectMapper 的工厂, 之后重新创建 ObjectMapper
     */
    public static void setJacksonConverterFactory(IJacksonConverterFactory factory) {
        if (factory != null) {
            synchronized (ClientResourceUtils.class) {
                sJacksonConverterFactory = factory;
                sObjectMapper = null;
            }
        }
    }

    private static ObjectMapper getObjectMapper() {
        ObjectMapper mapper = sObjectMapper;
        if (mapper == null) {
            synchronized (ClientResourceUtils.class) {
                mapper = sObjectMapper;
                if (mapper == null) {
                    mapper = sJacksonConverterFactory.createObjectMapper();
                    sObjectMapper = mapper;
                }
            }
        }
        return mapper;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 以 UTF-8(或应答 Content-Type 指定的字符集)读出应答体, 没有应答体时返回 "", 读取失败返回 null
     */
    public static String readFromInputStream(HttpResponse response) {
        return readFromInputStream(response, null);
    }

    /**
     * @param charset 指定的字符集, 为空时按应答的 Content-Type, 默认 UTF-8
     */
    static String readFromInputStream(HttpResponse response, String charset) {
        return sClientResourceUtils.readFromInputStream(response, charset);
    }

    /**
     * JSON 转对象, 失败时抛出 CLIENT_ERROR_UNPROCESSABLE_ENTITY
     */
    public static <T> T stringToObj(String json, Class<T> clazz) throws ResourceException {
        try {
            return getObjectMapper().readValue(json, clazz);
        } catch (Exception e) {
            throw ResourceException.createJsonConvertException(json, e);
        }
    }

    /**
     * 对象转 JSON, 失败时抛出 CLIENT_ERROR_UNPROCESSABLE_ENTITY
     */
    public static String turnObjectToJsonParams(Object object) throws ResourceException {
        try {
            return getObjectMapper().writeValueAsString(object);
        } catch (Exception e) {
            throw ResourceException.createJsonConvertException(null, e);
        }
    }

    /**
     * JSON 对象字符串转 Map, 不是 JSON 对象时返回空 Map
     */
    public static Map<String, Object> turnJsonStringToMapByJson2Std(String json) {
        return new Json2Std(json).getResultMap();
    }

    /**
     * 网络层异常转成 ResourceException: 有应答时带上状态码、应答和服务端错误信息,
     * 否则按原因转成超时、连接失败或未知错误
     */
    public static ResourceException toResourceException(PerformException e) {
        return sClientResourceUtils.toResourceException(e);
    }

    /**
     * 文件名对应的 mime 类型, 不认识时为 application/octet-stream
     */
    public static String mimeTypeForFileName(String fileName) {
        String mimeType = null;
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US));
        }
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * 在 UserAgent 后追加一段, 以空格分开
     */
    public static String appendUserAgent(String userAgent, String append) {
        if (isEmptyString(userAgent)) {
            return append;
        }
        if (isEmptyString(append)) {
            return userAgent;
        }
        return userAgent + " " + append;
    }

    /**
     * 例如: Android/14 (Pixel; zh-CN) com.nd.app/1.0.0(100) MAF
     */
    public static String getMafUserAgent(Context context) {
        String version = "";
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            Logger.w(TAG, "getMafUserAgent: " + e.getMessage());
        }
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + "; " + getAppMafAcceptLanguage() + ") "
                + context.getPackageName() + "/" + version + "(" + versionCode + ") MAF";
    }

    /**
     * 应用名(取不到时为包名)
     */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            if (!TextUtils.isEmpty(label)) {
                return label.toString();
            }
        } catch (Exception e) {
            Logger.w(TAG, "getAppName: " + e.getMessage());
        }
        return context.getPackageName();
    }

    /**
     * Pinpoint-ProxyApp 请求头的值
     */
    public static String getPinpoint_ProxyApp(String appName) {
        return "t=" + System.currentTimeMillis() + " app=" + (appName == null ? "" : appName);
    }

    /**
     * 设置应用语言(如 zh-CN), "default" 或空表示跟随系统
     */
    public static void setAppLanguage(String language) {
        sAppLanguage = language;
    }

    /**
     * 请求使用的语言, 如 zh-CN
     */
    public static String getAppMafAcceptLanguage() {
        String language = sAppLanguage;
        if (!isEmptyString(language) && !"default".equalsIgnoreCase(language)) {
            return language.replace('_', '-');
        }
        Locale locale = Locale.getDefault();
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "-" + locale.getCountry();
    }
}
