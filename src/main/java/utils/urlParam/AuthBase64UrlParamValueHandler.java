/*
 * Builds a MAC header value from the access token, nonce and mac returned by getMACContent,
 * Base64-encodes it, and puts it in place of every occurrence of the placeholder.
 */
package utils.urlParam;

import com.nd.smartcan.commons.util.security.Base64;

public class AuthBase64UrlParamValueHandler extends BaseUrlParamValueHandler {
    public AuthBase64UrlParamValueHandler(String paramKey) {
        super(paramKey);
    }

    @Override
    protected String doReplace(String url) {
        UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
        // Without MAC content the placeholder stays in the URL unchanged.
        if (content != null) {
            String mac = "MAC id=\"" + content.access_token + "\",nonce=\"" + content.nonce + "\",mac=\""
                    + content.mac + "\"";
            String auth = Base64.encode(mac);
            url = url.replace(paramKey, auth);
        }
        return url;
    }
}
