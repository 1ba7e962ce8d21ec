package com.nd.sdp.module.bridge.player;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * 播放器页面的加载进度
 */
public interface IPlayerListener {
    void onPageLoaded(INativeContext context, JSONObject data);

    void onMainLoaded(INativeContext context, JSONObject data);
}
