package com.nd.smartcan.light.app.component;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeAllowedListStorage;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeAllowedListUpdateService;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdatingComponentList;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeFunctionAccessInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The light app component as the container creates it from the config
 * (com.nd.smartcan.appfactory.maincomponent.ext-lightapp-hotupdate): the js bridge access table.
 */
@RunWith(RobolectricTestRunner.class)
public class LightAppComponentTest extends AppTestSupport {

    static final String ID = "com.nd.smartcan.appfactory.maincomponent.ext-lightapp-hotupdate";

    private LocalServer server;

    @Before
    public void pointThePortalAtThisMachine() throws Exception {
        server = new LocalServer(target -> "{\"items\":[{\"app_namespace\":\"com.nd.demo\",\"app_name\":\"news\",\"objects\":{\"sdp.cacheDao\":[\"get\"]}}]}");
        AppFactory.instance().getConfigManager().getServiceBean(ID)
                .setProperty("portal_app_server_host", server.url().substring(0, server.url().length() - 1));
        runTasksInPlace();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void thePushRefreshesTheAccessTableAndTheHotUpdateFactoryIsUp() {
        LightAppComponent component = (LightAppComponent) components().getComponent(ID);
        assertNotNull(LightAppFactory.getInstance());

        component.recvJssdkAccessControlList(app(), null);

        assertEquals("GET /v1.0/jsfunctions/" + AppFactory.instance().getEnvironment("appid"), server.requests.peek());
        assertEquals(1, JsBridgeFunctionAccessInfo.getAccessInfo().size());
        assertEquals("news", JsBridgeFunctionAccessInfo.getAccessInfo().get(0).optString("app_name"));
    }

    @Test
    public void theStartFetchesTheTableUntilAFetchHasSucceeded() {
        LightAppComponent component = (LightAppComponent) components().getComponent(ID);
        server.status = 500;
        component.afterInit();
        server.status = 200;
        component.afterInit();
        component.afterInit();
        // the failed fetch is tried again on the next start; after a success the start does not fetch
        assertEquals(2, server.requests.size());
        assertTrue(JsBridgeFunctionAccessInfo.getAccessInfo().size() > 0);
    }

    @Test
    public void aFailedAllowedListDownloadKeepsTheStoredList() throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(ID)
                .setProperty("JsBridgeAllowedList", server.url().substring(0, server.url().length() - 1));
        JsBridgeAllowedListStorage.applyData(app(), Collections.singleton("https://kept.example"));
        server.status = 500;
        JsBridgeAllowedListUpdateService service = Robolectric.setupService(JsBridgeAllowedListUpdateService.class);
        CountDownLatch finished = new CountDownLatch(1);
        service.addAllowedListDownloadListener(finished::countDown);

        service.tryDownload();
        for (long end = System.currentTimeMillis() + 10_000; finished.getCount() > 0 && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(0, finished.getCount());
        assertEquals(Collections.singleton("https://kept.example"), JsBridgeAllowedListStorage.getData(app()));
    }

    @Test
    public void aNewerDownloadReplacesTheQueuedOneAndClearEmptiesTheQueue() {
        LightUpdatingComponentList queue = new LightUpdatingComponentList();
        for (long time : new long[]{1, 2}) {
            LightUpdatingComponent downloaded = new LightUpdatingComponent();
            downloaded.setComponentId("com.nd.demo");
            downloaded.setCreateTime(time);
            queue.add(downloaded);
        }
        // the rename step takes the newer download
        assertEquals(2, queue.get("com.nd.demo").getCreateTime());

        queue.clear();
        assertTrue(new LightUpdatingComponentList().getAll().isEmpty());
    }
}
