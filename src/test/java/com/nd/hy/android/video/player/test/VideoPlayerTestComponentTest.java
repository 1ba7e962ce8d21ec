package com.nd.hy.android.video.player.test;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.view.DialogVideoActivity;
import com.nd.hy.android.video.player.test.view.EventVideoActivity;
import com.nd.hy.android.video.player.test.view.MainActivity;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoPlayerTestComponent, the player's dev-only test screen. No page of the app's config names it, so it is
 * created the way a dev build adds it: as a component of the running container, whose event bus then brings it
 * the player's full-screen and finished events.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTestComponentTest extends AppTestSupport {

    private final List<String> mHeard = new ArrayList<>();
    private VideoPlayerTestComponent mComponent;

    @Before
    public void addTheTestComponent() {
        mComponent = new VideoPlayerTestComponent();
        mComponent.setVideoPlayerListener(new VideoPlayerListener() {
            @Override
            public void setFullScreen(boolean isFullScreen) {
                mHeard.add("fullScreen " + isFullScreen);
            }

            @Override
            public void onVideoPlayerFinished() {
                mHeard.add("finished");
            }
        });
    }

    @Test
    public void itsPageOpensTheTestScreenWithItsButtons() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://com.nd.hy.android.video.video-test/main"));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ((Button) screen.findViewById(R.id.btn_dialog_video)).performClick();
        assertEquals(DialogVideoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlayersEventsReachTheListener() {
        MapScriptable fullScreen = new MapScriptable();
        fullScreen.put("isFullScreen", true);

        mComponent.receiveEvent(app(), "sdp_event_set_fullscreen", fullScreen);
        mComponent.receiveEvent(app(), "SDP_EVENT_PLAYER_FINISHED", new MapScriptable());

        assertEquals("[fullScreen true, finished]", mHeard.toString());
    }

    @Test
    public void aFullScreenEventWithoutTheFlagIsDropped() {
        mComponent.receiveEvent(app(), "sdp_event_set_fullscreen", new MapScriptable());
        mComponent.setVideoPlayerListener(null);
        mComponent.receiveEvent(app(), "sdp_event_player_finished", new MapScriptable());

        assertTrue(mHeard.isEmpty());
    }

    @Test
    public void theEmbeddedPlayerScreenOpensWithTheFrameThePlayerGoesIn() {
        EventVideoActivity screen = Robolectric.buildActivity(EventVideoActivity.class).setup().get();

        assertTrue(screen.findViewById(R.id.fl_video) instanceof FrameLayout);
        assertNotNull(screen.findViewById(R.id.btn_play_dlg));
    }
}
