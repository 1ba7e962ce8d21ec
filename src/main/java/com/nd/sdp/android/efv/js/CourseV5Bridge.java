/*
 * Exposes two JavaScript-callable methods under the entry name CourseV5Bridge. One reports whether
 * the device uses an ink display, and the other returns the course detail string held by
 * CourseDataUtil.
 */
package com.nd.sdp.android.efv.js;

import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class CourseV5Bridge implements IJsModule {

    /**
     * Both methods ignore their context and params arguments.
     */
    @JsMethod
    public boolean isInkDisplay(INativeContext iNativeContext, JSONObject params) {
        return InkDisplayUtil.isInk();
    }

    @JsMethod
    public String getCourseDetail(INativeContext iNativeContext, JSONObject params) {
        return CourseDataUtil.INSTANCE.get();
    }

    @Override
    public String getEntryName() {
        return "CourseV5Bridge";
    }
}
