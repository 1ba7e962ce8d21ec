package com.nd.hy.android.video.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.hy.android.video.player.view.VideoPlayerActivity;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoPlayerComponent ("com.nd.hy.android.video.video" of the app's config) as the container creates it:
 * its play page opens the full-screen player with the page's video and the plugins of its configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.hy.android.video.video";

    @Test
    public void thePlayPageOpensTheFullScreenPlayerWithTheVideoAndItsPlugins() {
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
        idle();
        // plt_vd_doc_and_exercise.xml: the picture, the exercise strip, the title bar and the control bar show in the
        // player's frame; the document plugin's frame is there for its reader, with no pager over the picture (the
        // control bar's seek bar: a video's document has a small one of its own)
        ViewGroup frame = player.findViewById(R.id.fl_video);
        assertTrue(frame.findViewById(R.id.vv_video) instanceof VideoView);
        assertTrue(frame.findViewById(R.id.vv_video).isShown());
        assertTrue(frame.findViewById(R.id.rl_exercise).isShown());
        assertNotNull(frame.findViewById(R.id.fr_video_doc));
        assertNull(frame.findViewById(R.id.reader_view));
        assertEquals("Lesson", ((TextView) frame.findViewById(R.id.tv_title)).getText().toString());
        View ctrlBar = (View) frame.findViewById(R.id.btn_ctrl).getParent();
        assertTrue(ctrlBar.isShown());
        assertTrue(ctrlBar.findViewById(R.id.sb_video).isShown());

        player.onBackPressed();
        idle();
    }

    @Test
    public void thePlayPageHandsRxNoNullObservableWhenItsPictureTakesTheVideo() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/v.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ((VideoPlayerComponent) components().getComponent(ID)).goPage(caller,
                new PageUri("cmp://" + ID + "/play?title=Lesson&videoUrl=http%3A%2F%2F127.0.0.1%3A9%2Fv.mp4"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();

        // the engine gives the media player its display on play; Rx's error handler, which the app's thread pool
        // set to log each error under "EPool", hears of no Observable that is null
        assertEquals(app().getString(R.string.efv_is_pause), player.findViewById(R.id.btn_ctrl).getContentDescription());
        for (ShadowLog.LogItem logged : ShadowLog.getLogsForTag("EPool")) {
            assertFalse(logged.msg, logged.msg.contains("rx.Observable"));
        }
        player.onBackPressed();
        idle();
    }

    @Test
    public void otherPagesOpenNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ((VideoPlayerComponent) components().getComponent(ID)).goPage(caller, new PageUri("cmp://" + ID + "/other"));
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
