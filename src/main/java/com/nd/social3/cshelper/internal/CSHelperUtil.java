/*
 * Static helpers shared by the content-service helper classes. They build remote upload paths,
 * task ids, tags and token cache keys. They also choose the token or session provider from the
 * auth type and build image download URLs with a bucketed size and a webp hint. Finally they parse
 * JSON and decide whether stored tokens and sessions are still usable.
 */
package com.nd.social3.cshelper.internal;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.social3.cshelper.CSHelper;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.IHelperGetProperty;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.HttpUrl;

public class CSHelperUtil {
    private static final String TAG = "CSHelperUtil";

    public static String getDefaultTaskId(String paramId, String cmpId) {
        // Plain concatenation with cmpId first, e.g. paramId "p1" and cmpId "im" give "imp1".
        return cmpId + paramId;
    }

    /**
     * 转换远程路径
     */
    public static String getRemoteDstPath(String cmpId, String localFile) {
        // Always uses "/", e.g. cmpId "im" and "/sdcard/a.jpg" give "/im/upload/a.jpg".
        return "/" + cmpId + "/upload/" + getFileName(localFile);
    }

    /**
     * 获得cs远程路径
     */
    public static String getRemoteDstPath(String cmpId, long uid, String localFile) {
        // E.g. cmpId "im", uid 42 and "/sdcard/a.jpg" give "/im/upload/42/<current year>/a.jpg"
        // where the separator is "/".
        return File.separator + cmpId + File.separator + "upload" + File.separator + uid +
                File.separator + getCurrentYear() + File.separator + getFileName(localFile);
    }

    public static String getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR));
    }

    public static String getTag(String paramId, String localFile) {
        return paramId + getFileName(localFile);
    }

    /**
     * Takes the text after the last "/": "/sdcard/a.jpg" gives "a.jpg". Because split drops
     * trailing empty strings, "dir/" gives "dir", and "/" gives an empty array, so the current
     * time in milliseconds is used.
     */
    private static String getFileName(String localFile) {
        if (TextUtils.isEmpty(localFile)) {
            return String.valueOf(System.currentTimeMillis());
        }
        String[] pathItems = localFile.split("/");
        if (pathItems.length > 0) {
            return pathItems[pathItems.length - 1];
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The uid comes from CSHelperManager, so setCurrentUid must run before tokens are looked up
     * for a user.
     */
    static String getTokenKey(IGetToken.TokenType tokenType, String dentryId, String path, String perms) {
        return CSHelperManager.instance().getCurrentUid() + "||" + tokenType.toString() + "||" + dentryId + "||" +
                path + "||" + perms;
    }

    // auth type 1: token
    public static IGetToken initGetToken(IHelperGetAuthInfo iHelperGetAuthInfo, IHelperGetProperty iHelperGetProperty) {
        // Only auth type 1 yields a token provider and only type 2 yields a session provider, so
        // for one auth-info object at most one of these two methods returns non-null.
        if (iHelperGetAuthInfo != null && iHelperGetAuthInfo.getAuthType() == 1) {
            return new CSGetToken(iHelperGetAuthInfo, iHelperGetProperty);
        } else {
            return null;
        }
    }

    // auth type 2: session
    public static IGetSession initGetSession(IHelperGetAuthInfo iHelperGetAuthInfo, IHelperGetProperty iHelperGetProperty) {
        if (iHelperGetAuthInfo != null && iHelperGetAuthInfo.getAuthType() == 2) {
            return new CSGetSession(iHelperGetAuthInfo, iHelperGetProperty);
        } else {
            return null;
        }
    }

    /**
     * 获得指定尺寸图片url
     */
    public static String getUrlByDentryId(String dentryId, String cmpId, CSHelper.CS_IMAGE_SIZE imageSize, IGetToken
            token, IGetSession session) throws Exception {
        String url = CSClient.getDownloadUrlByDentryId(cmpId, dentryId, getCsSize(imageSize), token, session);
        return tryAddExtWebP(url);
    }

    /**
     * 获得指定尺寸图片url
     */
    public static String getUrlByPath(String path, String cmpId, CSHelper.CS_IMAGE_SIZE imageSize, IGetToken token,
                                      IGetSession
                                              session) throws Exception {
        String url = CSClient.getDownloadUrlByPath(cmpId, path, getCsSize(imageSize), "", token, session);
        return tryAddExtWebP(url);
    }

    /**
     * Rounds up to the next supported bucket: a size above SIZE_120's size but no more than
     * SIZE_160's maps to SIZE_160's size, anything above SIZE_640's maps to SIZE_960's, and null
     * gives 0.
     */
    public static int getCsSize(CSHelper.CS_IMAGE_SIZE imageSize) {
        if (imageSize == null) {
            return 0;
        }
        if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_80.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_80.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_120.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_120.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_160.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_160.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_240.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_240.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_320.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_320.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_480.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_480.getSize();
        } else if (imageSize.getSize() <= CSHelper.CS_IMAGE_SIZE.SIZE_640.getSize()) {
            return CSHelper.CS_IMAGE_SIZE.SIZE_640.getSize();
        }
        return CSHelper.CS_IMAGE_SIZE.SIZE_960.getSize();
    }

    /**
     * 为照片服务添加扩展名，使系统支持原生webP图片加载解码功能
     */
    private static String tryAddExtWebP(String url) {
        // Empty or null URLs are returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only from API 18 (JELLY_BEAN_MR2) is ext=webp set; setQueryParameter replaces any
        // existing ext value instead of adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            builder.setQueryParameter("ext", "webp");
            url = builder.build().toString();
        }
        return url;
    }

    static <T> T json2pojo(String json, Class<T> tClass) throws IOException {
        // A new mapper is built per call, and unknown JSON fields are ignored so extra server
        // fields do not fail parsing.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        return objectMapper.readValue(json, tClass);
    }

    static boolean isTokenInvalid(TokenInfo tokenInfo, long expiresTime) {
        if (tokenInfo == null) {
            return true;
        }
        try {
            // expireAt is text holding epoch milliseconds; text that does not parse is logged and
            // the token counts as invalid.
            long tokenExpire = Long.parseLong(tokenInfo.expireAt);
            // Invalid when the time left is no more than the margin: expiring at now+5000 with
            // margin 10000 gives -5000 <= 10000, so invalid.
            return tokenExpire - System.currentTimeMillis() <= expiresTime;
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return true;
    }

    static boolean isSessionInvalid(SessionInfo sessionInfo, long expiresTime) {
        if (sessionInfo == null) {
            return true;
        }
        // Same margin rule as for tokens, but mExpireAt is already a long, so no parsing step can
        // fail.
        return sessionInfo.getExpireAt() - System.currentTimeMillis() <= expiresTime;
    }
}
