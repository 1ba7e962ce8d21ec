package com.nd.sdp.android.appraise;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.AppraisalDetailContainerActivity;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.activity.debug.TestActivity;
import com.nd.sdp.android.appraise.customize.toc.activity.ToCWriteAppraisalActivity;
import com.nd.sdp.android.appraise.config.AbstractConfig;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.StarFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalContainerTabFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.EvaluationEntryFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.WriteAppraisalEntryFragment;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.sdp.android.appraise.view.widget.StarAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.TeleTextAppraiseLayout;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppraiseComponent as the container creates it from the config: its pages open their activities, its
 * embedded widgets load from the appraisal servers (a local server here) and refresh on the component's event.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-appraise-pro";
    private static final String CMP = "cmp://" + ID + "/";

    private final TestScheduler clock = new TestScheduler();
    private LocalServer server;
    private String ttl = "3";
    private String rows;
    private String author;
    private int praised;
    private String labels;

    @Before
    public void pointTheComponentAtALocalServer() throws Exception {
        // the component's requests run in place, its callbacks on the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.immediate());
        // the rows' praise button asks the signed-in user's uc record
        signInAs(1001L, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser())
                .thenReturn(new com.nd.smartcan.accountclient.core.User(1001L)));
        server = new LocalServer(this::answer);
        String host = server.url().substring(0, server.url().length() - 1);
        serviceSettings().get(ID).put("API_URL", host);
        serviceSettings().get(ID).put("GATEWAY_API_URL", host);
        // the endpoints and the repositories are made once per process: made again for this server
        setStatic(Environment.class, "sEnvironment", null);
        setStatic(AppComponentFactory.class, "mAppComponent", null);
        Environment.initEnvironment();
        // the lists are read from the servers, not through the component's cache layer (its own threads)
        CacheDaoConfig cacheDao = CacheDaoConfig.INSTANCE();
        Field enable = CacheDaoConfig.class.getDeclaredField("mCacheDaoEnable");
        enable.setAccessible(true);
        enable.set(cacheDao, false);
        Method inited = AbstractConfig.class.getDeclaredMethod("markInited", String.class);
        inited.setAccessible(true);
        inited.invoke(cacheDao, "cachedao_enable");
    }

    @After
    public void stopServer() {
        server.close();
        RxJavaPlugins.reset();
        RxJavaHooks.reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private String answer(String target) {
        if (target.contains("/actions/count/star")) {
            return "[{\"title\":\"课程评分\",\"ttl\":" + ttl + ",\"mean_value\":\"4.5\"}]";
        }
        if (target.startsWith("/v1/labels/customer_contents/count")) {
            return "[{\"label_id\":\"l1\",\"label_name\":\"生动\",\"count\":2}]";
        }
        if (rows != null && target.startsWith("/v1/contents?")) {
            return rows;
        }
        if (target.startsWith("/v1/contents?")) {
            // two appraisals of the course template: a user's stars, label and text, an anonymous one's text and voice
            String mode = "{\"id\":\"m1\",\"title\":\"评分\",\"kind\":1,\"mode_star\":{\"id\":\"s1\",\"style\":1}},"
                    + "{\"id\":\"m7\",\"title\":\"印象\",\"kind\":2},{\"id\":\"m8\",\"title\":\"感受\",\"kind\":4}";
            return "{\"total\":2,\"items\":["
                    + "{\"id\":\"a1\",\"biz_template_id\":\"t1\",\"create_time\":\"2026-12-01T10:00:00.000+0800\",\"user_id\":\"1002\","
                    + (author == null ? "" : "\"user_name\":\"" + author + "\",")
                    + "\"data\":[{\"biz_mode_id\":\"m1\",\"biz_mode_kind\":1,\"val\":4},"
                    + "{\"biz_mode_id\":\"m7\",\"biz_mode_kind\":2,\"labels\":[{\"id\":\"l1\",\"name\":\"生动\"}]},"
                    + "{\"biz_mode_id\":\"m8\",\"biz_mode_kind\":4,\"content\":\"讲得很清楚\"}]},"
                    + "{\"id\":\"a2\",\"biz_template_id\":\"t1\",\"create_time\":\"2026-12-02T10:00:00.000+0800\",\"user_id\":\"1003\","
                    + "\"anonymous\":1,\"data\":[{\"biz_mode_id\":\"m8\",\"biz_mode_kind\":4,\"content\":\"很实用\","
                    + "\"attrs\":[{\"kind\":2,\"duration\":12,\"name\":\"a.amr\",\"path\":\"/appraise/a.amr\"}]}]}],"
                    + "\"tmps\":[{\"id\":\"t1\",\"name\":\"课程评价\",\"modes\":[" + mode + "]}]}";
        }
        if (labels != null && target.contains("labels_count")) {
            // a role's tab (its template shows labels) and that role's labels
            return target.startsWith("/v1/biz") ? "[{\"code\":\"r1\",\"name\":\"学生\",\"count\":2}]" : labels;
        }
        if (target.contains("labels_count") || target.contains("/count?")) {
            return "[]";
        }
        if (target.startsWith("/v3/contents/c9/details")) {
            return "{\"content_vo\":{\"id\":\"c9\",\"user_id\":1002,\"anonymous\":0,\"biz_id\":\"course\","
                    + "\"priase_times\":3,\"data\":[]},\"biz_template_info_vo\":{\"id\":\"t1\",\"name\":\"课程评价\",\"modes\":[]}}";
        }
        if (target.startsWith("/v1/biz_templates/lecture")) {
            // a score choice, a typed score, a label choice and icons
            return "{\"id\":\"t3\",\"name\":\"讲座评价\",\"modes\":["
                    + "{\"id\":\"m3\",\"title\":\"讲师打分\",\"kind\":1,\"mode_star\":{\"id\":\"s3\",\"style\":2,\"scoring_style\":1,\"score_min\":1,\"score_max\":5}},"
                    + "{\"id\":\"m4\",\"title\":\"总分\",\"kind\":1,\"mode_star\":{\"id\":\"s4\",\"style\":2,\"scoring_style\":0,\"score_min\":0,\"score_max\":100}},"
                    + "{\"id\":\"m5\",\"title\":\"印象\",\"kind\":2,\"mode_label\":{\"id\":\"w5\",\"style\":2,\"is_multi\":1,\"is_diy\":1,\"labels\":[{\"id\":\"l1\",\"name\":\"生动\"},{\"id\":\"l2\",\"name\":\"实用\"}]}},"
                    + "{\"id\":\"m6\",\"title\":\"送花\",\"kind\":3,\"mode_icon\":{\"id\":\"i6\",\"groups\":[{\"id\":\"g1\",\"is_selected\":1,\"icons\":[{\"icon_id\":\"f1\",\"name\":\"鲜花\",\"cs_info\":{\"path\":\"/icons/f1.png\"}},{\"icon_id\":\"f2\",\"name\":\"掌声\",\"cs_info\":{\"path\":\"/icons/f2.png\"}}]}]}}"
                    + "],\"operation\":{\"write\":[]}}";
        }
        if (target.startsWith("/v1/biz_templates/train")) {
            return "{\"id\":\"t2\",\"name\":\"培训评价\",\"modes\":[{\"id\":\"m2\",\"title\":\"说说你的收获\",\"kind\":4,"
                    + "\"mode_teletext\":{\"id\":\"tt1\",\"is_picture\":1,\"is_audio\":1}}],\"operation\":{\"write\":[]}}";
        }
        if (target.startsWith("/v1/praises?") && praised > 0) {
            // the people who praised it, a page of the size asked
            int size = Integer.parseInt(target.replaceAll(".*page_size=(\\d+).*", "$1"));
            int num = Integer.parseInt(target.replaceAll(".*page_num=(\\d+).*", "$1"));
            List<String> items = new ArrayList<>();
            for (int i = (num - 1) * size; i < Math.min(praised, num * size); i++) {
                items.add("{\"id\":\"p" + i + "\",\"user_id\":\"" + (2000 + i) + "\"}");
            }
            return "{\"total\":" + praised + ",\"items\":[" + String.join(",", items) + "]}";
        }
        if (target.startsWith("/v1/upload/session")) {
            return "{\"session\":\"0f8fad5b-d9cb-469f-a165-70867728950e\",\"path\":\"/appraise\"}";
        }
        if (target.startsWith("/v1/biz_templates/")) {
            return "{\"id\":\"t1\",\"name\":\"课程评价\",\"modes\":[{\"id\":\"m1\",\"title\":\"评分\",\"kind\":1,"
                    + "\"mode_star\":{\"id\":\"s1\",\"style\":1}}],\"operation\":{" + (praised > 0 ? "\"others\":[\"praise\"]" : "") + "}"
                    + (labels != null ? ",\"data_assess\":{\"is_display_label\":1}}" : "}");
        }
        return "{}";
    }

    private List<String> requests() {
        return new ArrayList<>(server.requests);
    }

    private ComponentBase component() {
        return components().getComponent(ID);
    }

    private Intent goPage(String page) {
        component().goPage(app(), new PageUri(CMP + page));
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page, intent);
        return intent;
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    @Test
    public void writingAnAppraisalOpensTheWritePageWithTheObjectsTemplate() {
        Intent intent = goPage("comment?biz_code=course&object_id=o1&object_name=C1&title=T");
        assertEquals(WriteAppraisalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("o1", intent.getStringExtra("object_id"));

        WriteAppraisalActivity page = open(WriteAppraisalActivity.class, intent);
        assertTrue(requests().toString(), requests().contains("GET /v1/biz_templates/course"));
        ViewGroup content = page.findViewById(R.id.ll_content);
        assertTrue(content.getChildAt(0) instanceof StarAppraiseLayout);
    }

    @Test
    public void theWritePageShowsScoreLabelAndIconPartsAndTheLabelRowOpensItsList() {
        WriteAppraisalActivity page = open(WriteAppraisalActivity.class, goPage("comment?biz_code=lecture&object_id=o3&object_name=C3&title=T"));
        idle();
        ViewGroup content = page.findViewById(R.id.ll_content);
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(content);
        for (String text : new String[]{"讲师打分", "1", "5", "总分", "分", "印象", "请选择", "送花", "鲜花", "掌声"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // the scores five a row, the typed score's box beside its title with the range as hint
        RecyclerView scores = content.getChildAt(0).findViewById(R.id.rv_point_appraise);
        assertEquals(5, scores.getChildCount());
        assertEquals(scores.getChildAt(0).getTop(), scores.getChildAt(4).getTop());
        assertTrue(scores.getChildAt(4).getLeft() > scores.getChildAt(0).getRight());
        TextView points = content.getChildAt(1).findViewById(R.id.et_appraise_points);
        assertEquals("请输入0-100之间的分数", points.getHint().toString());
        assertTrue(points.getLeft() > 0 && points.getWidth() > 0);
        // the label row opens the label list over the page: 生动, 实用
        View labelRow = content.getChildAt(2).findViewById(R.id.tr_content);
        assertTrue(labelRow.getHeight() > 0);
        labelRow.performClick();
        idle();
        RecyclerView labels = page.findViewById(R.id.rv_label);
        assertTrue(labels.getHeight() > 0);
        List<String> listed = com.nd.sdp.live.SmartLiveComponentTest.texts(labels);
        assertTrue(listed.toString(), listed.contains("生动") && listed.contains("实用"));
        // labels may be added: the last row opens the new label's box over the list, cancel and confirm side by side
        assertEquals("添加新标签(最多六个字)", listed.get(listed.size() - 1));
        labels.getChildAt(labels.getChildCount() - 1).findViewById(R.id.rl_content).performClick();
        idle();
        View box = page.findViewById(R.id.ll_parent);
        List<String> boxed = com.nd.sdp.live.SmartLiveComponentTest.texts(box);
        for (String text : new String[]{"添加标签", "取消", "确定"}) {
            assertTrue(text + " in " + boxed, boxed.contains(text));
        }
        TextView name = box.findViewById(R.id.et_new_label);
        assertEquals("请输入不超过6个字的标签", name.getHint().toString());
        View cancel = box.findViewById(R.id.tv_cancel);
        View confirm = box.findViewById(R.id.tv_confirm);
        assertTrue(name.getWidth() > 0 && ((View) cancel.getParent()).getTop() >= name.getBottom());
        assertEquals(cancel.getTop(), confirm.getTop());
        assertTrue(confirm.getLeft() >= cancel.getRight());
    }

    @Test
    public void aPictureAndTextAppraisalIsWrittenAndSubmitted() {
        Intent intent = goPage("comment?biz_code=train&object_id=o2&object_name=C2&title=T");
        WriteAppraisalActivity page = open(WriteAppraisalActivity.class, intent);
        // the template's picture-and-text part shows under its title, with its text box (the page failed to load it)
        ViewGroup content = page.findViewById(R.id.ll_content);
        assertTrue(content.getChildAt(0) instanceof TeleTextAppraiseLayout);
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("说说你的收获"));
        ((TextView) content.getChildAt(0).findViewById(R.id.et_content)).setText("讲得很清楚");

        page.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(requests().toString(), requests().contains("POST /v1/contents"));
        assertTrue(server.bodies.toString(), server.bodies.stream().anyMatch(body -> body.contains("讲得很清楚")));
    }

    @Test
    public void theRecordIconOpensTheVoiceRecorderOnceTheMicrophoneIsGranted() throws Exception {
        // the permission checks are made once a process and read what the user allowed from the first start's
        // preferences; their dialog records it in this start's
        Field prefs = PermissionCheckManager.class.getDeclaredField("mPreferences");
        prefs.setAccessible(true);
        Object kept = prefs.get(PermissionCheckManager.getInstance());
        prefs.set(PermissionCheckManager.getInstance(), app().getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE));
        try {
            WriteAppraisalActivity page = open(WriteAppraisalActivity.class, goPage("comment?biz_code=train&object_id=o2&object_name=C2&title=T"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            page.findViewById(R.id.iv_start_record).performClick();
            idle();
            // the permission module tells the user once what the microphone is used for
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
            idle();
            // the recorder checks the microphone on a thread of its own, then shows
            PopupWindow recorder = null;
            long end = System.currentTimeMillis() + 10000;
            while ((recorder == null || !recorder.isShowing()) && System.currentTimeMillis() < end) {
                idle();
                Thread.yield();
                recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
            assertTrue(recorder != null && recorder.isShowing());
            idle();
            View panel = recorder.getContentView();
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(panel);
            assertTrue(shown.toString(), shown.contains("按住说话"));
            // the hint sits under the record button
            View button = panel.findViewById(R.id.rb_recorder);
            int[] at = new int[2];
            int[] hint = new int[2];
            button.getLocationOnScreen(at);
            panel.findViewById(R.id.tv_speak).getLocationOnScreen(hint);
            assertTrue(button.isShown() && button.getWidth() > 0);
            assertTrue(hint[1] >= at[1] + button.getHeight());
        } finally {
            prefs.set(PermissionCheckManager.getInstance(), kept);
        }
    }

    @Test
    public void editingMyAppraisalOpensTheWritePageOnThatContent() {
        Intent intent = goPage("edit_content?content_id=c9");
        assertEquals(WriteAppraisalActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_edit", false));

        open(WriteAppraisalActivity.class, intent);
        assertTrue(requests().toString(), requests().contains("GET /v3/contents/c9/details"));
    }

    @Test
    public void anObjectsAppraisalsOpenAsAScreenAnEmbeddedListOrForAResult() {
        Intent intent = goPage("others?biz_code=course&object_id=o1");
        AppraisalContainerFragment.Config config = (AppraisalContainerFragment.Config) intent.getSerializableExtra("config");
        assertEquals(AppraisalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, config.getContainerType());
        AppraisalActivity page = open(AppraisalActivity.class, intent);
        assertTrue(requests().toString(), requests().contains("GET /v1/biz_templates/course"));
        // its rows: the label line (it threw, its layout was no text) and the text; the list fills the page under its tab
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("印象: 生动", "讲得很清楚", "很实用")));
        RecyclerView rows = page.findViewById(R.id.rv_list);
        assertTrue(rows.getHeight() > 0 && rows.getChildCount() >= 2);

        Fragment list = component().getFragment(app(), new PageUri(CMP + "appraise_list?biz_code=course&object_id=o1"));
        assertTrue(list instanceof AppraisalContainerTabFragment);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPageForResult(new PageUri(CMP + "others?biz_code=course&object_id=o1"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        idle();
        assertEquals(7, shadowOf(caller).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void anObjectsAppraisalsReloadOnceAnAppraisalIsWritten() {
        open(AppraisalActivity.class, goPage("others?biz_code=course&object_id=o1"));
        long asked = requests().stream().filter(request -> request.startsWith("GET /v1/contents?")).count();
        // the write page's event once the server took the appraisal; the list reloads half a second later
        EventBus.postEventSticky("appraise_success");
        idle();
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        idle();
        assertTrue(requests().toString(), requests().stream().filter(request -> request.startsWith("GET /v1/contents?")).count() > asked);
    }

    @Test
    public void myAppraisalsAndAppraisalsForMeOpenTheirLists() {
        Intent mine = goPage("mine?biz_code=course");
        Intent forMe = goPage("forme?biz_code=course");
        assertEquals(1, ((AppraisalContainerFragment.Config) mine.getSerializableExtra("config")).getContainerType());
        assertEquals(2, ((AppraisalContainerFragment.Config) forMe.getSerializableExtra("config")).getContainerType());
    }

    @Test
    public void oneAppraisalsDetailOpensItsPage() {
        Intent intent = goPage("content_detail?content_id=c9");
        assertEquals(AppraisalDetailContainerActivity.class.getName(), intent.getComponent().getClassName());
        AppraisalDetailContainerActivity page = open(AppraisalDetailContainerActivity.class, intent);
        assertTrue(requests().toString(), requests().contains("GET /v3/contents/c9/details"));
        // the appraisal view shows its author (by the uid the server gave, no uc name here)
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown + " " + requests(), shown.contains("1002"));
    }

    @Test
    public void embeddedStarsShowTheObjectsRatingAndRefreshOnTheEvent() {
        Fragment stars = component().getFragment(app(), new PageUri(CMP + "stars?biz_code=course&object_id=o1"));
        assertTrue(stars instanceof StarFragment);
        host(stars);
        TextView total = stars.getView().findViewById(R.id.tv_total);
        assertEquals(requests().toString(), "3 人评价", total.getText().toString());
        // one row: the stars, the mean, the count
        TextView mean = stars.getView().findViewById(R.id.tv_star_val);
        assertEquals("4.5", mean.getText().toString());
        assertTrue(total.isShown() && ((View) mean.getParent()).getHeight() > 0);
        assertTrue(stars.getView().findViewById(R.id.rb_star).getRight() <= mean.getLeft() && mean.getRight() <= total.getLeft());

        ttl = "4";
        MapScriptable refresh = new MapScriptable();
        refresh.put("biz_code", "course");
        refresh.put("object_id", "o1");
        AppFactory.instance().getIApfEvent().triggerEventSync(app(), "APPRAISE_PRO_EVENT_REFRESH_STAR", refresh);
        idle();
        // the star widget reloads half a second after the event
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        idle();
        assertEquals("4 人评价", total.getText().toString());

        assertTrue(component().getFragment(app(), new PageUri(CMP + "appraise_entry_view")) instanceof EvaluationEntryFragment);
        assertTrue(component().getFragment(app(), new PageUri(CMP + "appraise_create_view?biz_code=course&object_id=o1"))
                instanceof WriteAppraisalEntryFragment);
    }

    @Test
    public void theToCThemeWritesOnItsSheetWithTheObjectsTemplate() {
        // the ToC write page threw on its layout (no back button); it shows the template the server gave
        Intent intent = goPage("comment?biz_code=course&object_id=o1&object_name=C1&theme=toc");
        assertEquals(ToCWriteAppraisalActivity.class.getName(), intent.getComponent().getClassName());

        ToCWriteAppraisalActivity page = open(ToCWriteAppraisalActivity.class, intent);
        assertTrue(requests().toString(), requests().contains("GET /v1/biz_templates/course"));
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("评分"));
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.apc_write_appraise)));
    }

    @Test
    public void itsTestPageOpensFromItsCmpPageAndListsItsEntries() {
        Intent intent = AppFactory.instance().getPage(app(), new PageUri(CMP + "test")).getIntent(app());
        TestActivity page = open(TestActivity.class, intent);
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("切换bizCode", "打开", "发表评价", "我的评价",
                "其他人的评价", "给我的评价", "图片浏览", "评价详情", "编辑评价")));
        // the bizCode mode shows its own entries too
        page.findViewById(R.id.tv_change).performClick();
        shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("切换bizId", "首次评价（ToC）", "星级评分", "嵌入：评价列表")));

        // 星级评分 opens the star mode page: its buttons over the stars the component gives
        page.findViewById(R.id.tv_star).performClick();
        Activity stars = open(com.nd.sdp.android.appraise.activity.StarModeActivity.class, shadowOf(page).getNextStartedActivity());
        shown = com.nd.sdp.live.SmartLiveComponentTest.texts(stars.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("刷新星级", "写评价")));
        View starPage = ((android.view.ViewGroup) stars.findViewById(R.id.frameLayout)).getChildAt(0);
        View write = stars.findViewById(R.id.btn_write);
        assertTrue(top(starPage) >= top(write) + write.getHeight() && starPage.getHeight() > 0);
    }
    @Test
    public void theStarModePageKeepsOneStarPageWhenRecreated() {
        TestActivity page = open(TestActivity.class, AppFactory.instance().getPage(app(), new PageUri(CMP + "test")).getIntent(app()));
        page.findViewById(R.id.tv_change).performClick();
        page.findViewById(R.id.tv_star).performClick();
        org.robolectric.android.controller.ActivityController<com.nd.sdp.android.appraise.activity.StarModeActivity> stars =
                Robolectric.buildActivity(com.nd.sdp.android.appraise.activity.StarModeActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        idle();
        // a rotation recreates the page with its saved state
        stars.recreate();
        idle();
        ViewGroup frame = stars.get().findViewById(R.id.frameLayout);
        assertEquals(1, frame.getChildCount());
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(frame);
        assertTrue(shown.toString(), shown.contains("3 人评价"));
    }

    @Test
    public void theToCListShowsItsCountLabelsAndRowsWithTheirTexts() {
        // the test page's 嵌入：评价列表（ToC） asks for the list with theme=toc
        Fragment list = component().getFragment(app(), new PageUri(CMP + "appraise_list?biz_code=course&object_id=o1&theme=toc"));
        assertTrue(list instanceof com.nd.sdp.android.appraise.customize.toc.fragment.ToCAppraisalContainerFragment);
        FragmentActivity page = host(list);
        idle();
        View root = list.getView();
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(root);
        assertTrue(shown + " " + requests(), shown.containsAll(java.util.Arrays.asList("全部评价", "(2)", "生动 (2)",
                "1002", "讲得很清楚", "匿名用户", "很实用")));
        // the count over the list, the list filling the rest; a row: name beside the avatar, the text under them
        View total = root.findViewById(R.id.tv_total);
        RecyclerView rows = root.findViewById(R.id.rv_list);
        assertTrue(top(rows) >= top(total) + total.getHeight() && rows.getHeight() > 0);
        View row = rows.getChildAt(1);
        View name = row.findViewById(R.id.tv_name);
        View text = row.findViewById(R.id.tv_content);
        assertTrue(name.getLeft() >= row.findViewById(R.id.iv_avatar).getRight() && name.getTop() == row.findViewById(R.id.tv_appraise_time).getTop());
        assertTrue(top(text) >= top(name) + name.getHeight() && text.getWidth() > 0);
        assertEquals("生动", ((TextView) row.findViewById(R.id.ll_label).findViewById(R.id.tv_label)).getText().toString());
        // the anonymous one's voice: its icon beside its length
        View voice = rows.getChildAt(2).findViewById(R.id.audio_view);
        TextView length = voice.findViewById(R.id.tv_duration);
        assertEquals("12\"", length.getText().toString());
        assertTrue(voice.isShown() && length.getLeft() >= voice.findViewById(R.id.iv_play_Wprogress).getRight());
    }

    @Test
    public void aTappedHeaderLabelOfTheToCListLooksSelected() {
        Fragment list = component().getFragment(app(), new PageUri(CMP + "appraise_list?biz_code=course&object_id=o1&theme=toc"));
        host(list);
        View label = ((ViewGroup) list.getView().findViewById(R.id.flow_layout_labels)).getChildAt(0);
        int normal = ((android.graphics.drawable.GradientDrawable) label.getBackground()).getColor().getDefaultColor();
        label.performClick();
        assertTrue(label.isSelected());
        assertTrue(normal != ((android.graphics.drawable.GradientDrawable) label.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void aLabelWiderThanTheBarKeepsItsPlaceAmongARolesLabels() {
        String wide = new String(new char[300]).replace("\0", "长");
        labels = "[{\"code\":\"l1\",\"name\":\"" + wide + "\",\"count\":1},{\"code\":\"l2\",\"name\":\"实用\",\"count\":2}]";
        AppraisalActivity page = open(AppraisalActivity.class, goPage("others_wjt?biz_code=course&object_id=o1&group_code=g1"));
        idleFor(300);
        // the rows of the label bar from top to bottom: the wide label has a row of its own between the others
        ViewGroup bar = page.findViewById(R.id.autoChangeLinearLayout);
        List<String> order = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) bar.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                order.add(((TextView) row.getChildAt(j).findViewById(R.id.tv_label)).getText().toString());
            }
        }
        assertEquals(requests().toString(), java.util.Arrays.asList("全部", wide + "(1)", "实用(2)"), order);
    }

    @Test
    public void theAudioConversionRepositoryCanBeMade() {
        assertNotNull(com.nd.sdp.android.appraise.di.NetModule_ProvideAppraiseCsConvertRepositoryFactory
                .create(new com.nd.sdp.android.appraise.di.NetModule()).get());
    }

    @Test
    public void anEmbeddedListAsksForAPageThatFailedAgainOnTheNextScroll() {
        assertEquals(java.util.Arrays.asList("1", "2", "2"), pagesAskedWhenThe2ndFailsOnce("appraise_list?biz_code=course&object_id=o1"));
    }

    @Test
    public void theToCListAsksForAPageThatFailedAgainOnTheNextScroll() {
        assertEquals(java.util.Arrays.asList("1", "2", "2"), pagesAskedWhenThe2ndFailsOnce("appraise_list?biz_code=course&object_id=o1&theme=toc"));
    }

    /** The list of twelve appraisals, ten a page: scrolled to its end while the network fails, then again. */
    private List<String> pagesAskedWhenThe2ndFailsOnce(String page) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"r").append(i).append("\",\"biz_template_id\":\"t1\",")
                    .append("\"create_time\":\"2026-12-01T10:00:00.000+0800\",\"user_id\":\"1002\",\"data\":[{\"biz_mode_id\":\"m8\",")
                    .append("\"biz_mode_kind\":4,\"content\":\"第").append(i).append("条\"}]}");
        }
        rows = "{\"total\":12,\"items\":[" + items + "],\"tmps\":[{\"id\":\"t1\",\"name\":\"课程评价\",\"modes\":["
                + "{\"id\":\"m8\",\"title\":\"感受\",\"kind\":4}]}]}";
        Fragment list = component().getFragment(app(), new PageUri(CMP + page));
        host(list);
        RecyclerView shown = list.getView().findViewById(R.id.rv_list);
        server.status = 500;
        shown.scrollBy(0, 10000);
        idle();
        server.status = 200;
        shown.scrollBy(0, -300);
        shown.scrollBy(0, 10000);
        idle();
        List<String> pages = new ArrayList<>();
        for (String request : requests()) {
            if (request.startsWith("GET /v1/contents?")) {
                pages.add(request.replaceAll(".*page_num=(\\d+).*", "$1"));
            }
        }
        return pages;
    }

    @Test
    public void theEmbeddedEntriesShowTheirRows() {
        // the rows that open an object's appraisals and its write page
        Fragment entry = component().getFragment(app(), new PageUri(CMP + "appraise_entry_view"));
        host(entry);
        TextView words = (TextView) ((ViewGroup) entry.getView().findViewById(R.id.ll_entry)).getChildAt(0);
        assertEquals("全部评价", words.getText().toString());
        assertTrue(words.isShown() && entry.getView().findViewById(R.id.ll_entry).getHeight() > 0);

        Fragment write = component().getFragment(app(), new PageUri(CMP + "appraise_create_view?biz_code=course&object_id=o1&object_name=C1"));
        host(write);
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(write.getView());
        assertTrue(shown.toString(), shown.contains("写评价") && write.getView().findViewById(R.id.ll_entry).getHeight() > 0);
    }

    @Test
    public void whileTheConfigCentreTurnsAppraisalOffItsPagesSaySo() {
        com.nd.sdp.android.appraise.config.ConfigData.getInstance().setAssessmentViable("0");
        try {
            Intent intent = goPage("others?biz_code=course&object_id=o1");
            assertEquals(com.nd.sdp.android.appraise.activity.ViableAppraiseActivity.class.getName(), intent.getComponent().getClassName());
            Activity off = open(com.nd.sdp.android.appraise.activity.ViableAppraiseActivity.class, intent);
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(off.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("评价功能已关闭"));
            View cancel = off.findViewById(R.id.iv_cancel);
            View state = off.findViewById(R.id.rl_viable);
            assertTrue(cancel.getHeight() > 0 && state.getParent() instanceof View);
            assertTrue(top((View) state.getParent()) >= top(cancel) + cancel.getHeight());
            cancel.performClick();
            assertTrue(off.isFinishing());

            // the ToC list shows its maintenance words in place of the list
            Fragment toc = component().getFragment(app(), new PageUri(CMP + "appraise_list?biz_code=course&object_id=o1&theme=toc"));
            host(toc);
            shown = com.nd.sdp.live.SmartLiveComponentTest.texts(toc.getView().findViewById(R.id.layout_state));
            assertTrue(shown.toString(), shown.contains("评价功能暂不可用"));
        } finally {
            com.nd.sdp.android.appraise.config.ConfigData.getInstance().setAssessmentViable("1");
        }
    }

    @Test
    public void theTestPagesNestedModeAndPictureBrowserOpen() {
        TestActivity page = open(TestActivity.class, AppFactory.instance().getPage(app(), new PageUri(CMP + "test")).getIntent(app()));
        // the bizCode mode (the bizId mode asks a bizId this environment has none of)
        page.findViewById(R.id.tv_change).performClick();
        page.findViewById(R.id.tv_nested).performClick();
        Activity nested = open(com.nd.sdp.android.appraise.activity.NestedModeActivity.class, shadowOf(page).getNextStartedActivity());
        // the frame the nested handler fills takes the page
        assertTrue(nested.findViewById(R.id.frameLayout).getHeight() > 0);

        // its third picture is a GIF: a page of its own (it threw, its layout was no image)
        page.findViewById(R.id.tv_picture_browser).performClick();
        Activity browser = open(com.nd.sdp.android.appraise.activity.PictureExplorerActivity.class, shadowOf(page).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = browser.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        idle();
        boolean gif = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            gif |= child instanceof android.widget.ImageView && !child.getClass().getSimpleName().equals("PictureView") && child.getWidth() > 0;
        }
        assertTrue(gif);
    }

    @Test
    public void anAppraisalShowsItsAuthorUnderTheNameTheServerGave() {
        author = "王老师";
        AppraisalActivity page = open(AppraisalActivity.class, goPage("others?biz_code=course&object_id=o1"));
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("王老师"));
    }

    @Test
    public void aPageOfPraisesThatFailedToLoadIsAskedAgainOnTheNextScroll() throws Exception {
        // 45 people praised the appraisal: its detail shows 32 of them and a cell that opens them all
        praised = 45;
        AppraisalDetailContainerActivity detail = open(AppraisalDetailContainerActivity.class, goPage("content_detail?content_id=c9"));
        RecyclerView avatars = detail.findViewById(R.id.rv_praise);
        avatars.getChildAt(32).performClick();
        PraiseListActivity page = open(PraiseListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertEquals(21, list.getAdapter().getItemCount());

        // the next page fails (the network drops), then the user scrolls to the end again
        server.status = 500;
        server.requests.clear();
        dragToTheEnd(list);
        assertTrue(nextRequest(server).contains("page_num=2"));
        View loading = page.findViewById(R.id.more_root_view);
        assertTrue(loading == null || !loading.isShown());
        server.status = 200;
        dragToTheEnd(list);
        String retry = nextRequest(server);
        assertTrue(retry, retry != null && retry.contains("page_num=2"));
        // its 20 people join the list, and resting at its end the list takes the last 5 too (then its foot)
        idle();
        assertEquals(46, list.getAdapter().getItemCount());
    }

    /** The user drags the list up to its end and lets it go. */
    private static void dragToTheEnd(RecyclerView list) {
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 10, -30000, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 500, android.view.MotionEvent.ACTION_UP, 10, -30000, 0));
        idleFor(1000);
    }
}
