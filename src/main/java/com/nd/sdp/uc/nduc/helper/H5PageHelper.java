/*
 * Builds the URIs of the user-center H5 pages and redirects one page address to a web login page.
 * getUcSecurityBaseUriBuilder reads the security base URL and settings from ConfigPropertyHelper.
 * It adds query parameters for the feature bitmask, language, top-bar layout, bridge version and
 * bind methods, and each public getter then sets a fragment route, often adds close=true, and
 * builds. getUcComponentBaseUriBuilder is a smaller variant over the component base URL that only
 * the login page uses. Nothing is cached, so configuration is read again on every call.
 */
package com.nd.sdp.uc.nduc.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

public class H5PageHelper {

    private static final String TAG = "H5PageHelper";
    private static final String SEND_UCKEY = "send_uckey";
    //是否开启临时存储
    private static final String MAF_ANDROID_TEMP_CACHE_OPEN = "_maf_android_temp_cache_open";
    private static final String REDIRECT_URI = "redirect_uri";//登录后返回



    private static final String UC_COMPONENT_BASE_URL = "UcComponentBaseUrl";
    private static final String UC_SECURITY_BASEURL = "UCSecurityBaseUrl";
    private static final String SDP_APP_ID = "sdp-app-id";
    private static final String PAGE_OPTION = "pageOption";
    private static final String I18N = "i18n";
    private static final String LANG = "lang";
    private static final String SINGLE = "single";
    // 顶部操作栏
    private static final String MAF_MENU_IDS = "_maf_menu_ids";
    private static final String MAF_BTN_IDS = "_maf_btn_ids";
    private static final String MAF_LEFT_BUTTON = "_maf_left_button";
    private static final String NONE = "none";
    private static final String BACK = "back";
    private static final String CLOSE = "close";


    private static final String UC_APP_BRIDGE_VERSION = "uc_app_bridge_version";
    private static final String FROM = "from";
    /**
     * Fixed bridge version, sent together with from=mobile_bridge on every security-page URI.
     */
    private static final String UC_APP_BRIDGE_VERSION_VALUE = "1.0.0";

    private static final String MOBILE_BRIDGE = "mobile_bridge";

    private static final String LOGIN_ACCOUNT_TYPE = "login_account_type";
    private static final String BIND_ORG_ACCOUNT_METHODS = "bind_org_account_methods";
    private static final String ORG_USER_CODE = "org_user_code";
    private static final String ORG_ACCOUNT_101 = "org_account_101";
    /**
     * Joins several bind methods into one bind_org_account_methods value, for example
     * org_user_code,org_account_101.
     */
    private static final String PARAM_VALUE_SEPARATOR = ",";
    private static final String DIR = "dir";
    private static final String RTL = "rtl";



    /**
     * Bit flags that getPageOption ORs into the pageOption query parameter; each feature has its
     * own bit, so flags never overlap.
     */
    private static final int PAGE_OPTION_DEVICE_MANAGER = 0x02;// 2, 0010
    private static final int PAGE_OPTION_LOGIN_RECORDS = 0x04;// 4, 0100
    private static final int PAGE_OPTION_THIRD_BIND = 0x01;// 1, 0001
    private static final int PAGE_OPTION_USER_INFO = 0x08;// 8, 1000
    private static final int PAGE_OPTION_DELETE_USER = 0x10;// 16, 10000

    private static final int PAGE_OPTION_EMAIL = 0x20;// 32, 100000



    /**
     * Makes a fresh builder on each call, so callers can add a fragment and extra parameters
     * without affecting each other; pageUri may be null, and then no redirect parameters are
     * added.
     */
    private static Uri.Builder getUcSecurityBaseUriBuilder(PageUri pageUri) {
        String baseUrl = ConfigPropertyHelper.getUCSecurityBaseUrl();
        Uri.Builder ucComponentBaseUrlBuilder = Uri.parse(baseUrl).buildUpon()//
                .appendQueryParameter(SDP_APP_ID, ConfigPropertyHelper.getAppId())//
                .appendQueryParameter(PAGE_OPTION, String.valueOf(getPageOption()))// 功能项
                .appendQueryParameter(I18N, String.valueOf(ConfigPropertyHelper.openMobileRegion()))//
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())//
                .appendQueryParameter(MAF_MENU_IDS, NONE)//
                .appendQueryParameter(MAF_BTN_IDS, NONE)//
                .appendQueryParameter(MAF_LEFT_BUTTON, BACK)//
                .appendQueryParameter(MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString())
                .appendQueryParameter(UC_APP_BRIDGE_VERSION,UC_APP_BRIDGE_VERSION_VALUE)
                .appendQueryParameter(FROM,MOBILE_BRIDGE)
                .appendQueryParameter(LOGIN_ACCOUNT_TYPE,String.valueOf(ConfigPropertyHelper.getBusinessType()));

        // Only a non-empty redirectUri param switches the page to single mode and forwards the
        // value as redirect_uri. The value is cast to String, so it must be a String or null, and
        // TextUtils.isEmpty treats null as empty.
        if(pageUri!=null && pageUri.getParam()!=null && !pageUri.getParam().isEmpty()){
            Object redirectUri = pageUri.getParam().get("redirectUri");
            if(!TextUtils.isEmpty((String)redirectUri)){
                ucComponentBaseUrlBuilder.appendQueryParameter(SINGLE, Boolean.TRUE.toString())
                        .appendQueryParameter(REDIRECT_URI, (String)redirectUri);
            }
        }
        // 绑定企业账号方式
        List<String> orgAccountModes = ConfigPropertyHelper.getBindOrgAccountModes();
        // Built as a comma list: with both modes configured it becomes
        // org_user_code,org_account_101, and with neither it stays empty but is still sent. The
        // configured mode account_101 maps to the value org_account_101.
        String bindMethod = "";
        if (orgAccountModes.contains(ORG_USER_CODE)) {
            bindMethod = ORG_USER_CODE;
        }
        if (orgAccountModes.contains("account_101")) {
            if (!TextUtils.isEmpty(bindMethod)) {
                bindMethod += PARAM_VALUE_SEPARATOR;
            }
            bindMethod += ORG_ACCOUNT_101;
        }
        ucComponentBaseUrlBuilder.appendQueryParameter(BIND_ORG_ACCOUNT_METHODS, bindMethod);
        // In right-to-left locales dir=rtl is added; otherwise no dir parameter is sent at all.
        if (CommonUtils.isRtl()) {
            ucComponentBaseUrlBuilder.appendQueryParameter(DIR, RTL);
        }
        return ucComponentBaseUrlBuilder;
    }

    /**
     * The base URL comes from the component service bean's UcComponentBaseUrl property, with an
     * empty string as default, and the app id comes from UcComponentUtils. It has no pageOption,
     * i18n, bridge or bind parameters.
     */
    private static Uri.Builder getUcComponentBaseUriBuilder() {
        String baseUrl = AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.sdp.component.nduccomponent")
                .getProperty(UC_COMPONENT_BASE_URL, "");
        Uri.Builder ucComponentBaseUrlBuilder = Uri.parse(baseUrl).buildUpon()//
                .appendQueryParameter(SDP_APP_ID, UcComponentUtils.getAppId())//
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())//
                .appendQueryParameter(MAF_MENU_IDS, NONE)//
                .appendQueryParameter(MAF_BTN_IDS, NONE)//
                .appendQueryParameter(MAF_LEFT_BUTTON, BACK)//
                .appendQueryParameter(MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString());
        if (CommonUtils.isRtl()) {
            ucComponentBaseUrlBuilder.appendQueryParameter(DIR, RTL);
        }
        return ucComponentBaseUrlBuilder;
    }

    /**
     * ORs in one flag per enabled feature: email and login records enabled give 0x20 | 0x04 = 36,
     * and nothing enabled gives 0.
     */
    private static int getPageOption() {
        int pageOption = 0;
        // 是否开启邮箱功能
        if (ConfigPropertyHelper.openEmailFunction()) {
            pageOption |= PAGE_OPTION_EMAIL;
        }
        // 是否开启已登录设备
        if (ConfigPropertyHelper.openLoginDevices()) {
            pageOption |= PAGE_OPTION_DEVICE_MANAGER;
        }
        // 是否开启登录历史
        if (ConfigPropertyHelper.openLoginRecords()) {
            pageOption |= PAGE_OPTION_LOGIN_RECORDS;
        }
        // 是否开启三方账号绑定
        if (ConfigPropertyHelper.openThirdBind()) {
            pageOption |= PAGE_OPTION_THIRD_BIND;
        }
        return pageOption;
    }



    /**
     * Account management root route; it keeps the base builder's back button and adds no close
     * flag.
     */
    public static Uri getAccountManageUri(PageUri pageUri) {
        return getUcSecurityBaseUriBuilder(pageUri)
                .encodedFragment("/account-manage")
                .build();
    }

    /**
     * Returns null when the user did not log in with an organization account, so callers must
     * check the result. Otherwise a person-account login opens the mobile bind/update route, and
     * any other login opens the account bind/unbind route.
     */
    public static Uri getAccountManageMobileUri(PageUri pageUri) {
        // 未绑定企业则不能显示
        if (!RemoteDataHelper.orgAccountLogin()) {
            return null;
        }
        String path = RemoteDataHelper.personAccountLogin() ? "/account-manage/mobile/bind-update"// 绑定手机号码
                : "/account-manage/account/bind-unbind";
        return getUcSecurityBaseUriBuilder(pageUri)
                .encodedFragment(path)
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }
    public static Uri getAccountManageAccountUri(PageUri pageUri) {
        return getUcSecurityBaseUriBuilder(pageUri)
                .encodedFragment("/account-manage/account/bind-unbind")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }

    public static Uri getParentManager(PageUri pageUri) {
        return getUcSecurityBaseUriBuilder(pageUri)
                .encodedFragment("/account-manage/guardian/manage")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }
    public static Uri getAccountManagePasswordUri(PageUri pageUri) {
        return getUcSecurityBaseUriBuilder(pageUri)
                .encodedFragment("/account-manage/password/modify")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }

    /**
     * Login route on the component base URL; send_uckey=true asks for the uckey after login, and
     * redirect_uri points at a fixed static page.
     */
    private static Uri getWebLoginUri(PageUri pageUri) {
        return getUcComponentBaseUriBuilder()
                .encodedFragment("/login")
                .appendQueryParameter(SEND_UCKEY, Boolean.TRUE.toString())// 登录后获取uckey
                .appendQueryParameter(REDIRECT_URI, "https://static-cdn.example/v0.1/static/uc_component/prometheus.html")
                .build();
    }


    /**
     * Returns true only after opening the web login page for a page URL that starts with the
     * nduccomponent web_login cmp address. For a null context, a null or empty URL, or any other
     * URL, it does nothing and returns false, so the caller navigates as usual.
     */
    public static boolean goPageRedirect(Context cxt,PageUri pageUri){
        if(cxt != null && pageUri!=null&&!TextUtils.isEmpty(pageUri.getPageUrl())&&pageUri.getPageUrl().startsWith("cmp://com.nd.sdp.component.nduccomponent/web_login")){
            LogHandler.d(TAG,"goPageRedirect");
            AppFactory.instance().getIApfPage().goPage(cxt,getWebLoginUri(pageUri).toString());
            return true;
        }
        return false;
    }




}
