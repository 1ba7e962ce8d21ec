package com.nd.hy.android.e.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.hy.android.e.train.certification.library.view.fragment.ETrainCertificationFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationSearchConditionPopupWindow;
import com.nd.hy.android.e.train.certification.library.view.inject.component.AppComponent;
import com.nd.hy.e.train.certification.data.config.TrainCertificationPlatform;
import com.nd.hy.e.train.certification.data.inject.component.DataComponent;
import com.nd.hy.e.train.certification.data.service.manager.BaseManager;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TrainCertificationComponent (com.nd.elearning.train) as the container creates it from the app's config; the
 * train gateway and train api (its service settings train2_host, train2_api_host) are a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCertificationComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.elearning.train";

    /** The platform, the data/app Dagger graphs and the managers' APIs are kept once made: each test makes its own. */
    @After
    public void dropTheTrainServices() throws Exception {
        Field platform = TrainCertificationPlatform.class.getDeclaredField("sInstance");
        platform.setAccessible(true);
        platform.set(null, null);
        DataComponent.Instance.init(null);
        AppComponent.Instance.init(null);
        BaseManager.mApi = null;
        BaseManager.mTrainApi = null;
    }

    /**
     * The appraisal component's endpoints and cache setting are made once a process from its settings: made again
     * for this test's server (null: as a new process finds them). Its stars are read through its cache layer, as the
     * app has it.
     */
    private static void appraisalsAt(String host) throws Exception {
        if (host != null) {
            serviceSettings().get("com.nd.sdp.component.elearning-appraise-pro").put("API_URL", host);
            serviceSettings().get("com.nd.sdp.component.elearning-appraise-pro").put("GATEWAY_API_URL", host);
        }
        for (Field made : new Field[]{com.nd.sdp.android.appraise.utils.component.Environment.class.getDeclaredField("sEnvironment"),
                com.nd.sdp.android.appraise.di.AppComponentFactory.class.getDeclaredField("mAppComponent"),
                com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig.class.getDeclaredField("sInstance")}) {
            made.setAccessible(true);
            made.set(null, null);
        }
    }

    @Test
    public void theTrainPageLoadsTheTrainFromTheGateway() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/trains/t1?") || target.equals("/v1/trains/t1")
                ? "{\"id\":\"t1\",\"title\":\"Fire safety\",\"project_id\":1,\"is_accessed\":false,\"enabled\":true,\"biz_view_config\":{\"evaluate\":{\"status\":1}}}"
                : target.contains("/actions/count/star") ? "[{\"title\":\"培训评分\",\"ttl\":3,\"mean_value\":\"4.5\"}]"
                : target.contains("/action_rules") ? "{\"result\":true}"
                : target.contains("/courses") || target.contains("/pre_trains") ? "[]" : "{}")) {
            String url = server.url().substring(0, server.url().length() - 1);
            serviceSettings().get("com.nd.sdp.component.elearning-configs").put("train2_host", url);
            serviceSettings().get("com.nd.sdp.component.elearning-configs").put("train2_api_host", url);
            appraisalsAt(url);

            Activity host = Robolectric.setupActivity(Activity.class);
            components().goPage(host, new PageUri("cmp://" + ID + "/etraincert?trainId=t1&trainTitle=Fire"));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(EleTrainCertificationTrainIntroActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("t1", started.getStringExtra("train_id"));

            EleTrainCertificationTrainIntroActivity page =
                    Robolectric.buildActivity(EleTrainCertificationTrainIntroActivity.class, started).setup().get();
            List<String> seen = new ArrayList<>();
            CollapsingToolbarLayout title = page.findViewById(R.id.ctl_train_intro);
            for (int i = 0; i < 50 && !"Fire safety".equals(String.valueOf(title.getTitle())); i++) {
                idle();
                // waits for the gateway's answer (the REST client runs on its own thread)
                String request = server.requests.poll(100, TimeUnit.MILLISECONDS);
                if (request != null) {
                    seen.add(request);
                }
            }
            // the train's access rule is asked first; it lets the user in, so the train is loaded
            assertEquals(seen.toString(), "GET /v1/trains/t1/action_rules?action=train_access", seen.get(0));
            assertTrue(seen.toString(), seen.contains("GET /v1/trains/t1"));
            assertEquals("Fire safety", String.valueOf(title.getTitle()));

            // the intro tab shows the train with the appraisal component's stars (its star count from the server)
            View content = page.getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("3 人评价") && System.currentTimeMillis() < end; ) {
                idle();
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown = com.nd.sdp.live.SmartLiveComponentTest.texts(content);
            }
            assertTrue(shown + " " + seen + " " + server.requests, shown.containsAll(java.util.Arrays.asList("Fire safety", "3 人评价")));
        } finally {
            appraisalsAt(null);
        }
    }

    @Test
    public void itsEventsReachTheTrainPagesAndUnknownPagesOpenNothing() throws Exception {
        List<Object> posted = new ArrayList<>();
        EventReceiver<Object> receiver = (name, data) -> posted.add(name + " " + (data instanceof MapScriptable
                ? ((MapScriptable) data).get("tabTitle") : data));
        EventBus.registerReceiver(receiver, "EVENT_TRAIN_SWITCH_TAB", "REFRESH_TRAIN_LIST");
        try {
            // the component registered these events with the container as it started
            AppFactory.instance().triggerEvent(app(), "EVENT_SWITCH_TAB_TO_CATALOG", new MapScriptable());
            AppFactory.instance().triggerEvent(app(), "uc_on_login_success", new MapScriptable());
            idle();
            // in whatever order (and as often: other sign-in listeners refresh too) the bus delivers them
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("EVENT_TRAIN_SWITCH_TAB "
                    + app().getString(R.string.ele_etc_trin_intro_table_title_course_catalog), "REFRESH_TRAIN_LIST null")),
                    new java.util.HashSet<>(posted));
        } finally {
            EventBus.unregisterReceiver(receiver);
            EventBus.clearStickyEvents("REFRESH_TRAIN_LIST");
        }
        assertNull(components().getComponent(ID).getPage(app(), new PageUri("cmp://" + ID + "/other")));
    }

    /** A train with its course and exam tabs, learners' list and course picking on, from a server on this machine. */
    private static LocalServer aTrainWithCoursesAndExams() throws java.io.IOException {
        return new LocalServer(target -> target.startsWith("/v1/trains/t1?") || target.equals("/v1/trains/t1")
                ? "{\"id\":\"t1\",\"title\":\"Fire safety\",\"project_id\":1,\"user_count\":12,\"exam_count\":1,\"is_accessed\":false,\"enabled\":true,"
                + "\"select_course_config\":1,\"pass_rule\":{\"overall_pass\":true},\"biz_view_config\":{\"course\":{\"status\":1},\"exam\":{\"status\":1}}}"
                : target.contains("/action_rules") ? "{\"result\":true}"
                : target.contains("/exams/search") ? "{\"total\":1,\"items\":[{\"exam_id\":\"e1\",\"train_id\":\"t1\",\"title\":\"Final exam\",\"duration\":3600}]}"
                : target.contains("/courses") ? "[{\"id\":\"c1\",\"train_id\":\"t1\",\"title\":\"Extinguishers\",\"hour\":2,\"course_type\":1},"
                + "{\"id\":\"c2\",\"train_id\":\"t1\",\"title\":\"Exits\",\"hour\":1,\"course_type\":1}]"
                : target.contains("/modulsettings") ? "{\"items\":[{\"type\":\"classmate\",\"status\":1}]}"
                : target.contains("/trainees/pages") ? "{\"total\":1,\"items\":[{\"user_display_facade\":{\"display_name\":\"Li Lei\","
                + "\"org_exinfo\":{\"org_user_code\":\"007\"}}}]}"
                : target.contains("/pre_trains") || target.contains("/selected_courses") ? "[]" : "{}");
    }

    /** Opens the train as its cmp page does and waits (laid out as on a phone) until its page shows {@code until}. */
    private static <T extends Activity> T open(Class<T> type, Intent intent, String until) throws Exception {
        T page = Robolectric.buildActivity(type, intent).setup().get();
        View content = page.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            if (com.nd.sdp.live.SmartLiveComponentTest.texts(content).contains(until)) {
                break;
            }
            Thread.sleep(20);
        }
        return page;
    }

    private static EleTrainCertificationTrainIntroActivity openTheTrain(LocalServer server, String until) throws Exception {
        String url = server.url().substring(0, server.url().length() - 1);
        serviceSettings().get("com.nd.sdp.component.elearning-configs").put("train2_host", url);
        serviceSettings().get("com.nd.sdp.component.elearning-configs").put("train2_api_host", url);
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/etraincert?trainId=t1"));
        return open(EleTrainCertificationTrainIntroActivity.class, shadowOf(host).getNextStartedActivity(), until);
    }

    @Test
    public void theTrainsTabsShowItsIntroCoursesAndExams() throws Exception {
        try (LocalServer server = aTrainWithCoursesAndExams()) {
            EleTrainCertificationTrainIntroActivity page = openTheTrain(server, "Final exam");
            View pager = page.findViewById(R.id.vp_ele_etc_train_intro);
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(pager);
            // the intro tab: the train's title, what it holds and how it is passed
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Fire safety", "0门课程 | 0学时 | 1场考试",
                    "通过条件：", "综合成绩达标", "培训介绍")));
            // the course tab: the courses as cards two a row, under the tabs
            View courses = page.findViewById(R.id.rv_ele_etc_train_intro_course_list);
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Extinguishers", "共2学时", "Exits", "共1学时")));
            android.view.ViewGroup list = (android.view.ViewGroup) courses;
            assertEquals(2, list.getChildCount());
            assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
            assertTrue(list.getChildAt(0).getWidth() > 400);
            int[] tabs = new int[2];
            int[] top = new int[2];
            page.findViewById(R.id.tbl_ele_etc_train).getLocationInWindow(tabs);
            courses.getLocationInWindow(top);
            assertTrue(top[1] >= tabs[1] + page.findViewById(R.id.tbl_ele_etc_train).getHeight());
            // the exam tab: the overall score's header, then the exam's row
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("综合成绩", "Final exam", "时长60分钟")));
            assertTrue(page.findViewById(R.id.rv_exam_list).getHeight() > 1000);
        }
    }

    @Test
    public void theMoreMenuListsItsItemsAndTheLearnerCountOpensTheLearners() throws Exception {
        try (LocalServer server = aTrainWithCoursesAndExams()) {
            signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
            EleTrainCertificationTrainIntroActivity page = openTheTrain(server, "Final exam");
            // the header's more button: its menu's rows have their icon and words (the row had neither: opening it crashed)
            // (the menu is made once the train's module settings arrive)
            android.view.ViewGroup header = page.findViewById(R.id.sh_header);
            android.widget.PopupWindow menu = null;
            for (long end = System.currentTimeMillis() + 10000; menu == null && System.currentTimeMillis() < end; ) {
                header.getChildAt(header.getChildCount() - 1).performClick();
                idleFor(100);
                menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
            View rows = menu.getContentView();
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
            List<String> items = com.nd.sdp.live.SmartLiveComponentTest.texts(rows);
            assertTrue(items.toString(), items.contains(app().getString(R.string.ele_etc_choose_course_manage)));

            // picking courses: the train's courses as rows under the picker's header, its confirm bar below
            android.widget.ListView list = rows.findViewById(R.id.menu_list);
            list.getChildAt(items.indexOf(app().getString(R.string.ele_etc_choose_course_manage))).performClick();
            Activity picker = open(com.nd.hy.android.e.train.certification.library.view.activity.EleTrainChooseCourseActivity.class,
                    shadowOf(page).getNextStartedActivity(), "Exits");
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(picker.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(app().getString(R.string.ele_etc_choose_course_manage),
                    "Extinguishers", "共2学时", "Exits", app().getString(R.string.ele_etc_train_select_all))));
            assertTrue(picker.findViewById(R.id.rv_course_picker_list).getHeight() > 1000);

            // the learner count opens the learners' list: a row with the learner's name and code under its header
            page.findViewById(R.id.tv_ele_etc_train_intro_tab_enroll_amount).performClick();
            Activity learners = open(com.nd.hy.android.e.train.certification.library.view.activity.ETrainTraineeActivity.class,
                    shadowOf(page).getNextStartedActivity(), "Li Lei");
            shown = com.nd.sdp.live.SmartLiveComponentTest.texts(learners.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("学员", "Li Lei", "(007)")));
            int[] listed = new int[2];
            learners.findViewById(R.id.rv_trainee_list).getLocationInWindow(listed);
            assertTrue(listed[1] >= learners.findViewById(R.id.iv_back).getHeight());
        } finally {
            dropSignIn();
        }
    }

    /** A train whose learner picks courses first (status 1800), with these courses and this answer for the chosen ones. */
    private static LocalServer aTrainToPickCoursesOf(String courses, String selected) throws java.io.IOException {
        return new LocalServer(target -> target.startsWith("/v1/trains/t1?") || target.equals("/v1/trains/t1")
                ? "{\"id\":\"t1\",\"title\":\"Fire safety\",\"project_id\":1,\"is_accessed\":true,\"enabled\":true,"
                + "\"user_train_learn_status\":1800,\"select_course_config\":1,\"demand_option_hour\":1}"
                : target.contains("/action_rules") ? "{\"result\":true}"
                : target.contains("/selected_courses") ? selected
                : target.contains("/courses") ? courses : target.contains("/pre_trains") ? "[]" : "{}");
    }

    @Test
    public void thePickCoursesButtonShowsWhenTheChosenCoursesFailToLoad() throws Exception {
        try (LocalServer server = aTrainToPickCoursesOf("[{\"id\":\"c1\",\"train_id\":\"t1\",\"title\":\"Exits\",\"hour\":1,\"course_type\":1}]",
                "{\"code\":\"TRAIN/BUSY\",\"message\":\"busy\"}")) {
            signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
            EleTrainCertificationTrainIntroActivity page = openTheTrain(server, app().getString(R.string.ele_etc_pick_first));
            // the bottom bar still offers picking the courses
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.findViewById(R.id.bottom_bar));
            assertTrue(shown + " " + server.requests, shown.contains(app().getString(R.string.ele_etc_pick_first)));
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void confirmingThePickOfATrainWithNoElectiveCoursesKeepsThePickerOpen() throws Exception {
        try (LocalServer server = aTrainToPickCoursesOf("[{\"id\":\"c1\",\"train_id\":\"t1\",\"title\":\"Exits\",\"hour\":1,\"course_type\":0}]", "[]")) {
            signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
            EleTrainCertificationTrainIntroActivity page = openTheTrain(server, app().getString(R.string.ele_etc_pick_first));
            page.findViewById(R.id.bottom_bar).findViewById(R.id.rl_container).performClick();
            // the only course is required: the picker has no elective to pick
            Activity picker = open(com.nd.hy.android.e.train.certification.library.view.activity.EleTrainChooseCourseActivity.class,
                    shadowOf(page).getNextStartedActivity(), app().getString(R.string.esv_empty_tips));
            picker.findViewById(R.id.tv_course_pick_confirm).performClick();
            idle();
            assertTrue(com.nd.sdp.live.SmartLiveComponentTest.texts(picker.getWindow().getDecorView()).contains(app().getString(R.string.esv_empty_tips)));
            assertFalse(picker.isFinishing());
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void theSortPopupReportsTheOrderThatIsChecked() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TrainCertificationSearchConditionPopupWindow popup = new TrainCertificationSearchConditionPopupWindow(host,
                ETrainCertificationFragment.ORDER_BY_SYNTHETICAL, null);
        List<Integer> orders = new ArrayList<>();
        popup.setOnOrderChangeListener(orders::add);
        ((RadioGroup) popup.getContentView().findViewById(R.id.ele_etc_rg_common_sort_head)).check(R.id.ele_etc_rb_sort_hot);
        assertEquals(java.util.Collections.singletonList(ETrainCertificationFragment.ORDER_BY_HOTTEST), orders);
    }

    @Test
    public void theOverallScoreOfATrainWithNoCombinedExamKeepsItsWholeWording() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/trains/t1?") || target.equals("/v1/trains/t1")
                ? "{\"id\":\"t1\",\"title\":\"Fire safety\",\"project_id\":1,\"exam_count\":1,\"is_accessed\":false,\"enabled\":true,"
                + "\"pass_rule\":{\"overall_pass\":true},\"biz_view_config\":{\"exam\":{\"status\":1}},"
                + "\"train_user_score_vo\":{\"assessment\":1,\"total_score\":100,\"pass_grade\":60,\"exam\":[]}}"
                : target.contains("/action_rules") ? "{\"result\":true}"
                : target.contains("/exams/search") ? "{\"total\":1,\"items\":[{\"exam_id\":\"e1\",\"train_id\":\"t1\",\"title\":\"Final exam\",\"duration\":3600}]}"
                : target.contains("/courses") || target.contains("/pre_trains") ? "[]" : "{}")) {
            EleTrainCertificationTrainIntroActivity page = openTheTrain(server, "Final exam");
            // the exam tab's overall score: how it is made up, with no exam combined
            android.widget.TextView method = page.findViewById(R.id.tv_calculate_method);
            assertEquals(app().getString(R.string.ele_etc_exam_item_combination), method.getText().toString());
        }
    }
}
