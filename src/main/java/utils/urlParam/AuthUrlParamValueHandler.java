/*
 * Builds the same MAC header value as the Base64 handler, but percent-encodes it with Uri.encode
 * so its quotes, commas and spaces can sit inside a URL.
 */
package utils.urlParam;

import android.net.Uri;

public class AuthUrlParamValueHandler extends BaseUrlParamValueHandler {
    public AuthUrlParamValueHandler(String paramKey) {
        super(paramKey);
    }

    @Override
    protected String doReplace(String url) {
        UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
        // If getMACContent returns null, the placeholder is left in the URL as it is.
        if (content != null) {
            String mac = "MAC id=\"" + content.access_token + "\",nonce=\"" + content.nonce + "\",mac=\""
                    + content.mac + "\"";
            String auth = Uri.encode(mac);
            url = url.replace(paramKey, auth);
        }
        return url;
    }
}
