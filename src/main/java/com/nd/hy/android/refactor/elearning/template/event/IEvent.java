/*
 * Declares the send contract and the EventBus keys used for template click and long-click events.
 */
package com.nd.hy.android.refactor.elearning.template.event;

import android.content.Context;

/**
 * 事件通知
 */
public interface IEvent {

    String EVENT_CLICK = "Vtevent_click";
    String EVENT_LONGCLICK = "Vtevent_longclick";

    void send(Context context, Object obj);
}
