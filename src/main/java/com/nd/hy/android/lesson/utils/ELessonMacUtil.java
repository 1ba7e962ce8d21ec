/*
 * Produces the authentication strings used with web pages and progress uploads, and decrypts
 * progress data. getWebAuth turns a MAC credential computed by the security delegate into a
 * URL-encoded "auth=" parameter. getMacBody signs a request body with HMAC-SHA256 under the
 * current user's MAC key. decodeProgressToList decrypts Base64 3DES data into JSON and parses it
 * into UploadDataParam objects.
 */
package com.nd.hy.android.lesson.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mac 计算类
 *
 */
public class ELessonMacUtil {


    public final static String                         TAG                                   = "ELessonMacUtil";

    /**
     * 3DES加密算法标识
     */
    private final static String ALORITHM_3DES = "DeSede"; // - 3DES alorithm
    /**
     * UTF-8 标识
     */
    private final static String UTF8_ENCODING = "utf-8"; // - UTF8 encoding

    /**
     * Authority that getAuthorization swaps for another host before computing the MAC, so the
     * credential is computed for that host instead.
     */
    private final static String local_host = "webfront.local.huayu.nd:8081";


    /**获取Mac URL 中的 Auth
     * @param uri
     * @return
     */
    public static String getWebAuth(String uri){
        String tmp = null;
        try {
            tmp = URLEncoder.encode(getAuthorization(uri), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            tmp = null;
        }
        return "auth=" + tmp;
    }

    /**
     * Builds a header of the form MAC id="...",nonce="...",mac="..." from the delegate's JSON;
     * missing fields become empty strings and unparseable JSON yields an empty result.
     */
    private static String getAuthorization(String uri) {
        String result;
        URI mUri = URI.create(uri);

        String authority = mUri.getAuthority();
        if (authority != null && local_host.equals(authority)) {
            authority = "webfront.test.huayu.nd";
        }
        // The MAC is computed for a GET on the URI's authority with path "/", so only the host and
        // port of the given URI affect the result.
        String json =  SecurityDelegate.getInstance().calculateMACContent(UcMethodConverter.convertToUcMethod("GET"), authority, "/", false);
        try {
            JSONObject jo = new JSONObject(json);
            String t = jo.optString("access_token");
            String nonce = jo.optString("nonce");
            String mac = jo.optString("mac");
            result = "MAC id=\"" + t + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
        } catch (JSONException e) {
            Logger.e(e);
            result = "";
        }
        return result;
    }

    /**获取Mac Body 中的 Body
     * @param request
     * @return
     */
    public static String getMacBody(String request){
        return  encryptHMac256(request,UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
    }

    private  static  String encryptHMac256(String mUrl, String secretKey) {
        Mac hmacSha256 = null; // 此Mac为javax.crypto.Mac
        String result = "";
        try {
            SecretKeySpec secretKey_spec = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
            hmacSha256 = Mac.getInstance(secretKey_spec.getAlgorithm());
            hmacSha256.init(secretKey_spec);
            byte[] bytes = hmacSha256.doFinal(mUrl.getBytes());

            // An HMAC-SHA256 digest is 32 bytes, which Base64 writes as 44 characters plus a
            // trailing newline under the DEFAULT flag; trim removes that newline.
            result = Base64.encodeToString(bytes, Base64.DEFAULT).trim();
        } catch (Exception e) {
            // Any failure, including an unavailable algorithm or a bad key, is rethrown unchecked,
            // so callers receive no empty fallback.
            throw new IllegalStateException(e);
        }
        return result;
    }

    /**3DES解密进度数据
     * @param body
     * @param msg
     * @return
     */
    public static String getProgressBody(String body,String msg){
        return   decode3DES(body,msg);
    }

    /**
     * The input is Base64-decoded, decrypted with the key's bytes as a DESede key, and read back
     * as UTF-8 text.
     */
    private static String decode3DES(String str, String key) {
        String s = "";
        try {
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(key.getBytes(),
                    "DeSede");
            Cipher localCipher = Cipher.getInstance("DeSede");
            // Mode 2 is Cipher.DECRYPT_MODE.
            localCipher.init(2, localSecretKeySpec);
            byte[] miWen = localCipher.doFinal(Base64.decode(str, Base64.DEFAULT));
            s = new String(miWen, UTF8_ENCODING);
        } catch (Exception localThrowable) {
            // Wrong keys, padding errors or invalid Base64 all surface as IllegalStateException
            // rather than as an empty string.
            throw new IllegalStateException(localThrowable);
        }
        return s;
    }
    /**
     * 解密进度对象，并转化成 {@link List<UploadDataParam>}对象列表
     *
     * @param pData 加密进度对象
     * @param msg   解密Key
     * @return List<UploadDataParam> 对象列表
     * @throws Exception
     */
    public static List<UploadDataParam> decodeProgressToList(String pData, String msg) throws Exception {
        return  progressDataToList(getProgressBody(pData,msg));
    }

    /**
     * json转换成List<UploadDataParam>对象
     * @param jData
     * @return
     */
    private static List<UploadDataParam> progressDataToList(String jData) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UploadDataParam objects rather than plain maps.
        List<UploadDataParam> dataList = new Gson().fromJson(jData, new TypeToken<List<UploadDataParam>>() {
        }.getType());
        return dataList;
    }



}
