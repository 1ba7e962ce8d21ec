package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.cache.OrgCache;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.js.OrgJsManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The organisation component as the container creates it from the config's com.nd.social3 orgs: the main tab's
 * event runs the org sync check, the update-user event refreshes the cached profile, web pages reach the org
 * data through the sdp.org bridge, and logout clears what the org module keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social3.orgs";
    private OrgComponent component;

    @Before
    public void setUp() {
        component = (OrgComponent) AppFactory.instance().getComponent(ID);
        idle();
    }

    @Test
    public void mainTabOpenRunsTheSyncCheck() throws Exception {
        // the config turns the sync on; without a signed-in org user neither sync can start
        serviceSettings().get(ID).put("sync_on_start", true);
        component.afterInit();
        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
        assertTrue(OrgDagger.instance.getOrgCmp().isAppMigrated());
        assertFalse(OrgDagger.instance.getOrgCmp().getSyncDelegate().isSyncing());
        assertFalse(OrgDagger.instance.getOrgCmp().getIncreaseSyncDelegate().isSyncing());
    }

    @Test
    public void updateUserEventRefreshesTheCachedProfile() {
        MapScriptable param = new MapScriptable();
        param.put("user", "{\"user_id\":3001,\"nick_name\":\"Ann\"}");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(app(), "ORG_EVENT_UPDATE_LOCAL_USER", param);
        assertSame(param, results[0]);
        assertEquals("Ann", UserCache.getInstance(app()).getUserInfo(3001L).getNickName());
    }

    @Test
    public void updateUserEventSkipsBadOrEmptyUsers() {
        assertNull(component.doEventUpdateUser(app(), null));
        MapScriptable noUser = new MapScriptable();
        noUser.put("user", "{\"user_id\":0,\"nick_name\":\"Nobody\"}");
        assertSame(noUser, component.doEventUpdateUser(app(), noUser));
        MapScriptable badJson = new MapScriptable();
        badJson.put("user", "not json");
        assertSame(badJson, component.doEventUpdateUser(app(), badJson));
        assertNull(UserCache.getInstance(app()).getUserInfo(0L));
    }

    @Test
    public void webPagesQueryOrgDataThroughSdpOrg() throws Exception {
        OrgJsManager module = null;
        // the component registers the bridge at its afterInit through an event its handlers answer asynchronously
        for (long end = System.currentTimeMillis() + 10_000; module == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            for (IJsModule m : JsBridgeManager.getInstance().getJsBridge()) {
                if ("sdp.org".equals(m.getEntryName())) {
                    module = (OrgJsManager) m;
                }
            }
        }
        assertNotNull(module);
        try (LocalServer server = new LocalServer(path -> "{\"user_id\":3002,\"nick_name\":\"Bob\",\"org_exinfo\":{}}")) {
            String base = server.url().substring(0, server.url().length() - 1);
            GlobalHttpConfig.bindArgument("BaseUrl", base);
            GlobalHttpConfig.bindArgument("UCBaseUrl", server.url());
            Answer answer = call(module, "getUserInfo", new JSONObject().put("uid", 3002));
            assertTrue(answer.toString(), answer.success.contains("\"nickName\":\"Bob\"") || answer.success.contains("Bob"));
        }
        // a missing uid is refused without a query
        Answer refused = call(module, "getUserInfo", new JSONObject());
        assertNull(refused.success);
        assertTrue(refused.failure, refused.failure.contains("uid"));
    }

    @Test
    public void logoutClearsTheOrgData() {
        OrgCache.instance().setOrgNode(new NodeInfoInternal());
        component.logOutEvent(new MapScriptable());
        assertNull(OrgCache.instance().getOrgNode());
    }

    /** Calls a sdp.org method the way the bridge does: off the main thread. */
    private static Answer call(OrgJsManager module, String method, JSONObject args) throws Exception {
        Answer answer = new Answer();
        Thread worker = new Thread(() -> {
            try {
                OrgJsManager.class.getMethod(method, INativeContext.class, JSONObject.class).invoke(module, answer, args);
            } catch (Exception e) {
                answer.failure = String.valueOf(e.getCause());
            }
        });
        worker.start();
        worker.join(20000);
        return answer;
    }

    /** The JS side of a call: what the module answers. */
    private static class Answer implements INativeContext {
        volatile String success;
        volatile String failure;

        @Override
        public String toString() {
            return "success=" + success + " failure=" + failure;
        }

        @Override
        public Context getContext() {
            return app();
        }

        @Override
        public void putContextObject(String key, Object value) {
        }

        @Override
        public void putContextObjectMap(Map<String, Object> map) {
        }

        @Override
        public Object getValue(String key) {
            return null;
        }

        @Override
        public void success(String result) {
            success = result;
        }

        @Override
        public void success(JSONObject result) {
            success = result.toString();
        }

        @Override
        public void fail(String result) {
            failure = result;
        }

        @Override
        public void fail(JSONObject result) {
            failure = result.toString();
        }

        @Override
        public void notify(String result) {
        }

        @Override
        public void notify(JSONObject result) {
        }

        @Override
        public void callListener(String arg) {
        }

        @Override
        public void callListener(JSONObject args) {
        }

        @Override
        public IActivityProxy getActivity() {
            return null;
        }

        @Override
        public IContainerProxy getContainer() {
            return null;
        }
    }

    @Test
    public void webPagesCanReadAServerErrorThatQuotesAName() throws Exception {
        OrgJsManager module = null;
        for (long end = System.currentTimeMillis() + 10_000; module == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            for (IJsModule m : JsBridgeManager.getInstance().getJsBridge()) {
                if ("sdp.org".equals(m.getEntryName())) {
                    module = (OrgJsManager) m;
                }
            }
        }
        assertNotNull(module);
        try (LocalServer server = new LocalServer(path -> "{\"code\":\"ORG/USER_NOT_FOUND\",\"message\":\"user \\\"3003\\\" not found\"}")) {
            server.status = 404;
            String base = server.url().substring(0, server.url().length() - 1);
            GlobalHttpConfig.bindArgument("BaseUrl", base);
            GlobalHttpConfig.bindArgument("UCBaseUrl", server.url());
            Answer answer = call(module, "getUserInfoFromNet", new JSONObject().put("uid", 3003));
            assertNotNull(answer.toString(), answer.failure);
            // the page parses the failure as JSON and reads the server's message
            assertTrue(answer.failure, new JSONObject(answer.failure).getString("message").contains("\"3003\""));
        }
    }
}
