/*
 * Returns the app's Accept-Language value as supplied by the SmartCan client resource utilities.
 */
package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.core.restful.ClientResourceUtils;

public class LanguageUtil {

    public static String getAppLang() {

        return ClientResourceUtils.getAppMafAcceptLanguage();
    }
}
