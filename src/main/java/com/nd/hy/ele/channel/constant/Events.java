/*
 * Names the events that channel views send and listen for, such as refresh, delete, tab switch,
 * filter click and load. Sender and listener must use the same string: KEY_CHANNEL_REFRESH_EVENTS
 * and KEY_CHANNEL_REFRESH_EVENTS1 are distinct values, so a listener for one does not receive the
 * other.
 */
package com.nd.hy.ele.channel.constant;

public class Events {
    public static final String STICKY_HEAD_CLICK = "sticky_head_click";
    /**
     * 刷新channel
     */
    public final static String KEY_CHANNEL_REFRESH_EVENTS   = "key_channel_refresh_events";
    /**
     * 刷新channel
     */
    public final static String KEY_CHANNEL_REFRESH_EVENTS1   = "key_channel_refresh_events1";
    public final static String KEY_ARTICE_DELARTICE   = "key_artice_delartice";
    public final static String KEY_ARTICE_DELARTICE_DETAIL   = "key_artice_delartice_detail";

    public static final String EVENT_REFRESH_TAB = "event_refresh_tab";

    //点击查看更多事件总线
    public static final String KEY_CHANNEL_CLICK_MORE     = "key_channel_click_more";

    //切换频道 类型：指定频道，
    public static final String EVENT_BUS_REFRESH_CHANNEL = "event_bus_el_channel_refresh";
    public static final String EVENT_FILTER_CLICK = "event_filter_click";

    public static final String CHANNEL_LOAD = "CHANNEL_LOAD";
    public static final String CHANNEL_LOAD_PD= "PD_CHANNEL_LOAD";
    /**
     * The string differs from the field name by carrying an "EL_" prefix.
     */
    public static final String CHANNEL_SWITCH_TAB= "EL_CHANNEL_SWITCH_TAB";

    public static final String EVENT_USERINFO_EVENT_REFRESH_DATA_SOURCE = "userinfo_event_refresh_data_source";


}
