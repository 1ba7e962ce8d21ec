/*
 * Signs outgoing HTTP requests with a MAC Authorization header and recovers from authentication
 * errors reported by the server. initHttpSecurity registers three callbacks with the
 * SecurityDelegate singleton. The first returns the MAC content as JSON, the second sets
 * Authorization, User-Agent and uc-coll just before sending, and the error handler maps UC error
 * codes to a token refresh, a server-time update or clearing the user. The account type comes from
 * the "UCMafAuthenticationTypeKey" request header and defaults to "current_user". Per-type locks
 * let one failing request do the refresh while the others wait, and then every waiting request
 * re-signs with the user's current token.
 */
package com.nd.uc.account.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.IFinalBeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.internal.util.UcUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * HTTP 请求的 MAC 身份验证处理
 */
public class HttpSecurityHelper {

    private static final String HEADER_KEY_AUTHORIZATION = "Authorization";
    private static final String HEADER_KEY_AUTH_HEADER_SWITCH = "auth-header-switch";
    /**
     * The value begins with a space and is sent as is, for example ` MAC
     * id="tok",nonce="12:Ab3dE9fG",mac="..."`.
     */
    private static final String FORMAT_AUTHORIZATION = " MAC id=\"%s\",nonce=\"%s\",mac=\"%s\"";
    private static final String HEADER_KEY_UC_COLL = "uc-coll";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";

    /**
     * UC/AUTH_UNAVAILABLE_TOKEN 时最长重试次数
     */
    private static final int MAX_RETRY_TIME_OF_AUTH_UNAVAILABLE_TOKEN = 50;
    /**
     * 单位:毫秒
     */
    private static final int NONCE_INVALID_INTERVAL = 5 * 60 * 1000;
    private static final String TAG = HttpSecurityHelper.class.getSimpleName();

    /**
     * Shared by every request and account type, and only ever incremented. Once it reaches 50,
     * each later unavailable-token error goes straight to doInvalidToken.
     */
    private int mRetryTimeOfUnavailableToken = 0;
    /**
     * Source for the random part of each nonce.
     */
    private Random mRandom = new SecureRandom();
    /**
     * Keyed by account type. An entry can vanish once its key string is no longer strongly
     * referenced, and the next lookup then creates a fresh lock.
     */
    private final Map<String, ReentrantLock> mTokenLocks = new WeakHashMap<>();

    /**
     * Synchronized so that concurrent callers asking for the same type receive the same lock
     * object.
     */
    private synchronized ReentrantLock getLockForToken(String user) {
        ReentrantLock lock = mTokenLocks.get(user);
        if(lock == null) {
            lock = new ReentrantLock();
            mTokenLocks.put(user, lock);
        }

        return lock;
    }

    /**
     * Until this runs, none of the three callbacks below is attached, so requests go out unsigned
     * and errors are not handled here.
     */
    public void initHttpSecurity() {
        SecurityDelegate.getInstance().setCalculateMACContent(mCalculateMACContent);

        SecurityDelegate.getInstance().setFinalBeforeSendHandler(mBeforeHandler);//发送请求之前

        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);//发生错误时

        LogHandler.i(TAG, "initSecurityDelegate success === ");
    }

    /**
     * 签名数据
     */
    private ICalculateMACContent mCalculateMACContent = new ICalculateMACContent() {

        // 计算签名内容
        @Override
        public String getMACContent(IRequestDelegate delegate, boolean b) {

            // A missing header yields null, which selects the "current_user" account.
            String authenticationType = getUcMafAuthenticationType(delegate);
            final AuthenticationManager authenticationManager = NdUcDagger.instance.
                    getNdUcCmp().getAuthenticationManager();

            CurrentUser user = authenticationManager.getCurrentUserByAccountType(
                    TextUtils.isEmpty(authenticationType) ? "current_user" : authenticationType);

            // Returns an empty string when no user exists for that account type.
            if (user == null) {
                return "";

            }

            // Each call builds a fresh nonce, so two calls for one request give different content.
            MacContent content = getMacContent(delegate.getHost(), delegate.getURI(), UcUtil.methodToString(delegate.getMethod()), null, user);
            String contentString = null;
            try {
                // If serialization fails, the stack trace is printed and null is returned.
                contentString = JsonUtil.obj2json(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return contentString;
        }

    };

    private ErrorHandler mErrorHandler = new ErrorHandler() {

        /**
         * @param delegate http请求委托
         * @param e        请求过程中发生的异常，从中可以取出错误代码
         * @return 0：不处理错误；1：已重新设置认证头，重新发送一次http请求
         */
        @Override
        public int handle(IRequestDelegate delegate, ResourceException e) {
            ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
            // Errors without a UC code are passed over, so the request is not retried.
            if (errorInfo == null || TextUtils.isEmpty(errorInfo.getCode())) {
                return 0;
            }

            // Checks the default current user even when the request names another account type.
            // With no default user, nothing is retried.
            ICurrentUser user = NdUcDagger.instance.getIAuthenticationManager().getCurrentUser();
            if(user == null) {
                return 0;
            }

            String authenticationType = getUcMafAuthenticationType(delegate);
            if (TextUtils.isEmpty(authenticationType)) {
                authenticationType = "current_user";
            }

            int result = 0;
            try {
                switch (errorInfo.getCode()) {
                    case "UC/AUTH_INVALID_TOKEN":
                        result = doInvalidToken();
                        break;
                    case "UC/AUTH_UNAVAILABLE_TOKEN":
                        result = doAuthUnavailableToken(delegate, authenticationType);
                        break;
                    case "UC/AUTH_TOKEN_EXPIRED":
                        //token过期
                        result = doTokenExpired(delegate, authenticationType);
                        break;
                    case "UC/AUTH_INVALID_TIMESTAMP":
                        result = doInvalidTimestamp(delegate, authenticationType);
                        break;
                    // Re-syncs only when the user's recorded server time and the local clock
                    // differ by more than 5 minutes. A 400000 ms gap exceeds 300000 and triggers
                    // doInvalidTimestamp, while a 100000 ms gap leaves result at 0.
                    case "UC/NONCE_INVALID": {
                        //校准时间
                        long currentServerTime = user.getServiceTime();
                        if (Math.abs(currentServerTime - System.currentTimeMillis()) > NONCE_INVALID_INTERVAL) {
                            result = doInvalidTimestamp(delegate, authenticationType);
                        }

                        break;
                    }
                    default:
                        break;
                }

            } catch (Exception ex) {
                // An exception thrown inside any branch leaves result at 0, so the request is not
                // resent.
                Logger.w(TAG, "ErrorHandler.handle:" + ex.getMessage());
            }

            return result;
        }
    };

    private int doAuthUnavailableToken(IRequestDelegate delegate, String authenticationType)
            throws NdUcSdkException{

        // For example, the 50th unavailable-token error in total still re-signs, but the 51st
        // clears the user.
        if(mRetryTimeOfUnavailableToken < MAX_RETRY_TIME_OF_AUTH_UNAVAILABLE_TOKEN) {
            mRetryTimeOfUnavailableToken++;
            return setAuthorizationHeader(delegate, authenticationType);
        }

        return doInvalidToken();
    }

    /**
     * 获取UC认证类型
     */
    private String getUcMafAuthenticationType(IRequestDelegate delegate) {
        // A plain IRequestDelegate exposes no header list, so no type can be read from it.
        if(!(delegate instanceof IExtendedRequestDelegate)) {
            return null;
        }
        IExtendedRequestDelegate d = (IExtendedRequestDelegate) delegate;
        List<Header> headers = d.getHeaders();
        if(CollectionsUtil.isEmpty(headers)) {
            return null;
        }
        String authenticationType = null;
        // The name comparison is case-sensitive and the first match wins.
        for(Header head : headers) {
            if("UCMafAuthenticationTypeKey".equals(head.getName())) {
                authenticationType = head.getValue();
                break;
            }
        }

        return authenticationType;
    }

    private int doInvalidTimestamp(IRequestDelegate delegate, String authenticationType)
            throws NdUcSdkException {

        ReentrantLock lock = getLockForToken(authenticationType);
        // 第一个请求代码执行这段代码
        if(lock.tryLock()) {
            try{
                NdUcDagger.instance.getNdUcCmp().
                        getAuthenticationManager().
                        updateServerTime(authenticationType);
            } finally {
                getLockForToken(authenticationType).unlock();
            }
        }

        // 第一个请求和其它请求都会执行这段代码
        return setAuthorizationHeader(delegate, authenticationType);
    }

    /**
     * token过期时，刷新token
     */
    private int doTokenExpired(IRequestDelegate delegate, String authenticationType)
            throws NdUcSdkException {

        // A token refresh that is itself rejected as expired cannot be fixed by refreshing again,
        // so the user is invalidated instead.
        if (delegate.getURI().contains("/actions/refresh")) {
            return doInvalidToken();
        }

        ReentrantLock lock = getLockForToken(authenticationType);
        // The same single-refresher pattern as doInvalidTimestamp, here for refreshing the token.
        if(lock.tryLock()) {
            try {
                NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().refreshToken(authenticationType);
            }finally {
                getLockForToken(authenticationType).unlock();
            }
        }

        // 第一个请求和其它请求都会执行这段代码
        return setAuthorizationHeader(delegate, authenticationType);
    }

    private int setAuthorizationHeader(IRequestDelegate delegate, String authenticationType) {
        // 等待正在进行的刷新操作结束
        getLockForToken(authenticationType).lock();
        getLockForToken(authenticationType).unlock();

        CurrentUser user = NdUcDagger.instance.getNdUcCmp().
                getAuthenticationManager().
                getCurrentUserByAccountType(authenticationType);

        // Returns 1 to request a resend, or 0 when no user exists for the type.
        if(user != null) {
            delegate.setRequestHead(HEADER_KEY_AUTHORIZATION, getAuthorization(delegate, user));
        } else{
            return 0;
        }

        return 1;
    }

    /**
     * 将 Current User 清空
     */
    private int doInvalidToken() throws NdUcSdkException {

        boolean isTest = NdUcDagger.instance.getCommonCmp().getConfigurationParams().isEnableTestEnvironment();

        // In the test environment the user is kept and 1 is reported, so the request is resent
        // unchanged.
        if (isTest) {
            return 1;
        }

        // The user is cleared before the invalid-token notification, and 0 stops the resend.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().clear();

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().doInvalidToken();

        return 0;
    }

    private IFinalBeforeSendHandler mBeforeHandler = new IFinalBeforeSendHandler() {
        @Override
        public void handle(IExtendedRequestDelegate delegate) {
            String authenticationType = getUcMafAuthenticationType(delegate);

            final AuthenticationManager authenticationManager = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager();
            if(TextUtils.isEmpty(authenticationType)) {
                authenticationType = "current_user";
            }

            // The "none" type opts the request out of all three headers.
            if(TextUtils.equals(authenticationType, "none")) {
                return;
            }

            CurrentUser user = authenticationManager.getCurrentUserByAccountType(authenticationType);
            // With no user, the request leaves without Authorization, User-Agent or uc-coll being
            // set here.
            if (user == null) {
                return;
            }
            delegate.setRequestHead(HEADER_KEY_AUTHORIZATION,
                    getAuthorization(delegate, user));

            Context context = NdUcDagger.instance.getCommonCmp().getContext();

            String userAgent = getUserAgent(delegate.getHeaders());
            // The decimal user id is Base64-encoded without line wrapping and followed by the UC
            // versions, so id 123 becomes "MTIz" plus the versions string.
            String uid = Base64.encodeToString(String.valueOf(user.getCurrentUserId()).getBytes(), Base64.NO_WRAP) + UcUtil.getUcVersions();
            // The uid is appended to whatever User-Agent the request already carries.
            delegate.setRequestHead(HEADER_KEY_USER_AGENT, ClientResourceUtils.appendUserAgent(userAgent, uid));
            delegate.setRequestHead(HEADER_KEY_UC_COLL, UcUtil.getUcColl(context));
        }

    };

    private String getAuthorization(IRequestDelegate delegate, CurrentUser user) {

        List<Header> headers = null;
        // Only extended delegates expose headers; for other delegates the list stays null.
        if (delegate instanceof IExtendedRequestDelegate) {
            IExtendedRequestDelegate delegate1 = (IExtendedRequestDelegate) delegate;
            headers = delegate1.getHeaders();
        }
        MacContent content = getMacContent(delegate.getHost(),
                delegate.getURI(),
                UcUtil.methodToString(delegate.getMethod()),
                headers,
                user);

        return String.format(FORMAT_AUTHORIZATION, content.getAccessToken(), content.getNonce(), content.getMac());

    }

    /**
     * 获取请求头中的 userAgent
     */
    private String getUserAgent(List<Header> headers) {

        // The name match is case-insensitive, the last match wins, and "" is returned when no
        // header matches.
        String userAgent = "";

        if (headers != null) {
            for (Header header : headers) {
                if (StringUtils.equalsIgnoreCase(header.getName(), HEADER_KEY_USER_AGENT)) {
                    userAgent = header.getValue();
                }
            }
        }
        return userAgent;
    }

    /**
     * @return MacContent
     */
    public MacContent getMacContent (String host, String uri, String method, List<Header> headers, CurrentUser user) {

        String accessToken = user.getMacToken().getAccessToken();
        // Server time plus a colon and 8 random characters, for example "1234567890:Ab3dE9fG".
        String nonce = user.getServiceTime() + ":" + generateNonceRandomKey();

        // The sdp list is null, so the mac covers only the nonce, method, URI and host.
        String mac = getMac(host, uri, method, nonce, user.getMacToken().getMacKey(), null);

        MacContent content = new MacContent();
        content.setAccessToken(accessToken);
        content.setMac(mac);
        content.setNonce(nonce);

        return content;
    }

    // get values of all sdp headers
    private List<String> getHeaderSdpValues(List<Header> headers) {
        // Returns null both for no headers and for no matching headers, never an empty list.
        if (CollectionsUtil.isEmpty(headers)) {
            return null;
        }

        List<Header> sdpHeaders = new ArrayList<>();

        for (Header header : headers) {
            String name = header.getName().toLowerCase();
            // Names are lowercased first and must be "sdp-" followed by a letter and up to 15
            // letters, digits, '_' or '-'. "SDP-App-Id" matches, but "sdp-1x" does not.
            if (isMatch(name, "^sdp-[a-zA-Z][a-zA-Z0-9_-]{0,15}$")) {
                sdpHeaders.add(header);
            }
        }
        if (CollectionsUtil.isEmpty(sdpHeaders)) {
            return null;
        }
        // Orders the headers by name ignoring case, and the values are returned in that order.
        Collections.sort(sdpHeaders, new Comparator<Header>() {
            @Override
            public int compare(Header header1, Header header2) {
                return header1.getName().toLowerCase().compareToIgnoreCase(header2.getName());
            }
        });
        List<String> values = new ArrayList<>();
        for (Header header : sdpHeaders) {
            values.add(header.getValue());
        }
        return values;
    }

    private static boolean isMatch(String str, String regex) {
        // The pattern is recompiled on every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Builds one newline-terminated line each for nonce, method, URI and host. Nonce "1:abc", GET,
     * "/v1/x" and host "h" give "1:abc\nGET\n/v1/x\nh\n", which SecurityUtil.encryptHMac256 signs
     * with the MAC key.
     */
    private static String getMac(String host, String uri, String method, String nonce, String macKey, List<String> sdp) {
        StringBuilder sb = new StringBuilder();
        sb.append(nonce).append('\n');
        sb.append(method).append('\n');
        sb.append(uri).append('\n');
        sb.append(host).append('\n');
        if (!CollectionsUtil.isEmpty(sdp)) {
            // Sorts the caller's list in place, so the extra values are signed in lexicographic
            // order rather than as given.
            Collections.sort(sdp);
            for (String value : sdp) {
                sb.append(value).append('\n');
            }
        }
        return SecurityUtil.encryptHMac256(sb.toString(), macKey);
    }

    /**
     * Produces 8 characters from a 62-symbol alphabet of digits, uppercase and lowercase letters.
     */
    private String generateNonceRandomKey() {
        StringBuilder sb = new StringBuilder();

        final int len = 8;
        final int max = 62;
        for (int i = 0; i < len; i++) {
            int rand = mRandom.nextInt(max);
            // Draws 0–9 map to '0'–'9', 10–35 to 'A'–'Z' and 36–61 to 'a'–'z'. A draw of 12 gives
            // 'C' and a draw of 37 gives 'b'.
            if (rand < 10) {
                rand += '0';
            } else if (rand < 36) {
                rand += 'A' - 10;
            } else {
                rand += 'a' - 36;
            }
            sb.append((char) rand);
        }
        return sb.toString();
    }
}
