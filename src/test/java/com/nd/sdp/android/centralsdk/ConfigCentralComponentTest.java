package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.model.TtlBean;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.apf.permission.ApfPermissionComponentTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The config-center component ("com.nd.sdp.component.configure") as the container creates it at the app's start:
 * its KV provider serves config-center values fetched from the configured host, and a pushed clear_cache event
 * brings the cached configuration's expiry forward.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCentralComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.configure";
    private static final String PROVIDER = "com.nd.configuration.provider";
    private static final String KEY = "com.nd.configuration.pub$p$op$file.biz||42.public";

    @Test
    public void itsKvProviderServesTheConfigOfTheConfigCenter() throws Exception {
        assertTrue(components().getComponent(ID) instanceof ConfigCentralComponent);
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(PROVIDER);
        assertNotNull(provider);

        try (LocalServer server = new LocalServer(path -> "{\"properties\":{\"color\":\"red\"},\"ttl\":600}")) {
            serviceSettings().get(ID).put("configuration_center_host", server.url());
            final CountDownLatch changed = new CountDownLatch(1);
            provider.addObserver(KEY, (p, key, value) -> changed.countDown());

            // nothing cached yet: the value comes later, from the server
            assertNull(provider.getString(KEY));
            String request = server.requests.poll(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request, request.startsWith("GET /v2.0/configs/merge/config_type/service_component"
                    + "/mobile_biz_component/pub.p.op.file/open_way/"));
            assertTrue(request, request.endsWith("%7C%7Cbiz%7C%7C42/public_configs/for_mobile"));
            for (int i = 0; i < 50 && changed.getCount() > 0; i++) {
                idle();
                changed.await(100, TimeUnit.MILLISECONDS);
            }
            assertEquals("{\"color\":\"red\"}", provider.getString(KEY));
        }
    }

    @Test
    public void aClearCachePushBringsTheExpiryOfTheNamedComponentsForward() throws Exception {
        components().getComponent(ID);
        TtlOrmDaoManager ttls = TtlOrmDaoManager.getInstance(app());
        ttls.syncInsert("ttl-1", "pub.p.op.file", "app||biz||42", 3600);
        ttls.syncInsert("ttl-2", "other.file", "app||biz||42", 3600);
        assertTrue(ttl("pub.p.op.file") > System.currentTimeMillis() + 3000 * 1000L);

        MapScriptable params = new MapScriptable();
        params.put("content", "{\"event\":\"CLEAR_CACHE\",\"open_way\":\"app||biz||42\","
                + "\"mobile_biz_components\":[\"pub.p.op.file\"],\"delay\":{\"min\":10,\"max\":20},\"version\":3}");
        AppFactory.instance().triggerEventSync(app(), "handler_config_cfgcenter_event", params);
        ApfPermissionComponentTest.drainExecutor();

        assertTrue(ttl("pub.p.op.file") <= System.currentTimeMillis() + 20 * 1000L);
        assertEquals(3, row("pub.p.op.file").getVersion());
        // components the push does not name keep their expiry
        assertTrue(ttl("other.file") > System.currentTimeMillis() + 3000 * 1000L);
    }

    @Test
    public void aPushOfAnotherEventOrWithoutADelayRangeChangesNothing() throws Exception {
        ConfigCentralComponent component = (ConfigCentralComponent) components().getComponent(ID);
        TtlOrmDaoManager ttls = TtlOrmDaoManager.getInstance(app());
        ttls.syncInsert("ttl-3", "third.file", "app||biz||7", 3600);
        String base = "\"open_way\":\"app||biz||7\",\"mobile_biz_components\":[\"third.file\"]";

        component.onReceiveCfgCenter(app(), "{\"event\":\"refresh\"," + base + ",\"delay\":{\"min\":1,\"max\":2}}");
        component.onReceiveCfgCenter(app(), "{\"event\":\"clear_cache\"," + base + ",\"delay\":{\"min\":5,\"max\":5}}");
        component.onReceiveCfgCenter(app(), "{\"event\":\"clear_cache\"," + base + "}");
        component.onReceiveCfgCenter(app(), "not json");
        ApfPermissionComponentTest.drainExecutor();

        assertTrue(ttl("third.file") > System.currentTimeMillis() + 3000 * 1000L);
        // a key without the provider's prefix or too short is refused at once
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(PROVIDER);
        assertNull(provider.getString("other.prefix.key"));
        assertNull(provider.getString(""));
    }

    private static long ttl(String componentId) {
        return row(componentId).getTtl();
    }

    private static TtlBean row(String componentId) {
        List<TtlBean> rows = TtlOrmDaoManager.getInstance(app())
                .query("select * from config_central_ttl_with_version where componentId = '" + componentId + "'");
        assertEquals(1, rows.size());
        return rows.get(0);
    }

}
