/*
 * Connects the browser callbacks of one web view frame to that frame's web client, its activity
 * and its JS bridge. Progress and title callbacks share a URL-to-title map and the last forwarded
 * title, so a cached title can be sent again when a page finishes loading. JS prompts carry JSON
 * commands that are dispatched on their "type" to the bridge, and each branch answers the prompt.
 * Custom-view callbacks swap the web view out of its parent for a video view and back.
 * File-chooser callbacks hand the page's value callback to the file-input helper, then start its
 * chooser intent with request code 10000.
 */
package com.nd.smartcan.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IElementLongPress;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobJsPromptResult;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.AbsGlobWebChromeClientExtend;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebviewBusinessInterface;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobWebChromeClientImp extends AbsGlobWebChromeClientExtend {
    private static final String TAG = GlobWebChromeClientImp.class.getSimpleName();
    /**
     * Maps a page URL to the last non-empty title received for it while no load error was flagged;
     * onProgressChanged reads it back at 100%. Entries are only added or overwritten in this
     * class.
     */
    private Map<String, String> mDataMap = new HashMap<>();
    private IFileInputResult fileInputResult;

    /**
     * Last title forwarded to the web client; onProgressChanged compares against it so the same
     * title is not sent twice in a row.
     */
    private String mCurrentTitle;
    /**
     * Resolved again on each custom-view callback, but only assigned when the context yields a
     * match, so a value found by an earlier call is kept when a later lookup finds nothing.
     */
    IWebviewBusinessInterface businessInterface = null;
    /**
     * 视频播放容器
     **/
    View myVideoView;

    /**
     * webview容器
     **/
    View myWebview;

    /**
     * The frame's view, captured once in the constructor; this is the view detached for fullscreen
     * and reattached afterwards.
     */
    View webview;
    private GlobalWebViewFrame globalWebViewFrame;

    /**
     * globalWebViewFrame must be non-null because getView() is called on it at once.
     * fileInputResult may be null, in which case every file-chooser method returns early.
     */
    public GlobWebChromeClientImp(GlobalWebViewFrame globalWebViewFrame, IFileInputResult fileInputResult) {
        //此方法初始化
        this.globalWebViewFrame = globalWebViewFrame;
        this.webview = globalWebViewFrame.getView();
        this.fileInputResult = fileInputResult;
    }



    /**
     * Every progress value is passed to the web client. At 100 the title cached for the current
     * URL is re-sent only if it is non-empty and differs from mCurrentTitle. Example: "A" is
     * cached for url u and mCurrentTitle is "B"; progress 100 on u sets mCurrentTitle to "A" and
     * sends "A", and a second 100 on u sends nothing.
     */
    @Override
    public void onProgressChanged(IGlobWebView view, int progress) {
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        if (webClient != null) {
            webClient.isDoLoading(progress);
        }
        if (progress == 100) {
            String url = view.getUrl();
            String title = mDataMap.get(url);
            if(!TextUtils.isEmpty(title) && !title.equals(mCurrentTitle)){
                mCurrentTitle = title;
                if (webClient != null) {
                    webClient.onReceivedTitle(title);
                }
            }
        }
    }

    /**
     * The dialog is built in a Runnable posted to the main looper, so this method can run on any
     * thread. It returns true at once, which tells the WebView that the confirm is handled and
     * will be answered later through result.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
        final Context context = globalWebViewFrame.getActivity().getContext();
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebViewUtil
                        .getAlertDialogBuilderFitRtl(context)
                        .setTitle(context.getString(R.string.appfactory_webview_dialog_tips))
                        .setMessage(message)
                        .setPositiveButton(R.string.appfactory_webview_dialog_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(R.string.appfactory_webview_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        })
                        .show();

            }
        });
        return true;
    }

    /**
     * Empty titles are ignored. While the frame's error flag is set, the title is forwarded but
     * not cached, so it cannot replace the stored title for that URL. The flag is then cleared, so
     * the next title is cached normally.
     */
    @Override
    public void onReceivedTitle(IGlobWebView view, String title) {
        final String url = view.getUrl();
        if(!TextUtils.isEmpty(title)){
            if (!globalWebViewFrame.getIsError()) {
                mCurrentTitle = title;
                mDataMap.put(url, title);
            }
            globalWebViewFrame.setIsError(false);
            IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
            if (webClient != null) {
                webClient.onReceivedTitle(title);
            }
        }
    }

    @Override
    public void onReceivedIcon(IGlobWebView view, Bitmap icon) {
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        if (webClient != null) {
            webClient.onReceivedFavicon(icon);
        }
    }

    /**
     * The message must be a JSON object with a string "type". Otherwise, or when a key a branch
     * needs is missing, the JSONException is caught and the prompt is confirmed with the exception
     * message as its value. Returning true marks the prompt as handled here.
     */
    @Override
    public boolean onJsPrompt(IGlobWebView view, String url, final String message, String defaultValue, IGlobJsPromptResult result) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.getString("type");

            IBridge iBridge = globalWebViewFrame.getJsBridge();
            IGlobBridge iGlobBridge = null;
            // The bridge is cast once up front. The longpress branch checks iBridge on its own
            // because it needs only IElementLongPress; every other command needs IGlobBridge and
            // confirms with no value when it is absent.
            if (iBridge != null && iBridge instanceof IGlobBridge) {
                iGlobBridge = (IGlobBridge) iBridge;
            } else {
                Logger.e(TAG, "globalWebViewFrame.getJsBridge() should be IGlobBridge");
            }
            switch (type) {
                // The element source is extracted from the raw message text, and the bridge's
                // answer for it becomes the prompt's value.
                case "longpress":
                    if (iBridge != null) {
                        if (iBridge instanceof IElementLongPress) {
                            String src =  WebViewUtil.getLongpressSrc(message);
                            IElementLongPress IElementLongPress = (IElementLongPress) iBridge;
                            result.confirm(IElementLongPress.onElementLongPress(src));
                        } else {
                            result.confirm();
                            Logger.w(TAG, "globalWebViewFrame.getJsBridge() should be IElementLongPress");
                        }
                    } else {
                        result.confirm();
                        Logger.w(TAG, "globalWebViewFrame.getJsBridge() should be IElementLongPress");
                    }
                    break;
                // "args" is optional and is passed as null when absent. Example:
                // {"type":"exec","entry":"e","method":"m","callback":"cb"} calls
                // invokeMethodAsync("e","m",null,"cb") and confirms with no value. Without a
                // callback, invokeMethod's returned string becomes the prompt's value.
                case "exec": {  //执行该实例的方法
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    String entryName = jsonObject.getString("entry");
                    String methodName = jsonObject.getString("method");
                    String param = null;
                    if (jsonObject.has("args")) {
                        param = jsonObject.getString("args");
                    }
                    // isNull is true both for a missing key and for a JSON null, so
                    // "callback":null also takes the synchronous path.
                    if (!jsonObject.isNull("callback")) {
                        String callbackName = jsonObject.getString("callback");
                        iGlobBridge.invokeMethodAsync(entryName, methodName, param, callbackName);
                        result.confirm();
                    } else {
                        String returnValue = iGlobBridge.invokeMethod(entryName, methodName, param);
                        result.confirm(returnValue);
                    }
                    break;
                }
                case "log": {
                    String logMessage = jsonObject.getString("message");
                    Logger.i(TAG, "webview print log : " + logMessage);
                    result.confirm();
                    break;
                }
                // The bridge's string for the "entry" class is returned to the page as the
                // prompt's value.
                case "importJsSdk": {  //importJsSdk
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    String classEntry = jsonObject.getString("entry");
                    String returnStr = iGlobBridge.importJsSdk(classEntry);
                    result.confirm(returnStr);
                    break;
                }
                // Same flow as importJsSdk, but it goes through the bridge's require.
                case "require": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    String classEntry = jsonObject.getString("entry");
                    String returnStr = iGlobBridge.require(classEntry);
                    result.confirm(returnStr);
                    break;
                }
                // Both "code" and "param" are required. If either is missing, the JSONException
                // path answers with the error message and no event is triggered.
                case "trigger_event": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // js触发事件
                    String eventCode = jsonObject.getString("code");
                    String extraStr = jsonObject.getString("param");
                    iGlobBridge.triggerEvent(eventCode, extraStr);
                    result.confirm();
                    break;
                }
                // Registers the named JS callback for eventName. Both keys are required.
                case "register_event": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // js注册js回调
                    String eventName = jsonObject.getString("eventName");
                    String callBackName = jsonObject.getString("callback");
                    iGlobBridge.registerListener(eventName, callBackName);
                    result.confirm();
                    break;
                }
                // Mirrors register_event with the same keys, removing the pairing.
                case "unregister_event": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // js取消注册js回调
                    String eventName = jsonObject.getString("eventName");
                    String callBackName = jsonObject.getString("callback");
                    iGlobBridge.unRegisterListener(eventName, callBackName);
                    result.confirm();
                    break;
                }
                // The payload carries nothing beyond the type; only the bridge is notified.
                case "injectSuccess": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // js通知native，注入成功
                    iGlobBridge.onInjectSuccess();
                    result.confirm();
                    break;
                }
                // The value under "callback" is passed as the second argument of
                // sendMessageToNative, alongside eventName.
                case "sendMessageToNative": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // js直接给native发送消息
                    String eventName = jsonObject.getString("eventName");
                    String extraStr = jsonObject.getString("callback");
                    iGlobBridge.sendMessageToNative(eventName, extraStr);
                    result.confirm();
                    break;
                }
                // This branch reads the key "entryName", unlike exec, which reads "entry".
                case "deleteInstance": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    Logger.d(TAG, "onJsPrompt deleteInstance");
                    String entryName = jsonObject.getString("entryName");
                    iGlobBridge.deleteInstance(entryName);
                    result.confirm();
                    break;
                }
                // The "params" value is passed as a single string, and the bridge's returned
                // string goes back to the page.
                case "newInstance": {
                    if (null == iGlobBridge){
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    Logger.d(TAG, "onJsPrompt newInstance");
                    String params = jsonObject.getString("params");
                    String returnValue = iGlobBridge.newInstance(params);
                    result.confirm(returnValue);
                    break;
                }
                // Unknown types are logged and confirmed with no value, so the page still gets an
                // answer.
                default:
                    Logger.w(TAG, "js prompt: can't find type in json");
                    result.confirm();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.confirm(e.getMessage());
        }
        return true;
    }

    /**
     * The business interface comes from the subpage of a subpage container, or from the context
     * itself. The method returns silently if the activity, context, interface or the web view's
     * parent is missing. Otherwise the web view is replaced in its parent by the given view,
     * fullscreen is entered, and both views are stored so onHideCustomView can find the parent
     * again.
     */
    @Override
    public void onShowCustomView(View view) {
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if (null == absActivity) {
            return;
        }
        Context context = absActivity.getContext();
        if (null == context) {
            return;
        }
        if(context instanceof ISubpageContainer){
            IH5SubPage iSubpage = ((ISubpageContainer) context).getSubPage();
            if (iSubpage instanceof IWebviewBusinessInterface) {
                businessInterface = (IWebviewBusinessInterface)iSubpage;
            }
        } else if (context instanceof IWebviewBusinessInterface) {
            businessInterface = (IWebviewBusinessInterface) context;
        }
        if (null == businessInterface) {
            return;
        }
        if (null == webview || null == webview.getParent()) {
            return;
        }
        ViewGroup parent = (ViewGroup) webview.getParent();
        // addView without an index appends the video view as the parent's last child, not at the
        // web view's former position.
        parent.removeView(webview);
        parent.addView(view);

        // 通知进入全屏模式
        businessInterface.enterFullScreen();

        //保存视频播放视图和webview
        myVideoView = view;
        myWebview = webview;
    }

    /**
     * Reverses onShowCustomView: the stored video view is removed from its parent and the web view
     * is added back. Once the video view has been removed it has no parent, so a repeated call
     * returns at the parent check.
     */
    @Override
    public void onHideCustomView() {
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if (null == absActivity) {
            return;
        }
        Context context = absActivity.getContext();
        if (null == context) {
            return;
        }
        if(context instanceof ISubpageContainer){
            IH5SubPage iSubpage = ((ISubpageContainer) context).getSubPage();
            if (iSubpage instanceof IWebviewBusinessInterface) {
                businessInterface = (IWebviewBusinessInterface)iSubpage;
            }
        } else if (context instanceof IWebviewBusinessInterface) {
            businessInterface = (IWebviewBusinessInterface) context;
        }
        if (null == businessInterface) {
            return;
        }
        if (null == myVideoView || null == myVideoView.getParent()) {
            return;
        }
        ViewGroup parent = (ViewGroup) myVideoView.getParent();
        parent.removeView(myVideoView);
        parent.addView(webview);

        // 通知退出全屏模式
        businessInterface.exitFullScreen();
    }

    @Override
    public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if (null != webClient && null != consoleMessage && null != absActivity) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(GlobalWebViewFrame.Log_DATE_FORMAT);
            String date = DateUtil.getDateStringFromMillisecond(System.currentTimeMillis(),sDateFormat);

            String consoleMsg = date + " " + "/" + consoleMessage.sourceId() + "  "
                    + consoleMessage.messageLevel().toString() + " " + "/"
                    +consoleMessage.lineNumber() +": "+ consoleMessage.message();
            Logger.i(TAG, consoleMsg);
            //保存消息到本地
            DataCollection.startMethodTracing(absActivity.getContext().getApplicationContext(), "webview_consoleMsg", "saveConsoleMsg", consoleMsg);

            return webClient.onConsoleMessage(consoleMessage);
        }
        return false;
    }

    /**
     * The array callback is stored in the helper before the chooser intent for acceptTypes is
     * started, and the picked result comes back to the activity under request code 10000. Returns
     * true only once the activity has been started. On a missing helper or activity, or on any
     * exception, it returns false without invoking the callback.
     */
    public boolean onShowFileChooser(View webView, ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
        if (fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
            return false;
        }

        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if(absActivity == null){
            Logger.w(TAG, "AbsActivity is null");
            return false;
        }
        try {
            fileInputResult.setValueCallbackAboveL(filePathCallback);
            Intent intent = fileInputResult.openFileActivity(acceptTypes);
            absActivity.startActivityForResult(intent, 10000);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
            return;
        }

        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if(absActivity == null){
            Logger.w(TAG, "AbsActivity is null");
            return;
        }
        try {
            fileInputResult.setValueCallback(uploadMsg);
            Intent i = fileInputResult
                    .openFileActivity("image/*");
            if(i != null){
                absActivity.startActivityForResult(i, 10000);
            } else {
                Logger.w(TAG, "openFileActivity:intent is null");
                uploadMsg.onReceiveValue(null);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            uploadMsg.onReceiveValue(null);
        }
    }

    /**
     * Raw-typed variant that follows the same flow with the page's accept type.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
            return;
        }

        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if(absActivity == null){
            Logger.w(TAG, "AbsActivity is null");
            return;
        }
        try {
            fileInputResult.setValueCallback(uploadMsg);
            Intent i = fileInputResult
                    .openFileActivity(acceptType);
            if(i != null){
                absActivity.startActivityForResult(i, 10000);
            } else {
                Logger.w(TAG, "openFileActivity:intent is null");
                uploadMsg.onReceiveValue(null);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            uploadMsg.onReceiveValue(null);
        }
    }

    /**
     * The capture argument is not used; the flow matches the two-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        if (fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
            return;
        }

        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if(absActivity == null){
            Logger.w(TAG, "AbsActivity is null");
            return;
        }
        try {
            fileInputResult.setValueCallback(uploadMsg);
            Intent i = fileInputResult
                    .openFileActivity(acceptType);
            if(i != null){
                absActivity.startActivityForResult(i, 10000);
            } else {
                Logger.w(TAG, "openFileActivity:intent is null");
                uploadMsg.onReceiveValue(null);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            uploadMsg.onReceiveValue(null);
        }
    }

}
