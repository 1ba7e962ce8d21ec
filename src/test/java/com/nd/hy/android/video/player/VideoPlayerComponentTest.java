package com.nd.hy.android.video.player;

import android.app.Activity;
import android.content.Intent;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.hy.android.video.player.view.VideoPlayerActivity;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoPlayerComponent ("com.nd.hy.android.video.video" of the app's config) as the container creates it:
 * its play page opens the full-screen player with the page's video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.hy.android.video.video";

    @Test
    public void thePlayPageOpensTheFullScreenPlayerWithTheVideo() {
        assertTrue(components().getComponent(ID) instanceof VideoPlayerComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        ((VideoPlayerComponent) components().getComponent(ID)).goPage(caller,
                new PageUri("cmp://" + ID + "/play?title=Lesson&videoUrl=http%3A%2F%2F127.0.0.1%3A9%2Fv.mp4&scaleType=3"));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayData data = (PlayData) started.getSerializableExtra("event");
        assertEquals("http://127.0.0.1:9/v.mp4", data.getVideoUrl());
        assertEquals("Lesson", data.getTitle());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        assertNotNull(player.findViewById(R.id.fl_video));
    }

    @Test
    public void otherPagesOpenNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ((VideoPlayerComponent) components().getComponent(ID)).goPage(caller, new PageUri("cmp://" + ID + "/other"));
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
