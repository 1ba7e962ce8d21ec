/*
 * Keys and values for the analytics event payload: the event name, the two operate_name values,
 * and the keys under which the event id and the parameter map are sent.
 */
package com.nd.sdp.android.appraise.utils.analytics;

public class AnalyticsConstant {

    public static final String ON_EVENT = "onEvent";
    public static final String ON_EVENT_VALUE = "onEventValue";
    public static final String APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    public static final String OPERATE_NAME = "operate_name";
    public static final String OPERATE_PARAM = "operate_param";
    public static final String OPERATE_PARAM_MAP = "operate_param_map";

}
