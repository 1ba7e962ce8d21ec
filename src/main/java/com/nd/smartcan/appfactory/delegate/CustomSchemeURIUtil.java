/*
 * Checks the deep link that launched an Activity and turns it into the page to open next. For
 * ACTION_VIEW intents, the scheme must equal the letters and digits of the package name, the host
 * must be the package name, and the path must be "/localpath". The optional _maf_next_page query
 * value is then routed through the app's route map and checked for an allowed protocol and a
 * resolvable page. Two developer hosts skip these checks and return a fixed developer page.
 * Results have three meanings: a page URL, "" for no specific target, and null for an invalid
 * link. addNextPage and getNextPage are kept as pass-throughs.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * AB计划新启动页, 处理自定义Schemeuri
 */
public final class CustomSchemeURIUtil {

    private static final String TAG = "CustomSchemeURIUtil";

    private static final String DEFAULT_VALID_PATH = "";

    private static final String UTF_8 = "utf-8";

    //下一页面的参数名
    private static final String MAF_NEXT_PATH = "_maf_next_page";

    //路径
    public static final String PATH = "/localpath";

    /**
     * 校验合法性
     *
     * @param   activity
     *          Activity
     *
     *
     * @return  默认返回值
     *          android.intent.action.VIEW:合法返回_maf_next_page路由后的值(未指定时返回"")，不合法返回null
     *          其他情况：""
     *
     */
    public static String getSchemeUri(Activity activity) {
        // A null activity yields "", not null, so callers treat it as a launch with no target
        // rather than a rejected link.
        if (activity == null) {
            Logger.w(TAG, "isValidSchemeUri param activity is null!");
            return "";
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return "";
        }
        String action = intent.getAction();
        // Any other action, such as a normal launcher start, falls through to "".
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri == null) {
                Logger.w(TAG, "action view,but uri is null!");
                return null;
            }
            String packageName = activity.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                Logger.w(TAG, "packageName is empty!");
                return null;
            }
            //step1:校验scheme
            String scheme = uri.getScheme();
            Logger.d(TAG, "scheme:" + scheme);
            if (!TextUtils.equals(scheme, getScheme(packageName))) {
                Logger.w(TAG, "scheme is not match!");
                return null;
            }
            //step2:校验host
            String host = uri.getHost();
            Logger.d(TAG, "host:" + host);
            // The developer hosts are checked before the package-name host check, so they bypass
            // the path and next-page validation entirely.
            if (TextUtils.equals(host, "appfactory-dev") || TextUtils.equals(host, "apfdev")) {
                Logger.i(TAG, "直接跳转开发者工具页面！");
                return "cmp://com.nd.smartcan.appfactory.main_component/develop";
            } else if (!TextUtils.equals(host, packageName)) {
                Logger.w(TAG, "host is not package name!");
                return null;
            }
            //step3：校验path
            String path = uri.getPath();
            if (!TextUtils.equals(path, PATH)) {
                Logger.w(TAG, "path is not match!");
                return null;
            }
            //step4:校验_maf_next_page
            String nextPage = uri.getQueryParameter(MAF_NEXT_PATH);
            // A missing or whitespace-only _maf_next_page means the link is valid but has no
            // target.
            if (nextPage == null || TextUtils.isEmpty(nextPage.trim())) {
                return "";
            }

            Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
            PageUri pageUri = new PageUri(nextPage);
            // Routing may rewrite the page URI or return null, and null is rejected below.
            pageUri = ProtocolUtils.goPageRoute(pageUri, routeMap, "get_scheme_uri");
            if (pageUri != null &&
                    (TextUtils.equals(pageUri.getProtocol(), "cmp")
                            || TextUtils.equals(pageUri.getProtocol(), "plugin")
                            || TextUtils.equals(pageUri.getProtocol(), "react")
                            || TextUtils.equals(pageUri.getProtocol(), "local")
                            || TextUtils.equals(pageUri.getProtocol(), "online")
                            || pageUri.getPageUrl().startsWith("http://local/")
                            || pageUri.getPageUrl().startsWith("http://bundle/"))) {
                // An allowed protocol alone is not enough: the app must also recognise the page
                // URL.
                if (!AppFactory.instance().getIApfPage().isValidPageUrl(pageUri)) {
                    Logger.w(TAG, "_maf_next_page can not be found!");
                    return null;
                }
                return pageUri.getPageUrl();
            }
            Logger.w(TAG, "_maf_next_page shoule be cmp,react,plugin,local,online,http://bundle,http://local");
            return null;
        }

        return "";
    }

    /**
     * 取package的数字加字母
     *
     * @param   packageName
     *          {@link Context#getPackageName()}
     * @return  package名中的字母+数字
     */
    public static String getScheme(String packageName) {
        // Only ASCII letters and digits are kept, with case preserved. Dots, underscores and
        // non-ASCII characters are dropped, and a null or empty name gives "".
        StringBuilder schemeStringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is empty!");
            return schemeStringBuilder.toString();
        }

        for (int i=0; i<packageName.length(); i++) {
            char subChar = packageName.charAt(i);
            if ((subChar >= '0' && subChar <= '9')
                    || (subChar >= 'a' && subChar <= 'z')
                    || (subChar >= 'A' && subChar <= 'Z')) {
                schemeStringBuilder.append(subChar);
            }
        }
        return schemeStringBuilder.toString();
    }

    /**
     * 不再将schemePage与nextPage拼接，直接返回schemePage
     *
     * @param   schemePage
     *          自定义Scheme该路由的PageUrl
     *
     * @param   nextPage
     *          自定义Scheme该nextPage的PageUrl
     *
     * @return  schemePage
     */
    public static String addNextPage(String schemePage, String nextPage) {
        // nextPage is ignored.
        return schemePage;
    }

    /**
     * 不再从PageUrl中求nextPage
     *
     * @param   pageUrl
     *          PageUrl
     *
     * @return  ""
     */
    public static String getNextPage(String pageUrl) {
        // The result is "" for any input.
        return "";
    }
}
