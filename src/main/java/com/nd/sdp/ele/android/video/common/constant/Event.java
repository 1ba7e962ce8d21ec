/*
 * Holds the EventBus key under which projection state Intents are posted.
 */
package com.nd.sdp.ele.android.video.common.constant;

public class Event {
    public static final String EVENT_DLNA_STATE = "event_dlna_state";
}
