package com.nd.hy.android.course;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.activity.CourseListActivity;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogActivity;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.course.utils.VideoExerciseUtil;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.player.CoursePlayerActivity;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.platform.course.core.player.scorm.ScormPlayActivity;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.course.plugins.expand.CourseResourcePlayPlugin;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.sdp.android.apf.permission.ApfPermissionComponentTest;
import com.nd.sdp.android.common.permission.view.PermissionCheckDialog;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.efv.EFullscreenVideoComponentTest;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.service.proxy.InvalidDownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.sdp.ele.android.reader.image.ImageAdapter;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * CourseComponent (study a course): the container creates it from the app's config; its pages open from cmp
 * addresses, the download list is embedded as its fragment, and the events of other components (notes, exercises,
 * Q&A, coin certificates, enrolment) reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-course";

    /** A page picture: a 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final List<String> posted = new ArrayList<>();

    @Before
    public void schedulersInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    /** The uc stand-in with the user record the course module reads its uid from. */
    private static void signedIn() throws Exception {
        User user = new User();
        user.setUid(1001);
        signInAs(1001, account -> when(account.getCurrentUser().getUser()).thenReturn(user));
    }

    private static CourseComponent component() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof CourseComponent);
        return (CourseComponent) component;
    }

    private static Intent opened(String page) {
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/" + page));
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static MapScriptable event(String name, Object... keysAndValues) {
        MapScriptable params = new MapScriptable();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), name, params);
        return answers == null ? null : answers[0];
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.requestInfo")
    private void courseInfoRequested() {
        posted.add("requestInfo");
    }

    @Test
    public void aCourseOpensItsStudyPageWithCatalogueAndResource() throws Exception {
        component();
        signedIn();
        Intent study = opened("ecourse?courseId=c-1&resource_id=r-2");
        assertEquals(CourseStudyPhoneActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c-1", study.getSerializableExtra("courseId"));
        assertEquals("r-2", study.getStringExtra("resource_id"));
        assertTrue(study.hasExtra("studyTabItems"));
    }

    @Test
    public void theStudyPageAsksTheCourseServerThroughTheStudyClientAndShowsItsAnswer() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-5/action_rules")
                ? "{\"result\":false,\"action\":{\"code\":\"prompt\",\"message\":\"课程已下架\"}}" : "{}")) {
            // the course client is built once a process from the course hosts: this machine's
            serviceSettings().get("com.nd.sdp.component.elearning-configs").put("ecourse_host", server.url());
            EleCourseUrl.INSTANCE.setHasInit(false);
            EleCourseUrl.INSTANCE.initUrl();
            Field client = ServiceManager.class.getDeclaredField("clientApi");
            client.setAccessible(true);
            client.set(null, null);

            Activity page = Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-5")).setup().get();
            assertEquals("GET /v1/courses/c-5/action_rules?action=course_access", nextRequest(server));
            // the server's rule closes the course: the page says why and closes
            assertEquals("课程已下架", ShadowToast.getTextOfLatestToast());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void myCoursesOpen() throws Exception {
        component();
        signedIn();
        assertEquals(CourseListActivity.class.getName(), opened("courselist").getComponent().getClassName());
    }

    @Test
    public void downloadsOpenAndEmbed() throws Exception {
        component();
        signedIn();
        assertEquals(DownloadSetActivity.class.getName(), opened("alldownloadlist?tab_type=1").getComponent().getClassName());
        assertTrue(component().getFragment(app(), new PageUri("cmp://" + ID + "/courseDownload")) instanceof CourseDownloadFragment);
    }

    @Test
    public void aNoteShowsItsPositionAndJumpsBackToTheCourse() throws Exception {
        component();
        signedIn();
        Activity notes = Robolectric.setupActivity(Activity.class);
        FrameLayout group = new FrameLayout(notes);
        String cmp = "cmp://" + ID + "/ecourse?courseId=c-9";
        MapScriptable params = new MapScriptable();
        params.put("view_group", group);
        params.put("biz_data", "{\"course_name\":\"C\",\"resource_type\":\"0\",\"location\":{\"cmp_link\":\"" + cmp + "\",\"location\":\"03:20\"}}");
        component().receiveEvent(new SmcContext(notes), "all_course_my_note_biz_view_course_biz_view", params);

        assertEquals("03:20", ((TextView) group.findViewById(R.id.tv_location)).getText().toString());
        group.performClick();
        idle();
        Intent back = shadowOf(notes).getNextStartedActivity();
        if (back == null) {
            back = shadowOf((android.app.Application) app()).getNextStartedActivity();
        }
        assertEquals(CourseStudyPhoneActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("c-9", back.getSerializableExtra("courseId"));
    }

    @Test
    public void aVideoQuizAnswerIsSentForTheCourseWhoseQuizIsOpen() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> "[]")) {
            serviceSettings().get("com.nd.sdp.component.elearning-configs").put("ecourse_host", server.url());
            EleCourseUrl.INSTANCE.setHasInit(false);
            EleCourseUrl.INSTANCE.initUrl();
            VideoExerciseData quiz = new VideoExerciseData();
            quiz.setCourseId("c-3");
            quiz.setVideoId("v-1");
            quiz.setWordId("w-1");
            VideoExerciseUtil.setVideoExerciseData(quiz, null);

            // another course's answers are not this quiz's
            event("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", "VIDEO_EXERCISE_ANSWER", "[{\"id\":\"q-1\",\"cs\":5,\"ss\":[\"A\"]}]", "CUSTOM_DATA", "c-4");
            assertNull(server.requests.poll());
            event("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", "VIDEO_EXERCISE_ANSWER", "[{\"id\":\"q-1\",\"cs\":5,\"ss\":[\"A\"]}]", "CUSTOM_DATA", "c-3");
            assertEquals("POST /v1/courses/c-3/videos/v-1/words/w-1/question_answer", server.requests.poll(10, TimeUnit.SECONDS));
        }
    }

    /**
     * A finished download as the course's handlers leave it: the course, the resource and its data (under the
     * given key) in the repository, the files ("tag/name", tagged as the handlers tag them) beside.
     */
    private static DownloadTask downloaded(ResourceType type, String key, Object data, String... files) throws Exception {
        PlatformCourseInfo course = new PlatformCourseInfo();
        course.setCourseId("c-1");
        PlatformResource resource = new PlatformResource();
        resource.setUuid("r-1");
        resource.setResourceId("r-1");
        resource.setType(type);
        JSONObject extra = new JSONObject()
                .put("repoExtraDataPlatformCourseInfo", DownloadHelper.getMapperInstance().writeValueAsString(course))
                .put("repoExtraDataDownloadResource", DownloadHelper.getMapperInstance().writeValueAsString(resource))
                .put(key, DownloadHelper.getMapperInstance().writeValueAsString(data));
        DownloadTask task = DownloadTask.Builder().title("Safety").build();
        task.setStatus(DownloadStatus.STATUS_COMPLETED);
        task.insert();
        ResourceRepository repository = new ResourceRepository(type.name(), "c-1,r-1", extra.toString());
        repository.setDownloadTask(task);
        repository.insert();
        for (String file : files) {
            File local = File.createTempFile("course", file.substring(file.indexOf('.')));
            DownloadResource downloaded = DownloadResource.Builder("http://127.0.0.1/" + file).localPath(local.getPath())
                    .title(file).extraData(file.substring(0, file.indexOf('/'))).build();
            downloaded.setDownloadTask(task);
            downloaded.insert();
        }
        return task;
    }

    /**
     * The course's list of finished downloads opens one with its policy, in the course's player with the plugins
     * of the given configuration; the course's services are the server.
     */
    private static CoursePlayerActivity played(DownloadTask task, String plugins, LocalServer server) throws Exception {
        component();
        signedIn();
        ResourceListActivity.Config list = (ResourceListActivity.Config) opened("downloadResourceList?isCompleteList=true&setId=c-1")
                .getSerializableExtra("download_resource_config");
        FragmentActivity downloads = Robolectric.setupActivity(FragmentActivity.class);
        list.getDownloadPolicy().openResource(downloads, task);
        Intent started = shadowOf(downloads).getNextStartedActivity();
        assertEquals(plugins, started.getStringExtra(CoursePlayerActivity.BK_PLUGIN_PATH));

        // the e-learning components' service hosts of the app's config (the course reads its own there)
        Map<String, Object> hosts = serviceSettings().get(EleConfigPropertyUtils.CONFIG_COMPONENT_ID);
        hosts.replaceAll((key, value) -> key.endsWith("_host") ? server.url() : value);
        // the page waits for the component's lazy setup on the io scheduler: its init puts it there in place
        component().onInit();
        CoursePlayerActivity player = Robolectric.buildActivity(CoursePlayerActivity.class, started).setup().get();
        idle();
        return player;
    }

    @Test
    public void aDownloadedVideoPlaysInTheCoursesPlayerWithItsPlugins() throws Exception {
        DownloadTask task = downloaded(ResourceType.VIDEO, "repoExtraDataVideo", new VideoResource(), "video/r-1.mp4");
        try (LocalServer server = new LocalServer(target -> "{}")) {
            CoursePlayerActivity player = played(task, "e_course_video_configuration.xml", server);
            // the player fills the page: the picture and the exercise strip show, the document plugin's frame is there
            assertFilled(player, player.findViewById(R.id.cp_course_player));
            assertTrue(player.findViewById(R.id.vv_video) instanceof VideoView);
            assertTrue(player.findViewById(R.id.vv_video).isShown());
            assertTrue(player.findViewById(R.id.rl_exercise).isShown());
            assertNotNull(player.findViewById(R.id.fr_video_doc));
            player.onBackPressed();
            idle();
        }
    }

    @Test
    public void aDownloadedDocumentOpensInTheCoursesReaderWithItsPages() throws Exception {
        DocumentResource document = new DocumentResource();
        document.setDocumentType(2);
        DownloadTask task = downloaded(ResourceType.DOCUMENT, "repoExtraDataDocument", document,
                "document/1.jpg", "document/2.jpg");
        try (LocalServer server = new LocalServer(target -> "{}")) {
            CoursePlayerActivity player = played(task, "e_course_reader_configuration.xml", server);
            // the image render plugin shows the download's pages
            ViewPager pages = player.findViewById(R.id.reader_view);
            assertTrue(pages.isShown());
            assertEquals(2, pages.getAdapter().getCount());
            // the loading view went once the download's pages loaded
            assertFalse(player.findViewById(R.id.tv_progress).isShown());
            player.onBackPressed();
            idle();
        }
    }

    @Test
    public void theQaAsksWhetherTheUserMayReply() {
        MapScriptable answer = event("business_course_isUserCanRepley");
        assertEquals(true, answer.get("isCanReplay"));
        assertNull(event("some_other_event"));
    }

    @Test
    public void aCoinCertificateForAChapterRefreshesTheCourse() {
        component();
        // the lesson component's enrolment and sign-in handlers leave a sticky request on the bus
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.requestInfo");
        EventBus.registerAnnotatedReceiver(this);
        event("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", "ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE", "exam");
        idleFor(3000);
        assertTrue(posted.isEmpty());

        event("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", "ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE", "chapter");
        idleFor(3000);
        assertEquals(1, posted.size());
    }

    @Test
    public void anEnrolmentChangeMakesTheStudyPageRefreshIt() {
        BaseCourseStudyActivity.isNeedRefreshEnroll = false;
        event("ELENROLL_STATE_CHANGE");
        assertTrue(BaseCourseStudyActivity.isNeedRefreshEnroll);
        BaseCourseStudyActivity.isNeedRefreshEnroll = false;
    }

    @Test
    public void aCoursesStudyPageShowsTheCourseItsServerGives() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"user_count\":12,\"biz_view_config\":{}}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> shown = texts(page.get().getWindow().getDecorView());
            for (int i = 0; i < 300 && !shown.contains("Fire safety"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.get().getWindow().getDecorView());
            }
            // the course's introduction, in the tab the page opens on
            assertTrue(shown.toString(), shown.contains("Fire safety"));
            // the page's expander loaded the phone's plugin configuration (the page and the jumps find the preview by id)
            Field expanderField = BaseCourseStudyActivity.class.getDeclaredField("mCourseStudyExpander");
            expanderField.setAccessible(true);
            com.nd.hy.android.platform.course.core.expand.CourseStudyExpander expander =
                    (com.nd.hy.android.platform.course.core.expand.CourseStudyExpander) expanderField.get(page.get());
            List<String> plugins = new ArrayList<>();
            expander.getPluginManager().getPluginList().forEach(plugin -> plugins.add(plugin.getClass().getSimpleName()));
            assertEquals(java.util.Arrays.asList("CsEntryPlugin", "ResourceJumpPlugin", "CourseAssistPlugin", "ErrorHandlerPlugin",
                    "CourseVRProgressPlugin", "CourseContinuePlugin", "ClassHourProgressPlugin", "CourseTopPlugin", "CourseEnrollPlugin",
                    "CsSingleResPlugin", "CourseResourcePlayPlugin", "CsNetworkPlugin"), plugins);
            assertTrue(expander.getPlugin("@+id/course_resource_play_plugin") instanceof CourseResourcePlayPlugin);
            // the user may not look into the course: its enrolment bar at the bottom of the page holds the enrolment
            // component's frame instead of the enrol button
            View enroll = await(page.get().getWindow().getDecorView(), R.id.course_enroll_container, server, new ArrayList<>());
            assertTrue(enroll.isShown() && enroll.getHeight() > 0);
            assertFalse(page.get().findViewById(R.id.ele_rl_course_enroll).isShown());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCoursesIntroductionShowsItsImageWithoutSchemeFromItsHttpAddress() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"biz_view_config\":{},"
                + "\"description\":\"<p><img src=\\\"//127.0.0.1/map.png\\\"></p>\"}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            View content = page.get().getWindow().getDecorView();
            for (int i = 0; i < 300 && (content.findViewById(R.id.wv_course_info) == null
                    || shadowOf((android.webkit.WebView) content.findViewById(R.id.wv_course_info)).getLastLoadData() == null); i++) {
                pump(server, new ArrayList<>());
            }
            // the introduction goes to its web view as base64 data
            String html = new String(java.util.Base64.getMimeDecoder().decode(
                    shadowOf((android.webkit.WebView) content.findViewById(R.id.wv_course_info)).getLastLoadData().data), "UTF-8");
            assertTrue(html, html.contains("src=\"http://127.0.0.1/map.png\""));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCoursePageTheAppGetsForAnAddressShowsTheCourseTheAddressNames() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"user_count\":12,\"biz_view_config\":{}}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            // the page the app gets for the cmp address (a tab of a host, say)
            com.nd.smartcan.appfactory.vm.PageWrapper wrapper = AppFactory.instance().getPage(app(), new PageUri("cmp://" + ID + "/ecourse?courseId=c-1"));
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, wrapper.getIntent()).setup();
            List<String> shown = texts(page.get().getWindow().getDecorView());
            for (int i = 0; i < 300 && !shown.contains("Fire safety"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.get().getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Fire safety"));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aJoinedCoursesStudyPageShowsItsStudyProgressOverTheContinueBar() throws Exception {
        component();
        signedIn();
        // the course counts its progress in class hours, shown as a percentage of its 2 hours; the user's is 40 %, and
        // the resource the user learned last is its video
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1")
                ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"total_period\":2,\"period_unit\":\"classHour\",\"period_display_type\":0,"
                + "\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":20,\"progress_percent\":40}"
                : target.equals("/v3/courses/c-1/catalog_user_data") ? "{\"last_study_resource\":\"r1\"}" : null)) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            // the user has joined: the course's progress, its bar and its line, right over the continue bar
            View continueBar = await(page.get().getWindow().getDecorView(), R.id.rl_main_course_continue, server, new ArrayList<>());
            TextView line = page.get().findViewById(R.id.course_train_progress_desc_tv);
            assertEquals("进度 40%，共2课时", line.getText().toString());
            android.widget.ProgressBar bar = page.get().findViewById(R.id.course_train_progress_bar);
            assertTrue(bar.isShown() && bar.getWidth() > 0);
            assertEquals(40, bar.getProgress());
            View progress = (View) line.getParent();
            int[] progressAt = new int[2];
            int[] continueAt = new int[2];
            progress.getLocationInWindow(progressAt);
            continueBar.getLocationInWindow(continueAt);
            assertTrue(continueBar.isShown());
            assertEquals(continueAt[1], progressAt[1] + progress.getHeight());
            // the continue bar names the resource learned last
            TextView last = page.get().findViewById(R.id.tv_tittle_in_continue);
            for (int i = 0; i < 300 && !last.getText().toString().startsWith("上次学到"); i++) {
                pump(server, new ArrayList<>());
            }
            assertEquals("上次学到：Drill video", last.getText().toString());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCourseOpenForEnrolmentShowsThePlacesLeftOnItsEnrolmentBarAsItsPageOpens() throws Exception {
        component();
        signedIn();
        // the user may look into the course and join it: 38 of its 50 places are taken
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1")
                ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"course_regist_type\":2,\"limit_access_count\":50,\"regist_num\":38,"
                + "\"biz_view_config\":{}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":0}" : null)) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            TextView left = await(page.get().getWindow().getDecorView(), R.id.ele_tv_course_last_num, server, new ArrayList<>());
            assertEquals("剩余名额：12", left.getText().toString());
            assertEquals("加入课程", ((TextView) page.get().findViewById(R.id.ele_tv_course_enroll)).getText().toString());
            assertTrue(page.get().findViewById(R.id.ele_rl_course_enroll).isEnabled());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aFingerOnTheLoadErrorOfASingleResourceCourseWithoutItsResourceAsksForTheCatalogueAgain() throws Exception {
        component();
        signedIn();
        // the course is a single resource, but its catalogue comes without it
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1")
                ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"single_resource\":true,\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/catalogs") ? "{\"id\":\"root\",\"children\":[]}" : null)) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> seen = new ArrayList<>();
            TextView state = await(page.get().getWindow().getDecorView(), R.id.tv_state, server, seen);
            for (int i = 0; i < 300 && !"资源加载失败".equals(state.getText().toString()); i++) {
                pump(server, seen);
            }
            assertEquals("资源加载失败", state.getText().toString());
            tap(page.get(), state);
            // the catalogue is asked for again: still without the resource, the page says so again instead of waiting
            for (int i = 0; i < 300 && !"资源加载失败".equals(state.getText().toString()); i++) {
                pump(server, seen);
            }
            assertEquals("资源加载失败", state.getText().toString());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aJoinedCoursesStudyPageShowsNoEnrolmentBarAndAFingerOnContinueOpensTheResourceLearnedLast() throws Exception {
        component();
        signedIn();
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1/catalog_user_data")
                ? "{\"last_study_resource\":\"r1\"}" : null)) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            onWifi();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> seen = new ArrayList<>();
            View proceed = await(page.get().getWindow().getDecorView(), R.id.course_tv_continue_study, server, seen);
            TextView last = page.get().findViewById(R.id.tv_tittle_in_continue);
            for (int i = 0; i < 300 && !last.getText().toString().startsWith("上次学到"); i++) {
                pump(server, seen);
            }
            // the joined course has no enrolment bar: the continue bar takes the finger
            View enroll = page.get().findViewById(R.id.ele_rl_course_enroll);
            assertFalse(enroll != null && enroll.isShown());
            tap(page.get(), proceed);
            View player = page.get().findViewById(R.id.player_container);
            TextView title = await(player, R.id.tv_title, server, seen);
            assertEquals("Drill video", title.getText().toString());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCoursesStudyPageShowsItsTopMenuWithTheItemsTheCourseGives() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"resource_downloadable\":true,"
                + "\"has_enroll_voucher\":true,\"biz_view_config\":{\"allow_quit_study\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":20}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            // the top plugin's menu fragment, in the plugin's view at the page's top right, shows its button
            View menu = await(page.get().getWindow().getDecorView(), R.id.course_tv_menu, server, new ArrayList<>());
            assertTrue(menu != null && menu.isShown() && menu.getWidth() > 0);
            int[] at = new int[2];
            menu.getLocationInWindow(at);
            assertTrue(at[1] < menu.getHeight() && at[0] + menu.getWidth() > page.get().getWindow().getDecorView().getWidth() / 2);
            menu.performClick();
            idle();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup != null && popup.isShowing());
            assertEquals(java.util.Arrays.asList("查看凭证", "退出学习", "下载"), texts(popup.getContentView()));
            // 退出学习 asks first: its dialog shows the question over its two buttons, side by side
            clickable(shown(popup.getContentView(), "退出学习")).performClick();
            idle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(java.util.Arrays.asList("提示", "退出后学习记录将被清除，确定退出吗？", "取消", "确定"), texts(dialog));
            View cancel = dialog.findViewById(R.id.tv_left_button);
            View quit = dialog.findViewById(R.id.tv_right_button);
            assertTrue(cancel.getWidth() > 0 && cancel.getHeight() > 0 && cancel.getRight() <= quit.getLeft() && cancel.getTop() == quit.getTop());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void theTopMenusDownloadListsTheCoursesChaptersAndResourcesAndAPickStartsADownload() throws Exception {
        // the permission component's start has given the permission checks their descriptions
        ApfPermissionComponentTest.drainExecutor();
        component();
        signedIn();
        // the video's details, which the download asks for once it is under way, come only when the test has seen its row
        java.util.concurrent.CountDownLatch details = new java.util.concurrent.CountDownLatch(1);
        LocalDownloadService service = boundDownloadService();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v3/courses/c-1/videos/r1") && held(details) ? "{}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"resource_downloadable\":true,"
                + "\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":20}"
                : target.equals("/v3/courses/c-1/catalogs") ? "{\"id\":\"root\",\"children\":[{\"id\":\"ch1\",\"title\":\"Chapter 1\","
                + "\"children\":[{\"id\":\"s1\",\"title\":\"Section 1\",\"resource_list\":[{\"resource_id\":\"r1\",\"uuid\":\"r1\","
                + "\"name\":\"Drill video\",\"resource_type\":0,\"downloadable\":true,\"duration\":60},{\"resource_id\":\"r2\",\"uuid\":\"r2\","
                + "\"name\":\"Drill notes\",\"resource_type\":1,\"downloadable\":true,\"duration\":3}]}]}]}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> seen = new ArrayList<>();
            View menu = await(page.get().getWindow().getDecorView(), R.id.course_tv_menu, server, seen);
            for (int i = 0; i < 300 && shown(page.get().getWindow().getDecorView(), "Drill video") == null; i++) {
                pump(server, seen);
            }
            menu.performClick();
            idle();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            clickable(shown(popup.getContentView(), "下载")).performClick();
            idle();
            Intent chooser = shadowOf(page.get()).getNextStartedActivity();
            assertEquals(DownloadCatalogActivity.class.getName(), chooser.getComponent().getClassName());

            // the chooser lists the course's chapter, its section and their resources with their lengths
            ActivityController<DownloadCatalogActivity> catalogue = Robolectric.buildActivity(DownloadCatalogActivity.class, chooser).setup();
            View content = catalogue.get().getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("Drill notes"); i++) {
                pump(server, seen);
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown = texts(content);
            }
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("选择下载内容", "Chapter 1", "01", "Section 1",
                    "Drill video", "1:00", "Drill notes", "3页", "全部下载", "下载管理")));
            View video = clickable(shown(content, "Drill video"));
            int[] row = new int[2];
            int[] bar = new int[2];
            video.getLocationInWindow(row);
            content.findViewById(R.id.tv_download_all).getLocationInWindow(bar);
            assertTrue(row[1] + " " + video.getHeight() + " " + bar[1], video.getHeight() > 0 && row[1] + video.getHeight() <= bar[1]);

            // on Wi-Fi, with storage granted, a tap on the video starts its download
            onWifi();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            video.performClick();
            // the permission module first tells the user what it uses storage for
            for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof PermissionCheckDialog); i++) {
                pump(server, seen);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
            List<DownloadTask> started = new ArrayList<>();
            try {
                for (int i = 0; i < 300 && started.isEmpty(); i++) {
                    pump(server, seen);
                    started = DownloadTaskDao.getTasksByConditions(DownloadTask_Table.title.eq("Drill video"));
                }
                assertEquals(1, started.size());
                // its row shows the download's ring in place of its size
                android.widget.ImageView ring = null;
                for (int i = 0; i < 300 && (ring == null || !(ring.getDrawable() instanceof android.graphics.drawable.AnimationDrawable)); i++) {
                    pump(server, seen);
                    content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    content.layout(0, 0, 1080, 1920);
                    ring = clickable(shown(content, "Drill video")).findViewById(R.id.iv_download_status);
                }
                assertTrue(ring.isShown() && ring.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);
            } finally {
                details.countDown();
                // the download database outlives the test's app: the download is stopped and its task gone
                for (int i = 0; i < 50 && !started.isEmpty(); i++) {
                    for (DownloadTask task : started) {
                        DownloadManager.getInstance().delete(task.getTaskId(), true);
                        DownloadTaskDao.deleteTask(task.getTaskId());
                    }
                    pump(server, seen);
                    started = DownloadTaskDao.getTasksByConditions(DownloadTask_Table.title.eq("Drill video"));
                }
            }
            catalogue.pause().stop().destroy();
            page.pause().stop().destroy();
        } finally {
            details.countDown();
            unbind(service);
            freshClients();
        }
    }

    @Test
    public void aPausedDownloadResumedOnAMobileNetworkAsksFirstInADialogOfItsWidth() throws Exception {
        component();
        signedIn();
        // a paused download of the user's, downloads only on Wi-Fi, and the phone on its mobile network (Robolectric's)
        LocalDownloadService service = boundDownloadService();
        DownloadTask task = null;
        try {
            task = downloaded(ResourceType.VIDEO, "repoExtraDataVideo", new VideoResource(), "video/r-1.mp4");
            task.setExtraData(ECourseConfigModule.getTaskFilter());
            task.setStatus(DownloadStatus.STATUS_PAUSE);
            task.update();
            DownloadManager.getInstance().setDownloadOnlyWifi(true);
            // the list waits for the component's lazy setup on the io scheduler: its init puts it there in place
            component().onInit();
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    component().getFragment(app(), new PageUri("cmp://" + ID + "/courseDownload"))).commitNow();
            View row = null;
            for (long end = System.currentTimeMillis() + 10_000; row == null && System.currentTimeMillis() < end; ) {
                idle();
                row = shown(host.getWindow().getDecorView(), "Safety");
            }
            // a tap on its row asks first, in a dialog as wide as its layout says
            android.graphics.Rect at = new android.graphics.Rect();
            row.getGlobalVisibleRect(at);
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                host.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY(), 0));
            }
            idle();
            View close = ShadowDialog.getLatestDialog().findViewById(R.id.iv_close);
            View dialog = (View) close.getParent();
            assertEquals(Math.round(280 * app().getResources().getDisplayMetrics().density), dialog.getWidth());
            assertTrue(shown(dialog, app().getString(R.string.ele_cs_dl_downloading_not_wifi_tip)) != null);
        } finally {
            unbind(service);
            if (task != null) {
                task.delete();
            }
        }
    }

    /** The download service, which the app has bound on a device: the process's manager binds it again. */
    private static LocalDownloadService boundDownloadService() throws Exception {
        LocalDownloadService service = Robolectric.buildService(LocalDownloadService.class).create().get();
        Intent bind = new Intent(app(), LocalDownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), LocalDownloadService.class), service.onBind(bind));
        ((ServiceConnection) managerField("mServiceConnection").get(DownloadManager.getInstance())).onServiceDisconnected(null);
        for (long end = System.currentTimeMillis() + 10_000; !DownloadManager.getInstance().isRunning() && System.currentTimeMillis() < end; ) {
            idle();
        }
        return service;
    }

    /** The next tests find the process's manager unbound, as before. */
    private static void unbind(LocalDownloadService service) throws Exception {
        managerField("mDownloadService").set(DownloadManager.getInstance(), new InvalidDownloadServiceProxy());
        managerField("mBound").set(DownloadManager.getInstance(), false);
        service.onDestroy();
    }

    /** Holds the server's answer until the latch is down (at most 10 s); true. */
    private static boolean held(java.util.concurrent.CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    private static Field managerField(String name) throws Exception {
        Field field = DownloadManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void thePadAndStudyPlanExpandersNameLoadablePluginsAndTheirViews() throws Exception {
        // the phone's is loaded by the study page above; the pad's and the study plan's hold the same jobs
        for (String configuration : new String[]{"e_course_pad_study_expand.xml", "e_course_study_expand_x.xml"}) {
            List<com.nd.hy.android.plugin.frame.core.model.PluginEntry> entries =
                    com.nd.hy.android.plugin.frame.core.PluginManager.loadEntries(app(), configuration);
            List<String> plugins = new ArrayList<>();
            for (com.nd.hy.android.plugin.frame.core.model.PluginEntry entry : entries) {
                assertTrue(entry.plugin, com.nd.hy.android.plugin.frame.core.Plugin.class.isAssignableFrom(Class.forName(entry.plugin)));
                plugins.add(Class.forName(entry.plugin).getSimpleName() + (entry.view != 0 ? "+view" : ""));
            }
            boolean pad = configuration.contains("pad");
            assertTrue(configuration + plugins, plugins.containsAll(java.util.Arrays.asList(
                    pad ? "PadCourseEnrollPlugin+view" : "CourseEnrollPlugin+view", pad ? "PadCourseInfoPlugin+view" : "XCourseContinuePlugin+view",
                    "CourseResourcePlayPlugin+view", "CsNetworkPlugin+view", "ResourceJumpPlugin")));
        }
    }

    @Test
    public void aCoursesCatalogueTabListsTheChapterSectionAndResourceItsServerGives() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/catalogs") ? "{\"id\":\"root\",\"children\":[{\"id\":\"ch1\",\"title\":\"Chapter 1\","
                + "\"children\":[{\"id\":\"s1\",\"title\":\"Section 1\",\"resource_list\":[{\"resource_id\":\"r1\","
                + "\"name\":\"Drill video\",\"resource_type\":0}]}]}]}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> shown = texts(page.get().getWindow().getDecorView());
            for (int i = 0; i < 300 && !shown.contains("Drill video"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.get().getWindow().getDecorView());
            }
            // the resource row holds its type picture and shows its length (it threw on both)
            assertTrue(shown.toString(), shown.contains("Chapter 1") && shown.contains("Section 1") && shown.contains("Drill video"));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void anExamTabOfACourseWithNoExamsReadsItsTitleAlone() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"biz_view_config\":{\"exam\":{\"status\":1}}}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            TabLayout tabs = page.get().findViewById(R.id.tab_course_study);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < 300 && titles.isEmpty(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                for (int t = 0; t < tabs.getTabCount(); t++) {
                    titles.add(((TextView) tabs.getTabAt(t).getCustomView().findViewById(R.id.ele_cs_tab_name)).getText().toString());
                }
            }
            // no exam count given: the exam tab reads its title alone (it read "考试(99+)")
            assertTrue(titles.toString(), titles.contains("考试"));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCataloguesVideoRowReadsOutItsWholeLength() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/catalogs") ? "{\"id\":\"root\",\"children\":[{\"id\":\"ch1\",\"title\":\"Chapter 1\","
                + "\"children\":[{\"id\":\"s1\",\"title\":\"Section 1\",\"resource_list\":[{\"resource_id\":\"r1\","
                + "\"name\":\"Drill video\",\"resource_type\":0,\"duration\":3605}]}]}]}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> shown = texts(page.get().getWindow().getDecorView());
            for (int i = 0; i < 300 && !shown.contains("Drill video"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.get().getWindow().getDecorView());
            }
            // one hour and five seconds, read out whole (the hours alone before)
            View length = page.get().findViewById(R.id.tv_catalog_length);
            assertEquals("剩余1小时0分5秒", String.valueOf(length.getContentDescription()));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aCoursesFinishedDownloadsListTheirResources() throws Exception {
        component();
        signedIn();
        // a task of the user's course set, as the course's download handlers tag it
        DownloadTask task = downloaded(ResourceType.VIDEO, "repoExtraDataVideo", new VideoResource(), "video/r-1.mp4");
        task.setExtraData(DownloadManagerHelper.getUserId() + ",course,c-1");
        task.update();
        ActivityController<ResourceListActivity> page = Robolectric.buildActivity(ResourceListActivity.class,
                opened("downloadResourceList?isCompleteList=true&setType=course&setId=c-1")).setup();
        idleFor(500);
        // the finished download's row (its title and size under the edit-mode check box its holder looks up)
        List<String> shown = texts(page.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Safety"));
        page.pause().stop().destroy();
    }

    private static LocalServer courseServer(String documentFormat) throws Exception {
        return courseServer(documentFormat, false, target -> null);
    }

    /** The course's server as below, without slides, whose answers the given ones (non-null) replace. */
    private static LocalServer courseServer(String documentFormat, java.util.function.Function<String, String> answers) throws Exception {
        return courseServer(documentFormat, false, answers);
    }

    /**
     * The course's server: the course c-1 the user has joined, whose resources play on in a row, its catalogue (a
     * video r1 "Drill video", a three-page document r2 "Drill notes" in the given play format whose page names
     * are relative to its folder on this server, and a SCORM package r3 "Drill package"); with slides, the video
     * has a two-page document whose second page goes with its 20th second; the given answers (non-null) replace
     * the server's own.
     */
    private static LocalServer courseServer(String documentFormat, boolean slides, java.util.function.Function<String, String> answers) throws Exception {
        String[] host = {""};
        LocalServer server = new LocalServer(target -> answers.apply(target) != null ? answers.apply(target)
                : target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"biz_view_config\":{\"catalogue\":{\"status\":1}},"
                + "\"tenant_configs\":{\"video_play_next\":1}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":20}"
                : target.equals("/v3/courses/c-1/catalogs") ? "{\"id\":\"root\",\"children\":[{\"id\":\"ch1\",\"title\":\"Chapter 1\","
                + "\"children\":[{\"id\":\"s1\",\"title\":\"Section 1\",\"resource_list\":[{\"resource_id\":\"r1\",\"uuid\":\"r1\",\"name\":\"Drill video\","
                + "\"resource_type\":0},{\"resource_id\":\"r2\",\"uuid\":\"r2\",\"name\":\"Drill notes\",\"resource_type\":1},"
                + "{\"resource_id\":\"r3\",\"uuid\":\"r3\",\"name\":\"Drill package\",\"resource_type\":8}]}]}]}"
                : target.equals("/v3/courses/c-1/videos/r1") ? "{\"uuid\":\"r1\",\"title\":\"Drill video\",\"duration\":60,"
                + (slides ? "\"link_document_id\":\"d1\"," : "")
                + "\"files\":[{\"quality\":1,\"type\":1}],\"urls\":[{\"quality\":1,\"type\":1,\"urls\":[\"http://127.0.0.1:9/drill.mp4\"]}]}"
                : target.equals("/v1/courses/c-1/videos/r1/two_screen") ? "{\"uuid\":\"d1\",\"title\":\"Drill slides\","
                + "\"show_type\":\"vertical\",\"hosts\":[\"" + host[0] + "\"],\"files\":[{\"type\":\"image\",\"path\":\"/slides/\","
                + "\"file_names\":[\"1.png\",\"2.png\"]}],\"relations\":[{\"duration\":0,\"page_number\":1},"
                + "{\"duration\":20,\"page_number\":2}]}"
                : target.equals("/v3/courses/c-1/documents/r2") ? "{\"uuid\":\"r2\",\"title\":\"Drill notes\",\"play_format\":\"" + documentFormat + "\","
                + "\"page_count\":3,\"hosts\":[\"" + host[0] + "\"],\"files\":[{\"type\":\"imagegroup\",\"path\":\"/docs/r2/\","
                + "\"file_names\":[\"1.png\",\"2.png\",\"3.png\"]}]}" : "{}");
        host[0] = server.url().substring(0, server.url().length() - 1);
        return server;
    }

    /** The course's study page from its server, its catalogue's row of the resource tapped (on wifi, as a user at home). */
    private static ActivityController<CourseStudyPhoneActivity> tapped(LocalServer server, String resource) throws Exception {
        component();
        signedIn();
        EleCourseUrl.INSTANCE.initUrl();
        EleCourseUrl.INSTANCE.setBaseUrl(server.url());
        freshClients();
        ActivityController<CourseStudyPhoneActivity> page =
                Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idle();
            row = shown(page.get().getWindow().getDecorView(), resource);
        }
        assertNotNull(resource, row);
        onWifi();
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return page;
    }

    /** The device is on Wi-Fi, as a user at home. */
    private static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Idles while the server answers, until the view with the id is shown under the view; the requests seen are kept. */
    private static <T extends View> T await(View under, int id, LocalServer server, List<String> seen) throws Exception {
        for (int i = 0; i < 300 && (under.findViewById(id) == null || !under.findViewById(id).isShown()); i++) {
            pump(server, seen);
        }
        return under.findViewById(id);
    }

    private static void pump(LocalServer server, List<String> seen) throws Exception {
        String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
        if (request != null) {
            seen.add(request);
        }
        idle();
    }

    @Test
    public void aVideoOpenedFromTheCatalogueHasAControlBarThatPausesAndResumesItAndATitleBarWhoseBackClosesIt() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            assertTrue(await(player, R.id.vv_video, server, new ArrayList<>()).isShown());
            // the picture takes the touches: no document pager lies over a video without a document
            assertNull(player.findViewById(R.id.reader_view));
            assertEquals("Drill video", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
            playing(player);

            // the control bar's button pauses the playing video, then plays it on
            View button = player.findViewById(R.id.btn_ctrl);
            assertEquals(app().getString(R.string.efv_is_pause), button.getContentDescription());
            button.performClick();
            idle();
            assertEquals(app().getString(R.string.plt_vd_continue_play), button.getContentDescription());
            button.performClick();
            idle();
            assertEquals(app().getString(R.string.efv_is_pause), button.getContentDescription());

            // the title bar's back closes the player
            player.findViewById(R.id.btn_back).performClick();
            idleFor(500);
            assertNull(player.findViewById(R.id.vv_video));
            assertNull(player.findViewById(R.id.btn_ctrl));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    /** Idles until the player's video plays (its length shows). */
    private static void playing(View player) {
        TextView length = player.findViewById(R.id.tv_video_total_time);
        // (the player is prepared off the main thread: up to 15 s, as a busy machine may take)
        for (long end = System.currentTimeMillis() + 15_000; !"1:00".equals(length.getText().toString())
                && System.currentTimeMillis() < end; ) {
            idleFor(20);
        }
        assertEquals("1:00", length.getText().toString());
    }

    @Test
    public void aPlayingVideoNeverPausedClosesByBackAndGivesWayToAnotherRow() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View content = page.get().getWindow().getDecorView();
            View player = page.get().findViewById(R.id.player_container);
            List<String> seen = new ArrayList<>();
            await(player, R.id.vv_video, server, seen);
            playing(player);
            // while it plays, the title bar's back closes it
            player.findViewById(R.id.btn_back).performClick();
            idleFor(500);
            assertNull(player.findViewById(R.id.vv_video));
            // played again, the document's row while it plays opens the document in its place
            clickable(shown(content, "Drill video")).performClick();
            await(player, R.id.vv_video, server, seen);
            playing(player);
            clickable(shown(content, "Drill notes")).performClick();
            assertTrue(await(player, R.id.reader_view, server, seen).isShown());
            assertNull(player.findViewById(R.id.vv_video));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    @Config(shadows = EFullscreenVideoComponentTest.ShadowDecoderMediaPlayer.class)
    public void aVideosSettingsPanelOpensWithItsRowsAndARatePickedIsChecked() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the course lets its videos play faster
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":"
                + "\"Fire safety\",\"biz_view_config\":{\"catalogue\":{\"status\":1}},\"tenant_configs\":{\"video_allow_speed_up\":1}}" : null)) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            await(player, R.id.vv_video, server, new ArrayList<>());
            playing(player);
            ArrayList<View> button = new ArrayList<>();
            player.findViewsWithText(button, app().getString(R.string.plt_vd_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            button.get(0).performClick();
            idle();
            // the panel's rows: the rate with the faster rates the course allows, the picture size
            List<String> shown = texts(player);
            for (int id : new int[]{R.string.plt_vd_settings_rate, R.string.plt_vd_settings_size, R.string.plt_vd_play_rate_150X}) {
                assertTrue(shown.toString(), shown.contains(app().getString(id)));
            }
            android.widget.RadioButton rate = (android.widget.RadioButton) shown(player, app().getString(R.string.plt_vd_play_rate_150X));
            rate.performClick();
            idle();
            assertTrue(rate.isChecked());
            assertEquals(1.5f, com.nd.sdp.ele.android.video.common.util.VideoSpeedUtil.speed, 0f);
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aFingerOnAnOpenDocumentsPageBarTurnsItsPage() throws Exception {
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            View player = page.get().findViewById(R.id.player_container);
            await(player, R.id.reader_view, server, new ArrayList<>());
            // a phone opens documents full screen: the page bar lies at the screen's bottom, where the page's
            // catalogue and bottom bar are when nothing plays; the middle of its three pages is the second
            tap(page.get(), player.findViewById(R.id.sb_document));
            assertEquals("2 / 3", ((TextView) player.findViewById(R.id.tv_page_number)).getText().toString());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aFingerOnThePlayingVideosSettingsButtonOpensItsPanel() throws Exception {
        aFingerOnTheSettingsButtonOpensItsPanel("", "Drill video");
    }

    @Test
    public void aFingerOnThePlayingIntroVideosSettingsButtonOpensItsPanel() throws Exception {
        // the course's intro video, opened from its intro tab
        aFingerOnTheSettingsButtonOpensItsPanel("\"video_url\":\"http://127.0.0.1:9/drill.mp4\",", app().getString(R.string.course_info_intro_video));
    }

    /** The course (with the given fields) whose row with the text is tapped: a finger on the playing video's settings button opens its panel. */
    private static void aFingerOnTheSettingsButtonOpensItsPanel(String fields, String row) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the course's resources may be downloaded: the page's menu shows at its top right
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":"
                + "\"Fire safety\"," + fields + "\"resource_downloadable\":true,\"biz_view_config\":{\"catalogue\":{\"status\":1}}}" : null)) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, row);
            View player = page.get().findViewById(R.id.player_container);
            await(player, R.id.vv_video, server, new ArrayList<>());
            playing(player);
            // the button at the player's top right, where the page's toolbar and menu lie when nothing plays
            ArrayList<View> button = new ArrayList<>();
            player.findViewsWithText(button, app().getString(R.string.plt_vd_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            tap(page.get(), button.get(0));
            assertNotNull(texts(player).toString(), shown(player, app().getString(R.string.plt_vd_settings_rate)));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aFingerOnTheToolbarsUpButtonOverTheFoldedPlayerClosesThePlayingVideo() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            await(player, R.id.vv_video, server, new ArrayList<>());
            playing(player);
            // the header folded, the player's control bar folds up to where the pinned toolbar lies
            page.get().collapseAppBar();
            idleFor(500);
            ArrayList<View> up = new ArrayList<>();
            page.get().findViewById(R.id.tb_common).findViewsWithText(up, app().getString(R.string.ele_cs_go_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            tap(page.get(), up.get(0));
            idleFor(500);
            // the up goes back as the back key does: it closes the playing video
            assertNull(player.findViewById(R.id.vv_video));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aVideosEndCountsDownToTheNextResourceWhichThenOpens() throws Exception {
        TestScheduler clock = new TestScheduler();
        // (the test clock is for the main thread: another test's thread left running keeps the real one)
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? clock : scheduler);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup")) {
            server.files.put("/docs/r2/1.png", PNG);
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            List<String> seen = new ArrayList<>();
            assertTrue(await(player, R.id.vv_video, server, seen).isShown());

            // at the video's end the next resource (the notes) is counted down to, then opens
            idleFor(60_000);
            TextView next = player.findViewById(R.id.tv_next_tip);
            assertTrue(next.isShown());
            assertEquals(app().getString(R.string.ele_course_plt_auto_next_tip, 10L), next.getText().toString());
            for (int second = 0; second < 10; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            assertTrue(await(page.get().findViewById(R.id.player_container), R.id.reader_view, server, seen).isShown());
            for (int i = 0; i < 300 && !seen.contains("GET /v3/courses/c-1/documents/r2"); i++) {
                pump(server, seen);
            }
            assertTrue(seen.toString(), seen.contains("GET /v3/courses/c-1/documents/r2"));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aTapOnTheVideosPictureStopsTheCountDownToTheNextResource() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? clock : scheduler);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            View picture = await(player, R.id.vv_video, server, new ArrayList<>());
            idleFor(60_000);
            TextView next = player.findViewById(R.id.tv_next_tip);
            assertTrue(next.isShown());
            // a tap on the picture, under the count down's bar, left of the replay button in the middle
            int[] at = new int[2];
            picture.getLocationInWindow(at);
            tapAt(page.get(), at[0] + picture.getWidth() / 4f, at[1] + picture.getHeight() / 2f);
            idleFor(500);
            assertFalse(next.isShown());
            // the count's ten seconds open nothing: the video stays
            for (int second = 0; second < 10; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            assertNull(player.findViewById(R.id.reader_view));
            assertTrue(player.findViewById(R.id.vv_video).isShown());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aVideoWatchedBeforeShowsTheWatchedPartsOnItsLastProgressBar() throws Exception {
        // (the bar hides five seconds on, on the test's clock)
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? clock : scheduler);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // its 10th to 30th second watched before, in the 3DES the course decodes
        javax.crypto.Cipher des = javax.crypto.Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec("abcdefghijklmnopqrstuvwx".getBytes(), "DESede"));
        String watched = java.util.Base64.getEncoder().encodeToString(des.doFinal("[{\"ps\":10,\"pe\":30}]".getBytes()));
        try (LocalServer server = courseServer("imagegroup", target -> target.startsWith("/v3/courses/c-1/videos/r1/last_study_info")
                ? "{\"watched_data\":\"" + watched + "\"}" : null)) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            await(player, R.id.vv_video, server, new ArrayList<>());
            playing(player);
            View bar = player.findViewById(R.id.spb_last_progress);
            assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
            // the 10th to 30th second of the minute is drawn on it, in a colour that shows
            assertTrue(drawnOn(bar, 10, 30));
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aVideosDocumentTurnsItsPagesWithTheVideosTime() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup", true, target -> null)) {
            server.files.put("/slides/1.png", PNG);
            server.files.put("/slides/2.png", PNG);
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            List<String> seen = new ArrayList<>();
            assertTrue(await(player, R.id.vv_video, server, seen).isShown());
            // the document's page number under the picture
            TextView number = player.findViewById(R.id.fr_video_doc_page_number).findViewById(R.id.btn_page);
            for (int i = 0; i < 300 && !"1 / 2".equals(number.getText().toString()); i++) {
                pump(server, seen);
            }
            assertEquals("1 / 2", number.getText().toString());
            ViewPager pages = player.findViewById(R.id.reader_view);
            assertEquals(0, pages.getCurrentItem());

            idleFor(20_000);
            assertEquals(1, pages.getCurrentItem());
            assertEquals("2 / 2", number.getText().toString());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void theVideoDocumentsPageListLiesInsideTheSmallPlayerAndAFingerOnItsFirstRowTurnsToPage1() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        try (LocalServer server = courseServer("imagegroup", true, target -> null)) {
            server.files.put("/slides/1.png", PNG);
            server.files.put("/slides/2.png", PNG);
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill video");
            View player = page.get().findViewById(R.id.player_container);
            List<String> seen = new ArrayList<>();
            assertTrue(await(player, R.id.vv_video, server, seen).isShown());
            TextView number = player.findViewById(R.id.fr_video_doc_page_number).findViewById(R.id.btn_page);
            for (int i = 0; i < 300 && !"1 / 2".equals(number.getText().toString()); i++) {
                pump(server, seen);
            }
            // the video's 20th second turns its document to page 2; 视频+文档 shows the page number under the picture
            idleFor(20_000);
            tap(page.get(), player.findViewById(R.id.rb_video_and_doc_mode));
            assertEquals("2 / 2", number.getText().toString());
            // a finger on it shows the page list, as wide as it, inside the small player
            tap(page.get(), number);
            android.widget.ListView list = player.findViewById(R.id.lv_page);
            assertTrue(list.isShown());
            assertEquals(number.getWidth(), list.getWidth());
            int[] playerAt = new int[2];
            player.getLocationInWindow(playerAt);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            assertTrue(at[1] + " " + list.getHeight(), at[1] >= playerAt[1] && at[1] + list.getHeight() <= playerAt[1] + player.getHeight());
            assertEquals(playerAt[0] + player.getWidth(), at[0] + list.getWidth());
            // it shows page 2's row: a finger draws it down to the first row and rests, then lifts and taps that row
            long down = android.os.SystemClock.uptimeMillis();
            float x = at[0] + list.getWidth() / 2f;
            View window = page.get().getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, at[1] + 10, 0));
            for (int step = 1; step <= 10; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, at[1] + 10 + step * 10, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, at[1] + 110, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, x, at[1] + 110, 0));
            idleFor(500);
            assertEquals(0, list.getFirstVisiblePosition());
            assertEquals(at[1], top(list.getChildAt(0)));
            tap(page.get(), list.getChildAt(0));
            // (the list shows the row pressed a moment before it goes to the page)
            idleFor(200);
            assertEquals("1 / 2", number.getText().toString());
            assertEquals(0, ((ViewPager) player.findViewById(R.id.reader_view)).getCurrentItem());
            assertFalse(list.isShown());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aDocumentOpenedFromTheCatalogueShowsItsFirstPageFromTheServer() throws Exception {
        try (LocalServer server = courseServer("imagegroup")) {
            server.files.put("/docs/r2/1.png", PNG);
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            List<String> seen = new ArrayList<>();
            ViewPager pages = await(page.get().findViewById(R.id.player_container), R.id.reader_view, server, seen);
            for (int i = 0; i < 300 && !seen.contains("GET /docs/r2/1.png"); i++) {
                pump(server, seen);
            }
            // the pages, named relative to the document's folder on the server, are fetched from there: no
            // storage permission is asked for them (the pager could lay out meanwhile with pages it was not told of)
            assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionCheckDialog);
            assertTrue(seen.toString(), seen.contains("GET /docs/r2/1.png"));
            pages.requestLayout();
            idle();
            assertEquals(3, pages.getAdapter().getCount());
            assertEquals(0, pages.getCurrentItem());
            assertTrue(pages.getChildCount() > 0 && pages.getChildAt(0).isShown());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void aDocumentReadBeforeReopensAtThePageLastReadWithThePagesReadMarked() throws Exception {
        // the course's server keeps what the user read of the document: pages 1 to 2
        String pagesRead = com.nd.hy.android.course.utils.DesUtils.encode("[{\"ps\":0,\"pe\":2}]", "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4");
        try (LocalServer server = courseServer("imagegroup", target -> target.equals("/v3/courses/c-1/documents/r2/last_study_info")
                ? "{\"watched_data\":\"" + pagesRead + "\"}" : null)) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            View player = page.get().findViewById(R.id.player_container);
            List<String> seen = new ArrayList<>();
            ViewPager pages = await(player, R.id.reader_view, server, seen);
            TextView number = player.findViewById(R.id.tv_page_number);
            for (int i = 0; i < 300 && !"1 / 3".equals(number.getText().toString()); i++) {
                pump(server, seen);
            }
            assertEquals("1 / 3", number.getText().toString());
            // the bar of the pages read shows over the control bar, and the first time a tip under it says so
            assertTrue(player.findViewById(R.id.spb_last_progress).isShown());
            android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(tip != null && tip.isShowing());
            assertEquals(java.util.Arrays.asList(app().getString(R.string.course_last_progress_tip)), texts(tip.getContentView()));

            // the user reads on to page 3 and closes the document
            pages.setCurrentItem(2);
            idle();
            assertEquals("3 / 3", number.getText().toString());
            player.findViewById(R.id.btn_back).performClick();
            idleFor(500);
            assertNull(player.findViewById(R.id.reader_view));
            // opened again, it is at page 3, the bar of the pages read over its control bar again (the tip does not come back)
            clickable(shown(page.get().getWindow().getDecorView(), "Drill notes")).performClick();
            pages = await(player, R.id.reader_view, server, seen);
            number = player.findViewById(R.id.tv_page_number);
            for (int i = 0; i < 300 && !"3 / 3".equals(number.getText().toString()); i++) {
                pump(server, seen);
            }
            assertEquals("3 / 3", number.getText().toString());
            assertEquals(2, pages.getCurrentItem());
            View read = player.findViewById(R.id.spb_last_progress);
            assertTrue(read.isShown());
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            // the bar goes a while later
            idleFor(5000);
            assertFalse(read.isShown());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void theCataloguesRowOfTheResourcePlayingLooksSelected() throws Exception {
        try (LocalServer server = courseServer("imagegroup")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            View content = page.get().getWindow().getDecorView();
            for (int i = 0; i < 300 && (row(content, "Drill notes") == null || !row(content, "Drill notes").isSelected()); i++) {
                pump(server, new ArrayList<>());
            }
            // the playing resource's row on its own background, its title in its own colour; the other rows as before
            View playing = row(content, "Drill notes");
            View other = row(content, "Drill video");
            assertTrue(playing.isSelected() && !other.isSelected());
            assertNotEquals(color(playing.getBackground().getCurrent()), color(other.getBackground().getCurrent()));
            assertNotEquals(((TextView) shown(playing, "Drill notes")).getCurrentTextColor(),
                    ((TextView) shown(other, "Drill video")).getCurrentTextColor());
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    /** The row of a list under the view that shows the text (the catalogue's), or null. */
    private static View row(View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text) != null) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour of a plain background. */
    private static int color(android.graphics.drawable.Drawable drawable) {
        return drawable instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) drawable).getColor()
                : ((android.graphics.drawable.GradientDrawable) drawable).getColor().getDefaultColor();
    }

    @Test
    public void aDownloadedDocumentOpenedFromTheCatalogueShowsItsPagesFromTheDeviceOnceStorageIsGranted() throws Exception {
        // the permission component's start has given the permission checks their descriptions
        ApfPermissionComponentTest.drainExecutor();
        component();
        signedIn();
        // the user's finished download of the document, kept under the study page's filter: its pages are files
        DocumentResource document = new DocumentResource();
        document.setDocumentType(2);
        DownloadTask task = downloaded(ResourceType.DOCUMENT, "repoExtraDataDocument", document,
                "document/1.jpg", "document/2.jpg", "document/3.jpg");
        task.setDescription(ResourceType.DOCUMENT.getResLevel() + ",r2");
        task.setExtraData(CourseUCManager.getUserId() + "," + LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID + ",c-1");
        task.update();
        for (DownloadResource file : task.getResources()) {
            java.nio.file.Files.write(new File(file.getLocalPath()).toPath(), PNG);
        }
        try (LocalServer server = courseServer("imagegroup")) {
            // the system has granted the app storage
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            List<String> seen = new ArrayList<>();
            ViewPager pages = await(page.get().findViewById(R.id.player_container), R.id.reader_view, server, seen);
            // the permission module tells the user once what it uses storage for, a granted permission too
            PermissionCheckDialog ask = (PermissionCheckDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            pages.requestLayout();
            idle();
            View before = ((ImageAdapter) pages.getAdapter()).getCurView();
            ask.findViewById(R.id.tv_permission_confirm).performClick();
            idle();
            pages.requestLayout();
            idle();
            // the grant is seen: the reader refreshes its pages and shows the first from the device
            assertFalse(ask.isShowing());
            assertEquals(3, pages.getAdapter().getCount());
            assertEquals(0, pages.getCurrentItem());
            View first = ((ImageAdapter) pages.getAdapter()).getCurView();
            assertNotSame(before, first);
            for (int i = 0; i < 300 && !first.findViewById(R.id.pv_image).isShown(); i++) {
                pump(server, seen);
            }
            assertTrue(first.findViewById(R.id.pv_image).isShown() && first.findViewById(R.id.pv_image).getHeight() > 0);
            assertFalse(first.findViewById(R.id.tv_reload).isShown());
            assertFalse(seen.toString(), (seen.toString() + server.requests).contains("/docs/r2/"));
            page.pause().stop().destroy();
        } finally {
            // the download database outlives the test's app: the user's downloads are counted by other tests
            task.delete();
            freshClients();
        }
    }

    @Test
    public void aThreeScreenDocumentAndAScormPackageOpenFromTheCatalogueInPagesTheirWebContentFills() throws Exception {
        try (LocalServer server = courseServer("threescreen")) {
            ActivityController<CourseStudyPhoneActivity> page = tapped(server, "Drill notes");
            Intent started = null;
            for (int i = 0; i < 300 && started == null; i++) {
                pump(server, new ArrayList<>());
                started = shadowOf(page.get()).getNextStartedActivity();
            }
            // the document's three-screen page, from the first of its hosts, in a web view filling the page
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, started).setup();
            idle();
            android.webkit.WebView content = web.get().findViewById(R.id.wv_content);
            assertEquals(server.url() + "threescreen/index.html", shadowOf(content).getLastLoadedUrl());
            // (the web view stand-in measures nothing: its frame fills the page, the web view its frame)
            assertFilled(web.get(), (View) content.getParent());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getLayoutParams().height);
            web.pause().stop().destroy();

            // the SCORM package's page holds the course's H5 player filling it
            clickable(shown(page.get().getWindow().getDecorView(), "Drill package")).performClick();
            started = null;
            for (int i = 0; i < 300 && started == null; i++) {
                pump(server, new ArrayList<>());
                started = shadowOf(page.get()).getNextStartedActivity();
            }
            assertEquals(ScormPlayActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<ScormPlayActivity> scorm = Robolectric.buildActivity(ScormPlayActivity.class, started).setup();
            idle();
            androidx.fragment.app.Fragment player = scorm.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
            assertTrue(player != null && player.getView() != null);
            assertFilled(scorm.get(), player.getView());
            String played = shadowOf(webView(player.getView())).getLastLoadedUrl();
            assertTrue(played, played.startsWith("https://portal.client.example/course/course/h5/resource/player?resource_id=r3&resource_type=8&course_id=c-1&"));
            scorm.pause().stop().destroy();
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    @Test
    public void theIntroductionsLearnerCountOpensTheCoursesLearnersUnderTheirHeader() throws Exception {
        component();
        signedIn();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.equals("/v3/courses/c-1") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"available_access_count\":12,"
                + "\"biz_view_config\":{\"classmate\":{\"status\":1},\"show_access_count\":{\"status\":1}}}"
                : target.equals("/v3/courses/c-1/user_data") ? "{\"is_accessed\":true,\"status_code\":20}"
                : target.startsWith("/v2/courses/c-1/users/search") ? "{\"total\":1,\"items\":[{\"user_id\":7,"
                + "\"uc_user_display\":{\"user_id\":7,\"display_name\":\"Li Lei\",\"org_exinfo\":{\"org_user_code\":\"1024\"}}}]}" : "{}")) {
            EleCourseUrl.INSTANCE.initUrl();
            EleCourseUrl.INSTANCE.setBaseUrl(server.url());
            freshClients();
            ActivityController<CourseStudyPhoneActivity> page =
                    Robolectric.buildActivity(CourseStudyPhoneActivity.class, opened("ecourse?courseId=c-1")).setup();
            List<String> seen = new ArrayList<>();
            View count = await(page.get().getWindow().getDecorView(), R.id.ll_course_available_access_count, server, seen);
            assertEquals("12", ((TextView) count.findViewById(R.id.tv_course_available_access_count)).getText().toString());
            count.performClick();
            idle();
            Intent learners = shadowOf(page.get()).getNextStartedActivity();
            assertEquals(com.nd.hy.android.course.activity.CourseUserActivity.class.getName(), learners.getComponent().getClassName());

            ActivityController<com.nd.hy.android.course.activity.CourseUserActivity> list =
                    Robolectric.buildActivity(com.nd.hy.android.course.activity.CourseUserActivity.class, learners).setup();
            View content = list.get().getWindow().getDecorView();
            for (int i = 0; i < 300 && shown(content, "Li Lei") == null; i++) {
                pump(server, seen);
            }
            assertTrue((seen.toString() + server.requests).contains("GET /v2/courses/c-1/users/search?offset=0&limit=20"));
            // the header's title over the learner's row: the name with the user number below, and the list's end
            assertEquals(java.util.Arrays.asList("人学习", "Li Lei", "(1024)", "没有更多了"), texts(content));
            View title = shown(content, "人学习");
            View name = shown(content, "Li Lei");
            int[] at = new int[2];
            int[] row = new int[2];
            title.getLocationInWindow(at);
            name.getLocationInWindow(row);
            assertTrue(title.getHeight() > 0 && name.getHeight() > 0 && at[1] + title.getHeight() <= row[1]);
            assertTrue(shown(content, "(1024)").getTop() >= name.getBottom());
            list.pause().stop().destroy();
            page.pause().stop().destroy();
        } finally {
            freshClients();
        }
    }

    /** The web view under a view, or null. */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view fills the page's content. */
    private static void assertFilled(Activity page, View view) {
        View frame = page.findViewById(android.R.id.content);
        assertTrue(view.getWidth() + "x" + view.getHeight() + " in " + frame.getWidth() + "x" + frame.getHeight(),
                view.getHeight() > 0 && view.getWidth() == frame.getWidth() && view.getHeight() == frame.getHeight());
    }

    /** The view, or its nearest clickable parent: the one a tap on it reaches. */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown text view with the text under a view, or null. */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The course's REST clients keep the host they were built with: the next ones are built from the current host. */
    private static void freshClients() throws Exception {
        for (String name : new String[]{"clientApi", "userDataApi"}) {
            Field api = ServiceManager.class.getDeclaredField(name);
            api.setAccessible(true);
            api.set(null, null);
        }
    }

    /** The texts of the shown text views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
