/*
 * Declares the native methods the web page can invoke; each is exposed through JsMethod and takes
 * a native context and JSON payload.
 */
package com.nd.sdp.courseware.exerciseweaver.bridge

import com.nd.smartcan.frame.js.INativeContext
import com.nd.smartcan.frame.js.annotation.JsMethod

import org.json.JSONObject

interface IWebToNativeBridge {

    @JsMethod
    fun getPlayerScript(context: INativeContext, jsonObject: JSONObject)

    @JsMethod
    fun getAnalysisData(context: INativeContext, jsonObject: JSONObject)

}
