package com.nd.hy.android.e.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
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
}
