package com.nd.sdp.smartcan.appfactoryjssdk;

import android.os.Environment;

import com.nd.sdp.smartcan.appfactoryjssdk.activity.UnifiedUrlTestActivity;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.JssdkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The js sdk component as the container creates it from the config (com.nd.sdp.appfactory.jssdk).
 */
@RunWith(RobolectricTestRunner.class)
public class JsSdkComponentTest extends AppTestSupport {

    private String appId;

    @Before
    public void runTasksInPlace() throws Exception {
        Field executor = AppFactory.class.getDeclaredField("mDefaultTaskExecutor");
        executor.setAccessible(true);
        executor.set(AppFactory.instance(), (Executor) Runnable::run);
        appId = AppFactory.instance().getEnvironment("appid");
    }

    @Test
    public void theUnifiedUrlPushOfThisAppSendsItsUrlsToTheNetworkAgain() {
        assertTrue(components().getComponent("com.nd.sdp.appfactory.jssdk") instanceof JsSdkComponent);
        JssdkUtils.setUnifiedUrlUseNet(app(), appId, "news", false);
        JssdkUtils.setUnifiedUrlUseNet(app(), "other-app", "news", false);

        push("other-app", "handler_unified_url_update_event");
        push(appId, "another_event");
        assertFalse(JssdkUtils.getUnifiedUrlUseNet(app(), appId, "news"));

        push(appId, "handler_unified_url_update_event");
        assertTrue(JssdkUtils.getUnifiedUrlUseNet(app(), appId, "news"));
        assertFalse(JssdkUtils.getUnifiedUrlUseNet(app(), "other-app", "news"));
    }

    @Test
    public void theUnifiedUrlDebugScreenOpensFromItsPage() {
        components().getComponent("com.nd.sdp.appfactory.jssdk")
                .goPage(app(), new PageUri("cmp://com.nd.sdp.appfactory.jssdk/unified_url_test"));
        idle();
        assertEquals(UnifiedUrlTestActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLongPressedImageIsSavedToTheDownloads() {
        MapScriptable image = new MapScriptable();
        image.put("src", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        AppFactory.instance().triggerEvent(app(), "event_save_image", image);
        idle();
        File[] saved = app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    private static void push(String appId, String event) {
        MapScriptable push = new MapScriptable();
        push.put("app_id", appId);
        push.put("extra_fields", "{\"event\":\"" + event + "\"}");
        push.put("content", "{\"open_type\":\"app_param\",\"biz_type\":\"news\"}");
        // the component takes this event on the event thread: wait for it here
        AppFactory.instance().triggerEventSync(app(), "handler_unified_url_update_event", push);
        idle();
    }
}
