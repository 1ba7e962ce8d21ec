package nd.sdp.elearning.lecture;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.function.BooleanSupplier;

import nd.sdp.elearning.lecture.api.LectureApiConfig;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import nd.sdp.elearning.lecture.view.activity.LectureListActivity;
import nd.sdp.elearning.lecture.view.customview.LecturersView;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.pad.view.customview.PadLecturersView;
import nd.sdp.elearning.lecture.pad.view.customview.PadWebViewActivity;
import nd.sdp.elearning.lecture.view.activity.WebViewActivity;
import nd.sdp.elearning.lecture.view.adapter.LectureCourseAdapter;
import nd.sdp.elearning.lecture.view.customview.BannerView;
import nd.sdp.elearning.lecture.view.fragment.LectureCourseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lecturer component ("com.nd.sdp.component.lecture-management2") as the container creates it at the app's
 * start: the lecturer list page, the lecturer home page and a course's lecturer view for other screens, all on
 * the lecture service at the configured hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureComponentTest extends AppTestSupport {

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    private static final String ID = "com.nd.sdp.component.lecture-management2";
    private static final String CMP = "cmp://" + ID + "/";
    private static final String LECTURERS = "{\"items\":[{\"id\":\"7\",\"name\":\"Ann\",\"intro\":\"maths\","
            + "\"total_course\":2,\"label_names\":[\"senior\"]}],\"total\":1}";

    @Test
    public void theListPageShowsTheLecturersOfTheLectureService() throws Exception {
        LectureComponent component = component();
        try (LocalServer server = new LocalServer(path -> path.startsWith("/label/tree") ? "[]" : LECTURERS)) {
            pointAt(component, server);
            // pages are opened from a page of the app
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            component.goPage(from, new PageUri(CMP + "lectureTestPageV2"));
            Intent started = shadowOf(from).getNextStartedActivity();
            assertEquals(LectureListActivity.class.getName(), started.getComponent().getClassName());

            LectureListActivity activity = Robolectric.buildActivity(LectureListActivity.class, started).setup().get();
            RecyclerView list = activity.findViewById(nd.sdp.elearning.lecture.R.id.rv_lecture);
            awaitOnMain(() -> list.getAdapter().getItemCount() == 1 && count(list) > 0);
            assertTrue(server.requests.poll().startsWith("GET /label/tree"));
            String search = server.requests.poll();
            assertTrue(search, search.startsWith("GET /lecturers/search?"));
            assertTrue(search, search.contains("page_no=0") && search.contains("page_size=20"));
            View row = list.getChildAt(0);
            assertEquals("Ann", text(row, nd.sdp.elearning.lecture.R.id.lecture_name_tv));
            assertEquals("2门课程", text(row, nd.sdp.elearning.lecture.R.id.lecture_course_count_tv));
        }
    }

    @Test
    public void theHomePageOpensTheLecturersH5PageThroughThePageRouter() {
        component().goPage(app(), new PageUri(CMP + "lectureHomepageV2?lectureId=42"));
        idle();
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertNotNull(started);
        String opened = started.getStringExtra("wantLoadURL");
        assertTrue(opened, opened.contains("/lecturer-webapp/mobile?root_path=101h5&"));
        assertTrue(opened, opened.contains("lecturer_id=42#/lecturerHome/42"));
    }

    @Test
    public void theCourseLecturersEventGivesAViewThatShowsTheCoursesLecturers() throws Exception {
        LectureComponent component = component();
        try (LocalServer server = new LocalServer(path -> path.contains("/c9/") ? "[]" : LECTURERS.substring(9, LECTURERS.indexOf("],") + 1))) {
            pointAt(component, server);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c1");
            MapScriptable result = AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0];
            LecturersView view = (LecturersView) result.get("lecturersView");
            assertNotNull(view);

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            host.setContentView(view);
            LinearLayout cards = view.findViewById(nd.sdp.elearning.lecture.R.id.lectures_container);
            awaitOnMain(() -> {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, 1080, view.getMeasuredHeight());
                view.getViewTreeObserver().dispatchOnGlobalLayout();
                return cards.getChildCount() == 1;
            });
            assertEquals("GET /resources/c1/lecturers", server.requests.poll());

            // a course without lecturers hides the strip and its title
            param.put("courseId", "c9");
            LecturersView empty = (LecturersView) AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0]
                    .get("lecturersView");
            View strip = empty.findViewById(nd.sdp.elearning.lecture.R.id.hsv_view);
            awaitOnMain(() -> strip.getVisibility() == View.GONE);
        }
    }

    @Test
    public void aLecturersViewPassedBackForAnotherCourseShowsThatCoursesLecturersOnce() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.contains("/c9/") ? "[]" : LECTURERS.substring(9, LECTURERS.indexOf("],") + 1))) {
            pointAt(component(), server);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c1");
            LecturersView view = (LecturersView) AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0]
                    .get("lecturersView");
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
            idleFor(300);
            // the caller gives its view back for each course it shows: one without lecturers, then c1 again
            param.put("lecturersView", view);
            for (String course : new String[] {"c9", "c1"}) {
                param.put("courseId", course);
                AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param);
                idle();
            }
            assertTrue(view.findViewById(nd.sdp.elearning.lecture.R.id.hsv_view).isShown());
            assertEquals(1, ((LinearLayout) view.findViewById(nd.sdp.elearning.lecture.R.id.lectures_container)).getChildCount());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void onAPadTheCourseLecturersViewShowsItsTitleOverTheLecturersGrid() throws Exception {
        try (LocalServer server = new LocalServer(path -> LECTURERS.substring(9, LECTURERS.indexOf("],") + 1))) {
            pointAt(component(), server);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c1");
            PadLecturersView view = (PadLecturersView) AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0]
                    .get("lecturersView");
            Robolectric.buildActivity(Activity.class).setup().visible().get().setContentView(view);
            idle();
            TextView title = view.findViewById(nd.sdp.elearning.lecture.R.id.title_tv);
            GridView grid = view.findViewById(nd.sdp.elearning.lecture.R.id.gv_lectures);
            assertTrue(title.isShown() && "讲师".contentEquals(title.getText()));
            assertTrue(grid.isShown() && grid.getTop() >= title.getBottom());
            assertEquals("Ann", text(grid.getChildAt(0), nd.sdp.elearning.lecture.R.id.lecture_name_tv));
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void onAPadAViewReusedAfterACourseWithoutLecturersShowsTheNextCoursesLecturers() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.contains("/c9/") ? "[]" : LECTURERS.substring(9, LECTURERS.indexOf("],") + 1))) {
            pointAt(component(), server);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c9");
            PadLecturersView view = (PadLecturersView) AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0]
                    .get("lecturersView");
            GridView grid = view.findViewById(nd.sdp.elearning.lecture.R.id.gv_lectures);
            awaitOnMain(() -> grid.getVisibility() == View.GONE);
            param.put("courseId", "c1");
            param.put("lecturersView", view);
            AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param);
            awaitOnMain(() -> grid.getVisibility() == View.VISIBLE
                    && view.findViewById(nd.sdp.elearning.lecture.R.id.title_tv).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aCourseLecturersCardShowsTheTagsTheServiceGivesTheLecturer() throws Exception {
        LectureComponent component = component();
        try (LocalServer server = new LocalServer(path -> "[{\"id\":\"7\",\"name\":\"Ann\",\"tag_names\":[\"高级讲师\"]}]")) {
            pointAt(component, server);
            MapScriptable param = new MapScriptable();
            param.put("courseId", "c1");
            LecturersView view = (LecturersView) AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0]
                    .get("lecturersView");
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
            // the card's tag rows wait for the card's width (a tag's layout is the TextView its row casts to)
            idleFor(300);
            LinearLayout cards = view.findViewById(nd.sdp.elearning.lecture.R.id.lectures_container);
            ViewGroup tags = cards.getChildAt(0).findViewById(nd.sdp.elearning.lecture.R.id.ll_tag_container);
            assertEquals("Ann", text(cards.getChildAt(0), nd.sdp.elearning.lecture.R.id.lecture_name_tv));
            assertEquals("高级讲师", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void theEventWithoutACourseIdGivesItsInputBackAndUnknownPagesNothing() {
        LectureComponent component = component();
        MapScriptable param = new MapScriptable();
        param.put("courseName", "c");
        assertNull(AppFactory.instance().triggerEventSync(app(), "onGetLectureListView2", param)[0].get("lecturersView"));
        assertNull(component.getPage(app(), new PageUri(CMP + "nothing")));
        assertEquals(LectureListActivity.class.getName(),
                component.getPage(app(), new PageUri(CMP + "lectureTestPageV2")).getClassName());
    }

    @Test
    public void theLecturersCoursesFragmentListsTheCoursesOfTheLectureService() throws Exception {
        String courses = "{\"items\":[{\"resource_id\":\"r1\",\"name\":\"Algebra\",\"unit_type\":\"business_course\"}],\"total\":1}";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/lecturer_resources/") ? courses : "{}")) {
            pointAt(component(), server);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LectureCourseFragment fragment = LectureCourseFragment.newInstance("7");
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            idle();
            assertEquals("GET /lecturer_resources/search?page_no=0&page_size=10&lecturer_id=7", server.requests.poll());
            RecyclerView list = fragment.getView().findViewById(nd.sdp.elearning.lecture.R.id.rv_course);
            assertEquals(1, ((LectureCourseAdapter) list.getAdapter()).getData().size());
            assertEquals("Algebra", ((LectureCourseAdapter) list.getAdapter()).getData().get(0).getName());
        }
    }

    @Test
    public void theLecturersCoursesFragmentShowsTheFirstPageAgainWhenItsViewIsMadeAgain() throws Exception {
        String courses = "{\"items\":[{\"resource_id\":\"r1\",\"name\":\"Page%s\",\"unit_type\":\"business_course\"}],\"total\":25}";
        try (LocalServer server = new LocalServer(path -> String.format(courses, path.replaceAll(".*page_no=(\\d+).*", "$1")))) {
            pointAt(component(), server);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LectureCourseFragment fragment = LectureCourseFragment.newInstance("7");
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            idle();
            fragment.onLoadMoreRequested();
            idle();
            // the view is made again, as on a return from the back stack
            host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            idle();
            RecyclerView list = fragment.getView().findViewById(nd.sdp.elearning.lecture.R.id.rv_course);
            assertEquals("Page0", ((LectureCourseAdapter) list.getAdapter()).getData().get(0).getName());
        }
    }

    @Test
    public void aPhotoBannerLaidOutBeforeItsLecturerArrivesShowsTheLecturersLevelOnceBound() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(host);
        host.setContentView(banner);
        idleFor(100);
        LecturerBean lecturer = new LecturerBean();
        lecturer.setLevel_names(java.util.Arrays.asList("gold"));
        banner.bindData(lecturer);
        idleFor(100);
        androidx.viewpager.widget.ViewPager pager = banner.findViewById(nd.sdp.elearning.lecture.R.id.lecture_head_viewpager);
        assertEquals("gold", text(pager.getChildAt(0), nd.sdp.elearning.lecture.R.id.tv_level_name));
    }

    @Test
    public void theLecturersPhotoBannerShowsAPagePerPhotoWithItsLevel() {
        // the banner turns its pages on a 3 s timer on the io scheduler
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> clock);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(host);
        host.setContentView(banner);
        LecturerBean lecturer = new LecturerBean();
        lecturer.setPhoto_ids(java.util.Arrays.asList("p1", "p2"));
        lecturer.setLevel_names(java.util.Arrays.asList("gold"));
        banner.bindData(lecturer);
        androidx.viewpager.widget.ViewPager pager = banner.findViewById(nd.sdp.elearning.lecture.R.id.lecture_head_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = banner.findViewById(nd.sdp.elearning.lecture.R.id.lecture_head_viewpager_indicator);
        assertEquals(2, dots.getChildCount());
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        // fewer level names than photos: every page shows the first
        assertEquals("gold", text(pager.getChildAt(0), nd.sdp.elearning.lecture.R.id.tv_level_name));
        clock.advanceTimeBy(3, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theLecturersWebPagesOpenWithTheirContainer() {
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("lectureId", "42");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertNotNull(page.findViewById(nd.sdp.elearning.lecture.R.id.flyt_container));
        assertTrue(!page.isFinishing());
        Intent pad = new Intent(app(), PadWebViewActivity.class).putExtra("lectureId", "42");
        PadWebViewActivity padPage = Robolectric.buildActivity(PadWebViewActivity.class, pad).setup().get();
        assertNotNull(padPage.findViewById(nd.sdp.elearning.lecture.R.id.flyt_container));
    }

    private static LectureComponent component() {
        Object component = components().getComponent(ID);
        assertTrue(String.valueOf(component), component instanceof LectureComponent);
        return (LectureComponent) component;
    }

    /** Points both lecture hosts at the local server, as a language change re-reads them. */
    private static void pointAt(LectureComponent component, LocalServer server) throws Exception {
        Map<String, Object> settings = serviceSettings().get(ID);
        settings.put("lectureV2_url", server.url());
        settings.put("sonarV2_url", server.url());
        component.reInit(app(), new MapScriptable());
        assertEquals(server.url(), LectureApiConfig.BASE_URL);
    }

    private static int count(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    private static String text(View row, int id) {
        return String.valueOf(((android.widget.TextView) row.findViewById(id)).getText());
    }

    /** Idles the main looper, where the answers land (the requests ran on the test's thread), and checks. */
    private static void awaitOnMain(BooleanSupplier condition) {
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
