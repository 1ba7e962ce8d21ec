package com.nd.smartcan.light.app.component;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeFunctionAccessInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

    private HttpServer server;
    private final List<String> asked = new ArrayList<>();
    private int status = 200;

    @Before
    public void pointThePortalAtThisMachine() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"items\":[{\"app_namespace\":\"com.nd.demo\",\"app_name\":\"news\",\"objects\":{\"sdp.cacheDao\":[\"get\"]}}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppFactory.instance().getConfigManager().getServiceBean(ID)
                .setProperty("portal_app_server_host", "http://127.0.0.1:" + server.getAddress().getPort());
        runTasksInPlace();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void thePushRefreshesTheAccessTableAndTheHotUpdateFactoryIsUp() {
        LightAppComponent component = (LightAppComponent) components().getComponent(ID);
        assertNotNull(LightAppFactory.getInstance());

        component.recvJssdkAccessControlList(app(), null);

        assertEquals("/v1.0/jsfunctions/" + AppFactory.instance().getEnvironment("appid"), asked.get(0));
        assertEquals(1, JsBridgeFunctionAccessInfo.getAccessInfo().size());
        assertEquals("news", JsBridgeFunctionAccessInfo.getAccessInfo().get(0).optString("app_name"));
    }

    @Test
    public void theStartFetchesTheTableUntilAFetchHasSucceeded() {
        LightAppComponent component = (LightAppComponent) components().getComponent(ID);
        status = 500;
        component.afterInit();
        status = 200;
        component.afterInit();
        component.afterInit();
        // the failed fetch is tried again on the next start; after a success the start does not fetch
        assertEquals(2, asked.size());
        assertTrue(JsBridgeFunctionAccessInfo.getAccessInfo().size() > 0);
    }
}
