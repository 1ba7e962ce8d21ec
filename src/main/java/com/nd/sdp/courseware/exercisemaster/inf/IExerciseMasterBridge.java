package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * 作业播放器（H5）与原生之间的桥：H5 调原生的方法带 INativeContext，原生调 H5 的方法发事件
 */
public interface IExerciseMasterBridge extends IModuleJsBridge {
    void configure();

    void triggerEvent(String event, Object data);

    String getSubjectToolInfo(INativeContext iNativeContext, JSONObject jsonObject);

    void getPlayerScript(INativeContext iNativeContext, JSONObject jsonObject);

    void getPlayerScriptCallback();

    void getQuestion(INativeContext iNativeContext, JSONObject jsonObject);

    void getQuestionCallback();

    void playerGetAnswer();

    void playerGetAnswerCallback(INativeContext iNativeContext, JSONObject jsonObject);

    JSONObject playerGetAnswerFros(INativeContext iNativeContext, JSONObject jsonObject);

    void playerGetAnswerFrosCallback();

    void playerPageLoaded(INativeContext iNativeContext, JSONObject jsonObject);

    void playerPageLoadError(INativeContext iNativeContext, JSONObject jsonObject);

    void playerCallback(INativeContext iNativeContext, JSONObject jsonObject);

    void playerSetFontSize(String size);

    void playerPause();

    void playerDestroy();

    boolean playerInvoke(String type, String data);

    void previewFile(INativeContext iNativeContext, JSONObject jsonObject);
}
