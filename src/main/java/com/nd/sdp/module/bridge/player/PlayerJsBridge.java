/*
 * Exposes two JavaScript-callable methods that forward the native context and JSON payload to
 * whatever IPlayerListener was given to setPlayerListener. The bridge implements the same
 * interface, so each call passes straight through. Until a listener is set, or after it is set
 * back to null, both calls are dropped silently.
 */
package com.nd.sdp.module.bridge.player;

import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 播放器相关JS接口
 *
 */
public class PlayerJsBridge implements IPlayerListener {

    private IPlayerListener mPlayerListener;

    public IPlayerListener getPlayerListener() {
        return mPlayerListener;
    }

    public void setPlayerListener(IPlayerListener playerListener) {
        mPlayerListener = playerListener;
    }

    @Override
    @JsMethod
    public void onPageLoaded(INativeContext iNativeContext, JSONObject jsonObject) {
        if (mPlayerListener != null) {
            mPlayerListener.onPageLoaded(iNativeContext, jsonObject);
        }
    }

    @Override
    @JsMethod
    public void onMainLoaded(INativeContext iNativeContext, JSONObject jsonObject) {
        if (mPlayerListener != null) {
            mPlayerListener.onMainLoaded(iNativeContext, jsonObject);
        }
    }
}
