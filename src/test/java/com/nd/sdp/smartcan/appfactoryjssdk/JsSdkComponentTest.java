package com.nd.sdp.smartcan.appfactoryjssdk;

import android.os.Environment;

import com.nd.sdp.smartcan.appfactoryjssdk.activity.UnifiedUrlTestActivity;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.JssdkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.js.IMulInstanceDelegate;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The js sdk component as the container creates it from the config (com.nd.sdp.appfactory.jssdk).
 */
@RunWith(RobolectricTestRunner.class)
public class JsSdkComponentTest extends AppTestSupport {

    private String appId;

    @Before
    public void injectTheJsModules() throws Exception {
        runTasksInPlace();
        appId = AppFactory.instance().getEnvironment("appid");
        // the container injects the JS modules on its task pool: inject them here before the pages call them
        components().getComponent("com.nd.sdp.appfactory.jssdk").afterInitByAsyn();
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
    public void theUnifiedUrlPushOfAnOrgSendsItsTenantsUrlsToTheNetworkAgain() {
        JssdkUtils.setUnifiedUrlUseNet(app(), appId, "org-7", false);
        push(appId, "handler_unified_url_update_event", "{\"open_type\":\"app_org\",\"tenant_Id\":\"org-7\"}");
        assertTrue(JssdkUtils.getUnifiedUrlUseNet(app(), appId, "org-7"));
    }

    @Test
    public void aDetailCacheDaoClearsItsDetailCache() throws Exception {
        Api news = new Api("demo", "news");
        CacheProxyDb.instance().saveDetailCache(news, "news/12", "12", "{\"id\":12}", 600);
        IMulInstanceDelegate dao = AppFactory.instance().newInstance("sdp.cacheDao",
                new JSONObject("{\"mode\":\"detail\",\"apiId\":{\"ns\":\"demo\",\"name\":\"news\"}}"));
        StringBuilder result = new StringBuilder();
        dao.invokeJsSDKAsync(new SmcContext(app(), "com.nd.sdp.appfactory.jssdk"), "clearDetailCache", new JSONObject(), callback(result));
        assertTrue(result.toString(), result.toString().startsWith("success"));
        assertNull(CacheProxyDb.instance().detailCache("12", news));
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

    @Test
    public void aLongPressedGifIsSavedWithItsOwnBytes() throws Exception {
        MapScriptable image = new MapScriptable();
        image.put("src", "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
        AppFactory.instance().triggerEvent(app(), "event_save_image", image);
        idle();
        File[] saved = app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".gif"));
        assertEquals("GIF89a", new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), 0, 6, "US-ASCII"));
    }

    @Test
    public void pagesKeepValuesInLocalStorageUnlessTheirLifetimeIsMalformed() throws Exception {
        SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
        JSONObject stored = (JSONObject) js(page, "sdp.localstorage", "setValue", "{\"city\":\"Fuzhou\",\"_ttl\":\"1d\"}");
        assertTrue(stored.toString(), stored.toString().contains("true"));
        assertEquals("Fuzhou", ((JSONObject) js(page, "sdp.localstorage", "getValue", "{\"key\":\"city\"}")).get("value"));
        js(page, "sdp.localstorage", "setValue", "{\"city\":\"Xiamen\",\"_ttl\":\"1week\"}");
        assertEquals("Fuzhou", ((JSONObject) js(page, "sdp.localstorage", "getValue", "{\"key\":\"city\"}")).get("value"));
    }

    @Test
    public void aPageReachesTheServerThroughTheRestDao() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{\"asked\":\"" + target + "\"}")) {
            StringBuilder result = new StringBuilder();
            SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
            AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.restDao", "get",
                    new JSONObject().put("uri", server.url() + "news").put("param", "ids=12"), callback(result));
            assertTrue(result.toString(), result.toString().startsWith("success"));
            assertTrue(result.toString(), result.toString().contains("/news?ids=12"));
            result.setLength(0);
            AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.restDao", "get", new JSONObject(), callback(result));
            assertTrue(result.toString(), result.toString().startsWith("fail") && result.toString().contains("uri is null"));
        }
    }

    @Test
    public void aPageWritesAndReadsFilesOnlyUnderItsDataPath() throws Exception {
        SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
        page.putContextObject("data_path", app().getFilesDir() + "/");
        StringBuilder result = new StringBuilder();
        AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.filemanager", "writeFile",
                new JSONObject().put("path", "note.txt").put("content", "hello"), callback(result));
        AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.filemanager", "readFile",
                new JSONObject().put("path", "note.txt"), callback(result));
        AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.filemanager", "readFile",
                new JSONObject().put("path", "../shared_prefs/x.xml"), callback(result));
        assertEquals("success Write Success|success hello|fail Read Fail: cannot read parent dir|", result.toString());
    }

    @Test
    public void aPageFindsTheAppsDataProvidersByFilter() throws Exception {
        SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
        String names = (String) js(page, "sdp.dataCenter", "getKVProviderNames", "{\"filterName\":\"com.nd.configuration.provider.filter\"}");
        assertEquals(AppFactory.instance().getDataCenter().queryKvProviderByFilter("com.nd.configuration.provider.filter").get(0).getProviderName(),
                new org.json.JSONArray(names).getString(0));
        assertEquals("[]", js(page, "sdp.dataCenter", "getKVProviderNames", "{}"));
    }

    @Test
    public void pagesGetTheirOwnMemoryCacheTheDeviceInfoTheirResourcesAndAnAlertDialog() throws Exception {
        SmcContext news = new SmcContext(app(), "com.nd.demo.news");
        news.putContextObject("component_id", "com.nd.demo.news");
        SmcContext other = new SmcContext(app(), "com.nd.demo.other");
        other.putContextObject("component_id", "com.nd.demo.other");
        assertEquals("{\"result\":true}", js(news, "sdp.lrumemorycache", "setValue", "{\"key\":\"draft\",\"value\":\"hi\"}").toString());
        assertEquals("hi", ((JSONObject) js(news, "sdp.lrumemorycache", "getValue", "{\"key\":\"draft\"}")).get("value"));
        assertEquals("", ((JSONObject) js(other, "sdp.lrumemorycache", "getValue", "{\"key\":\"draft\"}")).get("value"));

        assertEquals("android", String.valueOf(js(news, "sdp.sys", "getPlatform", "{}")).toLowerCase());
        assertTrue(js(news, "sdp.fp", "getCurrentFingerprint", "{}") instanceof String);
        assertEquals(app().getString(app().getResources().getIdentifier("appfactory_sure", "string", app().getPackageName())),
                js(news, "sdp.resource", "getI18n", "{\"res_name\":\"appfactory_sure\"}"));
        assertEquals("", js(news, "sdp.resource", "getI18n", "{\"res_name\":\"no_such_string\"}"));

        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StringBuilder result = new StringBuilder();
        AppFactory.instance().getIApfJs().invokeJsSDKAsync(new SmcContext(screen, "com.nd.demo.news"), "sdp.dialog", "showAlert",
                new JSONObject("{\"title\":\"Leave?\",\"actions\":[\"No\",\"Yes\"]}"), callback(result));
        idle();
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("success {\"action\":\"Yes\"}|", result.toString());
    }

    @Test
    public void aPageAsksTheRestDaoForAnIdUnderAUriThatHasAQuery() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{\"asked\":\"" + target + "\"}")) {
            StringBuilder result = new StringBuilder();
            SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
            AppFactory.instance().getIApfJs().invokeJsSDKAsync(page, "sdp.restDao", "get",
                    new JSONObject().put("uri", server.url() + "news?lang=zh").put("id", "12"), callback(result));
            assertTrue(result.toString(), result.toString().startsWith("success"));
            assertTrue(result.toString(), result.toString().replace("\\/", "/").contains("/news/12?lang=zh"));
        }
    }

    @Test
    public void aPageListsThroughTheCacheDaoKeepingTheParametersBetweenUnfilledPlaceholders() throws Exception {
        try (LocalServer server = new LocalServer(target -> LocalServer.page(target, "{\"id\":1}"))) {
            SmcContext page = new SmcContext(app(), "com.nd.sdp.appfactory.jssdk");
            js(page, "Maf-CacheDao", "syncList", new JSONObject().put("uri", server.url() + "news?a=${a}&lang=zh&b=${b}")
                    .put("uriParam", "{}").put("reqParam", "{\"k\":\"v\"}").put("isForce", true).put("guid", "news").toString());
            assertEquals("GET /news?lang=zh", server.requests.poll());
        }
    }

    private static Object js(SmcContext page, String module, String method, String param) throws Exception {
        return AppFactory.instance().getIApfJs().invokeJsSDKSync(page, module, method, new JSONObject(param));
    }

    private static IJsCallBack callback(StringBuilder result) {
        return new IJsCallBack() {
            public void success(String r) { result.append("success ").append(r).append('|'); }
            public void fail(String r) { result.append("fail ").append(r).append('|'); }
            public void notify(String r) { }
        };
    }

    private static void push(String appId, String event) {
        push(appId, event, "{\"open_type\":\"app_param\",\"biz_type\":\"news\"}");
    }

    private static void push(String appId, String event, String content) {
        MapScriptable push = new MapScriptable();
        push.put("app_id", appId);
        push.put("extra_fields", "{\"event\":\"" + event + "\"}");
        push.put("content", content);
        // the component takes this event on the event thread: wait for it here
        AppFactory.instance().triggerEventSync(app(), "handler_unified_url_update_event", push);
        idle();
    }
}
