package com.nd.hy.android.elearning.mystudy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenter4SPlanFragment;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.EleAllViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleMyStudyModuleSettingAdapter;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.enroll.EleMyStudyMyEnrollActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleMineActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.ContinueStudyRemindActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyCompletedActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyEnrollUnderwayFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyObligationsActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineReviewAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.vod.EleReactAndALLSearchActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.vod.EleReactAndALLStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.elearning.mystudy.widget.CustomEditText;
import com.nd.hy.android.elearning.mystudy.widget.SimpleStandardHeader;
import com.nd.hy.ele.channel.module.ContentLibExternalCapabilityInjection;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.model.AuxoMyStudyGatewayController;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequestImpl;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EleMyStudyComponent (my learning centre): the container creates it from the app's config; its pages open from
 * cmp addresses, other screens embed its fragments, and its events hand out the study centre and remind the user
 * to go on studying (asking the study server the service settings name, here one on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class EleMyStudyComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.ele-my-study";

    @Before
    public void schedulersInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBackAndANewProcessNext() throws Exception {
        RxJavaHooks.reset();
        // the component inits once a process; the next test's start is a new process
        Field hasInit = EleMyStudyComponent.class.getDeclaredField("sHasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
    }

    private static EleMyStudyComponent component() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof EleMyStudyComponent);
        return (EleMyStudyComponent) component;
    }

    private static String opened(String page) {
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/" + page));
        idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theStudyCentreAndTheInProgressCompletedAndAllListsOpen() throws Exception {
        component();
        signInAs(1001);
        assertEquals(EleStudyCenterActivity.class.getName(), opened("learningCenter"));
        assertEquals(EleMyStudyActivity.class.getName(), opened("main"));
        assertEquals(EleMyStudyLearningActivity.class.getName(), opened("learning"));
        assertEquals(EleMyStudyCompletedActivity.class.getName(), opened("learned"));
    }

    @Test
    public void mySearchPageOpens() throws Exception {
        component();
        signInAs(1001);
        assertEquals(EleKeywordSearchActivity.class.getName(), opened("search"));
    }

    @Test
    public void theStudiesPageSearchBoxTakesAKeywordAndItsIconClearsIt() throws Exception {
        component();
        signInAs(1001);
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/studies"));
        Activity studies = Robolectric.buildActivity(EleReactAndALLStudyActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        ((SimpleStandardHeader) studies.findViewById(R.id.sh_ele_all_header)).getRightView().performClick();
        Intent search = shadowOf(studies).getNextStartedActivity();
        assertEquals(EleReactAndALLSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EleReactAndALLSearchActivity.class, search).setup().visible().get();
        CustomEditText box = page.findViewById(R.id.ele_et_keyword);
        box.getEditText().setText("数学");
        idle();
        // the field fills the box beside its clear icon, which shows while it holds text
        View clear = box.findViewById(R.id.iv_cet_icon);
        assertTrue(clear.isShown() && clear.getWidth() > 0);
        assertTrue(box.getEditText().getHeight() > 0 && box.getEditText().getRight() <= clear.getLeft());
        clear.performClick();
        assertEquals("", box.getContentText());
        assertFalse(clear.isShown());
    }

    @Test
    public void theRecentStudiesTabAsksForTheLastSevenDays() throws Exception {
        component();
        signInAs(1001, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(1001)));
        try (LocalServer server = new LocalServer(path -> "{}")) {
            Map<String, Object> settings = serviceSettings().get(ID);
            for (String key : new String[]{"emylearn_host", "emylearnservice_host", "emylearn_live_gateway_host", "task_host"}) {
                settings.put(key, server.url());
            }
            Activity host = Robolectric.setupActivity(Activity.class);
            components().goPage(host, new PageUri("cmp://" + ID + "/studies"));
            Robolectric.buildActivity(EleReactAndALLStudyActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible();
            // the first tab lists what was studied in the seven days up to today
            String recent = nextRequest(server);
            while (recent != null && !recent.contains("group_name=study_recent_group")) {
                recent = nextRequest(server);
            }
            Map<String, String> week = com.nd.hy.android.elearning.mystudy.widget.TimeUtil.getDaySevenRange();
            assertTrue(String.valueOf(recent), recent != null
                    && recent.contains("update_begin_time=" + week.get("startDate").substring(0, 10))
                    && recent.contains("update_end_time=" + week.get("endDate").substring(0, 10)));
        }
    }

    @Test
    public void aListFooterSaysWhenThePageFailedToLoad() {
        // as the reviews tab does when a refresh fails with rows shown: the hidden footer turns to failed
        Activity host = Robolectric.setupActivity(Activity.class);
        EleStudyMineReviewAdapter adapter = new EleStudyMineReviewAdapter(host, new ArrayList<>(), null);
        adapter.setCanPage(true);
        RecyclerView.ViewHolder footer = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        adapter.bindViewHolder(footer, 0);
        adapter.setBottomState(1);
        adapter.bindViewHolder(footer, 0);
        TextView state = footer.itemView.findViewById(R.id.state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(host.getString(R.string.ele_mystudy_listview_loadfail), state.getText().toString());
    }

    @Test
    public void theModuleGridEmptiesWhenItsSettingsAreCleared() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        EleMyStudyModuleSettingAdapter adapter = new EleMyStudyModuleSettingAdapter(host);
        GridView grid = new GridView(host);
        grid.setAdapter(adapter);
        host.setContentView(grid);
        adapter.setmData(Arrays.asList(new EleMyStudySetting(), new EleMyStudySetting()));
        idle();
        assertEquals(2, grid.getChildCount());
        // the settings are cleared: the shown grid drops the old rows
        adapter.setmData(null);
        idle();
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void anEnrollingCountAddsTheEnrolmentsTabToAllStudies() throws Exception {
        component();
        signInAs(1001, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(1001)));
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v3/mine/status_count") ? "{\"enrolling_count\":2}"
                : path.startsWith("/v1/resource_types") ? "[]" : "{}")) {
            Map<String, Object> settings = serviceSettings().get(ID);
            for (String key : new String[]{"emylearn_host", "emylearnservice_host", "emylearn_live_gateway_host", "task_host"}) {
                settings.put(key, server.url());
            }
            Activity page = Robolectric.buildActivity(EleStudyAllActivity.class).setup().get();
            ViewPager pager = page.findViewById(R.id.vp_ele_all_type);
            // the count comes back on the request's thread and is handed to the main looper
            for (long end = System.currentTimeMillis() + 10_000; !(pager.getAdapter() instanceof EleAllViewPagerAdapter
                    && ((EleAllViewPagerAdapter) pager.getAdapter()).getItem(pager.getAdapter().getCount() - 1)
                    instanceof EleMyStudyEnrollUnderwayFragment) && System.currentTimeMillis() < end; ) {
                idle();
            }
            EleAllViewPagerAdapter tabs = (EleAllViewPagerAdapter) pager.getAdapter();
            assertTrue(tabs.getItem(tabs.getCount() - 1) instanceof EleMyStudyEnrollUnderwayFragment);
        }
    }

    @Test
    public void myExamsEnrolmentsAndProfileOpen() throws Exception {
        component();
        signInAs(1001);
        assertEquals(EleMyStudyExamCenterActivity.class.getName(), opened("exam"));
        assertEquals(EleMyStudyMyEnrollActivity.class.getName(), opened("signup"));
        assertEquals(EleMineActivity.class.getName(), opened("mine"));
    }

    @Test
    public void theMinePageListsMyCollectionsFromTheServer() throws Exception {
        component();
        signInAs(1001);
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/users/favorites/search")
                ? "{\"total\":1,\"items\":[{\"title\":\"安全教育课\",\"content\":{\"text\":\"消防演练\"}}]}" : "{}")) {
            serviceSettings().get(ID).put("assist_host", server.url());
            Intent mine = new Intent(app(), EleMineActivity.class);
            assertEquals(mine.getComponent().getClassName(), opened("mine"));
            EleMineActivity page = Robolectric.buildActivity(EleMineActivity.class, mine).setup().get();

            assertEquals("POST /v1/users/favorites/search?page=0&size=15", nextRequest(server));
            // the answer comes back on the request's thread and is handed to the main looper
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("安全教育课") && System.currentTimeMillis() < end; ) {
                idle();
                View content = page.getWindow().getDecorView();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown.clear();
                texts(content, shown);
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收藏", "订阅", "安全教育课")));
        }
    }

    @Test
    public void theStudiesGatewayAnswersWithTheServersPage() throws Throwable {
        component();
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v5/users/1001/studies")
                ? "{\"count\":3,\"items\":[]}" : "{}")) {
            // the config's hosts end without a slash
            serviceSettings().get(ID).put("emylearn_host", server.url().replaceAll("/$", ""));
            IGetStudiesRequestImpl request = new IGetStudiesRequestImpl();
            request.setUserId(1001L);
            request.setSize(10);
            request.setPage(0);
            IPageResultUserStudyUnitWithPageUrlVo studies = AuxoMyStudyGatewayController.getStudies(app(),
                    new ContentLibExternalCapabilityInjection(), request);
            assertEquals("POST /v5/users/1001/studies?size=10&page=0", nextRequest(server));
            assertEquals(Integer.valueOf(3), studies.getCount());
        }
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theXLearningStudyPlanOpens() throws Exception {
        component();
        signInAs(1001);
        assertEquals(EleXLearningActivity.class.getName(), opened("XStudy"));
    }

    @Test
    public void otherScreensEmbedTheStudyCentre() {
        EleMyStudyComponent component = component();

        Fragment centre = component.getFragment(app(), new PageUri("cmp://" + ID + "/default"));
        Fragment plan = component.getFragment(app(), new PageUri("cmp://" + ID + "/XStudy?isStudyPlan=1"));
        assertTrue(centre instanceof EleStudyCenterFragment);
        assertTrue(plan instanceof EleXLearningFragment);

        // the event hands out the study centre of a context (a study plan)
        MapScriptable ask = new MapScriptable();
        ask.put("contextId", "plan-1");
        MapScriptable answer = EleMyStudyAppHelper.disposeStudyCenterFragment("EVENT_GET_STUDY_CENTER_FRAGMENT", ask);
        assertTrue(answer.get("el_study_center_fragment") instanceof EleStudyCenter4SPlanFragment);
        assertNull(EleMyStudyAppHelper.disposeStudyCenterFragment("another_event", ask));
    }

    @Test
    public void theUserIsRemindedToGoOnStudying() throws Exception {
        component();
        signInAs(1001, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(1001)));
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v3/mine/continue_studies")
                ? "{\"total_receive_star\":3,\"total_study_day\":5,\"total_complete_course\":2,\"type\":\"lessthen\",\"course_vos\":["
                + "{\"id\":\"c1\",\"course_name\":\"安全生产\",\"leave_task_count\":\"2\"},{\"id\":\"c2\",\"course_name\":\"消防知识\",\"leave_task_count\":\"1\"}]}" : "{}")) {
            // the my-study API client is built with every host of its settings (the gateway and the service)
            Map<String, Object> settings = serviceSettings().get(ID);
            for (String key : new String[]{"emylearn_host", "emylearnservice_host", "emylearn_live_gateway_host", "task_host"}) {
                settings.put(key, server.url());
            }
            // twice: the second answer is saved over the first one's cached row
            Intent started = null;
            for (int time = 0; time < 2; time++) {
                com.nd.smartcan.appfactory.AppFactory.instance().triggerEvent(app(), "show_continue_study_remind_dialog", new MapScriptable());
                assertTrue(server.requests.poll(10, java.util.concurrent.TimeUnit.SECONDS).startsWith("GET /v3/mine/continue_studies?query_status=0"));
                started = null;
                // the answer comes back on the request's thread and is handed to the main looper
                for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; ) {
                    idle();
                    started = shadowOf((Application) app()).getNextStartedActivity();
                }
                assertEquals(ContinueStudyRemindActivity.class.getName(), started.getComponent().getClassName());
            }
            // the reminder shows the saved answer: the days in a row, the courses done and stars, the courses left
            View content = Robolectric.buildActivity(ContinueStudyRemindActivity.class, started).setup().get().getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("消防知识") && System.currentTimeMillis() < end; ) {
                idle();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown.clear();
                texts(content, shown);
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("截至今天，您已连续学习5天", "完成课程2门，共获得星星3颗",
                    "继续加油，坚持学习", "安全生产", "还有2个任务待完成", "消防知识", "去学习")));
        }
    }

    @Test
    public void aFullFirstPageOfMyEnrolmentsLeavesTheNextPageToLoad() throws Exception {
        component();
        signInAs(1001, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(1001)));
        // 30 enrolments at 15 a page: the first page holds half of them
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            items.append(i == 1 ? "" : ",").append("{\"unit_id\":\"u").append(i).append("\",\"title\":\"报名").append(i).append("\"}");
        }
        String firstPage = "{\"count\":30,\"items\":[" + items + "]}";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v3/mine/registrations") ? firstPage : "{}")) {
            Map<String, Object> settings = serviceSettings().get(ID);
            for (String key : new String[]{"emylearn_host", "emylearnservice_host", "emylearn_live_gateway_host", "task_host"}) {
                settings.put(key, server.url());
            }
            View content = Robolectric.buildActivity(EleMyStudyObligationsActivity.class).setup().get().getWindow().getDecorView();
            assertTrue(nextRequest(server).startsWith("GET /v3/mine/registrations?page_size=15&page_no=0"));
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("报名15") && System.currentTimeMillis() < end; ) {
                idle();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown.clear();
                texts(content, shown);
            }
            // the list ends on the fifteenth with more to come, not on "no more"
            assertTrue(shown.toString(), shown.contains("报名15"));
            assertFalse(shown.toString(), shown.contains("没有更多了"));
        }
    }

}
