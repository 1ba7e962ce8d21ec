/*
 * Registers as an app-factory component that routes page requests by page name. The "router" page
 * reads a target component address from the URI and may append the remaining query parameters to
 * it. It then opens either a queueing (line-up) activity or the plain router activity, chosen by
 * an app-wide limit-flow switch and the accessFlag of the request. The "h5Address" page fills
 * placeholders in a target web URL before handing it to the page framework; these cover app id,
 * language, user id, user key, access token, auth and MAC values. getPage and getFragment map the
 * router and test pages to container classes.
 */
package com.nd.edu.router.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.edu.router.sdk.mac.H5MacStrategy;
import com.nd.edu.router.sdk.utils.AppFactoryConfWrapper;
import com.nd.edu.router.sdk.utils.UCManagerUtil;
import com.nd.edu.router.sdk.utils.UrlUtil;
import com.nd.edu.router.sdk.view.AppLineUpActivity;
import com.nd.edu.router.sdk.view.RounterContainerFragment;
import com.nd.edu.router.sdk.view.RouterActivity;
import com.nd.edu.router.sdk.view.RouterContainerActivity;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.net.URLEncoder;
import java.util.Map;

public class EleRouterComponent extends ComponentBase {

    private static final String PAGE_ROUTER = "router";
    private static final String PAGE_TEST = "test";
    public static final String PREFIX_HTTP = "http";
    public static final String PREFIX_CMP = "cmp";
    public static final String PREFIX_REACT = "react";
    public static final int NEED_LIMIT_FLOW = 1;//启动组件需要限流
    private static final String TAG = "EleRouterComponent";
    public static final String H_5_ADDRESS = "h5Address";

    @Override
    public void onInit() {
        Ln.d("EleRouterComponent module version:[0.0.9-ax.3]");
        AppContextUtil.init(getContext());
        AppContextUtil.setIsReady(true);

    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    @Override
    public void onDestroy() {

    }

    //PageUri的示例cmp://com.nd.edu.component.el-router/router?targetCmp=$cmpAddress&biztype="biztype"
    @Override
    public void goPage(Context context, PageUri uri) {

        // A null URI is ignored, and page names other than router, test and h5Address fall through
        // without any navigation.
        if (uri == null) return;

        if (PAGE_ROUTER.equals(uri.getPageName())) {
            String targetCmp = uri.getParamHaveURLDecoder("targetCmp");

            if (TextUtils.isEmpty(targetCmp)) return;//如不安规范传参，不进行跳转操作

            String bizType = uri.getParamHaveURLDecoder("bizType");
            String projectId = uri.getParamHaveURLDecoder("projectId");
            // Boolean.valueOf ignores case and yields false for null or any text other than
            // "true", so a missing flag means no Weibo support.
            boolean isSupportWeibo = Boolean.valueOf(uri.getParamHaveURLDecoder("isSupportWeibo"));
            String strAccessFlag;
            int accessFlag = 0;
            Map<String, String> param = uri.getParam();
            // accessFlag is read only when the raw parameter map holds that key; without it
            // accessFlag stays 0 and the other query parameters are not forwarded to the target.
            if (param != null && !param.isEmpty() && param.containsKey("accessFlag")) {
                strAccessFlag = uri.getParamHaveURLDecoder("accessFlag");
                if (!TextUtils.isEmpty(strAccessFlag)) {
                    try {
                        accessFlag = Integer.valueOf(strAccessFlag);
                    } catch (NumberFormatException e) {
                        // A non-numeric flag such as "yes" is logged, and the plain router opens
                        // at once, skipping both parameter forwarding and the limit-flow check.
                        Ln.d(TAG, "strAccessFlag is: " + strAccessFlag);
                        RouterActivity.startActivity(context, targetCmp, bizType, projectId, isSupportWeibo);
                        return;
                    }
                }
                // Forwarding also happens when accessFlag is present but empty; the flag then
                // stays 0.
                targetCmp = addPramsForTargetCmp(targetCmp, param);
            }

            // A queued launch needs both the app-wide switch and accessFlag equal to 1; for
            // example, accessFlag=1 with the switch off still goes to RouterActivity.
            if (AppFactoryConfWrapper.get().isOpenLimitFlow()) {
                if (accessFlag == NEED_LIMIT_FLOW) {//判断该模块是否需要进行限流, 1表示需要,0表示不需要
                    // entrance is read here only for the queued path; when accessFlag was present
                    // it has also been forwarded inside targetCmp above.
                    String entrance = uri.getParamHaveURLDecoder("entrance");

                    AppLineUpActivity.startActivity(context, targetCmp, bizType, projectId, isSupportWeibo, entrance);

                } else {
                    RouterActivity.startActivity(context, targetCmp, bizType, projectId, isSupportWeibo);
                }
            } else {
                RouterActivity.startActivity(context, targetCmp, bizType, projectId, isSupportWeibo);
            }
        } else if (PAGE_TEST.equals(uri.getPageName())) {
            TestActivity.start(context);

        } else if (H_5_ADDRESS.equals(uri.getPageName())) {
            nav2H5(context, uri);
        }
    }

    private String addPramsForTargetCmp(String targetCmp, Map<String, String> param) {
        if (param != null && !param.isEmpty()) {
            StringBuilder builder = new StringBuilder(targetCmp);
            for (String key : param.keySet()) {
                if ("targetCmp".equals(key) || "accessFlag".equals(key)) {
                    continue;
                }
                if (builder.indexOf("?") < 0) {
                    builder.append("?");
                    builder.append(key);
                    builder.append("=");
                    builder.append(param.get(key));
                } else {
                    builder.append("&");
                    builder.append(key);
                    builder.append("=");
                    builder.append(param.get(key));
                }
            }
            targetCmp = builder.toString();
        }
        return targetCmp;
    }


    @Override
    public Fragment getFragment(Context context, PageUri uri) {

        if (PAGE_ROUTER.equals(uri.getPageName())) {
            return new RounterContainerFragment();
        }

        return super.getFragment(context, uri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {

        // Only router and test have activity pages here; h5Address and every other name return
        // null.
        if (PAGE_ROUTER.equals(uri.getPageName())) {
            return new PageWrapper(RouterContainerActivity.class.getName(), uri);
        }
        if (PAGE_TEST.equals(uri.getPageName())) {
            return new PageWrapper(TestActivity.class.getName(), uri);
        }

        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapParam) {
        return super.receiveEvent(context, eventName, mapParam);
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
    }

    //mac认证
    private String getMac(String url, String name, String value) {
        return new H5MacStrategy().calculateMac(url, name, value);
    }

    //${auth}认证
    private String getAuth(String url, String name, String value) {
        return new H5MacStrategy().getAuth(url, name, value);
    }


    /**
     * Rewrites the target URL in a fixed order: generic placeholders, then the user key, then the
     * access token, then ${auth} parameters, then MAC parameters, and finally it navigates. A
     * missing or empty targetUrl ends the method with no navigation.
     */
    private void nav2H5(Context context, PageUri uri) {
        String targetUrl = uri.getParamHaveURLDecoder("targetUrl");
        if (TextUtils.isEmpty(targetUrl)) return;

        targetUrl = replacePlaceholder(context, targetUrl);

        // The "${uckey}" form is handled first because it contains "{uckey}"; replacing the bare
        // form first would leave a stray "$" in the URL. When there is no current user or no key,
        // the placeholder becomes empty, and if the lookup throws, the placeholder stays in the
        // URL.
        if (targetUrl.contains("${uckey}")) {
            try {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                if (currentUser != null && currentUser.generateUCKey() != null) {
                    targetUrl = targetUrl.replace("${uckey}", ProtocolUtils.UriEncode(currentUser.generateUCKey()));
                } else {
                    targetUrl = targetUrl.replace("${uckey}", "");
                }
            } catch (Exception e) {
                Ln.d(e.getMessage());
            }
        }
        if (targetUrl.contains("{uckey}")) {
            try {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                if (currentUser != null && currentUser.generateUCKey() != null) {
                    targetUrl = targetUrl.replace("{uckey}", ProtocolUtils.UriEncode(currentUser.generateUCKey()));
                } else {
                    targetUrl = targetUrl.replace("{uckey}", "");
                }
            } catch (Exception e) {
                Ln.d(e.getMessage());
            }
        }
        if (targetUrl.contains("${access_token}")) {
            // The access token is requested for the URL as it stands, with the earlier
            // placeholders already filled in.
            targetUrl = targetUrl.replace("${access_token}", new H5MacStrategy().getAccessToken(targetUrl, 0));
        }


        // Parameters are parsed once, here, so both passes below iterate the names and values of
        // this snapshot while targetUrl itself keeps changing.
        Map<String, String> mapParams = UrlUtil.parseParam(targetUrl);
        if (mapParams != null && mapParams.size() > 0) {
            for (String name : mapParams.keySet()) {
                String value = mapParams.get(name);
                // For an ${auth} parameter the URL goes through replaceUrl, and then the computed
                // value, URL-encoded as UTF-8, is appended as a new name=value pair; if encoding
                // fails the raw value is appended instead.
                if ("${auth}".equals(value)) {//${auth}
                    String src = getAuth(targetUrl, name, value);
                    String auth = src;
                    try {
                        auth = URLEncoder.encode(auth, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    targetUrl = new H5MacStrategy().replaceUrl(targetUrl, name, value);
                    if (targetUrl.contains("?")) {
                        targetUrl += "&" + name + "=" + auth;
                    } else {
                        targetUrl += "?" + name + "=" + auth;
                    }
                }

            }

            // The MAC pass runs after the auth pass, so getMac sees a URL that already carries the
            // auth value; unlike auth, the MAC value is appended without URL encoding.
            for (String name : mapParams.keySet()) {
                String value = mapParams.get(name);
                // Any of these five placeholder spellings marks a parameter for MAC computation.
                if ("{__mac_0}".equals(value)
                        || "${mac_key}".equals(value)
                        || "${__mac_0}".equals(value)
                        || "{__mac}".equals(value)
                        || "${__mac}".equals(value)) {//${__mac_0}
                    String src = getMac(targetUrl, name, value);
                    String mac = src;
                    targetUrl = new H5MacStrategy().replaceUrl(targetUrl, name, value);
                    if (targetUrl.contains("?")) {
                        targetUrl += "&" + name + "=" + mac;
                    } else {
                        targetUrl += "?" + name + "=" + mac;
                    }
                }

            }
        }

        //参数中可能带有uckey、token等凭据，日志不输出参数
        int queryStart = targetUrl.indexOf('?');
        Ln.d("cmp targetUrl:" + (queryStart >= 0 ? targetUrl.substring(0, queryStart) : targetUrl));

        AppFactory.instance().getIApfPage().goPage(context, targetUrl);
    }

    /**
     * Fills in app id, language and user id, and blanks org id and biz type. Each value accepts
     * both the "${name}" and "{name}" spellings, and the dollar form is replaced first because it
     * contains the bare form. The user id is written with String.valueOf, so it appears in
     * whatever string form getCurrentUserId's result has.
     */
    private String replacePlaceholder(Context context, String targetUrl) {

        //appid
        if (targetUrl.contains("${sdp-app-id}")) {
            targetUrl = targetUrl.replace("${sdp-app-id}", AppFactory.instance().getEnvironment("appid", ""));
        }
        if (targetUrl.contains("{sdp-app-id}")) {
            targetUrl = targetUrl.replace("{sdp-app-id}", AppFactory.instance().getEnvironment("appid", ""));
        }

        //语言
        if (targetUrl.contains("${lang}")) {
            targetUrl = targetUrl.replace("${lang}", getLanguage());
        }
        if (targetUrl.contains("{lang}")) {
            targetUrl = targetUrl.replace("{lang}", getLanguage());
        }

        //ORGID
        if (targetUrl.contains("${sdp-org-id}")) {
            targetUrl = targetUrl.replace("${sdp-org-id}", "");
        }
        if (targetUrl.contains("{sdp-org-id}")) {
            targetUrl = targetUrl.replace("{sdp-org-id}", "");
        }

        //SDP_BIZ_TYPE
        if (targetUrl.contains("${sdp-biz-type}")) {
            targetUrl = targetUrl.replace("${sdp-biz-type}", "");
        }
        if (targetUrl.contains("{sdp-biz-type}")) {
            targetUrl = targetUrl.replace("{sdp-biz-type}", "");
        }

        //UC的UID
        if (targetUrl.contains("${uid}")) {
            targetUrl = targetUrl.replace("${uid}", String.valueOf(UCManagerUtil.getCurrentUserId()));
        }
        if (targetUrl.contains("{uid}")) {
            targetUrl = targetUrl.replace("{uid}", String.valueOf(UCManagerUtil.getCurrentUserId()));
        }

        return targetUrl;
    }

    public static String getLanguage() {

        String language = "";
        try {
            // If the accept-language lookup throws, an empty string is returned, so the language
            // placeholders are replaced with nothing rather than left in the URL.
            language = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }

        return language;
    }


}
