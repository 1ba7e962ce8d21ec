/*
 * Event names: the fragment receives the two refresh events and triggers EVENT_QUERY_CURRENT_ROLE
 * to look up the current role.
 */
package com.nd.hy.android.elearning.dynamic.constant;

public interface Events {

    // 圈子内处理动态事件
    String EVENTS_REFRESH_ELE_DYNAMIC                = "events_refresh_ele_dynamic";
    String EVENTS_REFRESH_ELE_DYNAMIC_BY_CLASS       = "events_refresh_ele_dynamic_by_class";

    String EVENT_QUERY_CURRENT_ROLE           = "EVENT_QUERY_CURRENT_ROLE";

    String EVENTS_DYNAMIC_ON_MORE_CLICK = "events_dynamic_on_more_click";

}
