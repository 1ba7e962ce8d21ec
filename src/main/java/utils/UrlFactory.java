/*
 * Builds service URLs by putting a domain as the first host label of an environment-specific base
 * template, then appending an optional path. The version and domain constants are the pieces
 * callers pass in.
 */
package utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class UrlFactory {
    private static final String BASE_PRODUCT_URL = "http://%s.web.platform.example/";
    private static final String BASE_NEW_PRODUCT_URL = "http://%s.social.web.platform.example/";
    private static final String BASE_DEV_URL = "http://%s.dev.intranet.example/";
    private static final String BASE_DEBUG_URL = "http://%s.debug.intranet.example/";
    private static final String BASE_AWS_URL = "http://%s.aws.platform.example/";
    private static final String BASE_PRE_PRODUCT_URL = "http://%s.beta.web.platform.example/";
    private static final String BASE_DYEJIA_URL = "http://%s.party.example/";
    public static final String APPLIST_VERSION = "v0.1/";
    public static final String APPLIST_DOMAIN = "applist";

    public static final String MYPAGE_VERSION = "v0.1/";
    public static final String MYPAGE_DOMAIN = "mypage";

    public static final String MICROBLOG_VERSION = "v0.1/";
    public static final String MICROBLOG_DOMAIN = "microblog";

    public static final String CMTIRT_VERSION = "v0.1/";
    public static final String CMTIRT_DOMAIN = "interaction";

    public static final String VERSION_ZERO_ONE = "v0.1/";

    public static String getUrl(String domain, ProtocolConstant.ENV_TYPE envType, String path){
        return getUrl(domain, envType, path, false);
    }

    public static String getUrl(String domain, ProtocolConstant.ENV_TYPE envType, String path, boolean isNewProduct){
        String url;
        // A null envType makes the enum switch throw NullPointerException.
        switch (envType){
            case DEV:
                url = String.format(BASE_DEV_URL, domain);
                break;
            case TEST:
                url = String.format(BASE_DEBUG_URL, domain);
                break;
            case AWS:
                url = String.format(BASE_AWS_URL, domain);
                break;
            case PARTY_HOME:
                url = String.format(BASE_DYEJIA_URL, domain);
                break;
            case PRE_FORMAL:
                url = String.format(BASE_PRE_PRODUCT_URL, domain);
                break;
            default:
                url = String.format(isNewProduct ? BASE_NEW_PRODUCT_URL : BASE_PRODUCT_URL, domain);
                break;
        }
        // Every base already ends in "/", so a path that starts with "/" produces "//". A null or
        // empty path returns the bare base.
        if(!TextUtils.isEmpty(path)) {
            url += path;
        }
        return url;
    }
}
