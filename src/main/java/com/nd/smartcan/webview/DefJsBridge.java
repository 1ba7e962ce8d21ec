package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;
import com.nd.smartcan.webview.outerInterface.IElementLongPress;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.view.BottomMenuDialog;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;
import com.nd.smartcan.webview.webinterface.IWebviewBusinessInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的webview JsBridge：网页通过 prompt 调用注入的原生对象中带 {@link JsMethod} 注解、
 * 参数为 (INativeContext, JSONObject) 的方法；异步结果以 Bridge.callbackSuccess / callbackFail /
 * callbackListen 回调给网页
 */
public class DefJsBridge implements IGlobBridge, IElementLongPress {
    private static final String TAG = DefJsBridge.class.getSimpleName();

    /**
     * js new 实例时参数中的类名
     */
    private static final String KEY_ENTRY_NAME = "__entryName";

    private IWebViewContainer mContainer;
    private AbsActivity mActivity;
    private IJsAccessControl mAccessControl;
    private volatile boolean mHasInjectBridge = false;
    private boolean mIsFullScreen = false;

    /**
     * js中的模块名 -> 注入的对象
     */
    private final Map<String, Object> mModules = new ConcurrentHashMap<String, Object>();
    /**
     * js中的类名 -> 可在js中实例化的类
     */
    private final Map<String, Class<?>> mClasses = new ConcurrentHashMap<String, Class<?>>();
    /**
     * js new 出来的实例，按实例id
     */
    private final Map<String, Object> mInstances = new ConcurrentHashMap<String, Object>();
    /**
     * js方法通过 INativeContext 存取的对象
     */
    private final Map<String, Object> mContextObjects = new ConcurrentHashMap<String, Object>();

    @Override
    public void init(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl control) {
        mContainer = webViewContainer;
        mActivity = activity;
        mAccessControl = control;
    }

    @Override
    public void resetBridge() {
        // A new page starts without the bridge script and without the instances the old page made.
        mHasInjectBridge = false;
        mInstances.clear();
    }

    @Override
    public boolean hasInjectBridge() {
        return mHasInjectBridge;
    }

    @Override
    public void onInjectSuccess() {
        mHasInjectBridge = true;
    }

    @Override
    public void injectToJs(String name, Object obj) {
        if (TextUtils.isEmpty(name) || obj == null) {
            Logger.w(TAG, "injectToJs name or object is null");
            return;
        }
        Class<?> jsClass = null;
        if (obj instanceof Class) {
            jsClass = (Class<?>) obj;
        } else if (obj instanceof String) {
            try {
                jsClass = Class.forName((String) obj);
            } catch (ClassNotFoundException e) {
                Logger.w(TAG, "injectToJs can not find class " + obj);
                return;
            }
        }
        // One name may list several aliases separated by commas, e.g. "sys,sdp.sys".
        for (String alias : name.split(",")) {
            String entryName = alias.trim();
            if (entryName.length() == 0) {
                continue;
            }
            if (jsClass != null) {
                mClasses.put(entryName, jsClass);
            } else {
                mModules.put(entryName, obj);
            }
        }
    }

    @Override
    public String require(String classEntry) {
        if (TextUtils.isEmpty(classEntry)) {
            return WebContant.DEFAULT_RETURN_VALUE;
        }
        if (mClasses.containsKey(classEntry)) {
            // A class is returned as script that registers its constructor in Bridge.classEntry.
            JsClassEntryBuilder builder = new JsClassEntryBuilder();
            builder.entryName = classEntry;
            return builder.build();
        }
        Object module = mModules.get(classEntry);
        if (module == null) {
            Logger.w(TAG, "require: " + classEntry + " 没有注入");
            return WebContant.DEFAULT_RETURN_VALUE;
        }
        return getMethodTable(module).toString();
    }

    @Override
    public String importJsSdk(String classEntry) {
        if (!mModules.containsKey(classEntry) && !mClasses.containsKey(classEntry)) {
            CommonJsInjectorProvider provider = WebViewUtil.getJsProvider(classEntry);
            if (provider == null) {
                Logger.w(TAG, "importJsSdk: 找不到提供 " + classEntry + " 的js sdk");
                return WebContant.DEFAULT_RETURN_VALUE;
            }
            if (provider.getJsModulesList() != null) {
                for (IJsModule module : provider.getJsModulesList()) {
                    injectToJs(module.getEntryName(), module);
                }
            }
            if (provider.getJsInstanceList() != null) {
                for (Class<?> cls : provider.getJsInstanceList()) {
                    JsClass jsClass = cls.getAnnotation(JsClass.class);
                    if (jsClass != null) {
                        injectToJs(jsClass.name(), cls);
                    }
                }
            }
        }
        return require(classEntry);
    }

    @Override
    public String newInstance(String params) {
        try {
            JSONObject param = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
            String entryName = (String) param.remove(KEY_ENTRY_NAME);
            Class<?> cls = entryName == null ? null : mClasses.get(entryName);
            if (cls == null) {
                Logger.w(TAG, "newInstance: " + entryName + " 没有注入");
                return WebContant.DEFAULT_RETURN_VALUE;
            }
            Object instance = cls.newInstance();
            if (instance instanceof IJsNewInstance) {
                ((IJsNewInstance) instance).setConstructParam(param);
            }
            // The page addresses the instance by this id, as entry of its exec calls.
            String instanceId = entryName + "_" + UUID.randomUUID().toString().replace("-", "");
            mInstances.put(instanceId, instance);
            JSONObject result = new JSONObject();
            result.put("entryName", instanceId);
            result.put("methods", getMethodTable(instance));
            return result.toString();
        } catch (Exception e) {
            Logger.e(TAG, "newInstance: " + e.getMessage());
            return JsSdkError.getStdErrMsg(-1, "newInstance").toString();
        }
    }

    @Override
    public void deleteInstance(String entryName) {
        if (entryName != null) {
            mInstances.remove(entryName);
        }
    }

    @Override
    public String invokeMethod(String entryName, String methodName, String param) {
        WebNativeContext context = new WebNativeContext(null);
        String error = invoke(context, entryName, methodName, param);
        if (error != null) {
            return error;
        }
        return context.mSyncResult == null ? WebContant.DEFAULT_RETURN_VALUE : context.mSyncResult;
    }

    @Override
    public void invokeMethodAsync(String entryName, String methodName, String param, String callbackName) {
        WebNativeContext context = new WebNativeContext(callbackName);
        String error = invoke(context, entryName, methodName, param);
        if (error != null) {
            context.fail(error);
        }
    }

    /**
     * 调用一个js方法，方法的返回值(非null时)作为成功结果
     *
     * @return 出错时的错误信息，成功时为null
     */
    private String invoke(WebNativeContext context, String entryName, String methodName, String param) {
        Object target = entryName == null ? null : mInstances.get(entryName);
        if (target == null && entryName != null) {
            target = mModules.get(entryName);
        }
        Method method = target == null ? null : findJsMethod(target.getClass(), methodName);
        if (method == null) {
            Logger.w(TAG, "invoke: 找不到 " + entryName + "." + methodName);
            return JsSdkError.getStdErrMsg(-2, entryName).toString();
        }
        if (mAccessControl != null && !mAccessControl.allowAccessMethod((Class<? extends IJsObject>) target.getClass(),
                entryName, methodName, getCurrentUrl())) {
            Logger.w(TAG, "invoke: 当前页面没有权限调用 " + entryName + "." + methodName);
            return JsSdkError.getStdErrMsg(-19, entryName).toString();
        }
        JSONObject paramObj = null;
        if (!TextUtils.isEmpty(param)) {
            try {
                paramObj = new JSONObject(param);
            } catch (JSONException e) {
                return JsSdkError.getStdErrMsg(-3, entryName).toString();
            }
        }
        InvokeDelegate.getInstance().handleInvoke(context);
        try {
            Object result = method.invoke(target, context, paramObj);
            if (result != null) {
                context.success(String.valueOf(result));
            }
            return null;
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "invoke " + entryName + "." + methodName + ": " + e.getTargetException());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "invoke " + entryName + "." + methodName + ": " + e.getMessage());
        }
        return JsSdkError.getStdErrMsg(-1, entryName).toString();
    }

    private static Method findJsMethod(Class<?> cls, String methodName) {
        for (Method method : cls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(methodName) && method.getAnnotation(JsMethod.class) != null
                    && types.length == 2 && types[0] == INativeContext.class && types[1] == JSONObject.class) {
                // Objects of non-public classes are injected too; their public methods still need this.
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * @return 对象可被js调用的方法表，{"方法名":{"type":"sync"|"async"}}
     */
    private static JSONObject getMethodTable(Object target) {
        JSONObject table = new JSONObject();
        for (Method method : target.getClass().getMethods()) {
            JsMethod jsMethod = method.getAnnotation(JsMethod.class);
            if (jsMethod == null) {
                continue;
            }
            try {
                JSONObject type = new JSONObject();
                type.put("type", jsMethod.sync() ? "sync" : "async");
                table.put(method.getName(), type);
            } catch (JSONException e) {
                Logger.w(TAG, e.getMessage());
            }
        }
        return table;
    }

    private String getCurrentUrl() {
        if (mContainer == null || mContainer.getWebView() == null) {
            return null;
        }
        return mContainer.getWebView().getUrl();
    }

    @Override
    public void registerListener(String eventName, String callbackName) {
        if (mContainer != null) {
            mContainer.getJsEventCenter().registerListener(eventName, callbackName);
        }
    }

    @Override
    public void unRegisterListener(String eventName, String callbackName) {
        if (mContainer != null) {
            mContainer.getJsEventCenter().unRegisterListener(eventName, callbackName);
        }
    }

    /**
     * 页面触发事件，交给原生
     */
    @Override
    public void triggerEvent(String eventName, String param) {
        if (mContainer != null) {
            mContainer.getJsEventCenter().sendEventToNative(eventName, param);
        }
    }

    @Override
    public void sendMessageToNative(String eventName, String param) {
        triggerEvent(eventName, param);
    }

    /**
     * 长按页面元素时弹出注册的长按菜单
     */
    @Override
    public String onElementLongPress(String src) {
        Context context = mActivity == null ? null : mActivity.getContext();
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "onElementLongPress context is not activity");
            return WebContant.DEFAULT_RETURN_VALUE;
        }
        Activity activity = (Activity) context;
        return WebViewUtil.onElementLongPress(activity, new BottomMenuDialog(activity), src, this);
    }

    /**
     * 视频网站的全屏按钮被点击(见 JsCodeUpdateManager 注入的代码)，切换页面的全屏状态
     */
    @JavascriptInterface
    public void screenModeChange() {
        if (mActivity == null) {
            return;
        }
        // Called on the JavaBridge thread; the page switch has to happen on the main thread.
        mActivity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Context context = mActivity.getContext();
                IWebviewBusinessInterface businessInterface = null;
                if (context instanceof ISubpageContainer) {
                    IH5SubPage subPage = ((ISubpageContainer) context).getSubPage();
                    if (subPage instanceof IWebviewBusinessInterface) {
                        businessInterface = (IWebviewBusinessInterface) subPage;
                    }
                } else if (context instanceof IWebviewBusinessInterface) {
                    businessInterface = (IWebviewBusinessInterface) context;
                }
                if (businessInterface == null) {
                    return;
                }
                mIsFullScreen = !mIsFullScreen;
                if (mIsFullScreen) {
                    businessInterface.enterFullScreen();
                } else {
                    businessInterface.exitFullScreen();
                }
            }
        });
    }

    /**
     * js方法的上下文：异步调用时结果回调给网页，同步调用时成功结果作为返回值
     */
    private class WebNativeContext implements INativeContext {
        private final String mCallbackId;
        private String mSyncResult;

        WebNativeContext(String callbackId) {
            mCallbackId = callbackId;
        }

        @Override
        public Context getContext() {
            return mActivity == null ? null : mActivity.getContext();
        }

        @Override
        public void putContextObject(String key, Object value) {
            if (key != null && value != null) {
                mContextObjects.put(key, value);
            }
        }

        @Override
        public void putContextObjectMap(Map<String, Object> map) {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    putContextObject(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public Object getValue(String key) {
            return key == null ? null : mContextObjects.get(key);
        }

        @Override
        public void success(String result) {
            if (mCallbackId == null) {
                mSyncResult = result;
            } else {
                callback(JsMethodUtil.toSuccessCallbackString(mCallbackId, result == null ? "" : result));
            }
        }

        @Override
        public void success(JSONObject result) {
            success(result == null ? null : result.toString());
        }

        @Override
        public void fail(String result) {
            if (mCallbackId == null) {
                mSyncResult = result;
            } else {
                callback(JsMethodUtil.toErrorCallbackString(mCallbackId, result == null ? "" : result));
            }
        }

        @Override
        public void fail(JSONObject result) {
            fail(result == null ? null : result.toString());
        }

        @Override
        public void notify(String result) {
            if (mCallbackId != null) {
                callback(JsMethodUtil.toListenCallbackString(mCallbackId, result == null ? "" : result));
            }
        }

        @Override
        public void notify(JSONObject result) {
            notify(result == null ? null : result.toString());
        }

        @Override
        @Deprecated
        public void callListener(String arg) {
            notify(arg);
        }

        @Override
        @Deprecated
        public void callListener(JSONObject args) {
            notify(args);
        }

        @Override
        public IActivityProxy getActivity() {
            return mActivity;
        }

        @Override
        public IContainerProxy getContainer() {
            return mContainer;
        }

        private void callback(final String js) {
            if (mActivity == null || mContainer == null) {
                return;
            }
            // Results may arrive on any thread; the page is called on the main thread.
            mActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mContainer.getWebView() != null) {
                        mContainer.getWebView().evaluateJavascript(js);
                    }
                }
            });
        }
    }
}
