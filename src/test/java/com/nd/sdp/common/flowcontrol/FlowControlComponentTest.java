package com.nd.sdp.common.flowcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.common.flowcontrol.di.AppComponentFactory;
import com.nd.sdp.common.flowcontrol.ui.activity.FlowControlTipActivity;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flow-control component ("com.nd.sdp.common.flow-control") as the container creates it at the app's start:
 * its tip page shows why access is limited, and a sign-in compares the limit versions of the access-limit server
 * (the limit_host of its service settings, here a server on this machine) with the user's stored ones and fetches
 * the lists that changed.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowControlComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.common.flow-control";
    private static final String VERSION = "{\"component_limit_version\":2,\"entrance_info_version\":3,"
            + "\"product_component_limit_version\":4}";

    private LocalServer server;

    /** The component's Dagger graph and host are made once per process: each test starts as a new process would. */
    @Before
    public void aNewProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        clear(AppComponentFactory.class, "mAppComponent");
        clear(Class.forName("com.nd.sdp.common.flowcontrol.util.AppFactoryParamUtils"), "mHost");
    }

    @After
    public void serverGone() throws Exception {
        RxJavaPlugins.reset();
        dropSignIn();
        if (server != null) {
            server.close();
        }
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void theTipPageShowsWhyAccessIsLimited() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri("cmp://" + ID + "/tip?error_message=Busy"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FlowControlTipActivity.class.getName(), started.getComponent().getClassName());
        FlowControlTipActivity tip = Robolectric.buildActivity(FlowControlTipActivity.class, started).setup().get();
        assertEquals("Busy", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        // the page loads nothing: its retry button hides once it is shown
        assertEquals(View.GONE, tip.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void aSignInFetchesTheListsWhoseVersionChanged() throws Exception {
        serve();
        signInAs(7L);
        FlowControlComponent component = (FlowControlComponent) components().getComponent(ID);
        component.loginEvent(new MapScriptable<>());
        idle();

        List<String> paths = paths();
        assertTrue(paths.toString(), paths.contains("/v1/limitData/mobile/version"));
        assertTrue(paths.toString(), paths.contains("/v1/limitData/limitComponents"));
        assertTrue(paths.toString(), paths.contains("/v1/limitData/entranceInfo"));
        // a limited page's entrance, kept for this user
        assertEquals("com.nd.x", app().getSharedPreferences("sp_flow_control_entrance_info", Context.MODE_PRIVATE)
                .getString("7-cmp://com.nd.x/main", null));
    }

    @Test
    public void aSecondSignInFetchesOnlyTheVersion() throws Exception {
        serve();
        signInAs(7L);
        FlowControlComponent component = (FlowControlComponent) components().getComponent(ID);
        component.loginEvent(new MapScriptable<>());
        idle();
        paths();

        // the versions stored by the first sign-in read back: nothing changed, so no list is fetched again
        component.loginEvent(new MapScriptable<>());
        idle();
        assertEquals("[/v1/limitData/mobile/version]", paths().toString());
    }

    @Test
    public void aLimitedComponentShowsTheTipPageAndAnUnlimitedOneOpens() throws Exception {
        serve("com.nd.sdp.component.permission");
        signInAs(7L);
        ((FlowControlComponent) components().getComponent(ID)).loginEvent(new MapScriptable<>());
        idle();

        // the app's page routing asks the flow control (build.json names its route page)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.sdp.component.permission/permission_list");
        idle();
        Intent tip = shadowOf(from).getNextStartedActivity();
        assertEquals(FlowControlTipActivity.class.getName(), tip.getComponent().getClassName());
        FlowControlTipActivity page = Robolectric.buildActivity(FlowControlTipActivity.class, tip).setup().get();
        assertEquals("busy", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        AppFactory.instance().goPage(from, "cmp://com.nd.sdp.component.reportsdk/diagnose?list=a.example");
        idle();
        assertTrue(shadowOf(from).getNextStartedActivity().getComponent().getClassName().contains("Diagnose"));
    }

    @Test
    public void anotherUsersSignInKeepsTheFirstUsersLimits() throws Exception {
        serve("com.nd.sdp.component.permission");
        FlowControlComponent component = (FlowControlComponent) components().getComponent(ID);
        // the first user, then a second one on the same device, then the first again: the server's lists did not change
        for (long uid : new long[]{7L, 8L, 7L}) {
            signInAs(uid);
            component.loginEvent(new MapScriptable<>());
            idle();
        }

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.sdp.component.permission/permission_list");
        idle();
        assertEquals(FlowControlTipActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private void serve() throws Exception {
        serve("com.nd.x");
    }

    /** The access-limit server, which limits the component and names its entrances (a page, the component). */
    private void serve(String limited) throws Exception {
        server = new LocalServer(target -> {
            if (target.startsWith("/v1/limitData/mobile/version")) {
                return VERSION;
            }
            if (target.startsWith("/v1/limitData/entranceInfo")) {
                return "{\"component_entrance_info\":[{\"component_name\":\"" + limited + "\","
                        + "\"mobile_entrances\":[\"cmp://" + limited + "/main\",\"" + limited + "\"]}],\"version\":3}";
            }
            if (target.endsWith("/limitComponents")) {
                return "{\"limit_components\":[{\"component_name\":\"" + limited + "\",\"error_message\":\"busy\","
                        + "\"limited\":true,\"expire_seconds\":60}],\"version\":" + (target.contains("sdpAppId") ? 4 : 2) + "}";
            }
            return "{}";
        });
        serviceSettings().get(ID).put("limit_host", server.url());
    }

    /** The paths the server was asked for since the last call. */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        String request;
        while ((request = server.requests.poll()) != null) {
            paths.add(request.substring(request.indexOf(' ') + 1));
        }
        return paths;
    }
}
