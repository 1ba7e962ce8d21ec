package com.nd.sdp.android.coursev5.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;
import com.nd.sdp.android.coursev5.sdk.view.AutoNextResDialog;
import com.nd.sdp.android.coursev5.video.activity.BizVideoPlayActivity;
import com.nd.sdp.android.coursev5.video.activity.SimpleVideoPlayActivity;
import com.nd.sdp.android.coursev5.video.plugin.VideoReportPlugin;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course video player ("com.nd.sdp.component.cect-video-active") as the container creates it: its playVideo
 * page plays a course's video activity as the activity server describes it, with the activity's expand params
 * (title, trial), and its simplePlay page plays any video by its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseV5VideoComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.cect-video-active";
    private static final String LESSON = "http://video.test/lesson.mp4";

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    private static Intent goPage(String page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().getComponent(ID).goPage(from, new PageUri("cmp://" + ID + "/" + page));
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity server, whose video activity a1 (of the set s1) is the lesson video, the seconds long. */
    private static LocalServer activities(int seconds) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LESSON), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        LocalServer server = new LocalServer(path -> path.startsWith("/v1/video_activity/a1")
                ? "{\"id\":\"v9\",\"name\":\"Server name\",\"duration\":" + seconds + ",\"target_id\":\"t1\",\"belong_set_id\":\"s1\","
                + "\"urls\":[{\"quality\":1,\"urls\":[\"" + LESSON + "\"]}]}" : "{}");
        CourseV5Url.INSTANCE.checkInit();
        CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
        Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
        api.setAccessible(true);
        api.set(null, null);
        return server;
    }

    @Test
    public void aCourseVideoActivityPlaysWithItsExpandParams() throws Exception {
        try (LocalServer server = activities(300)) {
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"title\":\"Lesson one\",\"experience\":1,"
                    + "\"experienceTime\":60,\"reportMode\":1,\"reportInterval\":30}", "utf-8");
            Intent play = goPage("playVideo?activityId=a1&activitySetId=s1&expandParams=" + expand);
            assertEquals(BizVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("a1", play.getStringExtra("activity_id"));
            assertEquals("Lesson one", ((PlayExpandParams) play.getSerializableExtra("EXPAND_PARAMS")).title);

            BizVideoPlayActivity page = Robolectric.buildActivity(BizVideoPlayActivity.class, play).setup().get();
            VideoPlayer player = player(page);
            long end = System.currentTimeMillis() + 10_000;
            while (player.getActiveVideo() == null && System.currentTimeMillis() < end) {
                idle();
            }
            Video active = player.getActiveVideo();
            assertNotNull(active);
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /v1/video_activity/a1")));
            assertEquals(LESSON, active.getVideoUrl());
            assertEquals("v9", active.getVideoId());
            assertEquals(Quality.map(1), active.getQuality());
            // the expand params' title wins over the server's name
            assertEquals("Lesson one", active.getTitle());
            VideoPlayConfig config = (VideoPlayConfig) player.getArguments().getSerializable(VideoPlayConfig.class.getSimpleName());
            assertEquals("c1", config.courseId);
            assertEquals("t1", config.videoId);
            assertTrue(config.isExperience);
            assertEquals(60, config.maxExperience);
            assertEquals(30, config.reportInterval);
            // the player's configuration (e_course_v5_video_configuration.xml) loads the progress reporter
            assertTrue(player.getPluginManager().getPlugin("@+id/e_course_v5_video_report") instanceof VideoReportPlugin);
        }
    }

    @Test
    public void theVideosEndShowsTheReplayButtonAndOffersTheNextResourceOfItsSet() throws Exception {
        // opened from the course's catalogue, whose study page keeps the set's activities (a1, then a2)
        NextResUtil.getInstance().update("s1", "a1", "[{\"activityId\":\"a1\",\"activityType\":\"video\"},"
                + "{\"activityId\":\"a2\",\"activityType\":\"video\"}]");
        // on wifi (on a mobile network the player asks first)
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (LocalServer server = activities(10)) {
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"title\":\"Lesson one\"}", "utf-8");
            BizVideoPlayActivity page = Robolectric.buildActivity(BizVideoPlayActivity.class,
                    goPage("playVideo?activityId=a1&activitySetId=s1&expandParams=" + expand)).setup().get();
            VideoPlayer player = player(page);
            for (long end = System.currentTimeMillis() + 10_000; player.getVideoState() != VideoState.Playing
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            idleFor(10_000);
            assertEquals(VideoState.Finish, player.getVideoState());

            View replay = page.findViewById(R.id.btn_video_ctrl);
            assertTrue(replay != null && replay.isShown());
            assertEquals(page.getString(R.string.e_course_v5_vd_replay), replay.getContentDescription().toString());
            // the next resource counts down, beside a replay
            AutoNextResDialog next = (AutoNextResDialog) page.getSupportFragmentManager().findFragmentByTag(AutoNextResDialog.TAG);
            View shown = next.getDialog().getWindow().getDecorView();
            assertEquals(page.getString(R.string.e_course_v5_activity_next_countdown, 5),
                    ((TextView) shown.findViewById(R.id.tv_countdown)).getText().toString());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_replay).getVisibility());
            next.dismiss();
        } finally {
            NextResUtil.getInstance().clear("s1");
        }
    }

    @Test
    public void inSoundOnlyModeAFingerOnThePausedPlayButtonsMiddlePlaysTheVideo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (LocalServer server = activities(300)) {
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"title\":\"Lesson one\"}", "utf-8");
            BizVideoPlayActivity page = Robolectric.buildActivity(BizVideoPlayActivity.class,
                    goPage("playVideo?activityId=a1&activitySetId=s1&expandParams=" + expand)).setup().get();
            VideoPlayer player = player(page);
            for (long end = System.currentTimeMillis() + 10_000; player.getVideoState() != VideoState.Playing
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            // sound only, as the settings panel's row sets it, then paused
            ((PlayModePlugin) player.getPluginManager().getPlugin("@+id/video_play_setting")).setAudioMode();
            player.pause();
            idle();
            View play = page.findViewById(R.id.btn_video_ctrl);
            View videoMode = page.findViewById(R.id.tv_switch);
            assertTrue(play.isShown() && videoMode.isShown());

            tap(page, play);
            assertEquals(VideoState.Playing, player.getVideoState());
            assertTrue(SettingCacheHelper.isAudioMode());
            assertTrue(videoMode.isShown());
        } finally {
            SettingCacheHelper.clearCache();
        }
    }

    @Test
    public void autoChosenInTheSlowLoadingHintAfterTheSettingsPanelOpenedStepsDownOrTellsOfTheSlowNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (LocalServer server = activities(300)) {
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"title\":\"Lesson one\"}", "utf-8");
            BizVideoPlayActivity page = Robolectric.buildActivity(BizVideoPlayActivity.class,
                    goPage("playVideo?activityId=a1&activitySetId=s1&expandParams=" + expand)).setup().get();
            VideoPlayer player = player(page);
            for (long end = System.currentTimeMillis() + 10_000; player.getVideoState() != VideoState.Playing
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            // the settings panel, with its quality row, opened once
            player.getPluginManager().getPlugin("@+id/video_setting").getPluginView().performClick();
            idle();
            // auto, chosen in the hint a slow load shows: the video's one quality has none below it
            player.getPluginManager().getPlugin("@+id/video_auto_quality_notice").show();
            idle();
            page.findViewById(R.id.tv_auto_quality).performClick();
            idle();

            assertTrue(player.getPluginManager().getPlugin("@+id/video_network_slow").isVisible());
        }
    }

    @Test
    public void anyVideoPlaysByItsUrl() throws Exception {
        String url = "http://video.test/any.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent play = goPage("simplePlay?videoUrl=" + URLEncoder.encode(url, "utf-8"));
        assertEquals(SimpleVideoPlayActivity.class.getName(), play.getComponent().getClassName());

        SimpleVideoPlayActivity page = Robolectric.buildActivity(SimpleVideoPlayActivity.class, play).setup().get();
        idle();
        assertEquals(url, player(page).getActiveVideo().getVideoUrl());

        // a page the component does not know opens nothing
        assertNull(goPage("other?videoUrl=x"));
    }

    private static VideoPlayer player(Activity page) throws Exception {
        Field field = page.getClass().getSuperclass().getDeclaredField("mVideoPlayer");
        field.setAccessible(true);
        return (VideoPlayer) field.get(page);
    }

    @Test
    public void aTenMinuteTimedCloseLeavesThePlayerOpenWhenTheVideoEndsFirst() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the timers run by a clock that stays still
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? new TestScheduler() : scheduler);
        try (LocalServer server = activities(10)) {
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"title\":\"Lesson one\"}", "utf-8");
            BizVideoPlayActivity page = Robolectric.buildActivity(BizVideoPlayActivity.class,
                    goPage("playVideo?activityId=a1&activitySetId=s1&expandParams=" + expand)).setup().get();
            VideoPlayer player = player(page);
            for (long end = System.currentTimeMillis() + 10_000; player.getVideoState() != VideoState.Playing
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            // 10 minutes, chosen in the settings panel's timing row
            player.getPluginManager().getPlugin("@+id/video_setting").getPluginView().performClick();
            idle();
            RadioGroup timing = page.findViewById(R.id.fl_setting_timing).findViewById(R.id.rg_child_item_container);
            for (int i = 0; i < timing.getChildCount(); i++) {
                if (page.getString(R.string.e_course_v5_vd_timing_10).equals(((TextView) timing.getChildAt(i)).getText().toString())) {
                    timing.getChildAt(i).performClick();
                }
            }
            idle();

            idleFor(10_000);
            assertEquals(VideoState.Finish, player.getVideoState());
            // the video's end shows no quit notice: the player closes when the 10 minutes are up
            assertFalse(player.getPluginManager().getPlugin("@+id/video_timing_quit").isVisible());
        }
    }
}
