package com.nd.smartcan.appfactory.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Map;

import org.json.JSONObject;

/**
 * H5消息交付：H5页面通过它打开容器页面、向容器发送事件
 */
public class AppFactoryJsInterfaceImp implements IJsModule, IWebViewJsInterface {

    private final static String TAG = "AppFactoryJsInterfaceImp";
    /** Js调用入口名称 */
    public static final String MODULE_NAME = "AppFactory,sdp.appfactory";
    /** 参数：页面地址 */
    private static final String KEY_PAGE = "page";
    /** 参数：事件名 */
    private static final String KEY_EVENT = "event";
    /** 参数：事件参数 */
    private static final String KEY_PARAM = "param";

    /**
     * 打开一个页面，参数 {"page":"cmp://组件id/页面名?参数"}
     */
    @JsMethod
    public void goPage(INativeContext nativeContext, JSONObject jsonObject) {
        String page = jsonObject == null ? null : jsonObject.optString(KEY_PAGE);
        // The address is checked first, so an invalid one fails without any page being started.
        if (TextUtils.isEmpty(page) || !AppFactory.instance().urlAvailable(page)) {
            Logger.w(TAG, "goPage invalid url: " + page);
            nativeContext.fail(JsSdkError.getStdErrMsg(1002, MODULE_NAME));
            return;
        }
        AppFactory.instance().goPage(nativeContext.getContext(), page);
        nativeContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    /**
     * 向容器发送事件，参数 {"event":"事件名","param":{...}}
     */
    @JsMethod
    public void triggerEvent(INativeContext nativeContext, JSONObject jsonObject) {
        String event = jsonObject == null ? null : jsonObject.optString(KEY_EVENT);
        if (TextUtils.isEmpty(event)) {
            nativeContext.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        JSONObject param = jsonObject.optJSONObject(KEY_PARAM);
        if (param != null) {
            Map<String, Object> paramMap = new Json2Std(param.toString()).getResultMap();
            if (paramMap != null) {
                data.putAll(paramMap);
            }
        }
        AppFactory.instance().triggerEvent(nativeContext.getContext(), event, data);
        nativeContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
