/*
 * Expands placeholder tokens in URLs, such as ${uid} or #access_token#, with values from the
 * caller, the app environment and MAC credentials. replaceUrlParam first fills defaults into a
 * UrlParamValue. It then runs each handler in the static urlParamValueHandlers list in order, and
 * each handler rewrites the string left by the one before. getHost and getMACContent supply the
 * host and the credentials that the MAC-based handlers need. getUrlReplaceResultFromComponent
 * takes a separate path and asks other components, through a synchronous event, for an already
 * rewritten URL.
 */
package utils.urlParam;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlMacroparameterUtils {

    /**
     * This key carries the URL in the event parameters and is also used to read the rewritten URL
     * back from the first result.
     */
    public static final String MACRO_PARAMETER = "macroParameter";
    /**
     * Name of the event fired synchronously by getUrlReplaceResultFromComponent.
     */
    public static final String SOCIAL_URL_PARAMETER_REPLACE = "social_url_parameter_replace";

    /**
     * Most values have two spellings, #name# and ${name}, and both are registered below so that
     * either form is expanded.
     */
    public static final String PARAM_UID = "#uid#";
    public static final String PARAM_NEW_UID = "${uid}";
    public static final String PARAM_USER_ID = "#user_id#";
    public static final String PARAM_NEW_USER_ID = "${user_id}";
    public static final String PARAM_NEW_ACCESS_TOKEN = "${access_token}";
    public static final String PARAM_ACCESS_TOKEN = "#access_token#";
    public static final String PARAM__MAC = "${__mac}";

    public static final String PARAM_MAC_KEY = "#mac_key#";
    public static final String PARAM_NEW_MAC_KEY = "${mac_key}";
    public static final String PARAM_AUTH = "${auth}";
    public static final String PARAM_AUTH_BASE64 = "${auth64}";
    public static final String PARAM_NICKNAME = "${nickname}";
    public static final String PARAM_UCKEY = "${uckey}";
    public static final String PARAM_UC_KEY = "#uckey#";
    public static final String PARAM_SDP_APP_ID = "${sdp-app-id}";
    public static final String PARAM_BIZ_CONTEXT_ID = "${bizContextId}";
    public static final String PARAM_SDP_BIZ_TYPE = "${sdp-biz-type}";

    /**
     * Handlers run in this order, each on the output of the previous one. The list is public and
     * mutable, so anything added to it is applied by every later replaceUrlParam call.
     */
    public static List<IUrlParamValueHandler> urlParamValueHandlers = new ArrayList<IUrlParamValueHandler>();

    static {
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_UID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NEW_UID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_USER_ID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NEW_USER_ID));
        urlParamValueHandlers.add(new AccessTokenUrlParamValueHandler(PARAM_ACCESS_TOKEN));
        urlParamValueHandlers.add(new AccessTokenUrlParamValueHandler(PARAM_NEW_ACCESS_TOKEN));
        urlParamValueHandlers.add(new MacKeyUrlParamValueHandler(PARAM_MAC_KEY));
        urlParamValueHandlers.add(new MacKeyUrlParamValueHandler(PARAM_NEW_MAC_KEY));
        urlParamValueHandlers.add(new AuthUrlParamValueHandler(PARAM_AUTH));
        urlParamValueHandlers.add(new AuthBase64UrlParamValueHandler(PARAM_AUTH_BASE64));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NICKNAME));
        urlParamValueHandlers.add(new UCKeyBase64UrlParamValueHandler(PARAM_UC_KEY));
        urlParamValueHandlers.add(new UCKeyBase64UrlParamValueHandler(PARAM_UCKEY));
        // The biz type, app id and bizContextId placeholders only have map values. The biz type is
        // derived by intiUrlParamValue, while bizContextId must come from the caller; otherwise
        // these placeholders stay in the URL.
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_SDP_BIZ_TYPE));
        urlParamValueHandlers.add(new AuthBase64UrlParamValueHandler(PARAM__MAC));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_SDP_APP_ID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_BIZ_CONTEXT_ID));
    }

    /**
     * Caller-supplied values. paramValue maps placeholder text, for example "${uid}", to its
     * replacement, and toUid and displayName feed the defaults for the uid and nickname
     * placeholders.
     */
    public static class UrlParamValue {
        public HashMap<String, String> paramValue = new HashMap<String, String>();
        /**
         * The field defaults to 0, so if toUid is never set, ${uid} becomes "0".
         */
        public long toUid;
        public String displayName;
    }

    /**
     * Puts defaults into the map without overwriting the caller's entries, creating a
     * UrlParamValue when given null. It mutates and returns the same object it was passed.
     */
    private static UrlParamValue intiUrlParamValue(UrlParamValue paramValue) {

        if (paramValue == null) {
            paramValue = new UrlParamValue();
        }

        // All four uid and user_id placeholders share this one value; for example, toUid 42 gives
        // "42" for each of them.
        String uid = Long.toString(paramValue.toUid);

        if (!paramValue.paramValue.containsKey(PARAM_UID)) {
            paramValue.paramValue.put(PARAM_UID, uid);
        }

        if (!paramValue.paramValue.containsKey(PARAM_NEW_UID)) {
            paramValue.paramValue.put(PARAM_NEW_UID, uid);
        }

        if (!paramValue.paramValue.containsKey(PARAM_USER_ID)) {
            paramValue.paramValue.put(PARAM_USER_ID, uid);
        }

        if (!paramValue.paramValue.containsKey(PARAM_NEW_USER_ID)) {
            paramValue.paramValue.put(PARAM_NEW_USER_ID, uid);
        }

        String displayName = "";

        // The nickname is percent-encoded so spaces or non-ASCII text stay valid in a URL. A null
        // displayName becomes an empty string, which simply removes the placeholder.
        if (paramValue.displayName != null) {
            displayName = Uri.encode(paramValue.displayName);
        }

        if (!paramValue.paramValue.containsKey(PARAM_NICKNAME)) {
            paramValue.paramValue.put(PARAM_NICKNAME, displayName);
        }

        // Read from the "appid" environment key on each call, with an empty default, and encoded
        // the same way as the nickname.
        String sdpAppId = Uri.encode(AppFactory.instance().getEnvironment("appid", ""));
        if (!paramValue.paramValue.containsKey(PARAM_SDP_APP_ID)) {
            paramValue.paramValue.put(PARAM_SDP_APP_ID, sdpAppId);
        }

        // The biz type is derived only when the caller gave a bizContextId and no explicit biz
        // type.
        if (!paramValue.paramValue.containsKey(PARAM_SDP_BIZ_TYPE) && paramValue.paramValue.containsKey(PARAM_BIZ_CONTEXT_ID)) {
            String bizContextId = paramValue.paramValue.get(PARAM_BIZ_CONTEXT_ID);
            paramValue.paramValue.put(PARAM_SDP_BIZ_TYPE, bizContextIdToSdpBizType(bizContextId));
        }

        return paramValue;
    }

    /**
     * Looks up the biz context by id and returns its "sdp-biz-type" value. An empty id, an unknown
     * context or an empty value each give "".
     */
    public static String bizContextIdToSdpBizType(String bizContextId) {
        if (TextUtils.isEmpty(bizContextId)) {
            return "";
        }

        String type = "";
        IBizContext context = BizContextManager.getInstance().getBizContext(bizContextId);
        if (context != null) {
            String sdpBizType = context.getValue("sdp-biz-type");
            if (!TextUtils.isEmpty(sdpBizType)) {
                type = sdpBizType;
            }

        }
        return type;
    }


    /**
     * Entry point: prepares the defaults once, then passes the URL through every handler in turn.
     * Handlers whose placeholder is absent return the string untouched.
     */
    public static String replaceUrlParam(String url, UrlParamValue paramValue) {

        // A null or empty URL is returned as given, before any defaults are computed.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // A non-null caller object is filled in place, so its map still holds the defaults
        // afterwards.
        paramValue = intiUrlParamValue(paramValue);

        for (IUrlParamValueHandler handler : urlParamValueHandlers) {
            url = handler.replace(url, paramValue);
        }
        return url;
    }


    public static String getHost(String url) {
        String host = "";
        int start = url.indexOf("://");
        if (start == -1) {
            return host;
        }
        start += "://".length();

        int end = url.indexOf("/", start);
        if (end == -1) {
            end = url.indexOf("?", start);
            if (end == -1) {
                end = url.length();
            }
        }
        if (start < end) {
            host = url.substring(start, end);
        }

        return host;
    }

    /**
     * Asks UCManager for MAC content with a WebRequestDelegate holding this URL's host, method 0
     * and URI "/", then parses the returned JSON into MACContent. Returns null when the result is
     * empty or cannot be parsed.
     */
    public static MACContent getMACContent(String url) {

        String ucAuthentication = UCManager.getInstance().getMACContent(new WebRequestDelegate(0, getHost(url)), false);

        if (!TextUtils.isEmpty(ucAuthentication)) {
            ObjectMapper mapper = new ObjectMapper();
            MACContent contents = null;
            try {
                // Unknown JSON fields are ignored because of the annotation on MACContent. A parse
                // failure is printed and falls through to return null.
                contents = mapper.readValue(ucAuthentication, MACContent.class);
                return contents;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Repeats UCKeyBase64UrlParamValueHandler's logic for the #uckey# form only and ignores any
     * caller map. It leaves the URL unchanged when the token is absent or no MAC content is
     * available.
     */
    public static String replaceUcKey(String url) {
        if (url.contains(PARAM_UC_KEY)) {
            UrlMacroparameterUtils.MACContent macContent = UrlMacroparameterUtils.getMACContent(url);
            if (macContent != null) {
                String authorization = "";
                authorization += "MAC id=\"" + macContent.access_token
                        + "\",nonce=\"" + macContent.nonce
                        + "\",mac=\"" + macContent.mac + "\"";
                authorization += ",request_uri=\"/\",host=\"" + UrlMacroparameterUtils.getHost(url) + "\"";
                authorization = Base64.encode("Authorization:" + authorization);
                url = url.replace(UrlMacroparameterUtils.PARAM_UC_KEY, authorization);
            }
        }
        return url;
    }


    /**
     * 通过触发事件获取url参数替换的返回结果,
     * 没有有效结果时返回原url
     */
    public static String getUrlReplaceResultFromComponent(Context context, String url) {

        // A null or empty URL yields null here, unlike the other fallbacks below, which all return
        // the original url.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        MapScriptable<String, String> param = new MapScriptable<String, String>();
        param.put(MACRO_PARAMETER, url);
        MapScriptable<String, String>[] resultArray = AppFactory.instance().triggerEventSync(context, SOCIAL_URL_PARAMETER_REPLACE, param);
        // Only the first result is read. No result, or a missing, non-String or empty value in it,
        // means the original url is kept.
        if (resultArray == null || resultArray.length == 0) {
            return url;
        }

        if (resultArray[0].get(MACRO_PARAMETER) == null) {
            return url;
        }

        Object macroParameter = resultArray[0].get(MACRO_PARAMETER);

        if (!(macroParameter instanceof String)) {
            return url;
        }


        String text = (String) macroParameter;
        if (TextUtils.isEmpty(text)) {
            return url;
        }
        return text;
    }


    /**
     * JSON target for getMACContent. The handlers read only these three fields.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MACContent {
        public String access_token, nonce, mac;

    }

    /**
     * Minimal request description passed to UCManager. It reports the given host and method,
     * discards any header set on it, and always gives "/" as its URI.
     */
    private static class WebRequestDelegate implements IRequestDelegate {
        private String mHost;
        private int mMethod;

        public WebRequestDelegate(int method, String host) {
            mHost = host;
            mMethod = method;
        }

        @Override
        public void setRequestHead(String key, String value) {
        }

        @Override
        public int getMethod() {
            return mMethod;
        }

        @Override
        public String getHost() {
            return mHost;
        }

        /**
         * This fixed "/" matches the request_uri="/" written into the uckey authorization string.
         */
        @Override
        public String getURI() {
            return "/";
        }
    }
}
