package com.nd.sdp.android.rncommon.module.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebView;
import com.nd.smartcan.webview.WebViewContainer;
import com.nd.smartcan.webview.outerInterface.IWebView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * React Native's "RCTWebView" served by the app's web view (the smartcan container's web view,
 * X5 when its wrapper class is present, otherwise the system one) so pages opened from React
 * Native get the app's JS bridge. Props and commands follow React Native's WebView.
 */
public class ReactX5WebViewManager extends SimpleViewManager<BaseWebView> {

    public static final String REACT_CLASS = "RCTWebView";

    private static final String HTML_ENCODING = "UTF-8";
    private static final String HTML_MIME_TYPE = "text/html";
    private static final String HTTP_METHOD_POST = "POST";
    private static final String BLANK_URL = "about:blank";

    public static final int COMMAND_GO_BACK = 1;
    public static final int COMMAND_GO_FORWARD = 2;
    public static final int COMMAND_RELOAD = 3;
    public static final int COMMAND_STOP_LOADING = 4;
    public static final int COMMAND_POST_MESSAGE = 5;
    public static final int COMMAND_INJECT_JAVASCRIPT = 6;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected BaseWebView createViewInstance(ThemedReactContext reactContext) {
        Activity activity = reactContext.getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("RCTWebView needs a current activity");
        }
        IWebView webView = new WebViewContainer(activity, true, null, null).getWebView();
        if (webView == null) {
            throw new IllegalStateException("RCTWebView: no web view could be created");
        }
        // the container's frame is not used here: the web view goes into the React wrapper
        View inner = webView.getView();
        if (inner.getParent() instanceof ViewGroup) {
            ((ViewGroup) inner.getParent()).removeView(inner);
        }
        BaseWebView view = RNWebViewFactory.createWebView(reactContext, webView, activity);
        view.setJavaScriptEnabled(true);
        view.setDomStorageEnabled(true);
        reactContext.addLifecycleEventListener(view);
        return view;
    }

    @ReactProp(name = "javaScriptEnabled")
    public void setJavaScriptEnabled(BaseWebView view, boolean enabled) {
        view.setJavaScriptEnabled(enabled);
    }

    @ReactProp(name = "thirdPartyCookiesEnabled")
    public void setThirdPartyCookiesEnabled(BaseWebView view, boolean enabled) {
        view.setThirdPartyCookiesEnabled(enabled);
    }

    @ReactProp(name = "scalesPageToFit")
    public void setScalesPageToFit(BaseWebView view, boolean enabled) {
        view.setScalesPageToFit(!enabled);
    }

    @ReactProp(name = "domStorageEnabled")
    public void setDomStorageEnabled(BaseWebView view, boolean enabled) {
        view.setDomStorageEnabled(enabled);
    }

    @ReactProp(name = "userAgent")
    public void setUserAgent(BaseWebView view, @Nullable String userAgent) {
        if (userAgent != null) {
            view.setUserAgentString(userAgent);
        }
    }

    @ReactProp(name = "mediaPlaybackRequiresUserAction")
    public void setMediaPlaybackRequiresUserAction(BaseWebView view, boolean requires) {
        view.setMediaPlaybackRequiresUserGesture(requires);
    }

    @ReactProp(name = "allowUniversalAccessFromFileURLs")
    public void setAllowUniversalAccessFromFileURLs(BaseWebView view, boolean allow) {
        view.setAllowUniversalAccessFromFileURLs(allow);
    }

    @ReactProp(name = "saveFormDataDisabled")
    public void setSaveFormDataDisabled(BaseWebView view, boolean disabled) {
        view.setSaveFormDataDisabled(!disabled);
    }

    @ReactProp(name = "injectedJavaScript")
    public void setInjectedJavaScript(BaseWebView view, @Nullable String injectedJavaScript) {
        view.setInjectedJavaScript(injectedJavaScript);
    }

    @ReactProp(name = "messagingEnabled")
    public void setMessagingEnabled(BaseWebView view, boolean enabled) {
        view.setMessagingEnabled(enabled);
    }

    @ReactProp(name = "onContentSizeChange")
    public void setOnContentSizeChange(BaseWebView view, boolean sendContentSizeChangeEvents) {
        view.setOnContentSizeChange(sendContentSizeChangeEvents);
    }

    @ReactProp(name = "mixedContentMode")
    public void setMixedContentMode(BaseWebView view, @Nullable String mixedContentMode) {
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW 0, NEVER_ALLOW 1, COMPATIBILITY_MODE 2
        if (mixedContentMode == null || "never".equals(mixedContentMode)) {
            view.setMixedContentMode(1);
        } else if ("always".equals(mixedContentMode)) {
            view.setMixedContentMode(0);
        } else if ("compatibility".equals(mixedContentMode)) {
            view.setMixedContentMode(2);
        }
    }

    @ReactProp(name = "urlPrefixesForDefaultIntent")
    public void setUrlPrefixesForDefaultIntent(BaseWebView view, @Nullable ReadableArray urlPrefixesForDefaultIntent) {
        if (urlPrefixesForDefaultIntent != null && view.getReactWebViewClient() != null) {
            view.getReactWebViewClient().setUrlPrefixesForDefaultIntent(urlPrefixesForDefaultIntent);
        }
    }

    /**
     * source: {html, baseUrl} or {uri, method, body, headers}; nothing given loads about:blank.
     */
    @ReactProp(name = "source")
    public void setSource(BaseWebView view, @Nullable ReadableMap source) {
        if (source != null) {
            if (source.hasKey("html")) {
                String html = source.getString("html");
                if (source.hasKey("baseUrl")) {
                    view.loadDataWithBaseURL(source.getString("baseUrl"), html, HTML_MIME_TYPE, HTML_ENCODING, null);
                } else {
                    view.loadData(html, HTML_MIME_TYPE + "; charset=" + HTML_ENCODING, null);
                }
                return;
            }
            if (source.hasKey("uri")) {
                String url = source.getString("uri");
                String previousUrl = view.getUrl();
                if (previousUrl != null && previousUrl.equals(url)) {
                    return;
                }
                if (source.hasKey("method") && HTTP_METHOD_POST.equalsIgnoreCase(source.getString("method"))) {
                    byte[] postData = null;
                    if (source.hasKey("body")) {
                        String body = source.getString("body");
                        try {
                            postData = body.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            postData = body.getBytes();
                        }
                    }
                    view.postUrl(url, postData == null ? new byte[0] : postData);
                    return;
                }
                HashMap<String, String> headerMap = new HashMap<>();
                if (source.hasKey("headers")) {
                    ReadableMap headers = source.getMap("headers");
                    ReadableMapKeySetIterator iterator = headers.keySetIterator();
                    while (iterator.hasNextKey()) {
                        String key = iterator.nextKey();
                        if ("user-agent".equalsIgnoreCase(key)) {
                            view.setUserAgentString(headers.getString(key));
                        } else {
                            headerMap.put(key, headers.getString(key));
                        }
                    }
                }
                view.loadUrl(url, headerMap);
                return;
            }
        }
        view.loadUrl(BLANK_URL);
    }

    @Override
    public @Nullable Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commands = new HashMap<>();
        commands.put("goBack", COMMAND_GO_BACK);
        commands.put("goForward", COMMAND_GO_FORWARD);
        commands.put("reload", COMMAND_RELOAD);
        commands.put("stopLoading", COMMAND_STOP_LOADING);
        commands.put("postMessage", COMMAND_POST_MESSAGE);
        commands.put("injectJavaScript", COMMAND_INJECT_JAVASCRIPT);
        return commands;
    }

    @Override
    public void receiveCommand(BaseWebView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_GO_BACK:
                if (root.getWebView() instanceof WebView) {
                    ((WebView) root.getWebView()).goBack();
                }
                break;
            case COMMAND_GO_FORWARD:
                root.goForward();
                break;
            case COMMAND_RELOAD:
                root.reload();
                break;
            case COMMAND_STOP_LOADING:
                root.stopLoading();
                break;
            case COMMAND_POST_MESSAGE:
                if (args != null && args.size() > 0) {
                    try {
                        JSONObject eventInitDict = new JSONObject();
                        eventInitDict.put("data", args.getString(0));
                        root.loadUrl("javascript:(function () {"
                                + "var event;"
                                + "var data = " + eventInitDict.toString() + ";"
                                + "try {"
                                + "event = new MessageEvent('message', data);"
                                + "} catch (e) {"
                                + "event = document.createEvent('MessageEvent');"
                                + "event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);"
                                + "}"
                                + "document.dispatchEvent(event);"
                                + "})();");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case COMMAND_INJECT_JAVASCRIPT:
                if (args != null && args.size() > 0 && !TextUtils.isEmpty(args.getString(0))) {
                    root.loadUrl("javascript:" + args.getString(0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(
                "topLoadingStart", MapBuilder.of("registrationName", "onLoadingStart"),
                "topLoadingFinish", MapBuilder.of("registrationName", "onLoadingFinish"),
                "topLoadingError", MapBuilder.of("registrationName", "onLoadingError"),
                "topMessage", MapBuilder.of("registrationName", "onMessage"));
    }

    @Override
    public void onDropViewInstance(BaseWebView view) {
        super.onDropViewInstance(view);
        ((ThemedReactContext) view.getContext()).removeLifecycleEventListener(view);
        view.cleanupCallbacksAndDestroy();
    }
}
