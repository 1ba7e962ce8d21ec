/*
 * Supplies the web view's configuration values from the running app. Package name, app name and
 * language are each URL-encoded. The network type name reported by SystemInfoUtil is mapped onto
 * NET_TYPE.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;

public class DefWebConfigManager implements IWebConfigManager {
    @Override
    public String getPackageName() {
        // Uri.encode percent-escapes reserved characters, so the value can be placed inside a URL
        // without changing its structure.
        return Uri.encode(AppFactory.instance().getApplicationContext().getPackageName());
    }

    @Override
    public String getAppName() {
        return Uri.encode(SystemInfoUtil.getAppName(AppFactory.instance().getApplicationContext()));
    }

    @Override
    public String getLanguage() {
        return Uri.encode(ProtocolUtils.getLocalConfig());
    }

    @Override
    public NET_TYPE getNetState() {
        final String networkTypeName = SystemInfoUtil.getNetworkTypeName(AppFactory.instance().getApplicationContext());
        // Matching ignores case, so 'WIFI' and 'wifi' both give WIFI.
        if ("2g".equalsIgnoreCase(networkTypeName)) {
            return NET_TYPE.MOBILE2G;
        } else if ("3g".equalsIgnoreCase(networkTypeName)) {
            return NET_TYPE.MOBILE3G;
        } else if ("4g".equalsIgnoreCase(networkTypeName)) {
            return NET_TYPE.MOBILE4G;
        }else if ("5g".equalsIgnoreCase(networkTypeName)) {
            return NET_TYPE.MOBILE5G;
        }else if ("wifi".equalsIgnoreCase(networkTypeName)) {
            return NET_TYPE.WIFI;
        }else if("disconnect".equalsIgnoreCase(networkTypeName)){
            return NET_TYPE.NONE;
        }
        // Any other name, including an empty one, yields null rather than NONE, so callers must
        // handle a null result.
        return null;
    }


}
