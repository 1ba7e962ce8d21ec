/*
 * Event names for closing a record, refreshing the ranking list and refreshing the prepare
 * fragment.
 */
package com.nd.ele.android.exp.pk.common.event;

public class PkHermesEvent {
    public static final String CLOSE_RECORD_EVENT = "CLOSE_RECORD_EVENT";
    public static final String REFRESH_RANKING_LIST = "RANKING_EVENT_REFRESH_LIST";
    public static final String REFRESH_PREPARE_FRAGMENT = "REFRESH_PREPARE_FRAGMENT";
}
