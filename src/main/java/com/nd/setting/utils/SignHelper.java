package com.nd.setting.utils;

import android.util.Base64;

import com.nd.setting.module.log.model.cs.CsMakeTokenInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 日志服务请求签名: token = accessKey:base64(HmacSHA256(secretKey, method\ndate\nid))
 */
public final class SignHelper {

    public static final String KEY_DATE = "date";
    public static final String KEY_TOKEN = "token";

    private SignHelper() {
    }

    /**
     * @param tokenInfo 服务端下发的签名凭证
     * @param method    请求方法, 如 POST、PUT
     * @param id        日志记录 id, 新建记录时为空
     * @return date(RFC 1123 格式的当前时间)与 token
     */
    public static Map<String, String> sign(CsMakeTokenInfo tokenInfo, String method, String id) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String content = method + "\n" + date + "\n" + (id == null ? "" : id);
        Map<String, String> result = new HashMap<>();
        result.put(KEY_DATE, date);
        result.put(KEY_TOKEN, tokenInfo.getAccessKey() + ":" + hmac(tokenInfo.getSecretKey(), content));
        return result;
    }

    private static String hmac(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
