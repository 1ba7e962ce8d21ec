/*
 * Exposes the stored font size level to JavaScript under the entry name MODULE_NAME.
 * getCurrentLevel reads the integer level from FontPref and returns it wrapped in a JSON object
 * under the key "level"; the context and param arguments are not used.
 */
package com.nd.sdp.android.rncommon.module.font;

import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class FontSizeJsModule implements IJsModule {

    public static final String MODULE_NAME = "im.fontSize";

    public static final String TAG = FontSizeJsModule.class.getSimpleName();

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod
    public JSONObject getCurrentLevel(INativeContext context, JSONObject param) {
        Logger.d(TAG, "getFontSizeLevel is called");
        int fontSizeLevel = FontPref.getFontStyleLevel();
        JSONObject jsonObject = new JSONObject();
        // If put throws a JSONException, only the stack trace is printed and an empty JSON object
        // is returned instead.
        try {
            jsonObject.put("level", fontSizeLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
