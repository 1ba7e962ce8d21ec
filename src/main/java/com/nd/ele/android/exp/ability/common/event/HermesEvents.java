/*
 * Holds the event name string used to send a Hermes refresh event.
 */
package com.nd.ele.android.exp.ability.common.event;

/**
 * Hermes事件发送常量
 */
public class HermesEvents {

    public static final String REFRESH_PREPARE_FRAGMENT = "ele.exp.ped.refresh_prepare_fragment";
}
