package com.nd.sdp.android.module.mutual;

import android.app.Activity;
import android.content.Intent;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELBadget;
import com.nd.sdp.android.module.mutual.view.base.webview.EleWebviewActivity;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.sdp.android.module.mutual.view.test.TestTabSwitchFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MutualComponent (the e-learning home) as the container creates it from the config: its pages open their
 * activities, other e-learning pages go to the channel modules, and the app's events reach the home screens
 * through the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.hy.elearning";
    private static final String CMP = "cmp://" + ID + "/";

    private final List<String> seen = new ArrayList<>();
    private final EventReceiver<Object> recorder = (name, data) -> seen.add(name + "=" + data);

    @Before
    public void recordTheHomeEvents() {
        EventBus.clearStickyEvents("ele_mf_study_tab_reload", "ele_mf_app_key_change", "ele_mf_user_change_role",
                "mutualLocation", "ele_mf_channel_load");
        EventBus.registerReceiver(recorder, "ele_mf_study_tab_reload", "ele_mf_app_key_change", "ele_mf_user_change_role",
                "mutualLocation", "EL_MUTUAL_SWITCH_TAB", "ele_mf_channel_load", "EVENT_NAME_SUBSCRIBE_UPDATE_DOT");
    }

    @After
    public void stopRecording() {
        EventBus.unregisterReceiver(recorder);
        ChannelFactory.getChannelMap().remove("recording");
    }

    private ComponentBase component() {
        return components().getComponent(ID);
    }

    private Intent goPage(String page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(from, new PageUri(CMP + page));
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private void event(String name, Object... keysAndValues) {
        MapScriptable properties = new MapScriptable();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        AppFactory.instance().triggerEventSync(app(), name, properties);
        idle();
    }

    /** A channel module as the config declares one: answers badges. */
    private void addChannel(BadgetStatus badget) {
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "queryBadget":
                    return badget;
                default:
                    return method.getReturnType() == boolean.class ? false : null;
            }
        };
        Object channel = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IChannelHelper.class, IELBadget.class}, handler);
        ChannelFactory.getChannelMap().put("recording", (IChannelHelper) channel);
    }

    @Test
    public void theLearningCenterAndCompulsoryStudyOpenTheStudyHome() {
        Intent main = goPage("main?tab=mystudy");
        assertEquals(EleStudyActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("mystudy", main.getStringExtra("tab"));
        assertTrue(main.getBooleanExtra("is_show_back", false));

        Intent compulsory = goPage("forcestudy");
        assertEquals(EleStudyActivity.class.getName(), compulsory.getComponent().getClassName());
        assertEquals("forcestudy", Config.sPageType);
    }

    @Test
    public void theStudyHomeOpensWithItsTabButtonAndTheTabsPageUnderTheHeader() {
        // a native tab (the home's own first tab is a React Native page, which does not start under Robolectric)
        Intent main = goPage("main?tab=mystudy");
        EleStudyActivity home = Robolectric.buildActivity(EleStudyActivity.class, main).setup().get();
        idleFor(500);

        android.widget.RadioGroup tabs = home.findViewById(R.id.ele_mf_rg_study);
        assertEquals(1, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0) instanceof android.widget.RadioButton);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.ele_mf_mask_view).getVisibility());
        assertTrue(home.findViewById(R.id.ele_mf_fl_study_tab).getHeight() > 0);
    }

    @Test
    public void anElearningWebPageOpensWithItsUrlAndTitle() {
        Intent web = goPage("webview?load_url=http%3A%2F%2F127.0.0.1%2Fh5&title=H5");
        assertEquals(EleWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5", web.getStringExtra("load_url"));
        assertEquals("H5", web.getStringExtra("title"));
    }

    @Test
    public void theStudyHomesSearchRouteOpensTheSearchPageOfTheChannelTheAppRegistered() {
        Intent search = goPage("emylearn?type=search");
        assertEquals(EleKeywordSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void theSessionFollowsLogoutRoleAndAppKeyChanges() {
        event("uc_on_logout", "success", "true");
        event("EVENT_APP_UPDATE_DATA", "biz_code", "USERINFO_ROLE_SWITCH_EVENT", "value", "teacher");
        event("notifyAppKeyChange", "appKey", "k2");
        event("notifyAppKeyChange", "appKey", "");

        assertEquals("[ele_mf_study_tab_reload=null, ele_mf_user_change_role=null, ele_mf_app_key_change=k2]",
                seen.toString());
        assertEquals("teacher", ElearningConfigs.getRole());
    }

    @Test
    public void locationTabSwitchAndChannelLoadEventsReachTheStudyHome() {
        event("mutual_location", "e-mutual-item-key", "mystudy");
        event("EL_MUTUAL_SWITCH_TAB", "index", 1);
        event("CHANNEL_LOAD", "channel", "c1");

        assertEquals(3, seen.size());
        assertEquals("mutualLocation=mystudy", seen.get(0));
        assertTrue(seen.get(1), seen.get(1).startsWith("EL_MUTUAL_SWITCH_TAB=") && seen.get(1).contains("index=1"));
        assertTrue(seen.get(2), seen.get(2).startsWith("ele_mf_channel_load=") && seen.get(2).contains("channel=c1"));
        assertTrue(component().getFragment(app(), new PageUri(CMP + "test_switch_tab")) instanceof TestTabSwitchFragment);
    }

    @Test
    public void subscriptionDotsAndBadgesComeFromTheChannelModules() {
        event("ele_subscription_state_callback", "state", true);
        assertEquals("[EVENT_NAME_SUBSCRIBE_UPDATE_DOT=true]", seen.toString());

        BadgetStatus badget = new BadgetStatus();
        addChannel(badget);
        assertSame(badget, ((MutualComponent) component()).queryBadget("subscribe"));
    }

    @Test
    public void subModulesGetTheServiceHostsOfTheConfig() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        Map<String, Object> configured = serviceSettings().get(ID);
        if (configured != null) {
            settings.putAll(configured);
        }
        settings.put("elearning2_gateway", "http://127.0.0.1:8080/gateway");
        settings.put("community_gateway", "http://127.0.0.1:8080/community");
        serviceSettings().put(ID, settings);
        component();

        assertEquals("http://127.0.0.1:8080/gateway", Config.PLATFORM.getBaseUrl());
        assertEquals("http://127.0.0.1:8080/community", Config.PLATFORM.getCommunityBaseUrl());
    }

    @Test
    public void aPageAChannelModuleAnswersResolvesToTheModulesScreen() {
        // a tab or link naming a channel module's page through the home: the container asks the home for the page
        PageWrapper page = new PageWrapper(EleWebviewActivity.class.getName(), new PageUri(CMP + "channel_page"));
        InvocationHandler handler = (proxy, method, args) -> "getPage".equals(method.getName())
                && "channel_page".equals(((PageUri) args[1]).getPageName()) ? page
                : method.getReturnType() == boolean.class ? false : null;
        ChannelFactory.getChannelMap().put("recording", (IChannelHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IChannelHelper.class}, handler));

        assertSame(page, AppFactory.instance().getPage(app(), new PageUri(CMP + "channel_page")));
    }

    @Test
    public void tappingTheStudyHomesItemRefreshesTheHomeAlsoAfterTheScreenTurns() {
        EventBus.registerReceiver(recorder, "event_fresh_home");
        org.robolectric.android.controller.ActivityController<EleStudyActivity> home =
                Robolectric.buildActivity(EleStudyActivity.class, goPage("main?tab=mystudy")).setup();
        idleFor(500);
        home.get().itemOnClick(false);
        home.recreate();
        idleFor(500);
        home.get().itemOnClick(false);

        assertEquals(2, seen.stream().filter(event -> event.startsWith("event_fresh_home=")).count());
    }
}
