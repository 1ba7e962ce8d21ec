/*
 * Builds a service base URL by placing a service code, as the first host label, into the host
 * template chosen for the deployment environment.
 */
package com.nd.sdp.android.rnnews.utils;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class UrlFactory {
    /**
     * Each template has one %s for the service code and ends with a slash, so a path can be
     * appended directly.
     */
    private static final String BASE_DEV_URL = "http://%s.dev.service.example/";
    private static final String BASE_DEBUG_URL = "http://%s.debug.service.example/";
    private static final String BASE_AWS_URL = "http://%s.aws.service.example/";
    private static final String BASE_PRODUCT_URL = "http://%s.service.example/";
    private static final String BASE_PRE_PRODUCT_URL = "http://%s.beta.service.example/";
    private static final String BASE_DYEJIA_URL = "http://%s.partyhome.example/";

    public static String getUrl(String serviceCode, ProtocolConstant.ENV_TYPE envType){
        String orginUrl;
        // Switching on a null envType throws NullPointerException, so callers must pass a value.
        switch (envType) {
            case DEV:
                orginUrl = String.format(BASE_DEV_URL, serviceCode);
                break;
            case TEST:
                orginUrl = String.format(BASE_DEBUG_URL, serviceCode);
                break;
            case AWS:
                orginUrl = String.format(BASE_AWS_URL, serviceCode);
                break;
            case  PARTY_HOME:
                orginUrl = String.format(BASE_DYEJIA_URL, serviceCode);
                break;
            case  PRE_FORMAL:
                orginUrl = String.format(BASE_PRE_PRODUCT_URL, serviceCode);
                break;
            case FORMAL:
                orginUrl = String.format(BASE_PRODUCT_URL, serviceCode);
                break;
            // Any environment not listed above gets the production template, the same as FORMAL.
            default:
                orginUrl = String.format(BASE_PRODUCT_URL, serviceCode);
                break;
        }
        return orginUrl;
    }
}
