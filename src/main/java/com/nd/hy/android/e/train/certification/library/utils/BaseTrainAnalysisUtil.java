package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import com.nd.hy.e.train.certification.data.utils.BaseAnalyticsUtil;

/**
 * 数据分析: an event key, with an optional value, sent as "onEventValue" (see BaseAnalyticsUtil)
 */
public class BaseTrainAnalysisUtil {

    protected static void onEventValue(Context context, String key) {
        onEventValue(context, key, null);
    }

    protected static void onEventValue(Context context, String key, String value) {
        BaseAnalyticsUtil.triggerAnalyticsEvent(context, "onEventValue", key, value);
    }
}
