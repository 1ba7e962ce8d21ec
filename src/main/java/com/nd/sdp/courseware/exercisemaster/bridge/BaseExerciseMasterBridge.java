/*
 * Shared base for the exercise JS bridge: it keeps the presenter that subclasses call into, logs
 * each native-to-H5 event before passing it to the module bridge's triggerEvent, and answers
 * subject-tool requests with an empty string.
 */
package com.nd.sdp.courseware.exercisemaster.bridge;

import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.module.bridge.module.imp.ModuleBaseJsBridge;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public abstract class BaseExerciseMasterBridge extends ModuleBaseJsBridge implements IExerciseMasterBridge {

    private static final String TAG = "ExerciseMasterBridge";

    /**
     * Package-private so the subclass in this package uses it directly.
     */
    IExerciseMasterPresenter mPresenter;

    public BaseExerciseMasterBridge(IExerciseMasterPresenter presenter){
        mPresenter = presenter;
    }

    @JsMethod
    @Override
    public void triggerEvent(String event, Object data) {
        LogUtils.d(TAG, "(Native => H5) eventName： " + event + "，eventData: " + data.toString());
        super.triggerEvent(event, data);
    }

    @Override
    public String getSubjectToolInfo(INativeContext iNativeContext, JSONObject jsonObject) {
        // Always an empty string; no subject-tool info is provided.
        return "";
    }
}
