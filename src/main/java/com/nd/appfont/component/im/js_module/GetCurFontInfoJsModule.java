/*
 * Lets script pages read the stored font level synchronously under this module's entry name. The
 * gear index is the level itself and the gear value is one less; both come back as decimal
 * strings.
 */
package com.nd.appfont.component.im.js_module;

import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class GetCurFontInfoJsModule implements IJsModule {

    @JsMethod(sync = true)
    public String getCurrentGearValue(INativeContext nativeContext, JSONObject params) {
        // Example: level 3 gives value "2" and index "3".
        int result = FontPref.getFontStyleLevel() - 1;
        return "" + result;
    }

    @JsMethod(sync = true)
    public String getCurrentGearIndex(INativeContext nativeContext, JSONObject params) {
        int result = FontPref.getFontStyleLevel();
        return "" + result;
    }

    @Override
    public String getEntryName() {
        return "im.app.setting.font.size";
    }
}
