package com.nd.hy.android.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.lesson.activity.CourseDownloadActivity;
import com.nd.hy.android.lesson.activity.CourseExerciseResultActivity;
import com.nd.hy.android.lesson.activity.CourseListActivity;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.player.CoursePlayerActivity;
import com.nd.hy.android.lesson.core.player.reader.html5.DecompressThread;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.depend.EleCourseDataManagerComponent;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.VideoExerciseData;
import com.nd.hy.android.lesson.data.store.CourseServiceManager;
import com.nd.hy.android.lesson.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.lesson.popupwindow.ELessonReadMenuPW;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.VideoExerciseUtil;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * ELessonComponent (business courses: study page, course list and downloads, exercise results, in-video
 * quizzes, notes, the AI study path, live lessons, course Q&A), as the container creates it from the app's
 * config; its services are a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ELessonComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-businesscourse";

    private Activity host;

    @Before
    public void aNewProcess() throws Exception {
        // the launch util inits and registers once a process: the component's onDestroy (the container's end
        // after each test) resets it, so each start registers the component's events again
        runTasksInPlace();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    private Intent open(String page) {
        components().goPage(host, new PageUri("cmp://" + ID + "/" + page));
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static void event(String name, MapScriptable param) {
        AppFactory.instance().getIApfEvent().triggerEvent(app(), name, param);
        idle();
    }

    private static MapScriptable ask(String name) {
        return AppFactory.instance().triggerEventSync(app(), name, new MapScriptable())[0];
    }

    /** Records the bus events of the given names that the component's handlers post. */
    private static List<String> listen(String... names) {
        final List<String> seen = new ArrayList<>();
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                seen.add(eventName);
            }
        }, names);
        return seen;
    }

    @Test
    public void theContainerCreatesItAndACoursesStudyPageOpensOnlineOrOffline() {
        assertTrue(components().getComponent(ID) instanceof ELessonComponent);
        Intent online = open("course?course_id=c-1&resource_id=r-1");
        assertEquals(CourseStudyActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("c-1", online.getSerializableExtra("courseId"));
        assertEquals("r-1", online.getStringExtra("resource_id"));
        // a resource without auto_play plays at once
        assertTrue(online.getBooleanExtra("auto_play", false));
        Intent offline = open("offline_course?course_id=c-2");
        assertEquals(CourseStudyActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("c-2", offline.getSerializableExtra("courseId"));
    }

    @Test
    public void theCourseListAndTheDownloadsOpen() {
        assertEquals(CourseListActivity.class.getName(), open("courselist").getComponent().getClassName());
        assertEquals(CourseDownloadActivity.class.getName(), open("alldownloadlist").getComponent().getClassName());
        // a page the component does not know opens nothing
        assertNull(open("nowhere"));
    }

    @Test
    public void theDownloadsListTheUsersTasksWithTheirBars() throws Exception {
        signInAs(42, account -> when(account.getCurrentUser().getUser()).thenReturn(new User(42)));
        try {
            // the user's downloads (the lesson files them under the user's id), another user's is not listed
            for (String[] task : new String[][]{{"消防安全", "42"}, {"急救常识", "42"}, {"别人的课", "7"}}) {
                DownloadTask.Builder().title(task[0]).extraData(task[1]).build().insert();
            }
            Activity page = Robolectric.buildActivity(CourseDownloadActivity.class, open("alldownloadlist")).setup().get();
            View content = page.getWindow().getDecorView();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            idle();
            List<String> shown = texts(content);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("下载管理", "编辑", "消防安全", "急救常识")));
            assertFalse(shown.toString(), shown.contains("别人的课"));
            assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("剩余可用空间")));
            // the edit button swaps the free space line for the select-all and delete bar
            page.findViewById(R.id.ele_course_commcon_right).performClick();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            shown = texts(content);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全选", "删除(0)", "取消")));
            assertTrue(page.findViewById(R.id.tv_delete).getHeight() > 0);
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void aTapOnTheDownloadsDeleteBarWithTasksSelectedAsksToDeleteThem() throws Exception {
        signInAs(42, account -> when(account.getCurrentUser().getUser()).thenReturn(new User(42)));
        try {
            for (String title : new String[]{"消防安全", "急救常识"}) {
                DownloadTask.Builder().title(title).extraData("42").build().insert();
            }
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(CourseDownloadActivity.class, open("alldownloadlist"))
                    .setup().get();
            idle();
            // edit, select all, then a tap on the bar beside its buttons
            page.findViewById(R.id.ele_course_commcon_right).performClick();
            page.findViewById(R.id.ll_select_all).performClick();
            assertTrue(page.findViewById(R.id.ll_delete_bar).isEnabled());
            page.findViewById(R.id.ll_delete_bar).performClick();
            idle();
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag(CommonConfirmDlg.TAG));
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void anExercisesResultsOpen() {
        Intent result = open("result?session_id=s-1&latest_time=1700&course_id=c-1&is_show_qa=false");
        assertEquals(CourseExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("s-1", result.getStringExtra("session_id"));
        assertEquals(1700L, result.getLongExtra("latest_time", 0));
    }

    @Test
    public void anInVideoQuizsAnswersGoToTheCoursesVideoWord() throws Exception {
        try (LocalServer server = new LocalServer(target -> "[]")) {
            String url = server.url().substring(0, server.url().length() - 1);
            serviceSettings().get("com.nd.sdp.component.elearning-configs").put("business_course_gateway_host", url);
            // the process keeps its first data component: drop another test's, then init as the component does
            Field data = EleCourseDataManagerComponent.Instance.class.getDeclaredField("sEleCourseManager");
            data.setAccessible(true);
            data.set(null, null);
            // the error log it inits takes the signed-in user
            User user = new User(42);
            user.setNickName("Ann");
            signInAs(42, account -> when(account.getCurrentUser().getUser()).thenReturn(user));
            CourseLaunchUtil.onInit(app(), components().getComponent(ID), false);
            EleCourseDataManagerComponent.Instance.get().inject(CourseServiceManager.INSTANCE);

            // the quiz plugin keeps the question it shows
            VideoExerciseData shown = new VideoExerciseData();
            shown.setCourseId("c-1");
            shown.setVideoId("v-1");
            shown.setWordId("w-1");
            VideoExerciseUtil.setVideoExerciseData(shown, null);
            MapScriptable answer = new MapScriptable();
            answer.put("VIDEO_EXERCISE_ANSWER", "[{\"id\":\"q-1\",\"cs\":12,\"ss\":[\"A\"]}]");
            // answers of another course's quiz are not sent
            answer.put("CUSTOM_DATA", "c-2");
            event("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", answer);
            answer.put("CUSTOM_DATA", "c-1");
            event("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", answer);
            assertEquals("POST /v1/courses/c-1/videos/v-1/words/w-1/answers", server.requests.poll(5, TimeUnit.SECONDS));
            assertNull(server.requests.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void aNoteShowsItsPositionAndJumpsBackToItsCourse() throws Exception {
        FrameLayout container = new FrameLayout(host);
        MapScriptable param = new MapScriptable();
        param.put("view_group", container);
        param.put("biz_data", "{\"course_name\":\"Safety\",\"resource_type\":\"1\",\"location\":{\"location\":\"00:30\","
                + "\"cmp_link\":\"cmp://" + ID + "/course?course_id=c-1&resource_id=r-1&pos=30\"}}");
        AppFactory.instance().getIApfEvent().triggerEvent(host, "all_note_biz_view_course2_biz_view", param);
        idle();
        assertEquals("00:30", ((TextView) container.findViewById(R.id.tv_location)).getText().toString());

        signInAs(42);
        container.performClick();
        idle();
        Intent back = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("c-1", back.getSerializableExtra("courseId"));
        assertEquals("30", back.getStringExtra("location"));
        dropSignIn();
    }

    /**
     * A finished download as the lesson's handlers leave it: the course, the resource and its data (under the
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
                .put("repoExtraDataPlatformResource", DownloadHelper.getMapperInstance().writeValueAsString(resource))
                .put(key, DownloadHelper.getMapperInstance().writeValueAsString(data));
        DownloadTask task = DownloadTask.Builder().title("Safety").build();
        task.setStatus(DownloadStatus.STATUS_COMPLETED);
        task.insert();
        ResourceRepository repository = new ResourceRepository(type.name(), "c-1,r-1", extra.toString());
        repository.setDownloadTask(task);
        repository.insert();
        for (String file : files) {
            File local = File.createTempFile("lesson", file.substring(file.indexOf('.')));
            DownloadResource downloaded = DownloadResource.Builder("http://127.0.0.1/" + file).localPath(local.getPath())
                    .title(file).extraData(file.substring(0, file.indexOf('/'))).build();
            downloaded.setDownloadTask(task);
            downloaded.insert();
        }
        return task;
    }

    /**
     * The download list hands a finished download to the lesson, which opens its player with the plugins of
     * the given configuration; the lesson's services are the server.
     */
    private CoursePlayerActivity played(DownloadTask task, String plugins, LocalServer server) throws Exception {
        FragmentActivity downloads = Robolectric.setupActivity(FragmentActivity.class);
        MapScriptable open = new MapScriptable();
        open.put("download_task", task);
        open.put("fragment_activity", downloads);
        event("EVENT_LESSON_OPEN_RESOURCE", open);
        Intent started = shadowOf(downloads).getNextStartedActivity();
        assertEquals(plugins, started.getStringExtra(CoursePlayerActivity.BK_PLUGIN_PATH));

        // the e-learning components' service hosts of the app's config (the lesson reads its own there)
        Map<String, Object> hosts = serviceSettings().get(EleConfigPropertyUtils.CONFIG_COMPONENT_ID);
        hosts.replaceAll((key, value) -> key.endsWith("_host") ? server.url() : value);
        // the page waits for the component's lazy setup on the io scheduler: its init puts it there in place
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        components().getComponent(ID).onInit();
        CoursePlayerActivity player = Robolectric.buildActivity(CoursePlayerActivity.class, started).setup().get();
        idle();
        return player;
    }

    @Test
    public void aDownloadedVideoPlaysInTheLessonsPlayerWithItsPlugins() throws Exception {
        DownloadTask task = downloaded(ResourceType.LESSON_VIDEO, "repoExtraDataVideo", new VideoResource(), "video/r-1.mp4");
        try (LocalServer server = new LocalServer(target -> "{}")) {
            CoursePlayerActivity player = played(task, "e_lesson_video_configuration.xml", server);
            // the picture and the exercise strip show, the document plugin's frame is there for its reader
            assertTrue(player.findViewById(R.id.vv_video) instanceof VideoView);
            assertTrue(player.findViewById(R.id.vv_video).isShown());
            assertTrue(player.findViewById(R.id.rl_exercise).isShown());
            assertNotNull(player.findViewById(R.id.fr_video_doc));
            player.onBackPressed();
            idle();
        }
    }

    @Test
    public void aDownloadedDocumentOpensInTheLessonsReaderWithItsPages() throws Exception {
        DocumentResource document = new DocumentResource();
        document.setDocumentType(2);
        DownloadTask task = downloaded(ResourceType.LESSON_DOCUMENT, "repoExtraDataDocument", document,
                "document/1.jpg", "document/2.jpg");
        try (LocalServer server = new LocalServer(target -> "{}")) {
            CoursePlayerActivity player = played(task, "e_lesson_reader_configuration.xml", server);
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
    public void aDownloadedPdfsReDownloadQuestionStaysWhenThePhoneTurns() throws Exception {
        DocumentResource document = new DocumentResource();
        document.setDocumentType(1);
        DownloadTask task = downloaded(ResourceType.LESSON_DOCUMENT, "repoExtraDataDocument", document, "document/r-1.pdf");
        // the lesson's reader reads images: the download list's page asks whether to play the pdf or download it again
        ActivityController<FragmentActivity> downloads = Robolectric.buildActivity(FragmentActivity.class).setup();
        MapScriptable open = new MapScriptable();
        open.put("download_task", task);
        open.put("fragment_activity", downloads.get());
        event("EVENT_LESSON_OPEN_RESOURCE", open);
        assertNotNull(downloads.get().getSupportFragmentManager().findFragmentByTag("ReDownloadDialogFragment"));
        // the phone turns: the page comes back with the question on it
        downloads.recreate();
        idle();
        assertNotNull(downloads.get().getSupportFragmentManager().findFragmentByTag("ReDownloadDialogFragment"));
    }

    @Test
    public void aDownloadedWebDocumentWhosePackageWillNotUnpackClosesWithAMessage() throws Exception {
        DocumentResource document = new DocumentResource();
        document.setPlayFormat(1);
        // its package downloaded empty
        DownloadTask task = downloaded(ResourceType.LESSON_DOCUMENT, "repoExtraDataDocument", document, "document/r-1.zip");
        FragmentActivity downloads = Robolectric.setupActivity(FragmentActivity.class);
        MapScriptable open = new MapScriptable();
        open.put("download_task", task);
        open.put("fragment_activity", downloads);
        event("EVENT_LESSON_OPEN_RESOURCE", open);
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        // (the page unpacks it on a thread of its own)
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DecompressThread) {
                thread.join();
            }
        }
        idle();
        assertEquals(app().getString(R.string.e_lesson_core_fetch_resource_error), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSwipePastADownloadedDocumentsLastPageShowsWhatComesNext() throws Exception {
        DocumentResource document = new DocumentResource();
        document.setDocumentType(2);
        DownloadTask task = downloaded(ResourceType.LESSON_DOCUMENT, "repoExtraDataDocument", document,
                "document/1.jpg", "document/2.jpg");
        try (LocalServer server = new LocalServer(target -> "{}")) {
            CoursePlayerActivity player = played(task, "e_lesson_reader_configuration.xml", server);
            ViewPager pages = player.findViewById(R.id.reader_view);
            pages.setCurrentItem(1, false);
            idle();
            assertEquals("2 / 2", ((TextView) player.findViewById(R.id.tv_page_number)).getText().toString());
            assertTrue(player.findViewById(R.id.rl_root) == null || !player.findViewById(R.id.rl_root).isShown());
            // a swipe on past the last page: the next resource shows over the control bar; the download opens outside
            // its course's study page, so all of the course it can see is done
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth() / 3f);
            pages.endFakeDrag();
            idleFor(500);
            View next = player.findViewById(R.id.rl_root);
            assertTrue(next != null && next.isShown() && next.getHeight() > 0);
            assertEquals(Arrays.asList(app().getString(R.string.e_lesson_finish_all_res)), texts(next));
            // its left button leaves the reader at its last page
            next.findViewById(R.id.iv_left).performClick();
            idle();
            assertFalse(next.isShown());
            assertEquals(1, pages.getCurrentItem());
            player.onBackPressed();
            idle();
        }
    }

    @Test
    public void theAiStudyPathsStepsReachTheStudyPage() {
        List<String> seen = listen("e_lesson_study_next_res", "e_lesson_restudy", "e_lesson_exit");
        for (String step : new String[]{"com.nd.ele.lesson.ai.study.next", "com.nd.ele.lesson.ai.restudy", "com.nd.ele.lesson.ai.exit"}) {
            event(step, new MapScriptable());
        }
        idle();
        assertEquals(List.of("e_lesson_study_next_res", "e_lesson_restudy", "e_lesson_exit"), seen);
    }

    @Test
    public void aLiveLessonsProgressAndItsQaReachTheLivePlugins() {
        List<String> seen = listen("com.nd.hy.android.platform.course.RecordProgress", "com.nd.hy.android.platform.course.OpenQa",
                "com.nd.hy.android.platform.course.LiveFinish");
        event("event_ele_record_progress", new MapScriptable());
        event("event_ele_live_open_qa", new MapScriptable());
        event("event_ele_live_finish", new MapScriptable());
        idle();
        assertEquals(List.of("com.nd.hy.android.platform.course.RecordProgress", "com.nd.hy.android.platform.course.OpenQa",
                "com.nd.hy.android.platform.course.LiveFinish"), seen);
    }

    @Test
    public void courseQaRepliesFollowTheLastCourseShownAndItsUnlearnedTipShows() throws Exception {
        // as the course info page leaves them for a course the user may not study yet
        setStatic("sQaCanReply", false);
        setStatic("sUnLearnTip", "Enrol first");
        try {
            MapScriptable reply = ask("business_course_new_isUserCanRepley");
            assertFalse((Boolean) reply.get("isCanReplay"));
            idle();
            assertEquals("Enrol first", ShadowToast.getTextOfLatestToast());
            assertEquals("Enrol first", ask("com.nd.ele.exercise.updateUnLearnTip").get("unlearn_tip"));
            setStatic("sQaCanReply", true);
            assertTrue((Boolean) ask("business_course_new_isUserCanRepley").get("isCanReplay"));
        } finally {
            setStatic("sQaCanReply", true);
            setStatic("sUnLearnTip", "");
        }
    }

    /** Points the component's services at the server, signs in, and inits the component as its start does. */
    private static void serveFrom(LocalServer server) throws Exception {
        String url = server.url().substring(0, server.url().length() - 1);
        serviceSettings().put(ID, new HashMap<>(Map.of("business_course_gateway_host", url,
                "business_course_service_host", url, "business_course_exam_new_host", url)));
        Field data = EleCourseDataManagerComponent.Instance.class.getDeclaredField("sEleCourseManager");
        data.setAccessible(true);
        data.set(null, null);
        User user = new User(42);
        user.setNickName("Ann");
        signInAs(42, account -> when(account.getCurrentUser().getUser()).thenReturn(user));
        CourseLaunchUtil.onInit(app(), components().getComponent(ID), false);
        EleCourseDataManagerComponent.Instance.get().inject(CourseServiceManager.INSTANCE);
    }

    /** Runs the looper while the server answers, until the page shows the text (at most 6 s). */
    private static List<String> shownOnceItShows(LocalServer server, Activity page, String text) throws Exception {
        List<String> shown = texts(page.getWindow().getDecorView());
        for (int i = 0; i < 300 && !shown.contains(text); i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idle();
            shown = texts(page.getWindow().getDecorView());
        }
        return shown;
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

    @Test
    public void aCoursesStudyPageShowsTheCourseItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-1?")
                ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"business_type\":\"teaching_course\",\"status_code\":10}" : "{}")) {
            serveFrom(server);
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-1")).setup().get();
            List<String> shown = shownOnceItShows(server, page, "Fire safety");
            assertTrue(shown.toString(), shown.contains("Fire safety"));
            // its introduction tab is the first of the tabs over the pager
            assertTrue(shown.toString(), shown.contains("简介"));
            // the page's expander loaded the lesson's plugin configuration
            Field expanderField = CourseStudyActivity.class.getDeclaredField("mCourseStudyExpander");
            expanderField.setAccessible(true);
            List<String> plugins = new ArrayList<>();
            ((com.nd.hy.android.lesson.core.expand.CourseStudyExpander) expanderField.get(page)).getPluginManager().getPluginList()
                    .forEach(plugin -> plugins.add(plugin.getClass().getSimpleName()));
            assertEquals(Arrays.asList("CsEntryPlugin", "ResourceJumpPlugin", "CourseNotePlugin", "CourseScormStudyPlugin",
                    "CourseUrlStudyPlugin", "LiveStudyPlugin", "CourseSvgReportPlugin", "CourseVRProgressPlugin", "ErrorHandlerPlugin",
                    "CourseContinuePlugin", "CourseExercisePlugin", "CourseTopPlugin", "ELessonPassStatusPlugin", "CourseEnrollPlugin",
                    "CsSingleResPlugin", "CsNetworkPlugin"), plugins);
            // the user has joined the lesson (status 10): no enrolment bar
            View enroll = page.findViewById(R.id.ele_rl_course_enroll);
            assertFalse(enroll != null && enroll.isShown());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aLessonNotYetBegunShowsWhenItStartsOnItsEnrolmentBarAsItsPageOpens() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-1?") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"business_type\":"
                + "\"teaching_course\",\"status_code\":11,\"course_start_time\":\"2026-12-30T20:00:00.000+0800\"}" : "{}")) {
            serveFrom(server);
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-1")).setup().get();
            List<String> shown = shownOnceItShows(server, page, "报名时间：2026-12-30");
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("即将开始", "报名时间：2026-12-30")));
            assertFalse(page.findViewById(R.id.ele_rl_course_enroll).isEnabled());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aCoursesStudyPageShowsItsTopMenuWhoseTapListsTheItemsTheCourseGivesEachOnce() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-1/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-1?") ? "{\"id\":\"c-1\",\"title\":\"Fire safety\",\"business_type\":"
                + "\"teaching_course\",\"status_code\":10,\"is_accessed\":true,\"has_enroll_voucher\":true,\"resource_downloadable\":true}"
                : "{}")) {
            serveFrom(server);
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-1")).setup().get();
            shownOnceItShows(server, page, "Fire safety");
            // the top plugin, at the page's top right, shows its menu button once the course is in
            View menu = page.findViewById(R.id.course_tv_menu);
            for (int i = 0; i < 300 && !menu.isShown(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            int[] at = new int[2];
            menu.getLocationInWindow(at);
            assertTrue(menu.isShown() && menu.getWidth() > 0 && at[0] > page.getWindow().getDecorView().getWidth() / 2);
            // the menu is made again on each course update (the page may get the course more than once): open it
            // until it holds the items of the server's course
            PopupWindow popup = null;
            for (int i = 0; i < 300 && (popup == null || !texts(popup.getContentView()).contains("下载")); i++) {
                if (popup != null) {
                    popup.dismiss();
                    server.requests.poll(20, TimeUnit.MILLISECONDS);
                }
                menu.performClick();
                idle();
                popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
            // a box narrower than the page, each item (the feedback component is in the app) in one row
            assertTrue(popup != null && popup.isShowing() && popup.getContentView().getWidth() < page.getWindow().getDecorView().getWidth());
            assertEquals(Arrays.asList("查看凭证", "退出学习", "下载", "反馈"), texts(popup.getContentView()));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void anExercisesResultsShowTheSessionItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_exam_sessions/s-1?")
                ? "{\"id\":\"s-1\",\"exam_id\":\"x-1\",\"accuracy\":60,\"total_question_number\":10,"
                + "\"answer_question_number\":8,\"correct_question_number\":6}" : "{}")) {
            serveFrom(server);
            Activity page = Robolectric.buildActivity(CourseExerciseResultActivity.class,
                    open("result?session_id=s-1&latest_time=1700&course_id=c-1&is_show_qa=false")).setup().get();
            List<String> shown = shownOnceItShows(server, page, "答对6题");
            for (String text : new String[]{"60", "共10题", "答对6题", "答错2题", "未做2题", "查看解析", "重新练习"}) {
                assertTrue(text + " in " + shown, shown.contains(text));
            }
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    /**
     * A course whose screenings, catalogue, knowledge map, exams, sign-in and classmates are on, as its server gives
     * them with its two screenings, its exam (starting on 2026-12-19 at 08:00 here) and its learner; 3 of its 10
     * resources are learned.
     */
    private static LocalServer courseWithItsTabs() throws Exception {
        String begins = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new GregorianCalendar(2026, 11, 19, 8, 0).getTime());
        String course = "{\"id\":\"c-9\",\"title\":\"Fire safety\",\"business_type\":\"teaching_course\",\"status_code\":10,"
                + "\"is_accessed\":true,\"resource_downloadable\":true,\"available_access_count\":3,"
                + "\"period_display_type\":2,\"resource_total_count\":10,\"finish_resource_count\":3,"
                + "\"modul_setting_vos\":[{\"type\":\"classmate\",\"status\":1}],\"biz_view_config\":{\"catalogue\":{\"status\":1},"
                + "\"knowledge_map\":{\"status\":1},\"exam\":{\"status\":1},\"room\":{\"status\":1},\"sign\":{\"status\":1}}}";
        LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-9/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-9?") ? course
                : target.startsWith("/v1/business_courses/c-9/lesson_progresses")
                || target.startsWith("/v1/business_courses/c-9/knowledge_progresses") ? "[]"
                : target.startsWith("/v1/business_courses/c-9/knowledges") ? "[{\"id\":\"k-1\",\"knowledge_id\":\"k-1\",\"title\":\"Knowledge one\"}]"
                : target.startsWith("/v1/business_courses/c-9/catalogs") ? "{\"id\":\"root\",\"children\":[{\"name\":\"Chapter one\"}]}"
                : target.startsWith("/v1/business_courses/c-9/exams") ? "{\"total\":1,\"items\":[{\"id\":\"e-1\",\"title\":\"Final exam\","
                + "\"duration\":3600,\"beginTime\":\"" + begins + "\",\"userExamVo\":{\"status\":1}}]}"
                : target.startsWith("/v1/business_courses/c-9/users") ? "{\"total\":1,\"items\":[{\"user_id\":7,"
                + "\"user_info\":{\"name\":\"Ann\",\"code\":\"A12\"}}]}"
                // the rooms' server pages by offset and limit
                : target.startsWith("/v1/offline_courses/c-9/rooms") ? LocalServer.page(target, "{\"id\":\"r-1\",\"name\":\"Room one\","
                + "\"location\":\"Town\",\"detail_location\":\"Hall\",\"start_time\":\"2026-12-20T09:00:00.000+0800\","
                + "\"end_time\":\"2026-12-20T11:00:00.000+0800\"}", "{\"id\":\"r-2\",\"name\":\"Room two\",\"location\":\"Town\","
                + "\"start_time\":\"2026-12-21T14:30:00.000+0800\",\"end_time\":\"2026-12-21T16:05:00.000+0800\"}") : "{}");
        serveFrom(server);
        return server;
    }

    /** Lays the page out on a phone's screen and runs the looper while the server answers, until all the texts show. */
    private static List<String> laidOutOnceShown(LocalServer server, Activity page, String... wanted) throws Exception {
        View content = page.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !shown.containsAll(Arrays.asList(wanted))) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idle();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            shown = texts(content);
        }
        return shown;
    }

    /** The row (the nearest clickable view) that holds the text. */
    private static View rowOf(View content, String text) {
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The page the tap started, set up. */
    private static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCoursesTabsListItsScreeningsCatalogueAndExamsAndAScreeningOpensItsSheet() throws Exception {
        try (LocalServer server = courseWithItsTabs()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            List<String> shown = laidOutOnceShown(server, page, "Room one", "Room two", "Chapter one", "Knowledge one", "Final exam");
            // the screenings tab's filters over its screenings (their places, their join buttons), the catalogue's
            // course head over its chapter, the knowledge point, the exam with its duration, the resources learned
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("场次", "目录", "全部", "全部时间", "Room one",
                    "Town Hall", "立即加入", "Chapter one", "知识点", "Knowledge one", "Final exam", "已学资源 3/10")));
            View content = page.getWindow().getDecorView();
            for (String row : new String[]{"Room one", "Room two", "Chapter one", "Knowledge one", "Final exam"}) {
                assertTrue(row, rowOf(content, row).getHeight() > 0);
            }
            // each screening's row shows its own start and end, the exam's row its start
            assertTrue(texts(rowOf(content, "Room one")).contains("2026-12-20 09:00 - 2026-12-20 11:00"));
            assertTrue(texts(rowOf(content, "Room two")).contains("2026-12-21 14:30 - 2026-12-21 16:05"));
            assertTrue(texts(rowOf(content, "Final exam")).contains("开始时间：2026-12-19 08:00"));
            // the screening's row opens its sheet: its name, its time, its place with the map link, its join button
            rowOf(content, "Room one").performClick();
            idle();
            Activity sheet = started(page);
            assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("Room one", "2026-12-20 09:00 - 2026-12-20 11:00",
                    "Town Hall", "地图", "立即加入")));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aCoursesExamTabCountsNoExamsAsZero() throws Exception {
        try (LocalServer server = courseWithItsTabs()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            // the course's exam view gives no count: its tab shows a count of 0, not 99+
            String exams = app().getString(R.string.e_lesson_str_course_Exam) + "(0)";
            List<String> shown = laidOutOnceShown(server, page, "Chapter one", exams);
            assertTrue(shown.toString(), shown.contains(exams));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void anOnlineExamWithAnAccuracyButNoScoreIsListedInItsCoursesExams() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-9/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-9?") ? "{\"id\":\"c-9\",\"title\":\"Fire safety\",\"business_type\":"
                + "\"teaching_course\",\"status_code\":10,\"is_accessed\":true,\"biz_view_config\":{\"exam\":{\"status\":1}}}"
                : target.startsWith("/v1/business_courses/c-9/exams") ? "{\"total\":1,\"items\":[{\"id\":\"e-1\",\"title\":"
                + "\"Online quiz\",\"exam_source_type\":1,\"online_exam_user_vo\":{\"highest_accuracy\":80,\"passed\":true}}]}" : "{}")) {
            serveFrom(server);
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            List<String> shown = laidOutOnceShown(server, page, "Online quiz");
            assertTrue(shown.toString(), shown.contains("Online quiz"));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    /**
     * A course whose first lesson has a video of a minute (its 10th to 30th second watched before, in the 3DES the
     * lesson decodes), a two-page document and a three-page document after it, as its server gives them.
     */
    private static LocalServer lessonWithTwoDocuments() throws Exception {
        return lessonWithTwoDocuments("");
    }

    /** The course above, its video's record carrying the given fields too (its breakpoint exercises). */
    private static LocalServer lessonWithTwoDocuments(String videoFields) throws Exception {
        return lessonWithTwoDocuments(videoFields, "[{\"type\":\"1\",\"quality\":\"1\",\"urls\":[\"http://127.0.0.1:9/drill.mp4\"]}]");
    }

    /** The course above, its video's addresses the given ones. */
    private static LocalServer lessonWithTwoDocuments(String videoFields, String videoUrls) throws Exception {
        String[] host = {""};
        Cipher des = Cipher.getInstance("DESede");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("abcdefghijklmnopqrstuvwx".getBytes(StandardCharsets.UTF_8), "DESede"));
        String watched = Base64.getEncoder().encodeToString(des.doFinal("[{\"ps\":10,\"pe\":30}]".getBytes(StandardCharsets.UTF_8)));
        LocalServer server = new LocalServer(target -> target.startsWith("/v1/courses/c-9/action_rules") ? "{\"result\":true}"
                : target.startsWith("/v1/business_courses/c-9?") ? "{\"id\":\"c-9\",\"title\":\"Fire safety\",\"business_type\":"
                + "\"teaching_course\",\"status_code\":10,\"is_accessed\":true,\"biz_view_config\":{\"catalogue\":{\"status\":1}}}"
                : target.startsWith("/v1/business_courses/c-9/lesson_progresses") ? "[]"
                : target.startsWith("/v1/business_courses/c-9/catalogs") ? "{\"id\":\"root\",\"children\":[{\"id\":\"ch-1\",\"name\":"
                + "\"Chapter one\",\"lessons\":[{\"id\":\"l-1\",\"name\":\"Lesson one\"},{\"id\":\"l-2\",\"name\":\"Lesson two\"}]}]}"
                : target.startsWith("/v1/business_courses/c-9/lessons/l-1/resources") ? "{\"resources\":[{\"id\":\"r-1\",\"name\":"
                + "\"Drill video\",\"type\":0},{\"id\":\"r-2\",\"name\":\"Drill notes\",\"type\":1},{\"id\":\"r-3\",\"name\":"
                + "\"Drill plan\",\"type\":1}]}"
                : target.startsWith("/v1/business_courses/c-9/resources/r-1/types/0/activities")
                ? "{\"extra_data\":{\"watched_data\":\"" + watched + "\"}}"
                : target.startsWith("/v1/business_courses/c-9/videos/r-1/urls") ? videoUrls
                : target.startsWith("/v1/business_courses/c-9/videos/r-1") ? "{\"uuid\":\"r-1\",\"title\":\"Drill video\",\"duration\":60," + videoFields
                + "\"files\":[{\"quality\":\"1\",\"type\":\"1\"}],\"urls\":[{\"quality\":\"1\",\"type\":\"1\",\"urls\":[\"http://127.0.0.1:9/drill.mp4\"]}]}"
                : target.startsWith("/v1/business_courses/c-9/documents/r-2") ? "{\"resource_id\":\"r-2\",\"title\":\"Drill notes\","
                + "\"play_format\":\"imagegroup\",\"page_count\":2,\"hosts\":[\"" + host[0] + "\"],\"files\":[{\"type\":\"imagegroup\","
                + "\"path\":\"/docs/\",\"file_names\":[\"1.png\",\"2.png\"]}]}"
                : target.startsWith("/v1/business_courses/c-9/documents/r-3") ? "{\"resource_id\":\"r-3\",\"title\":\"Drill plan\","
                + "\"play_format\":\"imagegroup\",\"page_count\":3,\"hosts\":[\"" + host[0] + "\"],\"files\":[{\"type\":\"imagegroup\","
                + "\"path\":\"/plan/\",\"file_names\":[\"1.png\",\"2.png\",\"3.png\"]}]}" : "{}");
        host[0] = server.url().substring(0, server.url().length() - 1);
        serveFrom(server);
        return server;
    }

    /** Taps the catalogue's row of the resource on wifi. */
    private static void tappedOnWifi(CourseStudyActivity page, String resource) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        rowOf(page.getWindow().getDecorView(), resource).performClick();
    }

    /** Taps the catalogue's "Drill notes" row on wifi; the texts shown once the player shows its first page. */
    private static List<String> drillNotesOpenedOnWifi(LocalServer server, CourseStudyActivity page) throws Exception {
        tappedOnWifi(page, "Drill notes");
        return laidOutOnceShown(server, page, "1 / 2");
    }

    /** Taps the catalogue's "Drill video" row on wifi; the page's player, once its video plays (its length shows). */
    private static View drillVideoPlayingOnWifi(LocalServer server, CourseStudyActivity page) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tappedOnWifi(page, "Drill video");
        View player = page.findViewById(R.id.player_container);
        // (its times show on the player's ticks, a second apart: the looper's clock runs on with the wait, up to 15 s)
        for (int i = 0; i < 750 && !texts(player).contains("1:00"); i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idleFor(20);
        }
        assertTrue(texts(player).toString(), texts(player).contains("1:00"));
        return player;
    }

    @Test
    public void aLessonsCatalogueListsItsResourcesAndADocumentOfItOpens() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            // the first lesson's resources, from its server, under it in the catalogue
            List<String> shown = laidOutOnceShown(server, page, "Drill video", "Drill notes");
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Lesson one", "Drill video", "Drill notes", "Lesson two")));
            assertTrue(shown.indexOf("Lesson one") < shown.indexOf("Drill video") && shown.indexOf("Drill notes") < shown.indexOf("Lesson two"));
            // the document's row (on wifi) opens it in the page's player with its pages from the server
            List<String> player = drillNotesOpenedOnWifi(server, page);
            assertTrue(player.toString(), player.contains("1 / 2"));
            ViewPager pages = page.findViewById(R.id.reader_view);
            assertTrue(pages.isShown());
            assertEquals(2, pages.getAdapter().getCount());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aLessonDocumentsLastPageNamesTheResourceAfterItAndItsNextButtonOpensIt() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill notes");
            drillNotesOpenedOnWifi(server, page);
            // a swipe on past its last page: the next-resource bar names the plan, which comes after it in the lesson
            ViewPager pages = page.findViewById(R.id.reader_view);
            pages.setCurrentItem(1, false);
            idle();
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth() / 3f);
            pages.endFakeDrag();
            idleFor(500);
            View next = page.findViewById(R.id.rl_root);
            assertTrue(next != null && next.isShown());
            assertEquals(Arrays.asList(app().getString(R.string.e_lesson_rd_next), "Drill plan"), texts(next));
            // its next button opens the plan in the player, with its pages from the server
            next.findViewById(R.id.iv_right).performClick();
            List<String> shown = laidOutOnceShown(server, page, "1 / 3");
            assertTrue(shown.toString(), shown.contains("1 / 3"));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aFingerOnTheLessonPlayersPlayButtonPausesItsPlayingVideo() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            View button = drillVideoPlayingOnWifi(server, page).findViewById(R.id.btn_ctrl);
            assertEquals(app().getString(R.string.efv_is_pause), button.getContentDescription());
            // a finger on the control bar's play button, where the page shows it
            tap(page, button);
            assertEquals(app().getString(R.string.plt_vd_continue_play), button.getContentDescription());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aLessonVideoWhoseAddressIsOnAnHttpsHostPlays() throws Exception {
        // its address in two parts, the host with its scheme, as an encrypted entry without an encryption gives it
        try (LocalServer server = lessonWithTwoDocuments("", "[{\"type\":\"1\",\"quality\":\"1\",\"encrypt\":true,"
                + "\"encrypt_urls\":[{\"name\":\"drill.mp4\",\"host\":\"https://127.0.0.1:9\",\"url\":\"/drill.mp4\"}]}]")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://127.0.0.1:9/drill.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            drillVideoPlayingOnWifi(server, page);
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aFingerOnTheLessonPlayersSettingsButtonOpensItsSettingsPanel() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            View player = drillVideoPlayingOnWifi(server, page);
            ArrayList<View> button = new ArrayList<>();
            player.findViewsWithText(button, app().getString(R.string.plt_vd_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // a finger on the title bar's settings button, which lies over the page's menu button
            tap(page, button.get(0));
            assertTrue(texts(player).toString(), texts(player).contains(app().getString(R.string.e_lesson_auto_play)));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aFingerOnALessonVideosBreakpointMarkerShowsItsBubbleOverTheMarker() throws Exception {
        // exercises at 15 s, 40 s (answered) and 50 s
        try (LocalServer server = lessonWithTwoDocuments("\"exam_points\":[{\"break_point_begin_time\":15},"
                + "{\"break_point_begin_time\":40},{\"break_point_begin_time\":50}],"
                + "\"break_exam_result\":{\"15\":false,\"40\":true,\"50\":false},")) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            View player = drillVideoPlayingOnWifi(server, page);
            ViewGroup strip = player.findViewById(R.id.rl_exercise);
            for (int i = 0; i < 100 && strip.getChildCount() < 3; i++) {
                idleFor(20);
            }
            // a finger on the 50 s marker: its bubble, centred on the marker's bottom left corner (where the picker
            // puts it), not at the player's corner
            View marker = strip.getChildAt(2);
            tap(page, marker);
            idleFor(100);
            View bubble = (View) player.findViewById(R.id.tv_redo).getParent().getParent();
            assertTrue(bubble.isShown());
            assertEquals(Arrays.asList("视频练习3", "0:50"), texts(bubble));
            int[] markerAt = new int[2];
            marker.getLocationInWindow(markerAt);
            int[] at = new int[2];
            bubble.getLocationInWindow(at);
            assertEquals(markerAt[0], at[0] + bubble.getWidth() / 2f, 1f);
            assertEquals(markerAt[1] + marker.getHeight(), at[1] + bubble.getHeight() / 2f, 1f);
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aFingerOnTheLessonReadersMenuButtonOpensTheReadersMenu() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill notes");
            drillNotesOpenedOnWifi(server, page);
            // the window lays the page out again at the screen's size, where the finger goes
            page.getWindow().getDecorView().requestLayout();
            idleFor(20);
            // a finger on the reader's menu button, which lies over the page's menu button
            tap(page, page.findViewById(R.id.e_lesson_plug_menu));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(String.valueOf(menu), menu instanceof ELessonReadMenuPW && menu.isShowing());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aLessonVideoWatchedBeforeShowsTheWatchedPartsOnItsLastProgressBar() throws Exception {
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            View bar = drillVideoPlayingOnWifi(server, page).findViewById(R.id.spb_last_progress);
            for (int i = 0; i < 300 && !drawnOn(bar, 10, 30); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
            assertTrue(drawnOn(bar, 10, 30));
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void aLessonVideoWithAutoPlayOnPlaysPastTheCountdownsLengthWhichShowsAtItsEnd() throws Exception {
        TestScheduler clock = new TestScheduler();
        // (the test clock is for the main thread: another test's thread left running keeps the real one)
        RxJavaHooks.setOnComputationScheduler(scheduler -> Looper.myLooper() == Looper.getMainLooper() ? clock : scheduler);
        SettingCacheHelper.setIsAutoPlay(true);
        try (LocalServer server = lessonWithTwoDocuments()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Drill video");
            View player = drillVideoPlayingOnWifi(server, page);
            // the countdown's five seconds pass early in the video: it plays on, with no countdown shown
            for (int second = 0; second < 6; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            View video = player.findViewById(R.id.vv_video);
            assertTrue(video != null && video.isShown());
            assertEquals(app().getString(R.string.efv_is_pause), player.findViewById(R.id.btn_ctrl).getContentDescription());
            TextView tip = player.findViewById(R.id.tv_next_tip);
            assertTrue(tip == null || !tip.isShown());
            // at its end the countdown to the notes shows, from its full length
            idleFor(60_000);
            tip = player.findViewById(R.id.tv_next_tip);
            assertTrue(tip.isShown());
            assertEquals(app().getString(R.string.e_lesson_next_tip, 5), tip.getText().toString());
        } finally {
            SettingCacheHelper.setIsAutoPlay(false);
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void theTopMenusSignInAndDownloadOpenTheCoursesScreeningsAndCatalogue() throws Exception {
        try (LocalServer server = courseWithItsTabs()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Chapter one");
            List<Activity> opened = new ArrayList<>();
            for (String item : new String[]{"签到点", "下载"}) {
                PopupWindow popup = null;
                for (int i = 0; i < 300 && (popup == null || !texts(popup.getContentView()).contains(item)); i++) {
                    if (popup != null) {
                        popup.dismiss();
                        server.requests.poll(20, TimeUnit.MILLISECONDS);
                    }
                    page.findViewById(R.id.course_tv_menu).performClick();
                    idle();
                    popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                }
                rowOf(popup.getContentView(), item).performClick();
                idle();
                opened.add(started(page));
            }
            // the sign-in page: its header, a tab for the screening over the pager of its sign points
            List<String> sign = laidOutOnceShown(server, opened.get(0), "Room one");
            assertTrue(sign.toString(), sign.containsAll(Arrays.asList("选择场次", "Room one")));
            assertTrue(opened.get(0).findViewById(R.id.srl_choice_sign_vp).getHeight() > 0);
            // the download page: the toolbar, the catalogue's chapter under it, the select-all and download buttons
            List<String> download = laidOutOnceShown(server, opened.get(1), "Chapter one");
            assertTrue(download.toString(), download.containsAll(Arrays.asList("下载", "Chapter one", "全选", "下载(0)")));
            int[] list = new int[2];
            opened.get(1).findViewById(R.id.rv_download_res).getLocationInWindow(list);
            assertTrue(list[1] >= opened.get(1).findViewById(R.id.toolbar).getBottom()
                    && opened.get(1).findViewById(R.id.btn_select_all).getHeight() > 0);
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void theIntrosLearnerCountOpensTheLearnersItsServerGives() throws Exception {
        try (LocalServer server = courseWithItsTabs()) {
            CourseStudyActivity page = Robolectric.buildActivity(CourseStudyActivity.class, open("course?course_id=c-9")).setup().get();
            laidOutOnceShown(server, page, "Chapter one");
            View count = page.findViewById(R.id.ll_course_available_access_count);
            assertTrue(count.isShown());
            count.performClick();
            idle();
            // the learners page: its header over the learner, the name beside the avatar with the number under it
            Activity learners = started(page);
            List<String> shown = laidOutOnceShown(server, learners, "Ann");
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ann", "(A12)")));
            View name = learners.findViewById(R.id.ele_lesson_user_name);
            View avatar = learners.findViewById(R.id.ele_lesson_user_avatar);
            assertTrue(name.getHeight() > 0 && avatar.getWidth() > 0 && name.getLeft() + ((View) name.getParent()).getLeft() >= avatar.getRight());
        } finally {
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field f = CourseInfoFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
