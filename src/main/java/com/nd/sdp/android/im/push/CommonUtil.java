/*
 * Routes a URI string through the app framework. URIs with the event scheme become a framework
 * event, named by the host path and carrying the query values as parameters. Any other URI is
 * opened as a page if the framework reports it available; otherwise a not-supported message is
 * shown.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.android.im.push.util.RequestUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class CommonUtil {
    /**
     * 尝试打开页面
     *
     * @param context 上下文
     * @param uri     URI
     * @return 是否能打开URI描述的页面
     */
    public static boolean handleUrlEventAndCMP(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;

        }
        PageUri pageUri = new PageUri(uri);
        // A URI without a protocol gets the http scheme before the event test, so only URIs that
        // already carry the event scheme reach the event branch.
        if (TextUtils.isEmpty(pageUri.getProtocol())) {
            uri = "http://" + uri;
        }
        if (uri.startsWith("event://")) {
            String eventKey = RequestUtils.getHostPath(uri);
            Map<String, String> host = RequestUtils.getUriParams(uri);
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.putAll(host);
            AppFactory.instance().triggerEvent(context, eventKey, scriptable);
            // Event dispatch counts as handled without asking whether anything listens for that
            // key.
            return true;
        }
        boolean isValid = AppFactory.instance().urlAvailable(uri);
        if (isValid) {
            AppFactory.instance().goPage(context, uri);
        } else {
            Logger.d("CommonUtils", "handleUrlEventAndCMP uri is not valid, uri=" + uri);
            RemindUtils.instance.showMessage(context,
                    com.nd.sdp.android.im.push.compat.R.string.im_push_fun_not_support);
        }
        return isValid;
    }
}
