/*
 * Fills its placeholder with CurrentUserUtils.getMacKey() unless the caller's map already supplies
 * a value.
 */
package utils.urlParam;

import utils.CurrentUserUtils;

public class MacKeyUrlParamValueHandler extends BaseUrlParamValueHandler {
    public MacKeyUrlParamValueHandler(String paramKey) {
        super(paramKey);
    }

    @Override
    protected String doReplace(String url) {
        return url.replace(paramKey, CurrentUserUtils.getMacKey());
    }
}
