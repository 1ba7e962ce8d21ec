package com.nd.sdp.android.ele.study.plan.player;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.ele.study.plan.player.constant.EleSppConstants;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.SessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.VideoBean;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlVo;
import com.nd.sdp.android.ele.study.plan.player.service.EleSppUrl;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.study.ResourceWrapper;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppCustomActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppDocumentPlayActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppTestActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppTransferActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppVideoPlayActivity;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study-plan player ("com.nd.sdp.component.ele-resources-activity") as the container creates it: the resplay page
 * opens the transfer page for the activity, which looks the resource up on the resource-play, gateway and progress
 * services (when they fail, or a video has no playable URLs, the page says so and closes); a video resource plays
 * in the video player from its saved position.
 */
@RunWith(RobolectricTestRunner.class)
public class EleSppComponentTest extends AppTestSupport {

    private static final String CMP = "cmp://com.nd.sdp.component.ele-resources-activity/";
    private static final String VIDEO_URL = "http://video.test/intro.mp4";

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    @Test
    public void theResPlayPageOpensTheTransferPageWhichSaysSoAndClosesWhenTheServicesFail() throws Exception {
        // the services' host is down: nothing answers on its port
        LocalServer server = new LocalServer(path -> "{}");
        pointAt(server);
        server.close();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "resplay?activityId=a1"));
        Intent transfer = shadowOf(from).getNextStartedActivity();
        assertEquals(EleSppTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("a1", transfer.getStringExtra("activityId"));

        EleSppTransferActivity page = Robolectric.buildActivity(EleSppTransferActivity.class, transfer).setup().get();
        awaitFinishing(page);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(R.string.ele_spp_load_fail_and_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoResourceWithoutPlayableUrlsIsReportedAndTheTransferPageCloses() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/resplays/a1")
                ? "{\"res_id\":\"v1\",\"type\":0}" : "{}")) {
            pointAt(server);
            Intent transfer = new Intent(app(), EleSppTransferActivity.class).putExtra("activityId", "a1");
            EleSppTransferActivity page = Robolectric.buildActivity(EleSppTransferActivity.class, transfer).setup().get();
            awaitFinishing(page);
            assertNull(shadowOf(page).getNextStartedActivity());
            assertEquals(page.getString(R.string.ele_spp_resource_error), ShadowToast.getTextOfLatestToast());
            assertTrue(server.requests.contains("GET /v1/videos/v1/urls"));
        }
    }

    @Test
    public void aVideoResourcePlaysInTheVideoPlayerFromItsSavedPosition() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // what the transfer page hands on for a video activity: its resource, URLs and progress
        ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        ResPlayVo resPlay = json.readValue("{\"res_id\":\"v1\",\"type\":0,\"name\":\"Intro\",\"duration\":60}", ResPlayVo.class);
        resPlay.setSessionVo(json.readValue("{\"progress_session_id\":\"s1\"}", SessionVo.class));
        VideoUrlVo urls = json.readValue("{\"duration\":60,\"title\":\"Intro\",\"files\":[{\"quality\":3}],"
                + "\"urls\":[{\"urls\":[\"" + VIDEO_URL + "\"]}]}", VideoUrlVo.class);
        VideoBean progress = json.readValue("{\"video_id\":\"v1\",\"player_pos\":20}", VideoBean.class);
        Intent play = new Intent().putExtra(EleSppConstants.RESOURCE_WRAPPER, new ResourceWrapper(resPlay, urls, progress));

        EleSppVideoPlayActivity player = Robolectric.buildActivity(EleSppVideoPlayActivity.class, play).setup().get();
        idle();
        VideoPlayer videoPlayer = videoPlayer(player);
        Video active = videoPlayer.getActiveVideo();
        assertEquals(VIDEO_URL, active.getVideoUrl());
        assertEquals("Intro", active.getTitle());
        assertEquals("v1", active.getVideoId());
        assertEquals(Quality.Standard, active.getQuality());
        // the saved position (20 s of 60) is where playback starts
        assertEquals(Video.LastPositionType.Manual, active.getLastPositionType());
        assertEquals(20000, active.getLastPosition());
        assertEquals(VideoState.Playing, videoPlayer.getVideoState());
        assertEquals("v1", ((ResPlayVo) videoPlayer.getArguments().getSerializable(EleSppConstants.RESOURCE_INFO)).getResId());

        // back closes the player and the page
        player.onBackPressed();
        assertTrue(videoPlayer.isReleased());
        assertTrue(player.isFinishing());
    }

    @Test
    public void pagesReadInTheDocumentReaderAreReportedToTheProgressServiceWhenItCloses() throws Exception {
        // the signed-in user's record: the reader keeps the page each user last read under the user's id
        signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
        try (LocalServer server = new LocalServer(path -> "{}")) {
            pointAt(server);
            ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            ResPlayVo resPlay = json.readValue("{\"res_id\":\"d1\",\"type\":1,\"name\":\"Unit 1\"}", ResPlayVo.class);
            resPlay.setSessionVo(json.readValue("{\"progress_session_id\":\"s1\"}", SessionVo.class));
            DocumentVo document = json.readValue("{\"hosts\":[\"http://doc.test\"],"
                    + "\"files\":[{\"type\":\"image\",\"file_urls\":[\"/1.jpg\",\"/2.jpg\"]}]}", DocumentVo.class);
            Intent read = new Intent().putExtra("RESOURCE_WRAPPER", new ResourceWrapper(resPlay, document));
            EleSppDocumentPlayActivity page = Robolectric.buildActivity(EleSppDocumentPlayActivity.class, read).setup().get();
            Field field = EleSppDocumentPlayActivity.class.getDeclaredField("mPlayer");
            field.setAccessible(true);
            ReaderPlayer reader = (ReaderPlayer) field.get(page);
            assertEquals("Unit 1", reader.getDocument().getTitle());
            // the reader shows the document: its name in the title bar, its pages, the page number under them
            idle();
            assertEquals("Unit 1", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            ViewPager pages = page.findViewById(R.id.reader_view);
            assertTrue(pages.isShown());
            assertEquals(2, pages.getAdapter().getCount());
            assertEquals("1 / 2", text(page, R.id.tv_page_number));

            // the reader turns to page 2; closing it reports the page read (the report plugin of its configuration)
            pages.setCurrentItem(1, false);
            idle();
            assertEquals("2 / 2", text(page, R.id.tv_page_number));
            reader.stop();
            assertEquals("POST /v2/sessions/s1/documents/d1", server.requests.poll(10, TimeUnit.SECONDS));
        }
    }

    /** A server whose activity a1 is an unfinished custom activity (resource type 2) that asks for feedback. */
    private static LocalServer customActivityServer() throws Exception {
        return new LocalServer(path -> path.startsWith("/v1/resplays/a1/session")
                ? "{\"session_id\":\"s1\",\"complete\":false,\"end_time\":4102444800000}"
                : path.startsWith("/v1/resplays/a1")
                ? "{\"res_id\":\"c1\",\"type\":2,\"name\":\"读书心得\",\"description\":\"读完第一章，写下心得\",\"feedback\":1}"
                : "{}");
    }

    /** Opens activity a1 from the resplay page: the transfer page hands it to the custom activity page. */
    private static EleSppCustomActivity openCustomActivity(LocalServer server) throws Exception {
        pointAt(server);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "resplay?activityId=a1"));
        EleSppTransferActivity transfer = Robolectric.buildActivity(EleSppTransferActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        awaitFinishing(transfer);
        Intent custom = shadowOf(transfer).getNextStartedActivity();
        assertEquals(EleSppCustomActivity.class.getName(), custom.getComponent().getClassName());
        return Robolectric.buildActivity(EleSppCustomActivity.class, custom).setup().visible().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aCustomActivityShowsItsNameDescriptionAndTheFeedbackToFillIn() throws Exception {
        try (LocalServer server = customActivityServer()) {
            EleSppCustomActivity page = openCustomActivity(server);
            assertEquals("读书心得", text(page, R.id.tv_center));
            assertEquals("读完第一章，写下心得", text(page, R.id.tv_txt));
            // unfinished: 完成 submits; the feedback box, its length and the upload button show, no attachment yet
            assertTrue(page.findViewById(R.id.tv_complete).isShown());
            assertEquals("完成", text(page, R.id.tv_complete));
            assertTrue(page.findViewById(R.id.et_fb).isShown());
            assertEquals("0/120", text(page, R.id.tv_feedback_count));
            assertTrue(page.findViewById(R.id.btn_upload).isShown());
            assertEquals("上传附件", text(page, R.id.btn_upload));
            assertFalse(page.findViewById(R.id.tv_attachment).isShown());
            assertFalse(page.findViewById(R.id.progress_bar).isShown());
            // 完成 without feedback says what is missing
            page.findViewById(R.id.tv_complete).performClick();
            assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backWhileEditingACustomActivityAsksToLeaveAndItsConfirmCloses() throws Exception {
        try (LocalServer server = customActivityServer()) {
            EleSppCustomActivity page = openCustomActivity(server);
            ((EditText) page.findViewById(R.id.et_fb)).setText("很有收获");
            page.findViewById(R.id.tv_back).performClick();
            idle();
            DialogFragment prompt = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(CommonConfirmDialogFragment.TAG);
            View dialog = prompt.getDialog().getWindow().getDecorView();
            // a box over the page, not a sheet of the page's height
            assertTrue(dialog.getHeight() > 0 && dialog.getHeight() < page.getWindow().getDecorView().getHeight());
            assertEquals("退出编辑", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("退出后编辑的内容将不会保存，确定退出吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            assertEquals("取消", ((Button) dialog.findViewById(R.id.btn_negative)).getText().toString());
            assertFalse(dialog.findViewById(R.id.btn_neutral).isShown());
            Button leave = dialog.findViewById(R.id.btn_positive);
            assertTrue(leave.isShown() && "确定".contentEquals(leave.getText()));
            leave.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theTestPageShowsTheActivityIdAndItsButtons() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "test"));
        Intent opened = shadowOf(from).getNextStartedActivity();
        EleSppTestActivity page = Robolectric.buildActivity(EleSppTestActivity.class, opened).setup().visible().get();
        assertEquals("99de34be-10e6-4bce-9921-e2ae01c10634", text(page, R.id.et_activity));
        for (int id : new int[]{R.id.btn_start_activity, R.id.btn_barrier_activity, R.id.btn_play_video, R.id.btn_play_document,
                R.id.btn_play_custom}) {
            assertTrue(page.findViewById(id).isShown() && text(page, id).length() > 0);
        }
    }

    /** Points the config's service hosts at the local server; the hosts and REST clients, kept once per process, are read and built again. */
    private static void pointAt(LocalServer server) throws Exception {
        String url = server.url().substring(0, server.url().length() - 1);
        for (String key : new String[]{"resplay_host", "gateway_host", "progress2_host"}) {
            serviceSettings().get("com.nd.sdp.component.ele-resources-activity").put(key, url);
        }
        EleSppUrl.INSTANCE.setActivityUrl(null);
        EleSppUrl.INSTANCE.setResourceUrl(null);
        EleSppUrl.INSTANCE.setProgress2Url(null);
        for (String api : new String[]{"activityApi", "resourceApi", "sProgress2Api"}) {
            Field field = ServiceManager.class.getDeclaredField(api);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The answers come back on the REST client's own thread: runs the main looper until the page closes (at most 10 s). */
    private static void awaitFinishing(Activity page) {
        long end = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(page.isFinishing());
    }

    private static VideoPlayer videoPlayer(EleSppVideoPlayActivity activity) throws Exception {
        Field field = EleSppVideoPlayActivity.class.getDeclaredField("mVideoPlayer");
        field.setAccessible(true);
        return (VideoPlayer) field.get(activity);
    }

    @Test
    public void anAttachmentThatFailedToUploadIsNotSubmittedWithTheFeedback() throws Exception {
        try (LocalServer server = customActivityServer()) {
            EleSppCustomActivity page = openCustomActivity(server);
            shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            page.findViewById(R.id.btn_upload).performClick();
            File file = new File(page.getFilesDir(), "notes.jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            ArrayList<IPickerData> picked = new ArrayList<>();
            picked.add(new Photo(-1, file.getPath(), 1));
            Intent chosen = new Intent().putExtra(PhotoPickerManger.KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(picked, false));
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, chosen);
            // the storage service gives no upload session: the upload fails, and 完成 asks for an attachment again
            long end = System.currentTimeMillis() + 10_000;
            while (!page.findViewById(R.id.iv_reUp).isShown() && System.currentTimeMillis() < end) {
                idle();
            }
            ((EditText) page.findViewById(R.id.et_fb)).setText("很有收获");
            server.requests.clear();
            page.findViewById(R.id.tv_complete).performClick();
            assertEquals("请选择附件", ShadowToast.getTextOfLatestToast());
            assertNull(server.requests.poll(1, TimeUnit.SECONDS));
        }
    }
}
