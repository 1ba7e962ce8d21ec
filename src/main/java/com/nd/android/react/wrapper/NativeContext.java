/*
 * Adapts a native call made from JavaScript to INativeContext. It exposes the Android context, a
 * shared map of context objects and the system proxy, and it sends results back to the caller.
 * Results go through one of two channels: a pair of React Native Callbacks, or a single
 * NdCallback. Each success, fail or notify call tries the Callback first, then the NdCallback, and
 * only logs a warning when neither was supplied. Both longer constructors funnel through the
 * three-argument one.
 */
package com.nd.android.react.wrapper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Callback;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.android.react.wrapper.core.shell.NdCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.IWebViewContainerListener;

import java.util.Map;

import org.json.JSONObject;

public class NativeContext implements INativeContext {


    private Context mContext;

    private ISystemProxy mSystemProxy;

    private Callback mSuccess;
    private Callback mFailure;

    /**
     * This map comes from the creator and is written to directly, so values put here are visible
     * to every holder of the same map. A null map makes every map access throw.
     */
    private Map<String, Object> mContextObj;

    private NdCallback mNdCallback;

    /**
     * Varargs order matters: callbacks[0] is the failure callback and callbacks[1] the success
     * one. Passing a single callback sets only failure, and any extra entries are ignored.
     */
    public NativeContext(Context context, ISystemProxy systemProxy, Map<String, Object> contextObjects, Callback... callbacks) {
        this(context, systemProxy, contextObjects);
        if (callbacks != null) {
            this.mFailure = callbacks.length > 0 ? callbacks[0] : null;
            this.mSuccess = callbacks.length > 1 ? callbacks[1] : null;
        }
    }

    public NativeContext(Context context, ISystemProxy systemProxy, Map<String, Object> contextObjects, NdCallback ndCallback) {
        this(context, systemProxy, contextObjects);
        this.mNdCallback = ndCallback;
    }

    public NativeContext(Context context, ISystemProxy systemProxy, Map<String, Object> contextObjects) {
        this.mContext = context;
        this.mSystemProxy = systemProxy;
        this.mContextObj = contextObjects;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void putContextObject(String key, Object value) {
        mContextObj.put(key, value);
    }

    @Override
    public void putContextObjectMap(Map<String, Object> map) {
        mContextObj.putAll(map);
    }

    @Override
    public Object getValue(String key) {
        return mContextObj.get(key);
    }

    @Override
    public void success(String result) {
        if (mSuccess != null) {
            mSuccess.invoke(result);
        } else {
            if (mNdCallback != null) {
                mNdCallback.resolve(result);
            } else {
                Log.w(getClass().getName(), "We call success(" + result + "); but the caller have not give us one, checker your caller on js");
            }
        }
    }

    @Override
    public void success(JSONObject result) {
        // A JSON result is converted with toString and then sent through the string path.
        this.success(result.toString());
    }

    @Override
    public void fail(String result) {
        if (mFailure != null) {
            mFailure.invoke(result);
        } else {
            if (mNdCallback != null) {
                mNdCallback.reject(result);
            } else {
                Log.w(getClass().getName(), "We call fail(" + result + "); but the caller have not give us one, checker your caller on js");
            }
        }
    }

    @Override
    public void fail(JSONObject result) {
        this.fail(result.toString());
    }

    @Override
    public void notify(JSONObject result) {
        this.notify(result.toString());
    }

    @Override
    public void notify(String result) {
        if (mFailure != null) {
            mFailure.invoke(result);
        } else {
            if (mNdCallback != null) {
                mNdCallback.notify(result);
            } else {
                Log.w(getClass().getName(), "We call notify(" + result + "); but the caller have not give us one, checker your caller on js");
            }
        }
    }

    /**
     * Forwards to notify unchanged.
     */
    @Deprecated
    @Override
    public void callListener(String arg) {
        this.notify(arg);
    }

    @Deprecated
    @Override
    public void callListener(JSONObject args) {
        this.notify(args);
    }

    @Override
    public IActivityProxy getActivity() {
        // The system proxy doubles as the activity proxy; null comes back when none was given.
        if (mSystemProxy != null) {
            return mSystemProxy;
        } else {
            return null;
        }
    }

    @Override
    public IContainerProxy getContainer() {
        // A new proxy is created on each call. Only openFrame does anything, handing the view to
        // the system proxy; the other methods do nothing.
        return new IContainerProxy() {
            @Override
            public void setContainerListener(IWebViewContainerListener listener) {

            }

            @Override
            public void handleTouchEventFromHtml() {

            }

            @Override
            public void setContainerRefreshEnable(boolean enabled) {

            }

            @Override
            public void stopContainerRefresh() {

            }

            @Override
            public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
                // Requires a non-null system proxy.
                mSystemProxy.openFrame(view, layoutParams);
            }
        };
    }
}
