/*
 * Builds a MAC authorization string that also carries request_uri "/" and the URL's host, prefixes
 * it with "Authorization:", Base64-encodes the whole, and substitutes it for the placeholder.
 */
package utils.urlParam;

import com.nd.smartcan.commons.util.security.Base64;

public class UCKeyBase64UrlParamValueHandler extends BaseUrlParamValueHandler {
    public UCKeyBase64UrlParamValueHandler(String paramKey) {
        super(paramKey);
    }

    @Override
    protected String doReplace(String url) {
        UrlMacroparameterUtils.MACContent macContent = UrlMacroparameterUtils.getMACContent(url);
        if (macContent != null) {
            String authorization = "";
            authorization += "MAC id=\"" + macContent.access_token + "\",nonce=\"" + macContent.nonce + "\",mac=\"" + macContent.mac + "\"";
            // This host is the one passed to getMACContent, and "/" matches the URI that
            // WebRequestDelegate reports.
            authorization += ",request_uri=\"/\",host=\"" + UrlMacroparameterUtils.getHost(url) + "\"";
            authorization = Base64.encode("Authorization:" + authorization);
            url = url.replace(paramKey, authorization);
        }
        return url;
    }
}
