/*
 * Hosts an H5 exercise-analysis renderer in a web container that fills a caller-supplied
 * ViewGroup. The constructor builds the container and injects ExerciseWeaverBridge as
 * "IcrJsBridge". loadAnalysis stores the data and loads a local asset page. That page then calls
 * getAnalysisData and getPlayerScript, which are answered by firing configure,
 * getAnalysisDataCallback and getPlayerScriptCallback events through the JsEventCenter. mConfig
 * and mAnalysisJsonStr carry state from loadAnalysis to those callbacks, so they must be set
 * before the page asks. destroy notifies the player, then tears down the web view and removes the
 * global invoke handler.
 */
package com.nd.sdp.courseware.exerciseweaver

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.nd.sdp.courseware.exercise.common.model.FontSize
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils
import com.nd.sdp.courseware.exerciseweaver.bridge.INativeToWebBridge
import com.nd.sdp.courseware.exerciseweaver.bridge.IWebToNativeBridge
import com.nd.sdp.courseware.exerciseweaver.constant.exerciseWeaverEnvironment
import com.nd.sdp.courseware.exerciseweaver.model.Config
import com.nd.sdp.courseware.exerciseweaver.model.PlayerScript
import com.nd.sdp.courseware.exerciseweaver.utils.getLanguage
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils
import com.nd.smartcan.frame.js.INativeContext
import com.nd.smartcan.frame.js.InvokeDelegate
import com.nd.smartcan.frame.js.annotation.JsMethod
import com.nd.smartcan.webview.JsEventCenter
import com.nd.smartcan.webview.WebContainerDelegate
import com.nd.smartcan.webview.outerInterface.IWebView

import org.json.JSONObject

class ExerciseWeaverContainer {
    companion object {
        private const val TAG = "ExerciseWeaverContainer"
    }

    private var mContainer: ViewGroup
    /**
     * Assigned only in initWebContainer, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWebView: IWebView
    private var mActivity: Activity? = null
    private lateinit var mWebContainerDelegate: WebContainerDelegate
    private lateinit var mJsEventCenter: JsEventCenter

    /**
     * Sent in full to the page on each getAnalysisData, so edits made here take effect only at the
     * next handshake.
     */
    private var mConfig : Config = Config()
    /**
     * Held until the page asks for it; null is forwarded unchanged.
     */
    private var mAnalysisJsonStr: String? = null
    private var mUseX5: Boolean = true;

    private var mExerciseWeaverBridge: ExerciseWeaverBridge

    /**
     * Delegates with a default FontSize, X5 enabled and an empty player code.
     */
    constructor(activity: Activity, container: ViewGroup) : this(activity, container, FontSize())

    @JvmOverloads
    constructor(activity: Activity, container: ViewGroup, fontSize: FontSize, useX5: Boolean = true, playerCode: String = "") {
        mActivity = activity
        mContainer = container
        mConfig.fontSize = fontSize
        mConfig.playerCode = playerCode
        mUseX5 = useX5

        // 尝试以非作答业务组件或非应用工厂接入方式打包运行, 其实没什么作用, 就为了错误打印而已
        try {
            // The lookup result is discarded; it is done only to log when the component cannot be
            // obtained.
            AppFactory.instance().getComponent(ExerciseWeaverComponent.COMPONENT_ID)
        } catch (e: Exception) {
            Log.e(TAG, "无法取到非作答业务组件或非应用工厂接入方式！")
            e.printStackTrace()
        }

        mConfig.lang = getLanguage()

        // The bridge must exist before initWebContainer, because that method injects it into the
        // web view.
        mExerciseWeaverBridge = ExerciseWeaverBridge()
        initWebContainer()
    }

    /**
     * Property initializers run before the constructor body, so this handler already exists when
     * initWebContainer registers it.
     */
    private val mInvokeHandler = object: InvokeDelegate.InvokeHandler {
        override fun handleInvoke(context: INativeContext) {
            Log.d(TAG, "handleInvoke()")
            mWebContainerDelegate?.let {
                val url = it.webView.url

                // Exposes the H5 data directory derived from the current page URL as "data_path";
                // "type" is always set to "h5".
                context.putContextObject("data_path",
                        WebViewUtils.getH5DataDir(url, mActivity?.applicationContext))
            }
            context.putContextObject("type", "h5")
        }
    }

    // 初始化WebContainer
    private fun initWebContainer() {
        Log.d(TAG, "initWebContainer：${exerciseWeaverEnvironment.getPath()}")
        // The constructor always sets mActivity, so this block runs and assigns the lateinit
        // fields.
        mActivity?.let {
            Log.d(TAG, "mWebContainerDelegate init")
            mWebContainerDelegate = WebContainerFactory.generateWebContainerDelegate(it, null, mUseX5, true)
            // 注册
            InvokeDelegate.getInstance().addInvokeHandler(mInvokeHandler)

            mWebView = mWebContainerDelegate.webContainer.webView
            // The page reaches the @JsMethod functions through the name "IcrJsBridge".
            mWebView.getJsBridge().injectToJs("IcrJsBridge", mExerciseWeaverBridge)
            mContainer.addView(mWebContainerDelegate.webContainer.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Every Native-to-H5 method of the bridge fires its events through this center.
            mJsEventCenter = mWebContainerDelegate.webContainer.jsEventCenter
        }
    }

    /**
     * 加载解析
     */
    fun loadAnalysis(analysisData: String?) {
        mAnalysisJsonStr = analysisData;
        // The data is not sent here; it reaches the page only when the loaded page calls
        // getAnalysisData.
        mWebView.loadUrl("file:///android_asset/com.nd.sdp.courseware.exercise/mobile-render-access.html")
    }

    fun loadAnalysis(analysisData: String?, fontSize: FontSize?) {
        // The font size is applied only when configure runs during the next handshake.
        mConfig.fontSize = fontSize;
        loadAnalysis(analysisData);
    }

    // 支持双重分析
    fun loadAnalysis(analysisData: String?, duplicateData: String) {
        // The duplicate data travels inside the config sent during the handshake.
        mConfig.duplicateData = duplicateData;
        loadAnalysis(analysisData);
    }

    /**
     * 设置字号
     */
    fun setFontSize(fontSize: FontSize) {
        // Pushes the size straight to the running page without updating mConfig, so a later
        // loadAnalysis reverts to the size stored in mConfig.
        val fontSizeStr = ObjectMapperUtils.writeValueAsString(fontSize)
        mExerciseWeaverBridge.playerSetFontSize(fontSizeStr)
    }

    fun pause() {
        mExerciseWeaverBridge.playerPause()
    }

    /**
     * 销毁
     */
    fun destroy() {
        // The player is told to shut down before the blank page replaces it.
        mExerciseWeaverBridge.playerDestroy()
        mWebView.loadUrl("about:blank")
        mWebView.stopLoading()
        mWebView.destroy()
        InvokeDelegate.getInstance().removeInvokeHandler(mInvokeHandler)
    }

    /**
     * Inner class, so it reads the container's config, stored data and event center directly.
     */
    inner class ExerciseWeaverBridge: INativeToWebBridge, IWebToNativeBridge {
        /**
         * 渲染器配置信息
         *
         * @param config
         */
        override fun configure(config: Config) {
            // The Config is serialized to JSON and sent as the "configure" event payload.
            val configJsonStr = ObjectMapperUtils.writeValueAsString(config)
            Log.d(TAG, "【Native => H5】configure($configJsonStr)")
            mJsEventCenter.triggerEvent("configure", configJsonStr)
        }

        /**
         * 获取作答分析数据的回调函数
         *
         * @param answerAnalysis 分析数据
         */
        override fun getAnalysisDataCallback(answerAnalysis: String?) {
            Log.d(TAG, "【Native => H5】getAnalysisDataCallback($answerAnalysis)")
            mJsEventCenter.triggerEvent("getAnalysisDataCallback", answerAnalysis)
        }

        @JsMethod
        override fun getAnalysisData(context: INativeContext, jsonObject: JSONObject) {
            Log.d(TAG, "【H5 => Native】getAnalysisData")

            // Sends the config first and then the stored analysis data, both in reply to the
            // page's request.
            configure(mConfig)
            getAnalysisDataCallback(mAnalysisJsonStr)
        }

        /**
         * 【H5 => Native】
         * 获取作答渲染器脚本
         */
        @JsMethod
        override fun getPlayerScript(context: INativeContext, jsonObject: JSONObject) {
            Log.d(TAG, "【H5 => Native】getPlayerScript")

            getPlayerScriptCallback()
        }

        /**
         * 【Native => H5】
         * 获取作答渲染器脚本的回调函数
         */
        override fun getPlayerScriptCallback() {
            Log.d(TAG, "【Native => H5】getPlayerScriptCallback")

            // The script path comes from the shared environment that
            // ExerciseWeaverComponent.initEnvironment sets.
            val playerScriptJsonStr = ObjectMapperUtils.writeValueAsString(PlayerScript(exerciseWeaverEnvironment.getPath()))
            mJsEventCenter.triggerEvent("getPlayerScriptCallback", playerScriptJsonStr)
        }

        /**
         * 【Native => H5】
         * 渲染器设置字号大小
         *
         * @param fontSizeJson 字号
         */
        override fun playerSetFontSize(fontSizeJson: String) {
            Log.d(TAG, "【Native => H5】playerSetFontSize($fontSizeJson)")
            mJsEventCenter.triggerEvent("playerSetFontSize", fontSizeJson)
        }

        /**
         * 【Native => H5】
         * 渲染器切换到后台
         */
        override fun playerPause() {
            Log.d(TAG, "【Native => H5】playerPause")
            // Carries no data; the page only needs the event name.
            mJsEventCenter.triggerEvent("playerPause", "");
        }

        /**
         * 【Native => H5】
         * 渲染器销毁
         */
        override fun playerDestroy() {
            Log.d(TAG, "【Native => H5】playerDestroy")
            mJsEventCenter.triggerEvent("playerDestroy", "");
        }
    }
}
