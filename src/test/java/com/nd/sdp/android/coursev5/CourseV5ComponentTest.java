package com.nd.sdp.android.coursev5;

import android.app.Activity;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.app.factory.vlabeduyunapp.R;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.data.model.StudyItemInfo;
import com.nd.sdp.android.coursev5.data.model.UserProgress;
import com.nd.sdp.android.coursev5.download.repository.StudyHourDocumentRepositoryHandler;
import com.nd.sdp.android.coursev5.download.repository.StudyHourVideoRepositoryHandler;
import com.nd.sdp.android.coursev5.fragment.AssistToolFragment;
import com.nd.sdp.android.coursev5.fragment.CollectionFragment;
import com.nd.sdp.android.coursev5.js.CourseV5Bridge;
import com.nd.sdp.android.coursev5.mvp.detail.CourseV5MvpActivity;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.util.EncodeUtil;
import com.nd.sdp.android.coursev5.sdk.view.H5StudyActivity;
import com.nd.sdp.android.coursev5.video.activity.BizVideoPlayActivity;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.js.IJsModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course component ("com.nd.sdp.component.cect-course-v5") as the container creates it: its pages open a
 * course's detail, the player an activity's redirect names and the downloaded resources of a set; it embeds the
 * assist-tool and favourites fragments; platform events (enrolment, payment, buy button, pushes, login) reach the
 * course pages through the event bus; H5 pages read the course through its JS bridge and the download list its
 * cover info through its provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseV5ComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.cect-course-v5";
    private static final String COURSE = "{\"course_detail\":{\"id\":\"c1\",\"name\":\"Course one\","
            + "\"front_cover_object_url\":\"http://cover.test/c1.png\",\"activity_set_id\":\"s1\"}}";
    private static final String[] BUS = {"COURSE_ENROLL_SUCCESS", "EVENT_IS_SHOW_PAY_INFO", "ELENROLL_SHOW_BUY_BTN",
            "ACTIVITY_SESSION_UPDATE", "COURSE_PROGRESS_CHANGE", "EVENT_REFRESH_COURSE", "COURSE_AUTO_ACCESS"};

    private final List<Object[]> posted = new ArrayList<>();
    private final EventReceiver<Object> recorder = (name, data) -> posted.add(new Object[]{name, data});

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        EventBus.clearStickyEvents(BUS);
        EventBus.registerReceiver(recorder, BUS);
    }

    @After
    public void schedulersBack() {
        EventBus.unregisterReceiver(recorder);
        EventBus.clearStickyEvents(BUS);
        RxJavaHooks.reset();
    }

    private static ComponentBase component() {
        return components().getComponent(ID);
    }

    private static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Points the course APIs at the local server (the component read its hosts from the config at start). */
    private static void serveFrom(LocalServer server) throws Exception {
        String url = server.url().substring(0, server.url().length() - 1);
        CourseV5Url.INSTANCE.setBizCourseGatewayUrl(url);
        CourseV5Url.INSTANCE.setActivityFrameWebUrl(url);
        CourseV5Url.INSTANCE.setFrameSyncApi(url);
        for (String name : new String[]{"bizCourseGateway", "activityFrameWebApi", "frameSyncApi"}) {
            Field api = ServiceManager.class.getDeclaredField(name);
            api.setAccessible(true);
            api.set(null, null);
        }
    }

    @Test
    public void aCoursesDetailPageLoadsTheCourseAndGivesItToWebPages() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v2/business_courses/c1/course_relative_infos")
                ? COURSE : "{}")) {
            serveFrom(server);
            Activity from = from();
            component().goPage(from, new PageUri("cmp://" + ID + "/course?courseId=c1"));
            Intent detail = shadowOf(from).getNextStartedActivity();
            assertEquals(CourseV5MvpActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("c1", detail.getStringExtra("COURSE_ID"));

            Robolectric.buildActivity(CourseV5MvpActivity.class, detail).setup();
            idle();
            assertTrue(server.requests.toString(), server.requests.stream()
                    .anyMatch(r -> r.startsWith("GET /v2/business_courses/c1/course_relative_infos")));
            // H5 pages of the course read it through the bridge the component injected
            IJsModule bridge = null;
            for (IJsModule module : JsBridgeManager.getInstance().getJsBridge()) {
                bridge = "CourseV5Bridge".equals(module.getEntryName()) ? module : bridge;
            }
            assertNotNull(bridge);
            assertTrue(((CourseV5Bridge) bridge).getCourseDetail(null, null).contains("Course one"));

            // no course id: no page
            component().goPage(from, new PageUri("cmp://" + ID + "/course?from=menu"));
            assertNull(shadowOf(from).getNextStartedActivity());
        }
    }

    @Test
    public void studyingAnActivityOpensThePageItsRedirectNames() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v5/activity_types/video/activity/actions/learn/a1/redirect")
                ? "{\"url\":\"cmp://com.nd.sdp.component.cect-video-active/playVideo\"}"
                : "{\"url\":\"cmp://com.nd.sdp.component.not-in-this-app/play\"}")) {
            serveFrom(server);
            Activity from = from();
            component().goPage(from, new PageUri("cmp://" + ID + "/study?activitySetId=s1&activityId=a1&activityType=video"));
            idle();
            Intent play = shadowOf(from).getNextStartedActivity();
            assertNotNull(server.requests.toString(), play);
            assertEquals(BizVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("a1", play.getStringExtra("activity_id"));

            // a redirect to a component the app does not have: the activity's H5 page
            component().goPage(from, new PageUri("cmp://" + ID + "/study?activitySetId=s1&activityId=a2&activityType=video"));
            idle();
            Intent h5 = shadowOf(from).getNextStartedActivity();
            assertEquals(H5StudyActivity.class.getName(), h5.getComponent().getClassName());
            assertEquals("s1", h5.getStringExtra("ACTIVITY_SET_ID"));
            // the H5 page opens (its go-to-next button was a plain View: ClassCastException)
            assertFalse(Robolectric.buildActivity(H5StudyActivity.class, h5).setup().get().isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theDownloadedResourcesOfASetOpenInTheDownloadList() throws Exception {
        // the class-hour videos and documents of a course download through the component's handlers
        Field handlers = DownloadManager.class.getDeclaredField("mHandlerMap");
        handlers.setAccessible(true);
        Map<String, Object> map = (Map<String, Object>) handlers.get(DownloadManager.getInstance());
        assertTrue(map.get("courseV5,1") instanceof StudyHourVideoRepositoryHandler);
        assertTrue(map.get("courseV5,2") instanceof StudyHourDocumentRepositoryHandler);

        Activity from = from();
        component().goPage(from, new PageUri("cmp://" + ID + "/downloadResourceList?setId=s1&setType=courseV5"
                + "&title=My%20course&isCompleteList=true"));
        Intent list = shadowOf(from).getNextStartedActivity();
        assertEquals(ResourceListActivity.class.getName(), list.getComponent().getClassName());
        ResourceListActivity.Config config = (ResourceListActivity.Config) list.getSerializableExtra("download_resource_config");
        assertEquals("s1", config.getSetId());
        assertEquals("My course", config.getTitle());
        assertEquals(DownloadSetStatus.COMPLETE, config.getDownloadSetStatus());

        // the list screen opens under the set's title, with its "download more" row (the course channel's deferred
        // start has run, as the course pages before it run it: the component built it at the app's start on the io
        // scheduler of then, a pool thread that hands its end to the main looper)
        LazyInitManager.LazyWork start = LazyInitManager.getLazyWork(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME);
        start.getWork().subscribe();
        for (long end = System.currentTimeMillis() + 10_000; !start.isHasDone() && System.currentTimeMillis() < end; ) {
            idle();
        }
        // a finished and a paused download of the set, as the component's handlers tag them
        downloaded("Lesson video", "第一章", DownloadStatus.STATUS_COMPLETED);
        downloaded("Lesson notes", "第二章", DownloadStatus.STATUS_PAUSE);
        ResourceListActivity screen = Robolectric.buildActivity(ResourceListActivity.class, list).setup().get();
        idle();
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("My course"));
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.e_course_resource_download_more)));
        // the finished row: its title over its chapter and size (the row had only the chapter: the holder's size
        // lookup gave null and the list crashed)
        assertTrue(shown.toString(), shown.contains("Lesson video"));
        assertTrue(shown.toString(), shown.contains("第一章"));
        assertFalse(shown.toString(), shown.contains("Lesson notes"));
        View title = screen.findViewById(R.id.tv_title);
        View chapter = screen.findViewById(R.id.tv_sub_title);
        assertTrue(title.getHeight() > 0 && chapter.getTop() >= title.getBottom());

        // the set's downloads in progress: the paused one, its chapter and its progress ring beside
        component().goPage(from, new PageUri("cmp://" + ID + "/downloadResourceList?setId=s1&setType=courseV5"
                + "&title=My%20course&isCompleteList=false"));
        ResourceListActivity downloading = Robolectric.buildActivity(ResourceListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        shown = com.nd.sdp.live.SmartLiveComponentTest.texts(downloading.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lesson notes"));
        assertTrue(shown.toString(), shown.contains("第二章"));
        View ring = downloading.findViewById(R.id.fl_status);
        assertTrue(ring.getWidth() > 0 && ring.getLeft() >= downloading.findViewById(R.id.tv_title).getRight());
    }

    /** A download of the set s1 (of the signed-out user) of a class-hour resource in the given chapter. */
    private static void downloaded(String title, String chapter, DownloadStatus status) throws Exception {
        ClassHourResource resource = new ClassHourResource();
        resource.setParentTitle(chapter);
        DownloadTask task = DownloadTask.Builder().title(title).fileSize(2048).build();
        task.setStatus(status);
        task.setExtraData(DownloadManagerHelper.getUserId() + ",courseV5,s1");
        task.insert();
        ResourceRepository repository = new ResourceRepository("courseV5", "s1," + title, new JSONObject()
                .put("repoExtraDataDownloadResource", DownloadManagerHelper.getMapperInstance().writeValueAsString(resource))
                .toString());
        repository.setDownloadTask(task);
        repository.insert();
    }

    @Test
    public void theAssistToolsFragmentIsEmbeddedAndItsMenuListsTheActivitysTools() throws Exception {
        Fragment tools = component().getFragment(app(), new PageUri("cmp://" + ID
                + "/assistToolFragment?activitySetId=s1&activityId=a1&projectId=p1&courseId=c1"));
        assertTrue(tools instanceof AssistToolFragment);
        assertEquals("a1", tools.getArguments().getString("activity_id"));
        assertEquals("c1", tools.getArguments().getString("COURSE_ID"));

        try (LocalServer server = new LocalServer(path -> path.contains("/activities/a1/assist_tools")
                ? "[{\"assist_tool_name\":\"笔记\",\"assist_tool_url\":\"cmp://note\"},"
                + "{\"assist_tool_name\":\"问答\",\"assist_tool_url\":\"cmp://qa\"}]" : "{}")) {
            serveFrom(server);
            androidx.fragment.app.FragmentActivity page = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
            page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
            idle();
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/activities/a1/assist_tools")));

            // the menu button opens the popup: one row a tool, its name beside its icon
            tools.getView().findViewById(R.id.iv_menu).performClick();
            idle();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View menu = popup.getContentView();
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
            assertEquals(java.util.Arrays.asList("笔记", "问答"), com.nd.sdp.live.SmartLiveComponentTest.texts(menu));
            androidx.recyclerview.widget.RecyclerView rows = menu.findViewById(R.id.menu_list);
            assertEquals(2, rows.getChildCount());
            assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        }
    }

    @Test
    public void theFavouritesFragmentAttachesWithTheCourseOfItsPage() throws Exception {
        // the favourites component answers that the course (source id of its object_id) is a favourite
        components().registerComponent("com.nd.sdp.test_favourites", new Favourites());
        components().initialize(Collections.singletonList("com.nd.sdp.test_favourites"));
        AppFactory.instance().registerEvent(app(), "ele_collection_has_collected_by_source_ids_sync",
                "com.nd.sdp.test_favourites", "hasCollected");

        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(app(), new PageUri("cmp://" + ID
                + "/collection_fragment?object_data=" + URLEncoder.encode(
                "{\"object_id\":\"c1\",\"object_name\":\"Course one\"}", "UTF-8")));
        assertTrue(fragment instanceof CollectionFragment);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class)
                .setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        assertEquals("取消收藏", ((TextView) fragment.getView()
                .findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void enrolmentPaymentAndBuyButtonEventsReachTheCoursePages() {
        MapScriptable pay = new MapScriptable();
        pay.put("isShow", true);
        AppFactory.instance().triggerEventSync(app(), "ELENROLL_STATE_CHANGE", new MapScriptable());
        AppFactory.instance().triggerEventSync(app(), "ELENROLL_IS_SHOW_PAY_INFO", pay);
        AppFactory.instance().triggerEventSync(app(), "ELENROLL_SHOW_BUY_BTN", pay);
        idle();

        // the lesson component (P16) posts the buy-button event to its own study page as well
        List<Object> names = new ArrayList<>();
        for (Object[] event : posted) {
            if (!names.contains(event[0])) {
                names.add(event[0]);
            }
        }
        assertEquals(java.util.Arrays.asList("COURSE_ENROLL_SUCCESS", "EVENT_IS_SHOW_PAY_INFO", "ELENROLL_SHOW_BUY_BTN"), names);
        assertEquals(pay, posted.get(1)[1]);
    }

    @Test
    public void pushesAndLoginKeepSessionAndProgressInStep() {
        push("activity_session_update", "{\"event_code\":\"coursev5.courseActivity.followActivity\","
                + "\"event_value\":{\"status\":2,\"locked\":false}}");
        push("user_course_progress_change", "{\"event_code\":\"coursev5.courseProgress\","
                + "\"event_value\":{\"course_id\":\"c1\",\"progress_percent\":40,\"status\":1}}");
        AppFactory.instance().triggerEventSync(app(), "uc_on_login_success", new MapScriptable());
        idle();

        assertEquals("ACTIVITY_SESSION_UPDATE", posted.get(0)[0]);
        assertEquals(StudyItemInfo.STATUS_COMPLETE, ((StudyItemInfo) posted.get(0)[1]).status);
        assertEquals("COURSE_PROGRESS_CHANGE", posted.get(1)[0]);
        assertEquals(40, ((UserProgress) posted.get(1)[1]).percent);
        assertEquals("EVENT_REFRESH_COURSE", posted.get(2)[0]);
        assertEquals(3, posted.size());
    }

    @Test
    public void pushesThatCannotBeReadPostNothing() {
        push("activity_session_update", "not json");
        push("user_course_progress_change", "{\"event_code\":\"coursev5.courseProgress\"}");
        MapScriptable notText = new MapScriptable();
        notText.put("content", 12);
        AppFactory.instance().triggerEventSync(app(), "activity_session_update", notText);
        idle();

        assertEquals(0, posted.size());
    }

    @Test
    public void theDownloadProviderAnswersTheCoursesCoverInfo() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v2/business_courses/c1/course_relative_infos")
                ? COURSE : "{}")) {
            serveFrom(server);
            KvDataProviderBase provider = (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider(DownloadKey.DOWNLOAD_COURSE_PROVIDER_NAME);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c1");

            JSONObject info = new JSONObject((String) provider.getObject("getDownloadCoverInfo", param));
            assertEquals("Course one", info.getString("full_title"));
            assertEquals("http://cover.test/c1.png", info.getString("cover"));
            assertEquals("s1", info.getString("activitySetId"));
        }
    }

    public static class Favourites extends ComponentBase {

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
        public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        }

        public MapScriptable hasCollected(Context context, MapScriptable params) {
            Map<String, Long> favIds = new HashMap<>();
            for (Object sourceId : (List<?>) params.get("source_ids")) {
                favIds.put((String) sourceId, "eLearning-e-course-c1".equals(sourceId) ? 9L : 0L);
            }
            MapScriptable result = new MapScriptable();
            result.put("result", favIds);
            return result;
        }

        public MapScriptable saved(Context context, MapScriptable params) {
            MapScriptable result = new MapScriptable();
            result.put("result", true);
            result.put("fav_id", 10L);
            return result;
        }
    }

    private static void push(String event, String content) {
        MapScriptable push = new MapScriptable();
        push.put("content", content);
        AppFactory.instance().triggerEventSync(app(), event, push);
    }

    @Test
    public void theFavouritesButtonStillSavesAfterASaveThatGotNoAnswer() throws Exception {
        components().registerComponent("com.nd.sdp.test_favourites", new Favourites());
        components().initialize(Collections.singletonList("com.nd.sdp.test_favourites"));
        AppFactory.instance().registerEvent(app(), "ele_collection_has_collected_by_source_ids_sync",
                "com.nd.sdp.test_favourites", "hasCollected");
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(app(), new PageUri("cmp://" + ID
                + "/collection_fragment?object_data=" + URLEncoder.encode(
                "{\"object_id\":\"c2\",\"object_name\":\"Course two\"}", "UTF-8")));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        TextView label = fragment.getView().findViewById(R.id.tv_collection);
        View button = fragment.getView().findViewById(R.id.ll_content);

        // no favourites component answers the save yet: the course stays out of the favourites
        button.performClick();
        idle();
        assertEquals("收藏", label.getText().toString());
        // once it answers, a later tap (past the fast-tap guard) saves the course
        AppFactory.instance().registerEvent(app(), "ele_collection_save_event_sync", "com.nd.sdp.test_favourites", "saved");
        Thread.sleep(700);
        button.performClick();
        idle();
        assertEquals("取消收藏", label.getText().toString());
    }

    @Test
    public void aCatalogueVideoWhoseTitleHasAPercentSignPlaysWithItsTitle() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v2/business_courses/c1/course_relative_infos") ? COURSE
                : path.startsWith("/v5/activity_types/video/activity/actions/learn/a1/redirect")
                ? "{\"url\":\"cmp://com.nd.sdp.component.cect-video-active/playVideo\"}" : "{}")) {
            serveFrom(server);
            Activity from = from();
            component().goPage(from, new PageUri("cmp://" + ID + "/course?courseId=c1"));
            Activity detail = Robolectric.buildActivity(CourseV5MvpActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            idle();

            // the catalogue plays its (trial) item "100% done", its title encoded as the catalogue does
            ResPlayParam item = new ResPlayParam();
            item.activitySetId = "s1";
            item.activityId = "a1";
            item.activityType = "video";
            item.experience = ResPlayParam.EXPERIENCE_OPEN;
            item.title = EncodeUtil.encode("100% done");
            EventBus.postEvent("EVENT_COURSE_V5_PLAY_ACTIVITY", item);
            idle();
            Intent play = shadowOf(detail).getNextStartedActivity();
            assertNotNull(server.requests.toString(), play);
            assertEquals(BizVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("100% done", ((PlayExpandParams) play.getSerializableExtra("EXPAND_PARAMS")).title);
        }
    }
}
