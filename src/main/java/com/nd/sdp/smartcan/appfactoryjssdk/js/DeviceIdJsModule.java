/*
 * Returns the device identifier from Tools.getPhoneIMEIorESN to JavaScript through a synchronous
 * call on the sdp.fp module.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * js设备id工具类
 */

public class DeviceIdJsModule implements IJsModule {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "sdp.fp";

    /**
     * 获取设备的IMEI或ESN号
     *
     * @param jsCallback 回调
     * @param param      参数
     * @return 成功时，返回设备ID字符串；获取不到时为空字符串；jsCallback为空时返回错误信息
     */
    @JsMethod(sync = true)
    public String getCurrentFingerprint(INativeContext jsCallback, JSONObject param) {

        if (jsCallback == null) {
            Logger.w(MODULE_NAME, "context is null");
            // Without a native context there is no Android Context to read the ID from, so the
            // standard JsSdkError message for code -3 is returned as a string instead.
            return JsSdkError.getStdErrMsg(-3, MODULE_NAME).toString();
        }

        String deviceId = Tools.getPhoneIMEIorESN(jsCallback.getContext());
        if (null == deviceId) {
            Logger.w(MODULE_NAME, "deviceId is null");
            // A null ID becomes "", so JS always receives a string.
            deviceId = "";
        }

        return deviceId;
    }


    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
