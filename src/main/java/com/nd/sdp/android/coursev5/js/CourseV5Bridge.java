/*
 * Exposes two native calls to JavaScript under the module name "CourseV5Bridge": whether the
 * device uses an ink display, and the current course detail string.
 */
package com.nd.sdp.android.coursev5.js;

import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseDataUtil;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class CourseV5Bridge implements IJsModule {

    @JsMethod
    public boolean isInkDisplay(INativeContext context, JSONObject object) {
        return InkDisplayUtil.isInk();
    }

    @JsMethod
    public String getCourseDetail(INativeContext context, JSONObject object) {
        // Like isInkDisplay, this ignores the passed context and JSON argument and just returns
        // the shared value.
        return CourseDataUtil.INSTANCE.get();
    }

    @Override
    public String getEntryName() {
        return "CourseV5Bridge";
    }
}
