package com.nd.smartcan.frame.smtDao;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.smtDao.cache.CacheConstants;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMTDao 的请求头、地址、缓存表名等工具方法
 */
public final class DaoUtils {

    private static final String TAG = "DaoUtils";
    private static final String AUTHORIZATION = "Authorization";

    private DaoUtils() {
    }

    /**
     * 发送前的请求头：请求自带的头，加上默认 User-Agent、Accept-Language 与扩展信息 _maf_header（JSON 对象）中的头
     */
    public static DaoHeader.Builder getNewHeader(DaoRequest request, IDaoInterceptor.IDaoChain chain) {
        DaoHeader.Builder builder = getBuilder(request);
        if (builder.get("User-Agent") == null && ClientResource.getDefaultUserAgent() != null) {
            builder.add("User-Agent", ClientResource.getDefaultUserAgent());
        }
        if (builder.get("Accept-Language") == null) {
            builder.add("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        }
        String mafHeader = request.extendInfo().get(NewDaoConstants.MAF_HEADER);
        if (!TextUtils.isEmpty(mafHeader)) {
            try {
                JSONObject json = new JSONObject(mafHeader);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.add(key, json.optString(key));
                }
            } catch (JSONException e) {
                Logger.w(TAG, "_maf_header is not a json object: " + mafHeader);
            }
        }
        return builder;
    }

    /**
     * 请求自带请求头的 Builder
     */
    public static DaoHeader.Builder getBuilder(DaoRequest request) {
        return request.headers().newBuilder();
    }

    /**
     * 扩展信息 _maf_no_authorization 为 true 时去掉授权头
     */
    public static void checkCleanAuth(DaoHeader extendInfo, DaoHeader.Builder builder) {
        if (extendInfo != null && Boolean.valueOf(extendInfo.get(NewDaoConstants.NO_AUTHORIZATION))) {
            builder.set(AUTHORIZATION, null);
        }
    }

    /**
     * 域名解析优化后的地址。不做优化时原样返回
     */
    public static String getAfterDnsString(DaoHeader.Builder header, DaoHeader extendInfo, String url) {
        return url;
    }

    /**
     * 对地址中不能出现在 URL 里的字符（空格、中文等）做百分号编码，已编码的部分和 URL 保留字符不变
     */
    public static String httpUrlEncode(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x20 && c < 0x7f && c != '"' && c != '<' && c != '>' && c != '\\' && c != '^'
                    && c != '`' && c != '{' && c != '|' && c != '}') {
                sb.append(c);
            } else {
                try {
                    int end = Character.isHighSurrogate(c) && i + 1 < url.length()
                            && Character.isLowSurrogate(url.charAt(i + 1)) ? i + 2 : i + 1;
                    for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                        sb.append('%').append(String.format("%02X", b & 0xff));
                    }
                    i = end - 1;
                } catch (java.io.UnsupportedEncodingException e) {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 缓存表名：ns_name，按语言区分时再加语言，非字母数字字符换成下划线
     */
    public static String getTableName(String ns, String name, boolean languageSensitive) {
        String table = ns + "_" + name;
        if (languageSensitive) {
            table = table + "_" + ClientResourceUtils.getAppMafAcceptLanguage();
        }
        return table.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /**
     * 列表结果的 key，扩展信息中未指定时为 items
     */
    public static String getListKeyFromExtendInfo(DaoHeader extendInfo) {
        String key = extendInfo == null ? null : extendInfo.get(NewDaoConstants.LIST_KEY);
        return TextUtils.isEmpty(key) ? CacheConstants.ITEMS : key;
    }

    /**
     * 在 Cookie 头中加入或替换一个键值
     */
    public static void addNewCookie(DaoHeader.Builder header, String key, String value) {
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        String old = header.get("Cookie");
        if (!TextUtils.isEmpty(old)) {
            for (String pair : old.split(";")) {
                int index = pair.indexOf('=');
                if (index > 0) {
                    cookies.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
                }
            }
        }
        cookies.put(key, value);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        header.set("Cookie", sb.toString());
    }

    /**
     * 业务值为空：null、空白或字符串 "null"
     */
    public static boolean isBusinessEmpty(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }
}
