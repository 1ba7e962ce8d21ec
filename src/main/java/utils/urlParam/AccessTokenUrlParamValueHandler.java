/*
 * Fills its placeholder with the access_token parsed by getMACContent for the URL's host, or with
 * an empty string when none is available.
 */
package utils.urlParam;

public class AccessTokenUrlParamValueHandler extends BaseUrlParamValueHandler {
    public AccessTokenUrlParamValueHandler(String paramKey) {
        super(paramKey);
    }

    @Override
    protected String doReplace(String url) {
        UrlMacroparameterUtils.MACContent macContent = UrlMacroparameterUtils.getMACContent(url);
        return url.replace(paramKey, macContent != null ? macContent.access_token : "");
    }
}
