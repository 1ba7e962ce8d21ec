package com.nd.sdp.android.rncommon.module.community.webview.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Web view event "topLoadingError"; the map describes the page (url, title, loading, navigation state).
 */
public class TopLoadingErrorEvent extends Event<TopLoadingErrorEvent> {

    public static final String EVENT_NAME = "topLoadingError";

    private final WritableMap mEventData;

    public TopLoadingErrorEvent(int viewId, WritableMap eventData) {
        super(viewId);
        mEventData = eventData;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public short getCoalescingKey() {
        // All events of this type go out, none is merged.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mEventData);
    }
}
