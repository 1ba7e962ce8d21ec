package com.nd.sdp.android.efv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.efv.activity.EfvFullscreenVideoPlayActivity;
import com.nd.sdp.android.efv.activity.TestActivity;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.plugin.VideoReportPlugin;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.sdp.android.efv.service.ServiceManager;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * The full-screen video player ("com.nd.sdp.component.ele-fullscreen-video") as the container creates it: its
 * playVideo page opens the player with the options of the page's link, the player plays the video the resource
 * gateway describes with those options, and the component's two events refresh a breakpoint exercise and close
 * the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EFullscreenVideoComponentTest.ShadowDecoderMediaPlayer.class)
public class EFullscreenVideoComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String LOW = "http://video.test/low.mp4";
    private static final String HIGH = "http://video.test/high.mp4";
    private static final String GATEWAY_VIDEO = "{\"id\":\"v1\",\"title\":\"Gateway title\",\"duration\":60,"
            + "\"files\":[{\"quality\":1},{\"quality\":3}],\"urls\":[{\"urls\":[\"" + LOW + "\"]},{\"urls\":[\"" + HIGH + "\"]}]}";

    private final List<Object> refreshed = new ArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    private final EventReceiver<Object> recorder = (name, data) -> refreshed.add(data);

    @Before
    public void recordTheRefreshes() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        EventBus.registerReceiver(recorder, "EVENT_REFRESH_BREAKPOINT_EXERCISE");
    }

    @After
    public void stopRecording() {
        EventBus.unregisterReceiver(recorder);
        RxJavaHooks.reset();
    }

    private static Intent goPage(String page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().getComponent(ID).goPage(from, new PageUri("cmp://" + ID + "/" + page));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void thePlayVideoPageOpensThePlayerWithItsOptions() {
        Intent play = goPage("playVideo?videoId=v1&containerId=c1&title=My%20video&startPos=12.5&seekStatus=0"
                + "&experienceMaxPos=30&breakpoints=%5B%7B%22id%22%3A%22b1%22%2C%22second%22%3A10%7D%5D&showSubtitle=1");
        assertEquals(EfvFullscreenVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoConfig config = (VideoConfig) play.getSerializableExtra("video_config");
        assertEquals("v1", config.getVideoId());
        assertEquals("c1", config.getContainerId());
        assertEquals("My video", config.getTitle());
        assertEquals(12.5f, config.getStartPos(), 0f);
        assertEquals(0, config.getSeekStatus());
        assertEquals(30, config.getExperienceMaxPos());
        assertEquals("[{\"id\":\"b1\",\"second\":10}]", config.getBreakpoints());
        // only "true" turns a flag on; options the link leaves out keep their defaults
        assertFalse(config.isShowSubtitle());
        assertEquals(2, config.getProcessReportMode());

        // a page the component does not know opens nothing
        assertEquals(null, goPage("other?videoId=v1"));
    }

    @Test
    public void theTestPagesPlayButtonOpensThePlayerWithTheTestBreakpoints() {
        // a signed-in member's (the container asks a guest to sign in first)
        com.nd.sdp.star.starmodule.util.StarComponentTest.signIn();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            components().goPage(from, new PageUri("cmp://" + ID + "/playVideoTest"));
            idle();
            TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            ((EditText) test.findViewById(R.id.et_cmp)).setText("cmp://" + ID + "/playVideo?videoId=v1");
            test.findViewById(R.id.go_video).performClick();
            idle();
            Intent play = shadowOf(test).getNextStartedActivity();
            assertEquals(EfvFullscreenVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            // the player reads the test breakpoints (the app's asset) from the link
            List<BreakpointExercise> breakpoints = DecodeUtil.getBreakpoints(((VideoConfig) play.getSerializableExtra("video_config")).getBreakpoints());
            assertEquals(2, breakpoints.size());
            assertEquals("breakpoint-1", breakpoints.get(0).getId());
            assertEquals(10, breakpoints.get(0).getSecond());
        } finally {
            com.nd.smartcan.datalayer.tools.MemberWrapper.instance().setImplement(null);
        }
    }

    @Test
    public void thePlayerPlaysTheGatewaysVideoWithTheLinksOptions() throws Exception {
        try (LocalServer server = gateway()) {
            Intent play = goPage("playVideo?videoId=v1&containerId=c1&startPos=20&seekStatus=0&experienceMaxPos=30"
                    + "&displayQuality=3&breakpoints=%5B%7B%22id%22%3A%22b1%22%2C%22second%22%3A10%7D%5D");

            Listener listener = listener();
            AppFactory.instance().registerEvent(app(), "ELEARN_FULLVIDEO_INIT_COMPLETE",
                    "com.nd.sdp.test_player_listener", "onInitComplete");
            EfvFullscreenVideoPlayActivity page = Robolectric.buildActivity(EfvFullscreenVideoPlayActivity.class, play)
                    .setup().get();
            VideoPlayer player = player(page);
            long end = System.currentTimeMillis() + 10_000;
            while (player.getActiveVideo() == null && System.currentTimeMillis() < end) {
                idle();
            }
            Video active = player.getActiveVideo();
            assertNotNull(active);
            assertTrue(server.requests.contains("GET /v6/videos/v1?container_id=c1"));
            // only the quality the link asks for is kept; no title in the link: the gateway's
            assertEquals(HIGH, active.getVideoUrl());
            assertEquals(Quality.map(3), active.getQuality());
            assertEquals("Gateway title", active.getTitle());
            assertEquals(Video.LastPositionType.Manual, active.getLastPositionType());
            assertEquals(20000, active.getLastPosition());
            // the trial, seek and breakpoint options reach the plugins with the video
            VideoInfo info = (VideoInfo) player.getArguments().getSerializable(VideoInfo.class.getSimpleName());
            assertEquals(30, info.getExperiencePos());
            assertFalse(info.isDrawable());
            assertEquals("b1", info.getBreakpoints().get(0).getId());
            // the player's configuration (e_efv_video_configuration.xml) loads the progress reporter, which tells
            // the app the player is ready
            assertTrue(player.getPluginManager().getPlugin("@+id/e_efv_video_report") instanceof VideoReportPlugin);
            assertTrue(listener.events.contains("onInitComplete"));

            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theRefreshEventHandsTheBreakpointExerciseToThePlayer() {
        HashMap<String, Object> breakpoint = new HashMap<>();
        breakpoint.put("id", "b1");
        breakpoint.put("second", 10);
        breakpoint.put("complete", 1);
        breakpoint.put("url", "cmp://exam/1");
        MapScriptable event = new MapScriptable();
        event.put("breakpoint", breakpoint);
        AppFactory.instance().triggerEventSync(app(), "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", event);
        idle();

        assertEquals(1, refreshed.size());
        BreakpointExercise exercise = (BreakpointExercise) refreshed.get(0);
        assertEquals("b1", exercise.getId());
        assertEquals(10, exercise.getSecond());
        assertEquals(1, exercise.getComplete());
        assertEquals(0, exercise.getAllowSkip());
        assertEquals("cmp://exam/1", exercise.getUrl());
    }

    @Test
    public void aBreakpointThatIsNoMapOrHasNoIntegerSecondIsDropped() {
        MapScriptable notAMap = new MapScriptable();
        notAMap.put("breakpoint", "{\"id\":\"b1\"}");
        AppFactory.instance().triggerEventSync(app(), "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", notAMap);
        HashMap<String, Object> longSecond = new HashMap<>();
        longSecond.put("id", "b2");
        longSecond.put("second", 10L);
        MapScriptable badSecond = new MapScriptable();
        badSecond.put("breakpoint", longSecond);
        AppFactory.instance().triggerEventSync(app(), "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", badSecond);
        idle();

        assertEquals(Collections.emptyList(), refreshed);
    }

    @Test
    public void theCloseEventAsksThePlayerPagesToClose() throws Exception {
        Listener listener = listener();
        AppFactory.instance().registerEvent(app(), "BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT",
                "com.nd.sdp.test_player_listener", "onClose");

        AppFactory.instance().triggerEventSync(app(), "activityPlayerClose", new MapScriptable());
        idle();

        assertEquals(Collections.singletonList("onClose"), listener.events);
    }

    @Test
    public void aRequiredBreakpointStopsPlayThereAndShowsItsExerciseOnceAnsweredPlayGoesOn() throws Exception {
        // a signed-in member's (the container asks a guest to sign in before it opens a page)
        com.nd.sdp.star.starmodule.util.StarComponentTest.signIn();
        Listener exercises = listener();
        String breakpoints = "[{\"id\":\"b1\",\"second\":10,\"title\":\"Fire drill quiz\","
                + "\"url\":\"cmp://com.nd.sdp.test_player_listener/exercise\"}]";
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1&breakpoints=" + URLEncoder.encode(breakpoints, "utf-8"));
            VideoPlayer player = player(page);
            // the strip above the control bar marks the breakpoint (its markers are laid out a second into play)
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.rl_exercise)).getChildCount());

            idleFor(10_000);
            assertEquals(VideoState.Pause, player.getVideoState());
            assertTrue(exercises.events.contains("goPage exercise"));
            PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals("Fire drill quiz", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
            // play is refused until it is answered
            page.findViewById(R.id.btn_ctrl).performClick();
            idle();
            assertEquals(VideoState.Pause, player.getVideoState());

            HashMap<String, Object> answered = new HashMap<>();
            answered.put("id", "b1");
            answered.put("second", 10);
            answered.put("complete", 1);
            MapScriptable event = new MapScriptable();
            event.put("breakpoint", answered);
            AppFactory.instance().triggerEventSync(app(), "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", event);
            idle();
            page.findViewById(R.id.btn_ctrl).performClick();
            idleFor(5_000);
            assertEquals(VideoState.Playing, player.getVideoState());
            assertTrue(player.getTime() >= 14_000);
        } finally {
            com.nd.smartcan.datalayer.tools.MemberWrapper.instance().setImplement(null);
        }
    }

    @Test
    public void theBreakpointMarkersSitOverTheirTimesOnTheSeekBar() throws Exception {
        String breakpoints = "[{\"id\":\"b1\",\"second\":8},{\"id\":\"b2\",\"second\":30}]";
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1&breakpoints=" + URLEncoder.encode(breakpoints, "utf-8"));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            SeekBar bar = page.findViewById(R.id.sb_video);
            android.view.ViewGroup strip = page.findViewById(R.id.rl_exercise);
            assertEquals(2, strip.getChildCount());
            int[] barAt = new int[2];
            bar.getLocationInWindow(barAt);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View marker = strip.getChildAt(i);
                int[] at = new int[2];
                marker.getLocationInWindow(at);
                // where the seek bar puts the marker's second of the minute
                int second = ((BreakpointExercise) marker.getTag()).getSecond();
                float x = barAt[0] + bar.getPaddingLeft()
                        + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * second / 60f;
                assertEquals(x, at[0] + marker.getWidth() / 2f, 1f);
            }
        }
    }

    @Test
    public void theTrialStopsPlayAtItsLengthAndShowsItsTip() throws Exception {
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1&experienceMaxPos=20");
            VideoPlayer player = player(page);
            View end = page.findViewById(R.id.ele_course_experience);
            assertFalse(end.isShown());

            idleFor(19_000);
            assertEquals(VideoState.Playing, player.getVideoState());
            assertFalse(end.isShown());
            idleFor(2_000);
            assertEquals(VideoState.Pause, player.getVideoState());
            assertTrue(player.getTime() >= 20_000 && player.getTime() < 21_000);
            assertTrue(end.isShown());
            assertEquals(app().getString(R.string.efv_experience_finish_sign_tip),
                    ((TextView) page.findViewById(R.id.tv_tip)).getText().toString());
            // the control bar does not play on
            page.findViewById(R.id.btn_ctrl).performClick();
            idle();
            assertEquals(VideoState.Pause, player.getVideoState());
        }
    }

    @Test
    public void theSettingsPanelChangesTheRateTheQualityAndTheScale() throws Exception {
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1");
            VideoPlayer player = player(page);
            assertEquals(LOW, player.getActiveVideo().getVideoUrl());
            idleFor(5_000);
            View panel = settings(player);

            check(panel, R.id.fl_setting_rate, "1.5X");
            assertEquals(1.5f, player.getRate(), 0f);
            check(panel, R.id.fl_setting_scale, "4:3");
            assertEquals(ScaleType.Fit4_3, player.getScale());
            // the picture is 4:3, as wide as the player, in its middle
            View picture = page.findViewById(R.id.vv_video);
            View parent = (View) picture.getParent();
            assertEquals(parent.getWidth(), picture.getWidth());
            assertEquals(parent.getWidth() * 3 / 4, picture.getHeight());
            assertEquals((parent.getHeight() - picture.getHeight()) / 2, picture.getTop());
            check(panel, R.id.fl_setting_quality, app().getString(Quality.map(3).getResourceId()));
            idle();
            // the other quality plays on from where the first was
            assertEquals(HIGH, player.getActiveVideo().getVideoUrl());
            assertEquals(VideoState.Playing, player.getVideoState());
            assertTrue(player.getTime() >= 5_000);
            // a new video closes the panel
            assertFalse(panel.isShown());
        }
    }

    @Test
    public void aFingerOnTheSettingsButtonOpensThePanelAndASecondClosesIt() throws Exception {
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1");
            VideoPlayer player = player(page);
            View button = player.getPluginManager().getPlugin("@+id/video_setting").getPluginView();
            View panel = player.getPluginManager().getPlugin("@+id/video_setting_panel").getPluginView();
            tap(page, button);
            assertTrue(panel.isShown());
            // the open panel leaves its button to the finger
            tap(page, button);
            assertFalse(panel.isShown());
        }
    }

    @Test
    public void timingQuitStopsThePlayerAtItsTime() throws Exception {
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1");
            View panel = settings(player(page));
            check(panel, R.id.fl_setting_timing, app().getString(R.string.efv_timing_10));

            // (a second at a time, as the clock ticks)
            for (int second = 0; second < 600; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            // the notice counts the last seconds down, then the player closes
            TextView tip = page.findViewById(R.id.tv_next_tip);
            assertTrue(tip.isShown());
            assertEquals(app().getString(R.string.efv_quit_tip, 5L), tip.getText().toString());
            assertFalse(page.isFinishing());
            for (int second = 0; second < 5; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void onAMobileNetworkThePlayerWarnsBeforePlayingOn() throws Exception {
        try (LocalServer server = gateway()) {
            ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            EfvFullscreenVideoPlayActivity page = opened("seekStatus=1");
            VideoPlayer player = player(page);
            for (long end = System.currentTimeMillis() + 10_000; (player.getPluginManager() == null
                    || !player.getPluginManager().getPlugin("@+id/video_network_mobile").isVisible())
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            View warning = player.getPluginManager().getPlugin("@+id/video_network_mobile").getPluginView();
            assertTrue(warning.isShown());
            assertEquals(VideoState.Pause, player.getVideoState());
            assertTrue(player.getTime() < 1_000);

            warning.findViewById(R.id.btn_continue_play).performClick();
            idleFor(2_000);
            assertEquals(VideoState.Playing, player.getVideoState());
            assertFalse(warning.isShown());
        }
    }

    @Test
    public void theToolsMenuShowsEachToolWithItsWholeNameOnceItsIconsLoad() throws Exception {
        // a 48x48 PNG
        byte[] icon = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOUlEQVR42u3OQQ0AAAgEoOtkWtN"
                + "qC+eDjQCkel6JkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkNCdBZHfI/FmrLDlAAAAAElFTkSuQmCC");
        try (LocalServer server = gateway()) {
            server.files.put("/qa.png", icon);
            server.files.put("/notes.png", icon);
            String tools = "[{\"name\":\"Q&A\",\"icon\":\"" + server.url() + "qa.png\",\"url\":\"cmp://qa\"},"
                    + "{\"name\":\"Notes\",\"icon\":\"" + server.url() + "notes.png\",\"url\":\"cmp://notes\"}]";
            // (the link carries the tools in Base64, which the component reads as it is)
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=1&assistParams="
                    + java.util.Base64.getEncoder().encodeToString(tools.getBytes("utf-8")));
            tap(page, page.findViewById(R.id.efv_plug_menu));
            PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
            android.view.ViewGroup list = popup.getContentView().findViewById(R.id.efv_rv_list);
            // until both icons came and each row's shows
            for (long end = System.currentTimeMillis() + 10_000; !(server.requests.contains("GET /qa.png")
                    && server.requests.contains("GET /notes.png") && loaded(list)) && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertTrue(loaded(list));
            assertEquals(2, list.getChildCount());
            String[] names = {"Q&A", "Notes"};
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                TextView name = row.findViewById(R.id.efv_menu_text);
                assertEquals(names[i], name.getText().toString());
                assertTrue(row.getBottom() <= list.getHeight() && name.getHeight() > 0);
                // the row leaves the name the room its letters need (half an em each at least: the legacy Paint the
                // test lays out with counts a pixel a letter), and it shows light on the list's box (with none, on
                // the player's black)
                int room = row.getWidth() - row.getPaddingRight() - name.getLeft();
                assertTrue(room + " for " + names[i], room >= names[i].length() * name.getTextSize() / 2);
                int box = list.getBackground() instanceof ColorDrawable ? ((ColorDrawable) list.getBackground()).getColor() : Color.BLACK;
                assertTrue(Color.luminance(name.getCurrentTextColor()) - Color.luminance(box) > 0.5f);
                // the icon keeps its small square, whatever the picture's size
                View image = row.findViewById(R.id.efv_menu_icon);
                assertTrue(image.getWidth() + "x" + image.getHeight(), image.getWidth() == image.getHeight() && image.getHeight() < 48);
            }
        }
    }

    /** Whether each row of the list shows its loaded icon (not the default one). */
    private static boolean loaded(android.view.ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.ImageView image = list.getChildAt(i).findViewById(R.id.efv_menu_icon);
            if (image.getDrawable() == null || image.getDrawable() instanceof android.graphics.drawable.GradientDrawable) {
                return false;
            }
        }
        return true;
    }

    /** The resource gateway, whose video v1 (a minute long) has a low and a standard quality. */
    private static LocalServer gateway() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LOW), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HIGH), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LocalServer server = new LocalServer(path -> path.startsWith("/v6/videos/v1") ? GATEWAY_VIDEO : "{}");
        EfvUrl.INSTANCE.setResourceUrl(server.url().substring(0, server.url().length() - 1));
        EfvUrl.INSTANCE.setHasInit();
        Field api = ServiceManager.class.getDeclaredField("resourceApi");
        api.setAccessible(true);
        api.set(null, null);
        return server;
    }

    /** The player the playVideo link of v1 with the options opens. */
    private static EfvFullscreenVideoPlayActivity opened(String options) {
        Intent play = goPage("playVideo?videoId=v1&containerId=c1&" + options);
        return Robolectric.buildActivity(EfvFullscreenVideoPlayActivity.class, play).setup().get();
    }

    /** The player of v1 with the options, on wifi, once it plays. */
    private EfvFullscreenVideoPlayActivity playing(String options) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // the player's timers run by the test's clock, which is for one thread: a thread another test left
        // running keeps the real scheduler
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? clock : scheduler);
        EfvFullscreenVideoPlayActivity page = opened(options);
        VideoPlayer player = player(page);
        for (long end = System.currentTimeMillis() + 10_000; player.getVideoState() != VideoState.Playing
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals(VideoState.Playing, player.getVideoState());
        return page;
    }

    /** The settings panel, opened by the settings button. */
    private static View settings(VideoPlayer player) {
        player.getPluginManager().getPlugin("@+id/video_setting").getPluginView().performClick();
        idle();
        View panel = player.getPluginManager().getPlugin("@+id/video_setting_panel").getPluginView();
        assertTrue(panel.isShown());
        return panel;
    }

    /** Checks the choice with the text in the panel's row. */
    private static void check(View panel, int row, String choice) {
        RadioGroup group = panel.findViewById(row).findViewById(R.id.rg_child_item_container);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (choice.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + choice + " in the row");
    }

    /** A component of the app the test's links go to. */
    private static Listener listener() {
        Listener listener = new Listener();
        components().registerComponent("com.nd.sdp.test_player_listener", listener);
        components().initialize(Collections.singletonList("com.nd.sdp.test_player_listener"));
        return listener;
    }

    private static VideoPlayer player(EfvFullscreenVideoPlayActivity page) throws Exception {
        Field field = EfvFullscreenVideoPlayActivity.class.getDeclaredField("mVideoPlayer");
        field.setAccessible(true);
        return (VideoPlayer) field.get(page);
    }

    /** The media player with the playback parameters (speed) the device's decoder keeps. */
    @Implements(MediaPlayer.class)
    public static class ShadowDecoderMediaPlayer extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /** A component of the app that listens to the player events. */
    public static class Listener extends ComponentBase {
        final List<String> events = new ArrayList<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            events.add("goPage " + pageUri.getPageName());
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        }

        public void onClose(Context context, MapScriptable params) {
            events.add("onClose");
        }

        public void onInitComplete(Context context, MapScriptable params) {
            events.add("onInitComplete");
        }
    }

    @Test
    public void withoutFreeSeekingASeekForwardIntoThePartWatchedIsAllowed() throws Exception {
        try (LocalServer server = gateway()) {
            EfvFullscreenVideoPlayActivity page = playing("seekStatus=0");
            VideoPlayer player = player(page);
            idleFor(10_000);
            // back to the second second, then forward to the eighth, watched already
            drag(page, 2);
            assertTrue(player.getTime() < 3_000);
            drag(page, 8);
            assertTrue(String.valueOf(player.getTime()), player.getTime() >= 8_000);
            // past what was watched stays refused
            drag(page, 30);
            assertTrue(String.valueOf(player.getTime()), player.getTime() < 11_000);
        }
    }

    /** The user drags the seek bar's thumb to the second and lets go. */
    private static void drag(EfvFullscreenVideoPlayActivity page, int second) {
        SeekBar bar = page.findViewById(R.id.sb_video);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(second);
        listener.onStopTrackingTouch(bar);
        idle();
    }
}
