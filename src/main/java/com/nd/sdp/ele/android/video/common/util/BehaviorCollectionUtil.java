/*
 * Sends video behaviour analytics events through the AppFactory event call, each tagged with the
 * current video id. init must run first: until it stores a context and a non-empty video id, or
 * once that context has been collected, every event is dropped silently. Each onVideo method puts
 * its own fields in a new map and passes it to triggerEvent, which adds the time, the object id
 * and, for an Activity context, the page name.
 */
package com.nd.sdp.ele.android.video.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 行为采集工具类
 *
 */
public enum BehaviorCollectionUtil {
    INSTANCE;

    private String mVideoId;
    /**
     * Held weakly so this singleton does not keep an Activity alive; once the context is
     * collected, events stop being sent.
     */
    private WeakReference<Context> mContextRef;

    public void init(Context context, String videoId) {
        mVideoId = videoId;
        mContextRef = new WeakReference<>(context);
    }

    /**
     * Wraps the event id and the field map in the operate_name, operate_param and
     * operate_param_map entries. A null map is replaced with an empty one, and a passed map is
     * changed in place.
     */
    public void triggerEvent(String eventId, Map<String, String> map) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(mVideoId)) {
            return;
        }

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", "onEventValue");
        mapScriptable.put("operate_param", eventId);
        if (map == null) {
            map = new HashMap<>();
        }
        // These keys overwrite any caller entries with the same names, so op_time, object_id and
        // page_name always carry the values set here.
        map.put("op_time", String.valueOf(System.currentTimeMillis()));
        map.put("object_id", mVideoId);
        if (context instanceof Activity) {
            map.put("page_name", ((Activity) context).getLocalClassName());
        }
        mapScriptable.put("operate_param_map", map);

        // Any exception from sending is swallowed, so a failed analytics call never interrupts the
        // caller.
        try {
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
        } catch (Exception e) {
            // 统计失败时忽略，防止崩溃
        }
    }

    /**
     * Passes a fresh map because triggerEvent writes its own keys into it.
     */
    public void triggerEvent(String eventId) {
        this.triggerEvent(eventId, new HashMap<String, String>());
    }

    /**
     * 视频拖动
     *
     * @param eventId
     * @param beginPosition 拖动前的位置
     * @param endPosition   视频拖动后的位置
     */
    public void onVideoDrag(String eventId, int beginPosition, int endPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("begin_pos", String.valueOf(beginPosition));
        map.put("end_pos", String.valueOf(endPosition));
        this.triggerEvent(eventId, map);
    }

    /**
     * 切换清晰度
     *
     * @param eventId
     * @param quality 当前清晰度
     */
    public void onVideoQuality(String eventId, int quality) {
        Map<String, String> map = new HashMap<>();
        map.put("quality", String.valueOf(quality));
        this.triggerEvent(eventId, map);
    }

    /**
     * 调整倍速
     *
     * @param eventId
     * @param speed   倍速
     */
    public void onVideoRate(String eventId, float speed) {
        // The float is written in its Java text form, so a speed of 1.5f is sent as "1.5".
        Map<String, String> map = new HashMap<>();
        map.put("speed", String.valueOf(speed));
        this.triggerEvent(eventId, map);
    }

    /**
     * 选择字幕
     *
     * @param eventId
     * @param caption
     */
    public void onVideoSubtitile(String eventId, String caption) {
        Map<String, String> map = new HashMap<>();
        map.put("caption", caption);
        this.triggerEvent(eventId, map);
    }

    /**
     * 选择语言
     *
     * @param eventId
     * @param lang
     */
    public void onVideoLanguage(String eventId, String lang) {
        Map<String, String> map = new HashMap<>();
        map.put("lang", lang);
        this.triggerEvent(eventId, map);
    }

    private Context getContext() {
        if (mContextRef == null) {
            return null;
        } else {
            return mContextRef.get();
        }
    }
}
