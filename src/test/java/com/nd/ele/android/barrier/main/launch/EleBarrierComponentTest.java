package com.nd.ele.android.barrier.main.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.ele.android.barrier.data.config.BarrierDataConfig;
import com.nd.ele.android.barrier.data.inject.component.DataComponent;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.inject.component.AppComponent;
import com.nd.ele.android.barrier.main.vp.list.BarrierListFragment;
import com.nd.ele.android.barrier.main.vp.map.BarrierMapActivity;
import com.nd.ele.android.barrier.main.vp.map.BarrierMapFragment;
import com.nd.ele.android.barrier.main.vp.result.BarrierResultActivity;
import com.nd.ele.android.barrier.main.vp.result.BarrierResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The barrier component ("com.nd.sdp.component.elearning-barrier") as the container creates it at the app's
 * start: the barrier map page (the level game H5 in the map fragment), the level result page, the list and map
 * other components embed, and the rankings the map's H5 asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class EleBarrierComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-barrier";
    private static final String CMP = "cmp://" + ID + "/";

    @Test
    public void theMapPageHoldsTheBarrierMapFragment() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(from, new PageUri(CMP + "barrier_map?barrier_map_id=m1"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(BarrierMapActivity.class.getName(), started.getComponent().getClassName());

        BarrierMapActivity map = Robolectric.buildActivity(BarrierMapActivity.class, started).setup().get();
        idle();
        // the map page asks the component (through the container's event) for the map fragment
        Fragment fragment = map.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(fragment), fragment instanceof BarrierMapFragment);
    }

    @Test
    public void theResultPageOpensWithTheLevelItsSessionAndAnswerTime() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(from, new PageUri(CMP + "barrier_result?barrier_id=b1&session_id=s1&user_latest_answer_time=12"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(BarrierResultActivity.class.getName(), started.getComponent().getClassName());
        BarrierResultConfig config = (BarrierResultConfig) started.getSerializableExtra("result_config");
        assertEquals("b1", config.getBarrierId());
        assertEquals("s1", config.getSessionId());
        assertEquals(Long.valueOf(12), config.getUserLatestAnswerTime());

        // an answer time that is not a number still opens the page, without a time
        component().goPage(from, new PageUri(CMP + "barrier_result?barrier_id=b1&session_id=s1&user_latest_answer_time=abc"));
        config = (BarrierResultConfig) shadowOf(from).getNextStartedActivity().getSerializableExtra("result_config");
        assertNull(config.getUserLatestAnswerTime());
        // a map page without a map id is not opened
        component().goPage(from, new PageUri(CMP + "barrier_map"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void otherScreensEmbedTheListAndTheMap() {
        component();
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), "ele_bar_request_class", new MapScriptable());
        assertEquals(BarrierListFragment.class, answers[0].get("CLASS_NAME"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fl_content);
        host.setContentView(container);
        MapScriptable param = new MapScriptable();
        param.put("barrier_map_id", "m2");
        param.put("barrier_map_container_id", R.id.fl_content);
        param.put("barrier_map_fragment_manager", host.getSupportFragmentManager());
        AppFactory.instance().triggerEventSync(app(), "ele_bar_request_map_view", param);
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof BarrierMapFragment);
    }

    @Test
    public void theMapsRankingLinkOpensTheRankPageOnlyForItsOwnMap() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(from, new PageUri(CMP + "barrier_map?barrier_map_id=m3"));
        BarrierMapActivity map = Robolectric.buildActivity(BarrierMapActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();

        MapScriptable other = new MapScriptable();
        other.put("barrier_map_container_id", R.id.fl_content + 1);
        other.put("param", new JSONObject());
        AppFactory.instance().triggerEventSync(app(), "linkToRank", other);
        idle();
        assertNull(shadowOf(map).getNextStartedActivity());

        MapScriptable own = new MapScriptable();
        own.put("barrier_map_container_id", R.id.fl_content);
        own.put("param", new JSONObject());
        AppFactory.instance().triggerEventSync(app(), "linkToRank", own);
        idle();
        Intent rank = shadowOf(map).getNextStartedActivity();
        assertNotNull(rank);
    }

    @Test
    public void aLevelStartThatFailsOnTheMapHidesItsLoadingSpinner() throws Exception {
        try (LocalServer exams = new LocalServer(path -> "no session")) {
            serviceSettings().get(ID).put("examplayer_examHost", exams.url().substring(0, exams.url().length() - 1));
            for (Class<?> holder : new Class<?>[]{BarrierDataConfig.class, DataComponent.Instance.class, AppComponent.Instance.class}) {
                Field field = holder.getDeclaredField(holder == BarrierDataConfig.class ? "sInstance" : "sComponent");
                field.setAccessible(true);
                field.set(null, null);
            }
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            component().goPage(from, new PageUri(CMP + "barrier_map?barrier_map_id=m4"));
            BarrierMapActivity map = Robolectric.buildActivity(BarrierMapActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            idle();

            EventBus.postEvent("on_map_start_answer_click", new JSONObject("{\"levelId\":\"l1\",\"examId\":\"e1\"}"));
            idle();
            assertEquals("POST /v1/exams/e1/user_exam_sessions", nextRequest(exams));
            View spinner = map.findViewById(R.id.pb_loading);
            for (long end = System.currentTimeMillis() + 10_000; spinner.getVisibility() != View.GONE && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertEquals(View.GONE, spinner.getVisibility());
        }
    }

    @Test
    public void theTrainsBarrierListAsksTheTrainGatewayForItsLevelsAndListsThem() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/level_games?")
                ? "{\"count\":1,\"items\":[{\"id\":\"t1\",\"train_id\":\"tr-8\",\"level_game\":{\"id\":\"l1\","
                + "\"name\":\"安全闯关\",\"description\":\"入门\",\"user_count\":12,\"level_count\":5}}]}" : "{}")) {
            // the barrier's gateway hosts (read once a process, with the REST clients built from them): this machine
            serviceSettings().get(ID).put("ele_barrier_train_gateway", server.url().substring(0, server.url().length() - 1));
            for (Class<?> holder : new Class<?>[]{BarrierDataConfig.class, DataComponent.Instance.class, AppComponent.Instance.class}) {
                Field field = holder.getDeclaredField(holder == BarrierDataConfig.class ? "sInstance" : "sComponent");
                field.setAccessible(true);
                field.set(null, null);
            }

            // the train intro page embeds the list class the component hands out, with the train's arguments
            component();
            MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), "ele_bar_request_class", new MapScriptable());
            Bundle args = new Bundle();
            args.putString("train_id", "tr-8");
            args.putInt("barrier_list_type", 1);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout container = new FrameLayout(host);
            container.setId(R.id.fl_content);
            host.setContentView(container);
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                    Fragment.instantiate(host, ((Class<?>) answers[0].get("CLASS_NAME")).getName(), args)).commitNow();

            assertEquals("GET /v1/level_games?$filter=train_id%20eq%20tr-8%20and%20enabled%20eq%20true&$offset=0&$limit=20&$result=pager",
                    nextRequest(server));
            // the answer comes back on the REST client's thread and is handed to the main looper
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("安全闯关") && System.currentTimeMillis() < end; ) {
                idle();
                container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                container.layout(0, 0, 1080, 1920);
                shown.clear();
                texts(container, shown);
            }
            assertTrue(shown.toString(), shown.contains("安全闯关") && shown.contains("入门"));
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

    private static EleBarrierComponent component() {
        Object component = components().getComponent(ID);
        assertTrue(String.valueOf(component), component instanceof EleBarrierComponent);
        return (EleBarrierComponent) component;
    }
}
