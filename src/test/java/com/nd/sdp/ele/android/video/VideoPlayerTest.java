package com.nd.sdp.ele.android.video;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player core: a player started in a page's container opens its content, plays the first video on the
 * MediaPlayer engine and tells its listeners each step; a listener can veto a seek; a media error ends in the
 * error state; an asynchronous stop releases the player and calls back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private static final int CONTAINER = 0x7f0f0011;
    private static final String URL = "http://video.test/lesson.mp4";

    private FragmentActivity mActivity;
    private final List<String> mEvents = new ArrayList<>();
    private boolean mVetoSeek;

    @Before
    public void aPageHoldsThePlayerContainer() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(mActivity);
        container.setId(CONTAINER);
        mActivity.setContentView(container);
    }

    @Test
    public void aStartedPlayerOpensItsContentAndPlaysTheFirstVideo() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayer player = start(URL);

        assertTrue(player.isStart());
        assertEquals("lesson", player.getActiveVideo().getTitle());
        assertEquals(VideoState.Playing, player.getVideoState());
        assertEquals(60000, player.getLength());
        assertEquals(60000, player.getActiveVideo().getLength());
        assertEquals(Video.Type.Mp4, player.getActiveVideo().getType());
        assertTrue(mEvents.containsAll(Arrays.asList("play lesson", "prepare Preparing", "start")));

        player.pause();
        assertEquals(VideoState.Pause, player.getVideoState());
        player.play();
        assertEquals(VideoState.Playing, player.getVideoState());
        assertEquals("start", lastEvent());

        assertEquals(30000, player.seekTo(30000));
        mVetoSeek = true;
        assertEquals(-1, player.seekTo(10000));
        assertTrue(mEvents.contains("seek 30000"));
        assertFalse(mEvents.contains("seek 10000"));
    }

    @Test
    public void aMediaErrorEndsInTheErrorState() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("no route"));
        VideoPlayer player = start(URL);

        assertEquals(VideoState.Error, player.getVideoState());
        assertTrue(mEvents.contains("error no route"));
    }

    @Test
    public void anAsynchronousStopReleasesThePlayerAndCallsBack() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayer player = start(URL);
        String appId = player.getAppId();

        player.stopAsync(new OnVideoPlayerReleaseListener() {
            @Override
            public void released() {
                mEvents.add("released");
            }
        });
        assertFalse(player.isReleased());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isReleased());
        assertEquals(VideoState.Stop, player.getVideoState());
        assertTrue(mEvents.contains("stop"));
        assertEquals("released", lastEvent());
        assertNull(PluginServices.getInstance().getPluginApplication(appId));
        assertSame(player.getActiveVideo(), player.getVideoList().get(0));
    }

    @Test
    public void aPlayerStoppedAndStartedAgainPlaysTheContentItLoadsThen() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayer player = start(URL);
        Video first = player.getActiveVideo();
        player.stop();

        // the page starts its player again: the plugins' start opens the content once more
        player.start(EngineType.ORIGINAL);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(player.getVideoList().get(0), player.getActiveVideo());
        assertFalse(first == player.getActiveVideo());
        assertEquals(VideoState.Playing, player.getVideoState());
    }

    /**
     * Builds and starts a player whose content is one video at url; the events of its notification service are
     * recorded.
     */
    private VideoPlayer start(final String url) {
        final VideoPlayer player = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(mActivity))
                .setConfiguration(new VideoConfiguration.Builder().setPluginPath("no_such_configuration.xml").build())
                .setContainerId(CONTAINER)
                .build();
        NotificationService.get(player.getAppId()).setOnVideoListener(new RecordingListener());
        player.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener listener) {
                        Video video = new Video();
                        video.setTitle("lesson");
                        video.setVideoUrl(url);
                        video.setType(Video.Type.Mp4);
                        listener.onContentLoadingComplete(Collections.singletonList(video));
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });
        player.start(EngineType.ORIGINAL);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private String lastEvent() {
        return mEvents.get(mEvents.size() - 1);
    }

    private class RecordingListener implements OnVideoListener {

        @Override
        public boolean onBeforeVideoPlay(Video video, long currentPosition) {
            mEvents.add("play " + video.getTitle());
            return false;
        }

        @Override
        public void onAfterVideoPlay(Video video, long currentPosition) {
        }

        @Override
        public void onVideoPrepare(VideoState videoState) {
            mEvents.add("prepare " + videoState);
        }

        @Override
        public boolean onBeforeVideoPlayStart() {
            return false;
        }

        @Override
        public void onVideoPlayStart() {
            mEvents.add("start");
        }

        @Override
        public void onVideoLoading(float percent) {
        }

        @Override
        public void onVideoLoadingRate(float speed) {
        }

        @Override
        public boolean onBeforeVideoSeek(long seekPosition) {
            return mVetoSeek;
        }

        @Override
        public void onVideoSeek(long seekPosition) {
            mEvents.add("seek " + seekPosition);
        }

        @Override
        public void onVideoPositionChanged() {
        }

        @Override
        public boolean onBeforeVideoPause() {
            return false;
        }

        @Override
        public void onVideoPause() {
            mEvents.add("pause");
        }

        @Override
        public void onVideoFinish(VideoState videoState) {
            mEvents.add("finish");
        }

        @Override
        public void onPlayError(VideoState videoState, ErrorInfo error) {
            mEvents.add("error " + error.getErrorDesc());
        }

        @Override
        public void onPlayErrorFinish(ErrorInfo errorInfo) {
        }

        @Override
        public void onVideoPlayerStop() {
            mEvents.add("stop");
        }
    }
}
