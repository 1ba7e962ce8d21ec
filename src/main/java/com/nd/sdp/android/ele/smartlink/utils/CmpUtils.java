/*
 * Helpers for smart links and for URLs that need a uckey query parameter. addUcKey builds a uckey
 * from the current user, URI-encodes it and appends it unless the URL already has one.
 * smartLinkToRealPageUri checks that a string is a web URL tagged as a smart link. It then
 * resolves the link through a blocking service call and turns the first app/go_page target into a
 * PageUri.
 */
package com.nd.sdp.android.ele.smartlink.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import com.nd.sdp.android.ele.smartlink.modal.InnerLinkResult;
import com.nd.sdp.android.ele.smartlink.modal.InnerLinksItem;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

public class CmpUtils {
    private static final String TAG = "CmpUtils";

    private static final String STR_HASH_MARK = "#";
    private static final String HTTP_TAG = "http";
    private static final String STR_AND_MARK = "&";
    private static final String STR_EQUAL_SIGN = "=";
    private static final String KEY_UCKEY = "uckey";
    private static final String STR_QUESTION_MARK = "?";
    private static final String SMART_LINK_TAG = "qrEventName=smartlink";

    public static String addUcKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        // Without a logged-in user or a generated key, the URL still gets "uckey=" with an empty
        // value.
        String uckey = currentUser != null && currentUser.generateUCKey() != null ? ProtocolUtils.UriEncode(currentUser.generateUCKey()) : "";
        return addUcKey(url, uckey);
    }

    public static String addUcKey(String urlStr, String uckey) {
        // Only strings starting with "http" (which covers https) are changed; any other scheme is
        // returned as is.
        if (urlStr != null && urlStr.startsWith(HTTP_TAG)) {
            StringBuffer buf = new StringBuffer(urlStr);
            // This is a plain substring test, so any existing "uckey=" anywhere in the URL, even
            // inside another parameter name, stops the append.
            if (!urlStr.contains(KEY_UCKEY + STR_EQUAL_SIGN)) {
                if (!urlStr.endsWith(STR_QUESTION_MARK)) {
                    int questionMarkLasIndex = urlStr.lastIndexOf(STR_QUESTION_MARK);
                    int hashMarkLastIndex = urlStr.lastIndexOf(STR_HASH_MARK);
                    boolean isFirstParams = questionMarkLasIndex == -1 || hashMarkLastIndex > questionMarkLasIndex;
                    if (isFirstParams) {
                        buf.append(STR_QUESTION_MARK);
                    } else {
                        buf.append(STR_AND_MARK);
                    }
                }

                buf.append(KEY_UCKEY).append(STR_EQUAL_SIGN).append(uckey);

                return buf.toString();
            } else {
                return urlStr;
            }
        } else {
            return urlStr;
        }
    }

    public static boolean isSmartLink(String link) {
        if (link == null) {
            return false;
        }
        // Both conditions must hold: Android's WEB_URL pattern must match the whole string, and
        // the string must contain "qrEventName=smartlink".
        return Patterns.WEB_URL.matcher(link).matches() && link.contains(SMART_LINK_TAG);
    }

    public static PageUri smartLinkToRealPageUri(String link) {
        LogHandler.w(TAG, "smartLinkToRealPageUri, link=" + link);
        if (!isSmartLink(link)) {
            LogHandler.w(TAG, "smartLinkToViewPageUri, link is not smart link");
            return null;
        }

        // The lookup below blocks on toBlocking().first() until the network call returns, so
        // calling it from the main thread throws right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("current thread is main thread, please call on work thread");
        }

        //1 调用接口获取真实的CMP地址
        final InnerLinkResult result = EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().getInnerLinks(link, null, null).toBlocking().first();
        LogHandler.w(TAG, "smartLinkToRealPageUri, result=" + result);
        // Only the status "available" goes on to parse targets; any other status is logged and
        // yields null.
        if (TextUtils.equals(result.getStatus(), "available")) {

            //2 解析第一个env为app并且handleType为go_page的链接
            String cmp = null;
            // Takes the first item whose env is "app" and whose handleType is "go_page"; later
            // matches are ignored.
            for (InnerLinksItem items : result.getInnerLinks()) {
                if (TextUtils.equals(items.getEnv(), "app") && TextUtils.equals(items.getHandleType(), "go_page")) {
                    cmp = items.getLink();
                    break;
                }
            }
            // A null or empty link on the matched item is treated the same as having no match.
            if (!TextUtils.isEmpty(cmp)) {
                LogHandler.w(TAG, "smartLinkToRealPageUri, cmp=" + cmp);
                return new PageUri(cmp);
            } else {
                LogHandler.w(TAG, "smartLinkToRealPageUri, cmp is empty");
            }
        } else {
            LogHandler.w(TAG, "smartLinkToRealPageUri, status=" + result.getStatus());
        }
        return null;
    }
}
