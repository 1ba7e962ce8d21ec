package com.nd.sdp.live.core.util;

import com.nd.sdp.uc.nduc.NdUcLoginTest.Results;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The replay player reports its start/stop/end to the app through the container's event
 * ele_app_live_return_event (the live components themselves wait on the chat-room SDK, see README).
 */
@RunWith(RobolectricTestRunner.class)
public class NdLiveReplayEventTest extends AppTestSupport {

    private static final String LISTENER = "com.nd.sdp.test_live_listener";

    @Test
    public void replayStartReachesTheAppsListenersAsAnNdReplayEvent() throws Exception {
        Results listener = new Results();
        components().registerComponent(LISTENER, listener);
        components().initialize(Collections.singletonList(LISTENER));
        AppFactory.instance().registerEvent(app(), "ele_app_live_return_event", LISTENER, "onResult");

        NdLiveReplayEvent.INSTANCE.triggerPlayEvent(app(), NdLiveReplayEvent.PLAY_START, "http://localhost/replay.m3u8", "bid-1");
        idle();

        MapScriptable event = listener.events.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("nd_replay", event.get("type"));
        assertEquals("replay_start", event.get("operate"));
        assertEquals("http://localhost/replay.m3u8", event.get("url"));
        assertEquals("bid-1", event.get("id"));
    }
}
