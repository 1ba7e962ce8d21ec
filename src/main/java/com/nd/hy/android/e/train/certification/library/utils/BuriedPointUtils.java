package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import com.nd.hy.e.train.certification.data.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点: an event id with its parameters, sent through the app's analytics event; the label and page, when
 * given, go with the parameters
 */
public class BuriedPointUtils {

    public static void buryPoint(Context context, String eventId, String label, Map<String, String> params,
                                 String pageId, String pageTitle) {
        Map<String, String> values = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        if (label != null) {
            values.put("label", label);
        }
        if (pageId != null) {
            values.put("page_id", pageId);
        }
        if (pageTitle != null) {
            values.put("page_title", pageTitle);
        }
        BaseAnalyticsUtil.triggerAnalyticsEvent(context, eventId, values);
    }
}
