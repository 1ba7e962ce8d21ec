package com.nd.sdp.live.core.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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
        Listener listener = new Listener();
        components().registerComponent(LISTENER, listener);
        components().initialize(Collections.singletonList(LISTENER));
        AppFactory.instance().registerEvent(app(), "ele_app_live_return_event", LISTENER, "onReplayEvent");

        NdLiveReplayEvent.INSTANCE.triggerPlayEvent(app(), NdLiveReplayEvent.PLAY_START, "http://localhost/replay.m3u8", "bid-1");
        idle();

        MapScriptable event = listener.events.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("nd_replay", event.get("type"));
        assertEquals("replay_start", event.get("operate"));
        assertEquals("http://localhost/replay.m3u8", event.get("url"));
        assertEquals("bid-1", event.get("id"));
    }

    /** A component of the app that listens to the live events. */
    public static class Listener extends ComponentBase {
        final BlockingQueue<MapScriptable> events = new LinkedBlockingQueue<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        }

        public void onReplayEvent(Context context, MapScriptable params) {
            events.add(params);
        }
    }
}
