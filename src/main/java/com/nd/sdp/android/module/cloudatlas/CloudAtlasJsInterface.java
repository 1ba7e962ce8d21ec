/*
 * Exposes three synchronous JavaScript-callable getters for app identifiers; the options argument
 * of each is ignored.
 */
package com.nd.sdp.android.module.cloudatlas;

import com.nd.cloudatlas.CloudAtlas;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class CloudAtlasJsInterface {

    private static final String TAG = "CloudAtlasJsInterface";

    @JsMethod(sync = true)
    public String getAppId(INativeContext context, JSONObject optinos) {
        // Returns the framework's raw appid, or an empty string when none is configured.
        return AppFactory.instance().getEnvironment("appid", "");
    }

    @JsMethod(sync = true)
    public String getAppKey(INativeContext context, JSONObject optinos) {
        return AppInfoResolver.getAppKey();
    }

    @JsMethod(sync = true)
    public String getChannelId(INativeContext context, JSONObject optinos) {
        // The channel is resolved by the SDK from the Android context held by the JavaScript
        // native context.
        return CloudAtlas.getChannelId(context.getContext());
    }
}
