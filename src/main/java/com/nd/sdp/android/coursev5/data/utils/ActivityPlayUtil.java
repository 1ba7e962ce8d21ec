/*
 * Turns a script-side parameter map into a ResPlayParam and hands play requests to other code
 * through the event bus.
 */
package com.nd.sdp.android.coursev5.data.utils;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;

/**
 * 活动播放相关的
 */

public class ActivityPlayUtil {

    public static void playActivity(Context mContext, ResPlayParam resPlayParam) {

        // Delivery depends entirely on whatever subscribes to this event name; the context
        // argument is not read.
        EventBus.postEvent("EVENT_COURSE_V5_PLAY_ACTIVITY",resPlayParam);

    }


    public static ResPlayParam getPlayParam(MapScriptable param){
        Object businessParam = param.get("businessParam");
        ResPlayParam resPlayParam = new ResPlayParam();
        // If businessParam is not a JSON string, or parsing throws, the result is an empty
        // ResPlayParam rather than null.
        if(businessParam instanceof String){
            try {
                resPlayParam = ObjectMapperUtils.getMapperInstance().
                        readValue((String) businessParam,ResPlayParam.class);
            } catch (IOException e) {
            }
        }

        return resPlayParam;
    }

}
