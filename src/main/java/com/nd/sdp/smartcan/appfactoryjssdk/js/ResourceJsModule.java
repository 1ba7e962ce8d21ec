/*
 * Resolves a string resource by name from the host app's package and returns its text to JS
 * synchronously. A missing context, parameter or res_name returns the standard -3 error message as
 * a string.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * SDP 资源引用
 */
public class ResourceJsModule implements IJsModule {

    public static final String MODULE_NAME = "sdp.resource";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String getI18n(INativeContext iNativeContext, JSONObject jsonObject) {
        if (iNativeContext == null) {
            Logger.w(MODULE_NAME, "context is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }
        if (jsonObject == null) {
            Logger.w(MODULE_NAME, "param is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }

        String name = jsonObject.optString("res_name");
        if (TextUtils.isEmpty(name)) {
            Logger.w(MODULE_NAME, "res_name is null");
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }

        try {
            // getIdentifier gives 0 for an unknown name, and getString then throws. The catch logs
            // this, and the method falls through to an empty string.
            int resId = iNativeContext.getContext().getResources().getIdentifier(name, "string", iNativeContext.getContext().getPackageName());
            return iNativeContext.getContext().getString(resId);
        } catch (Exception e) {
            Logger.e(MODULE_NAME, e.getMessage());
        }

        return "";
    }
}
