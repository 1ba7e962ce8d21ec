/*
 * Exposes native operations to H5 pages as @JsMethod entry points that each take an INativeContext
 * and a JSONObject, and mostly reply with a JSONObject or a JSON string. The event center,
 * presenter manager, native business helper and exception callback are injected through setters.
 * Each method checks its collaborator for null and then either returns a failure reply or skips
 * the forwarding step. Presenter calls check their required ids, report missing ones through
 * callException, and then delegate to the presenter manager. Screenshot and file-save calls reply
 * with a task id rather than a result. Message box requests become toast or dialog calls whose
 * button listeners hide the box and route an event either to the helper or back to the page.
 */
package com.nd.sdp.module.bridge.module.imp;

import android.graphics.RectF;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.sdp.android.module.bridge.R;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.model.JsScreenShotResult;
import com.nd.sdp.module.bridge.model.MessageBoxRequest;
import com.nd.sdp.module.bridge.module.ExceptionReasonType;
import com.nd.sdp.module.bridge.module.IJsBridgeExceptionCallback;
import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.utils.ActivityUtils;
import com.nd.sdp.module.bridge.utils.IcrJsonUtils;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.sdp.module.bridge.utils.StringUtils;
import com.nd.sdp.module.bridge.utils.VibratorUtil;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.JsEventCenter;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块对外JS方法
 */
public abstract class ModuleBaseJsBridge implements IModuleJsBridge {

    private static final String TAG = com.nd.sdp.module.bridge.Constants.TAG;

    /**
     * Used only by triggerEvent; while it is null, events for the page are dropped without any
     * log.
     */
    private JsEventCenter mJsEventCenter;

    /**
     * When null, all four presenter methods reply with success false and the reason "Native module
     * not support".
     */
    private PresenterManager mPresenterManager;

    /**
     * Host-side helper. Several methods still report success when it is null: sendEvent,
     * showMessageBox, and saveFile, which also returns a task id. Their forwarding step is simply
     * skipped.
     */
    private INativeBusinessHelper mNativeProcessor;

    /** bridge exception 回调 */
    private IJsBridgeExceptionCallback mJsBridgeExceptionCallback;

    /**
     * 设置JsEventCenter
     * @param jsEventCenter jsEventCenter
     */
    @Override
    public void setJsEventCenter(JsEventCenter jsEventCenter) {
        mJsEventCenter = jsEventCenter;
    }

    /**
     * 设置异常回调对象
     * @param jsBridgeExceptionCallback 异常回调
     */
    public void setJsBridgeExceptionCallback(IJsBridgeExceptionCallback jsBridgeExceptionCallback) {
        // Read by callException. Until it is set, invalid parameters are reported only in the
        // reply returned to the page.
        mJsBridgeExceptionCallback = jsBridgeExceptionCallback;
    }

    /**
     * 设置容器
     * @param presenterManager presenterManager
     */
    @Override
    public void setPresenterManager(PresenterManager presenterManager) {
        mPresenterManager = presenterManager;
    }

    /**
     * 设置宿主处理类
     * @param nativeProcessor nativeProcessor
     */
    @Override
    public void setNativeBusinessHelper(INativeBusinessHelper nativeProcessor) {
        mNativeProcessor = nativeProcessor;
    }

    /**
     * 获得App播放模式
     * @param mINativeContext H5 Native提供的上下文
     * @param data 传入的数据
     * @return json字符串，包含是否预览参数
     */
    @JsMethod
    @Override
    public JSONObject getPlayMode(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // The value is constant and the incoming data is ignored, so every caller sees
            // isPreview false.
            result.put("isPreview", false);
        } catch (JSONException e) {
            LogUtils.e(TAG, "Failed to get play mode" + '\n' + e.getMessage());
        }
        return result;
    }

    /**
     * 发送事件（给容器）
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据
     * {"eventName":"myEvent", "eventData":{...(携带的具体数据，任意)}}
     */
    @JsMethod
    @Override
    public JSONObject sendEvent(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // Success is seeded as false before any parsing, so a null data object or a failed key
            // lookup leaves false in the reply.
            result.put("success", false);
        } catch (JSONException e) {
            LogUtils.e(com.nd.sdp.module.bridge.Constants.TAG, Log.getStackTraceString(e));
        }

        if (data == null) {
            return result;
        }

        try {
            // Both keys are required: getString throws when either one is absent, so onEvent is
            // skipped and success stays false. Non-string values are coerced to text. For example,
            // {"eventName":"a","eventData":{"x":1}} passes eventData as the text {"x":1}.
            String eventData = data.getString("eventData");
            String eventName = data.getString("eventName");

            if (mNativeProcessor != null) {
                mNativeProcessor.onEvent(eventName, eventData);
            }

            // Set after the lookups even when no helper is registered. Success therefore means
            // that the input parsed, not that an event was delivered.
            result.put("success", true);
        } catch (JSONException e) {
            LogUtils.e(com.nd.sdp.module.bridge.Constants.TAG, Log.getStackTraceString(e));
        }

        return result;
    }

    /**
     * 创建Presenter
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（presenterId，必须）
     * @return json字符串
     */
    @JsMethod
    @Override
    public JSONObject createPresenter(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // Checks run in this order: manager, data, presenterId, instanceId. Only the two
            // missing-id cases also go to the exception callback; the first two only reply.
            if (mPresenterManager == null) {
                result.put("success", false);
                result.put("reason", "Native module not support");
                return result;
            }
            if (data == null) {
                result.put("success", false);
                result.put("reason", "data is null");
                return result;
            }
            // An absent containerName falls back to "ENHANCE".
            String containerName = data.optString("containerName", "ENHANCE");
            // optString with a null fallback yields null only when the key is absent. A present
            // but empty string passes this check.
            String presenterId = data.optString("presenterId", null);
            if (presenterId == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, presenterId not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, presenterId not specified");
                return result;
            }
            String instanceId = data.optString("instanceId", null);
            if (instanceId == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, instanceId not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, instanceId not specified");
                return result;
            }
            // initData is optional and may reach the manager as null.
            String initData = data.optString("initData", null);
            boolean createSuccess = mPresenterManager.createPresenter(containerName, presenterId, instanceId, initData);
            // Unlike the other presenter calls, the reply mirrors the boolean that the manager
            // returns.
            result.put("success", createSuccess);
        } catch (JSONException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 销毁Presenter
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（instanceId，必须）
     * @return json字符串
     */
    @JsMethod
    @Override
    public JSONObject destroyPresenter(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            if (mPresenterManager == null) {
                result.put("success", false);
                result.put("reason", "Native module not support");
                return result;
            }
            if (data == null) {
                result.put("success", false);
                result.put("reason", "data is null");
                return result;
            }
            String instanceId = data.optString("instanceId", null);
            if (instanceId == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, instanceId not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, instanceId not specified");
                return result;
            }
            // Success is reported as true once the call returns; the manager gives no result to
            // check.
            mPresenterManager.destroyPresenter(instanceId);
            result.put("success", true);
        } catch (JSONException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 设置Presenter可视属性
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（instanceId、visible，必须）
     * @return json字符串
     */
    @JsMethod
    @Override
    public JSONObject setPresenterVisibility(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            if (mPresenterManager == null) {
                result.put("success", false);
                result.put("reason", "Native module not support");
                return result;
            }
            if (data == null) {
                result.put("success", false);
                result.put("reason", "data is null");
                return result;
            }
            String instanceId = data.optString("instanceId", null);
            if (instanceId == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, instanceId not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, instanceId not specified");
                return result;
            }
            // The key's presence is checked first so a missing flag is reported through the
            // callback. A value that getBoolean cannot read throws instead, and the catch only
            // logs, leaving an empty reply with no success key.
            if (!data.has("visible")) {
                result.put("success", false);
                result.put("reason", "Param invalid, visibility not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, visibility not specified");
                return result;
            }
            boolean visibility = data.getBoolean("visible");
            mPresenterManager.setPresenterVisibility(instanceId, visibility);
            result.put("success", true);
        } catch (JSONException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 向Presenter发送事件
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（instanceId、type，必须）
     * @return json字符串
     */
    @JsMethod
    @Override
    public JSONObject sendToPresenter(INativeContext mINativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            if (mPresenterManager == null) {
                result.put("success", false);
                result.put("reason", "Native module not support");
                return result;
            }
            if (data == null) {
                result.put("success", false);
                result.put("reason", "data is null");
                return result;
            }
            String instanceId = data.optString("instanceId", null);
            if (instanceId == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, instanceId not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, instanceId not specified");
                return result;
            }
            // The event name is read from the "type" key and its payload from "data". The payload
            // is optional and may be passed on as null.
            String eventName = data.optString("type", null);
            if (eventName == null) {
                result.put("success", false);
                result.put("reason", "Param invalid, type not specified");
                callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, "Param invalid, type not specified");
                return result;
            }
            String eventData = data.optString("data", null);
            mPresenterManager.sendToPresenter(instanceId, eventName, eventData);
            result.put("success", true);
        } catch (JSONException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 打印日志
     * @param mINativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（level、message）
     */
    @JsMethod
    @Override
    public void log(INativeContext mINativeContext, JSONObject data) {
        if (data == null) {
            return;
        }
        // optString without a fallback returns an empty string for an absent key, so a missing
        // level falls into the final else branch.
        final String level = data.optString("level");
        final String message = data.optString("message");
        // The message is tested before the level, so an empty message logs this warning whatever
        // level was given. Only the tags "d", "w" and "e" are accepted.
        // {"level":"i","message":"x"} and {"level":"test",...} both log a "Wrong level" warning.
        if (TextUtils.isEmpty(message)) {
            printLog(LogLevel.Warn, "Empty string passed to JSBridge log");
        } else if (LogLevel.Debug.tag.equals(level)) {
            printLog(LogLevel.Debug, message);
        } else if (LogLevel.Warn.tag.equals(level)) {
            printLog(LogLevel.Warn, message);
        } else if (LogLevel.Error.tag.equals(level)) {
            printLog(LogLevel.Error, message);
        } else {
            printLog(LogLevel.Warn, "Wrong level(" + level + ") passed to JSBridge log");
        }
    }

    /**
     * 打印日志(仅供测试)
     * @param iNativeContext H5 Native提供的上下文
     * @param data 携带的具体数据（message，必须）
     */
    @JsMethod
    @Override
    public void logForTest(INativeContext iNativeContext, JSONObject data) {
        if (data == null) {
            return;
        }
        // Every message, including the placeholder for an empty one, is printed at the Test level.
        final String message = data.optString("message");
        if (TextUtils.isEmpty(message)) {
            printLog(LogLevel.Test, "Empty string passed to JSBridge logForTest");
        } else {
            printLog(LogLevel.Test, message);
        }
    }

    /**
     * 震动手机
     * @param iNativeContext H5 Native提供的上下文
     * @param data 传入的数据
     */
    @JsMethod
    @Override
    public void vibrate(INativeContext iNativeContext, JSONObject data) {
        // The data is ignored. The application context is used rather than the caller's context,
        // and iNativeContext must be non-null.
        VibratorUtil.vibrate(iNativeContext.getContext().getApplicationContext());
    }

    /**
     * 获得app版本信息
     * @param iNativeContext H5 Native提供的上下文
     * @param data 传入的数据
     * @return app版本json对象
     */
    @JsMethod
    @Override
    public JSONObject getAppVersion(INativeContext iNativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // Reports the version of the host's own package, read from the caller's context.
            result.put("version", ActivityUtils.getAppVersion(iNativeContext.getContext(),
                    iNativeContext.getContext().getPackageName()));
        } catch (JSONException e) {
            LogUtils.e(TAG, "Get app version failed:\n" + Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 获得应用相关信息
     * @param iNativeContext H5 Native提供的上下文
     * @param data 指定app包名
     * @return json对象，包含isInstalled属性
     */
    @JsMethod
    @Override
    public JSONObject getAppInfo(INativeContext iNativeContext, JSONObject data) {
        JSONObject result = new JSONObject();
        // A null data object gives an empty reply with no isInstalled key.
        if (data == null) {
            return result;
        }
        try {
            // A missing appId makes getString throw, so the reply also stays empty and only a log
            // line records the failure.
            result.put("isInstalled", ActivityUtils
                    .isAppInstalled(iNativeContext.getContext(), data.getString("appId")));
        } catch (JSONException e) {
            LogUtils.e(TAG, "Get app info failed:\n" + Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 触发Js Event
     * @param eventName 事件名
     * @param data 事件内容
     */
    @Override
    public void triggerEvent(String eventName, Object data) {
        // data.toString() becomes the payload, so a String passes through unchanged and a
        // JSONObject is sent as its JSON text. data must be non-null whenever the event center is
        // set.
        if (mJsEventCenter != null) {
            mJsEventCenter.triggerEvent(eventName, data.toString());
        }
    }

    /**
     * The levels are compared by identity, and the final else sends a null level to debug output.
     */
    private void printLog(LogLevel level, String message) {
        if (LogLevel.Debug == level) {
            LogUtils.d(TAG, message);
        } else if (LogLevel.Warn == level) {
            LogUtils.w(TAG, message);
        } else if (LogLevel.Error == level) {
            LogUtils.e(TAG, message);
        } else if (LogLevel.Test == level) {
            LogUtils.t(TAG, message);
        } else {
            LogUtils.d(TAG, message);
        }
    }

    /**
     * A no-op when no callback is registered, so callers never need their own null check.
     */
    private void callException(ExceptionReasonType type, String reason) {
        if (mJsBridgeExceptionCallback != null) {
            mJsBridgeExceptionCallback.exception(type, reason);
        }
    }

    /**
     * 存储本地文件
     */
    @JsMethod
    @Override
    public String saveFile(INativeContext mINativeContext, JSONObject data) {
        LogUtils.d(TAG, "存储本地文件");
        JsScreenShotResult result = new JsScreenShotResult();
        try {
            // isNull is true both for an absent key and for a JSON null value, and both take the
            // "unable to read data" branch.
            if (data != null && !data.isNull("data")) {
                // A "data" value that is not an array throws here. The reply then carries the
                // invalid-data reason and no task id.
                JSONArray fileListInfo = data.getJSONArray("data");
                // A random UUID is created here, and the same id is returned to the page and
                // handed to the helper with the file list.
                String taskId = UUID.randomUUID().toString();
                result.setTaskId(taskId);
                if (mNativeProcessor != null) {
                    mNativeProcessor.saveFiles(taskId, fileListInfo);
                }
            } else {
                LogUtils.e(TAG, "存储本地文件：无法读取data数据");
                result.setReason(mINativeContext.getContext().getString(R.string.module_bridge_text_reason_unable_data));
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "存储本地文件：无法解析数据");
            result.setReason(mINativeContext.getContext().getString(R.string.module_bridge_text_reason_invalid_data));
        }
        // The reply contains either a task id or a localized reason, serialized as a JSON string
        // rather than returned as a JSONObject.
        return IcrJsonUtils.toJson(result);
    }
    /**
     * 通知当前输入框位置
     */
    @Override
    @JsMethod
    public void notifyCurrentInputArea(INativeContext iNativeContext, JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            // Only input elements are forwarded; a missing or false flag makes the call do
            // nothing.
            boolean isInputElement = data.optBoolean("isInputElement", false);
            if (isInputElement) {
                int pageHeight = data.getInt("pageHeight");
                RectF rectF = new RectF();
                // The four edges are narrowed from double to float. Any missing key among
                // pageHeight, left, top, right and bottom throws before the helper is called, so
                // nothing is forwarded.
                rectF.set((float) data.getDouble("left"),
                          (float) data.getDouble("top"),
                          (float) data.getDouble("right"),
                          (float) data.getDouble("bottom"));
                if (mNativeProcessor != null) {
                    mNativeProcessor.notifyCurrentInputArea(rectF, pageHeight);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "Get master system time failed:\n" + Log.getStackTraceString(e));
        }
    }
    /**
     * 页面截图
     * @param iNativeContext H5 Native提供的上下文
     * @param data 截图区域坐标，输出图像大小，页面文档元素大小
     * @return 异步任务Id，截图结果会后续返回
     */
    @JsMethod
    @Override
    public String screenShot(INativeContext iNativeContext, JSONObject data) {
        JsScreenShotResult result = new JsScreenShotResult();
        try {
            if (data == null) {
                result.setReason(iNativeContext.getContext().getString(R.string.module_bridge_text_reason_unable_data));
            } else {
                // All eight sizes are required, and any absent key aborts with the JSON-error
                // reason. Numeric values are truncated to int, so 10.9 becomes 10.
                int left = data.getInt("left");
                int top = data.getInt("top");
                int width = data.getInt("width");
                int height = data.getInt("height");
                int outputWidth = data.getInt("outputWidth");
                int outputHeight = data.getInt("outputHeight");
                int pageWidth = data.getInt("pageWidth");
                int pageHeight = data.getInt("pageHeight");
                // Quality is optional and defaults to 100.
                int quality = data.optInt("quality", 100);
                // Only the capture rectangle and quality go into the info object. Output size and
                // page size are passed to the helper as separate arguments.
                JsScreenShotInfo screenshotInfo = new JsScreenShotInfo();
                screenshotInfo.setScreenshotX(left);
                screenshotInfo.setScreenshotY(top);
                screenshotInfo.setScreenshotHeight(height);
                screenshotInfo.setScreenshotWidth(width);
                screenshotInfo.setQuality(quality);
                if (mNativeProcessor != null) {
                    // The task id comes from the helper. Without a helper the reply holds neither
                    // a task id nor a reason.
                    String taskId = mNativeProcessor
                            .screenShot(screenshotInfo, outputWidth, outputHeight, pageWidth, pageHeight);
                    LogUtils.d(TAG, "生成指定区域截图 taskId:" + taskId);
                    result.setTaskId(taskId);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "JS screenShot error:\n" + Log.getStackTraceString(e));
            result.setReason(iNativeContext.getContext().getString(R.string.module_bridge_text_reason_json_error));
        }
        return IcrJsonUtils.toJson(result);
    }

    /**
     * 判断是否是手写笔输入
     */
    @JsMethod
    @Override
    public JSONObject getIsStylusInput(INativeContext iNativeContext, JSONObject data) {
        // Stays false when no helper is registered.
        boolean isStylusInput = false ;
        if (mNativeProcessor != null) {
            isStylusInput = mNativeProcessor.isStylusInput();
        }
        LogUtils.d(TAG, "getIsStylusInput :" + isStylusInput);

        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("result", isStylusInput);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getIsStylusInput json error" + Log.getStackTraceString(e));
        }
        return jsonObject ;
    }
    /**
     * 显示与关闭消息盒子
     * @param iNativeContext H5 Native提供的上下文
     * @param data 消息盒子参数
     * @return json对象，包含success，失败时包含reason
     */
    @JsMethod
    @Override
    public JSONObject showMessageBox(INativeContext iNativeContext, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Seeded as false, so a null data object yields {"success":false} with no reason and
            // no exception callback.
            jsonObject.put("success", false);
            if (data != null) {
                // A null request marks the parameters as invalid. The raw data is logged, a
                // localized reason is replied and the exception callback is fired.
                MessageBoxRequest request = MessageBoxRequest.createFromJsonObject(data);
                if (request != null) {
                    showOrHideMessageBox(request);
                    // Reported once the request is dispatched, even if showOrHideMessageBox
                    // returned early for lack of a helper.
                    jsonObject.put("success", true);
                } else {
                    String message = "Invalid param passed to showMessageBox, param = " + data.toString();
                    LogUtils.w(TAG, message);
                    jsonObject.put("reason",
                            iNativeContext.getContext().getString(R.string.module_bridge_invalid_parameter));
                    callException(ExceptionReasonType.JS_BRIDGE_DATA_INVALID, message);
                }
            }


        } catch (JSONException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }

        return jsonObject;
    }

    private void showOrHideMessageBox(MessageBoxRequest request) {
        if (mNativeProcessor == null) {
            return;
        }
        // A request that is not open hides any current box regardless of its other fields.
        if (request.isOpen()) {
            if (request.isToastStyle()) {
                // For toasts, non-blank html is passed as raw markup, and otherwise the plain text
                // is used.
                mNativeProcessor.showH5MessageBoxToast(
                        StringUtils.isBlank(request.getHtml()) ? request.getText() : request.getHtml(),
                        request.getAutoDisappearTime(),
                        request.isLeft(),
                        request.isRight(),
                        request.isTop(),
                        request.isBottom());
            } else {
                MessageBoxRequest.ButtonDescription[] buttonDescriptions = request.getButtons();
                String[] buttonText = null;
                boolean[] buttonConfirm = null;
                View.OnClickListener[] buttonClick = null;
                // With null or empty button descriptions, all three arrays reach the helper as
                // null.
                if (buttonDescriptions != null && buttonDescriptions.length > 0) {
                    int buttonDescriptionsLength = buttonDescriptions.length;
                    buttonText = new String[buttonDescriptionsLength];
                    buttonConfirm = new boolean[buttonDescriptionsLength];
                    buttonClick = new View.OnClickListener[buttonDescriptionsLength];
                    parseButtonInfo(buttonDescriptions, buttonText, buttonConfirm, buttonClick, buttonDescriptionsLength);
                }
                // For dialogs, non-blank html is converted with Html.fromHtml and flattened to
                // plain text, unlike the raw markup given to toasts.
                mNativeProcessor.showH5MessageBoxDialog(
                        StringUtils.isBlank(request.getHtml()) ? request.getText() : Html.fromHtml(request.getHtml()).toString(),
                        buttonText,
                        buttonConfirm,
                        buttonClick,
                        request.getImageUrl()
                );
            }

        } else {
            mNativeProcessor.hideH5MessageBox();
        }
    }

    private void parseButtonInfo(MessageBoxRequest.ButtonDescription[] buttonDescriptions,
                                 String[] buttonText,
                                 boolean[] buttonConfirm,
                                 View.OnClickListener[] buttonClick,
                                 int buttonDescriptionsLength) {
        // Fills the three caller-allocated arrays index by index, so label, confirm flag and
        // listener for one button share the same index. buttonDescriptionsLength must not exceed
        // any array's length.
        for (int i = 0; i < buttonDescriptionsLength; ++i) {
            // Like toasts, a button label prefers raw html over plain text.
            buttonText[i] = StringUtils.isBlank(buttonDescriptions[i].getHtml()) ? buttonDescriptions[i].getText() : buttonDescriptions[i].getHtml();
            buttonConfirm[i] = buttonDescriptions[i].isConfirm();
            final String eventName = buttonDescriptions[i].getEventName();
            final String eventData = buttonDescriptions[i].getEventData();
            final boolean sendToNative = buttonDescriptions[i].isSendToNative();
            JSONObject eventToNative = null;
            // Native-bound events are prebuilt in the same {"eventName","eventData"} shape that
            // sendEvent parses. A JSON error leaves the object null, and such a click only closes
            // the box.
            if (sendToNative) {
                try {
                    eventToNative = new JSONObject();
                    eventToNative.put("eventName", eventName);
                    eventToNative.put("eventData", eventData);
                } catch (JSONException e) {
                    LogUtils.w(TAG, "show message box fail\n" + Log.getStackTraceString(e));
                    eventToNative = null;
                }
            }

            // An effectively final copy, so the anonymous listener can capture the value that was
            // built above.
            final JSONObject eventToNative1 = eventToNative;
            buttonClick[i] = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNativeProcessor == null) {
                        return;
                    }
                    // The box is hidden before any event is routed, so every click on a button
                    // closes it.
                    mNativeProcessor.hideH5MessageBox();

                    // A button without an event name only closes the box.
                    if (eventName != null) {
                        if (sendToNative) {
                            //发给业务层。
                            if (eventToNative1 != null) {
                                // Passing a null context is fine because sendEvent never reads its
                                // context argument.
                                sendEvent(null, eventToNative1);
                            }
                        } else {
                            //发js层。
                            triggerEvent(eventName, eventData);
                        }
                    }

                }
            };
        }
    }

    /**
     * The tag strings are matched against the page's "level" value in log. Test's "test" tag is
     * never matched there, and Test is reached only through logForTest.
     */
    private enum LogLevel {
        Test("test"),
        Debug("d"),
        Warn("w"),
        Error("e");

        LogLevel(String tag) {
            this.tag = tag;
        }

        public String tag;
    }
}
