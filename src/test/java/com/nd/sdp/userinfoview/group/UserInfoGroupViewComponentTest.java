package com.nd.sdp.userinfoview.group;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.userinfoview.group.list_demo.DemoActivity;
import com.nd.sdp.userinfoview.group.list_demo.list_group.DemoListViewActivity;
import com.nd.sdp.userinfoview.group.list_demo.list_single.DemoListViewActivitySingle;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleUtil;
import com.nd.sdp.uc.nduc.NdUcLoginTest.Results;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-info view component as the container creates it from the config's userinfo-view-single-app.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoGroupViewComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.userinfo-view-single-app";
    private UserInfoGroupViewComponent component;
    private final Results results = new Results();

    @Before
    public void setUp() {
        component = (UserInfoGroupViewComponent) AppFactory.instance().getComponent(ID);
        components().registerComponent("com.nd.sdp.test_results", results);
        AppFactory.instance().registerEvent(app(), "userinfo_event_data_source_finish_refresh", "com.nd.sdp.test_results", "onResult");
    }

    @Test
    public void refreshingAUserWithoutAValidUidAnswersAFailedRefresh() {
        // the waiting side is always answered: a uid that is not a number, a negative uid, no parameters
        AppFactory.instance().triggerEventSync(app(), "userinfo_event_refresh_data_source",
                params("uid", "abc", "source_type", "UC_NICKNAME"));
        MapScriptable answer = results.events.poll();
        assertEquals(false, answer.get("result"));
        assertEquals("abc", answer.get("uid"));
        assertEquals("UC_NICKNAME", answer.get("source_type"));

        component.onRefreshDataSource(app(), params("uid", "-1"));
        assertEquals(false, results.events.poll().get("result"));
        component.onRefreshDataSource(app(), null);
        assertEquals(false, results.events.poll().get("result"));
        assertNull(results.events.poll());
    }

    @Test
    public void aFailedRemoteRefreshAnswersAFailedRefresh() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{}")) {
            // no cached data for the user, so the forced refresh asks the model host, which fails
            server.status = 500;
            serviceSettings().get(ID).put("model_host", server.url().substring(0, server.url().length() - 1));
            component.onRefreshDataSource(app(), params("uid", "12", "source_type", "RELATION", "need_refresh_remote_cache", true));
            assertEquals("PATCH /caches/source_types/users/actions/refresh", nextRequest(server));
            MapScriptable answer = null;
            for (long end = System.currentTimeMillis() + 10_000; answer == null && System.currentTimeMillis() < end; ) {
                idle();
                answer = results.events.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(false, answer.get("result"));
            assertEquals("12", answer.get("uid"));
            assertEquals("RELATION", answer.get("source_type"));
        }
    }

    @Test
    public void aLanguageChangeReachesTheViews() {
        List<String> languages = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                languages.add(intent.getStringExtra("new_lang"));
            }
        }, new IntentFilter(String.valueOf(R.id.uivs_lang_changed)));

        AppFactory.instance().triggerEventSync(app(), "event_app_language_changed", params("new_app_language", "en"));
        // no language, or one that is not a string: nothing is sent
        component.onLangChange(app(), params("other", "zh"));
        component.onLangChange(app(), params("new_app_language", 3));
        idle();
        assertEquals(Collections.singletonList("en"), languages);
    }

    @Test
    public void loginFetchesTheTemplatesUpdateTime() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{\"update_time\":1700000000000}")) {
            // the templates host of the config points at this machine; no update time fetched yet
            serviceSettings().get(ID).put("host", server.url().substring(0, server.url().length() - 1));
            set(HostUtil.instance(), "mHost", null);
            set(UIVSInstance.instance(), "mTemplateUpdateTime", -1L);

            component.loginEvent(new MapScriptable());
            assertEquals("GET /templates/Android/update_time", server.requests.poll());
            assertEquals(1700000000000L, UIVSInstance.instance().getTemplateUpdateTime());
            // fetched once: the next login does not ask again
            component.loginEvent(new MapScriptable());
            assertNull(server.requests.poll());
        }
    }

    @Test
    public void aTemplateTextTakesAValueWithADollarSignAsItIs() {
        // {"#value#": "Lv.#value#"} puts the user's value in the text
        assertEquals("Lv.$5", ParticleUtil.getCurrentValue(Collections.singletonMap("#value#", "Lv.#value#"), "$5", null));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void theDemoPageOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(activity, new PageUri("cmp://" + ID + "/userview"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.nd.sdp.userinfoview.group.list_demo.DemoActivity", started.getComponent().getClassName());
        // other pages open nothing
        component.goPage(activity, new PageUri("cmp://" + ID + "/other"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theDemosListsShowTheSampleUsersRowsUnderTheUserIdField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(activity, new PageUri("cmp://" + ID + "/userview"));
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        for (int entry : new int[]{R.id.listGroup, R.id.listSingle}) {
            demo.findViewById(entry).performClick();
            Intent started = shadowOf(demo).getNextStartedActivity();
            Class<? extends Activity> page = entry == R.id.listGroup ? DemoListViewActivity.class : DemoListViewActivitySingle.class;
            assertEquals(page.getName(), started.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(page, started).setup().visible().get();
            idle();
            // the user id field and its button side by side over the rows
            View uid = list.findViewById(R.id.et_uid);
            View update = list.findViewById(R.id.btn_update);
            ViewGroup rows = list.findViewById(R.id.list);
            assertTrue(uid.getRight() <= update.getLeft() && uid.getBottom() <= rows.getTop() && rows.getChildCount() > 1);
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(list.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(entry == R.id.listGroup
                    ? java.util.Arrays.asList("更新用户信息", "0", "2082956967-0", "1", "2082956967-1")
                    : java.util.Arrays.asList("更新用户信息", "00-2082956967", "01-2082956967")));
        }
    }

    private static MapScriptable params(Object... keysAndValues) {
        MapScriptable map = new MapScriptable();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
