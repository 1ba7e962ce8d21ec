package com.nd.sdp.android.im.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.im.push.test.EventTestActivity;
import com.nd.sdp.android.im.push.test.GoPageTestActivity;
import com.nd.sdp.android.im.push.test.HeartbeatTestActivity;
import com.nd.sdp.android.im.push.test.InputTestActivity;
import com.nd.sdp.hyacinthpush.proxy.PushAction4IntentUri;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM push component ("com.nd.sdp.component.im.ndpush") as the container creates it at the app's start: push
 * starts only once the user agreement is accepted, a login binds the push device to the signed-in user, and its
 * debug page/events open the debugging screens.
 */
@RunWith(RobolectricTestRunner.class)
public class IMPushComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.im.ndpush";

    @Test
    public void pushStartsAfterTheAgreementAndALoginBindsTheDeviceToTheUser() throws Exception {
        // the push SDK's state is process-wide: forget a push an earlier test's accepted agreement started, and the
        // binder an earlier test's login built before any start (it keeps the context of then: none)
        forget(SdpPushCompatSDK.class, "config");
        forget(SdpPushCompatSDK.class, "pushBinder");
        forget(IMPushConfig.class, "sPushServerUrl");
        forget(IMPushConfig.class, "sPushServiceUrl");
        assertTrue(components().getComponent(ID) instanceof IMPushComponent);
        idle();
        // the app's config asks for the agreement first: nothing started at the app's start
        assertNull(SdpPushCompatSDK.getConfig());

        try (LocalServer admin = new LocalServer(path -> "{\"success\":true}")) {
            // push socket and admin server on this machine
            Map<String, Object> settings = serviceSettings().get(ID);
            settings.put("PUSH_SERVER_URL", "127.0.0.1");
            settings.put("KEY_PUSH_SERVICE_URL", admin.url().substring(0, admin.url().length() - 1));
            try {
                AppFactory.instance().triggerEventSync(app(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", new MapScriptable());
                PushConfig config = SdpPushCompatSDK.getConfig();
                assertNotNull(config);
                assertEquals("127.0.0.1", config.getxPushIP());
                assertEquals(1730, config.getxPushPort());

                AppFactory.instance().triggerEventSync(app(), "KEY_ADAPTER_LONIN_EVENT", new MapScriptable());
                String request = admin.requests.poll(5, TimeUnit.SECONDS);
                assertEquals("POST /v1/admin/" + config.getAppid() + "/" + SdpPushCompatSDK.getDeviceid() + "/user", request);
            } finally {
                SdpPushCompatSDK.stop();
            }
        }
    }

    @Test
    public void itsDebugPageAndEventsOpenTheDebuggingScreens() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().getComponent(ID).goPage(from, new PageUri("cmp://" + ID + "/debug_local?msg=hi"));
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(GoPageTestActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("{\"msg\":\"hi\"}", page.getStringExtra("data"));
        GoPageTestActivity screen = Robolectric.buildActivity(GoPageTestActivity.class, page).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("data:{\"msg\":\"hi\"}", ((TextView) root.getChildAt(1)).getText().toString());

        assertEquals(EventTestActivity.class.getName(), screenOf("debug_local"));
        assertEquals(HeartbeatTestActivity.class.getName(), screenOf("debug_local_heartbeat"));
        assertEquals(InputTestActivity.class.getName(), screenOf("debug_local_input"));
    }

    @Test
    public void aPushClickedFromTheServiceOpensThePageItNames() {
        // the click reaches the action with the push service's context: neither an activity nor the application
        Context service = new ContextWrapper(app());
        String page = new Intent().setClassName(app(), EventTestActivity.class.getName()).toUri(Intent.URI_INTENT_SCHEME);
        new PushAction4IntentUri().onAction(service, page, null);
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EventTestActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The screen the component opens for one of its debug events. */
    private static String screenOf(String event) {
        MapScriptable params = new MapScriptable();
        params.put("k", "v");
        AppFactory.instance().triggerEventSync(app(), event, params);
        idle();
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(event, started);
        return started.getComponent().getClassName();
    }


    private static void forget(Class<?> owner, String staticField) throws Exception {
        Field f = owner.getDeclaredField(staticField);
        f.setAccessible(true);
        f.set(null, null);
    }
}
