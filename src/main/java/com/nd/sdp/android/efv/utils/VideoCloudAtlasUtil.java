/*
 * Reports full-screen video actions as named app events through AppFactory's event interface. Each
 * trigger builds or takes a MapScriptable payload, adds the video's id and title under resourceId
 * and resourceName when a video is given, and fires the event by name. Close and load-fail events
 * carry only those fields, while the setting event also carries type and option. A null context
 * drops the event.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 视频云图工具类
 */
public class VideoCloudAtlasUtil {

    public static final String OPTION = "option";
    public static final String TYPE = "type";
    public static final String RESOURCE_ID = "resourceId";
    public static final String RESOURCE_NAME = "resourceName";

    public static final String FULL_VIDEO_CLOSE = "FULL_VIDEO_CLOSE";
    public static final String FULL_VIDEO_LOAD_FAIL = "FULL_VIDEO_LOAD_FAIL";
    public static final String FULL_VIDEO_SETTING = "FULL_VIDEO_SETTING";
    public static final String FULL_VIDEO_SETTING_SPEED = "FULL_VIDEO_SETTING_SPEED";
    public static final String FULL_VIDEO_SETTING_QUALITY = "FULL_VIDEO_SETTING_QUALITY";
    public static final String FULL_VIDEO_SETTING_SCALE = "FULL_VIDEO_SETTING_SCALE";
    public static final String FULL_VIDEO_SETTING_LANGUAGE = "FULL_VIDEO_SETTING_LANGUAGE";

    /**
     * All setting changes go out under the single FULL_VIDEO_SETTING event name; only type and
     * option tell them apart.
     */
    public static void triggerVideoSettingEvent(final Context context,final String type, final String option, final Video video) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(OPTION,option);
        mapScriptable.put(TYPE,type);
        triggerEvent(context,FULL_VIDEO_SETTING, mapScriptable, video);
    }

    public static void triggerVideoCloseEvent(final Context context,final Video video) {
        triggerEvent(context, FULL_VIDEO_CLOSE, video);
    }

    public static void triggerVideoLoadFail(final Context context, final Video video) {
        triggerEvent(context, FULL_VIDEO_LOAD_FAIL, video);
    }

    public static void triggerEvent(final Context context, final String eventName, final Video video) {
        triggerEvent(context, eventName, null, video);
    }

    /**
     * A map passed in is changed in place: the resource keys are written into it, overwriting any
     * entries already under those names.
     */
    public static void triggerEvent(final Context context, final String eventName, MapScriptable mapScriptable, final Video video) {
        if (context == null) {
            return;
        }
        if (mapScriptable == null) {
            mapScriptable = new MapScriptable();
        }

        // Without a video, the event goes out with no resource fields at all.
        if (video != null) {
            mapScriptable.put(RESOURCE_ID, video.getVideoId());
            mapScriptable.put(RESOURCE_NAME, video.getTitle());
        }

        AppFactory.instance().getIApfEvent().triggerEvent(context, eventName,mapScriptable);
    }
}
