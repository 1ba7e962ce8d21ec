package com.nd.qrcode.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.nd.qrcode.QRCodeComponentTest.ScanResults;
import com.nd.qrcode.constants.QRCodeGlobalParam;
import com.nd.qrcode.http.QRCodeBaseUrl;
import com.nd.qrcode.rbac.RBACHelper;
import com.nd.qrcode.zxing.activity.ShowScanTextActivity;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.RBACComponent;
import com.nd.social.rbacsdk.RBACConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What QRCodeComponent does with a scanned link it handles itself: the host rules of its config send it to their
 * component (or show it as text when that component is missing), any other link opens the app the QR server names,
 * dynamic QR codes are created, reset and resolved by the QR server, and links under an RBAC address open only for
 * a user who holds the scan permission (the resources the RBAC component loaded at the user's sign-in). Servers are
 * a local server the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScannedLinkTest extends AppTestSupport {

    private static final String HOST = "https://meet.example.test/";
    private static final String RBAC_ID = "com.nd.sdp.component.rbaccmp";
    private static final String MY_RESOURCES = "/resources/my/app?sdp-node-id=&sdp-biz-type=&version=0";

    private Activity mScreen;

    @Before
    public void aScreenOfTheApp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        mScreen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void forgetTheRules() throws Exception {
        dropSignIn();
        QRCodeGlobalParam.INSTANCE().getHostCmpActionMap().clear();
        QRCodeGlobalParam.INSTANCE().getNeedRBACInterceptURLs().clear();
        RBACHelper.setRBACSupportEnable(false);
        QRCodeBaseUrl.INSTANCE().setBaseUrl(null);
        RxJavaHooks.reset();
    }

    @Test
    public void aLinkOfAConfiguredHostGoesToItsComponent() throws Exception {
        ScanResults meeting = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT);
        hostRule("test.scan-results");

        scan(HOST + "room/7");

        MapScriptable routed = meeting.results.poll(5, TimeUnit.SECONDS);
        assertEquals(HOST + "room/7", routed.get("content"));
        assertEquals(false, routed.get("is_dynamic_code"));
    }

    @Test
    public void aLinkOnTheScanAddressWithAnAssociationButNoUriGoesOnAsItIs() throws Exception {
        ScanResults meeting = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT);
        hostRule("test.scan-results");
        AppFactory.instance().getConfigManager().getServiceBean(QRCodeComponent.QRCODE_COMPONENT_ID).setProperty("QRCODE_SCAN_BASE", HOST);
        String link = HOST + "?association_type=friend&sdp-app-id=" + AppFactory.instance().getEnvironment("appid", "");

        scan(link);

        assertEquals(link, meeting.results.poll(5, TimeUnit.SECONDS).get("content"));
    }

    @Test
    public void aLinkOfAConfiguredHostWhoseComponentIsMissingAndPlainTextAreShownAsText() throws Exception {
        hostRule("com.nd.no.such-component");
        scan(HOST + "room/7");
        Intent shown = shadowOf(mScreen).getNextStartedActivity();
        assertEquals(ShowScanTextActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(HOST + "room/7", shown.getStringExtra(QRCodeManager.BUNDLEKEY_SCANURL));

        scan("just some words");
        assertEquals("just some words", shadowOf(mScreen).getNextStartedActivity().getStringExtra(QRCodeManager.BUNDLEKEY_SCANURL));
    }

    @Test
    public void anyOtherLinkOpensTheInstalledAppTheQrServerNamesForIt() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(notes, launcher);
        try (LocalServer server = qrServer("{\"items\":[{\"category_name\":\"Notes\",\"target_schema\":\"com.example.notes\",\"platform\":\"Android\"}]}")) {
            scan("https://notes.example.test/n/1");

            assertEquals("GET /api/redirect_configs?from_url=https%3A%2F%2Fnotes.example.test%2Fn%2F1", request(server));
            Intent opened = null;
            for (int i = 0; i < 50 && opened == null; i++) {
                idle();
                opened = shadowOf(mScreen).getNextStartedActivity();
                server.requests.poll(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(notes, opened.getComponent());
        }
    }

    @Test
    public void aDynamicQrCodeIsCreatedResetAndResolvedByTheQrServer() throws Exception {
        try (LocalServer server = qrServer(null)) {
            MapScriptable create = new MapScriptable();
            create.put("url", "https://origin.example.test/p");
            create.put("expire_time", "60");
            MapScriptable created = event(QRCodeComponent.EVENT_QRCODE_DYNAMICS_CODE, create);
            assertEquals("POST /api/dynamics", request(server));
            assertEquals("c-1", created.get("code"));
            String inImage = QRCodeLibHelper.decodeBitmap((Bitmap) created.get("image"));
            assertTrue(inImage, inImage.contains("?association_type=dynamic&uri=c-1"));

            MapScriptable reset = new MapScriptable();
            reset.put("code", "c-1");
            assertEquals("c-2", event(QRCodeComponent.EVENT_QRCODE_DYNAMICS_RESET, reset).get("code"));
            assertEquals("POST /api/dynamics/actions/reset", request(server));

            MapScriptable restore = new MapScriptable();
            restore.put("url", "http://short.example/s/dynamic/c-2");
            MapScriptable restored = event(QRCodeComponent.EVENT_QRCODE_DYNAMICS_URL_RESTORE, restore);
            assertEquals("GET /api/dynamics/c-2", request(server));
            assertEquals(true, restored.get("is_dynamic_code"));
            assertEquals("https://origin.example.test/p", restored.get("url"));

            // a reset needs a code or a url: refused without asking the server
            assertEquals("IMQR/NULL_PARAMS", event(QRCodeComponent.EVENT_QRCODE_DYNAMICS_RESET, new MapScriptable()).get("error_code"));
            assertNull(server.requests.poll(100, TimeUnit.MILLISECONDS));
        }
    }

    @Test
    public void aLinkUnderAnRbacAddressOpensForAUserWithTheScanPermission() throws Exception {
        ScanResults meeting = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT);
        hostRule("test.scan-results");
        try (LocalServer rbac = rbacServer(10, "[{\"code\":\"enable_scan_result_intercept\",\"component_name\":\"com.nd.social.qr-code\"}]")) {
            scan(HOST + "room/7");
            MapScriptable routed = null;
            for (int i = 0; i < 50 && routed == null; i++) {
                idle();
                routed = meeting.results.poll(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(HOST + "room/7", routed.get("content"));
        }
    }

    @Test
    public void aLinkUnderAnRbacAddressIsRefusedToAUserWithoutIt() throws Exception {
        ScanResults meeting = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT);
        hostRule("test.scan-results");
        try (LocalServer rbac = rbacServer(9, "[]")) {
            scan(HOST + "room/7");
            String refused = app().getString(com.nd.qrcode.R.string.qrcode_scan_rbac_error);
            for (int i = 0; i < 50 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle();
                assertNull(meeting.results.poll(100, TimeUnit.MILLISECONDS));
            }
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Scans content: the screen decodes a QR image of it and the component handles the result. */
    private void scan(String content) {
        MapScriptable decode = new MapScriptable();
        decode.put("image", QRCodeLibHelper.createQRCode(content, 300));
        decode.put("shouldHandleResult", true);
        AppFactory.instance().triggerEventSync(mScreen, QRCodeComponent.EVENT_QRCODE_CLICK_DECODE, decode);
        idle();
    }

    /** The component's config sends links of HOST to the given component, as the component reads it at start. */
    private static void hostRule(String componentId) {
        Map<String, Object> rules = new HashMap<>();
        rules.put("property_hosts", HOST);
        rules.put(HOST, componentId);
        properties(QRCodeComponent.QRCODE_COMPONENT_ID).put("group_host_config", Collections.singletonList(rules));
        QRCodeComponentActionHelper.registerInternalComponentActions(QRCodeComponent.QRCODE_COMPONENT_ID);
    }

    /**
     * RBAC on (the RBAC component enabled, the QR component's RBAC support on, HOST its RBAC address) and a
     * signed-in user whose permissions the RBAC server answers.
     */
    private static LocalServer rbacServer(int version, String resources) throws Exception {
        signInAs(1024);
        components().getComponent(RBAC_ID).getComponentConfigBean().setProperty("enable", "true");
        properties(QRCodeComponent.QRCODE_COMPONENT_ID).put("rbac_intercept_url", HOST);
        RBACHelper.setRBACSupportEnable(true);
        RBACHelper.registerRBACInterceptURLs();
        LocalServer server = new LocalServer(path -> path.startsWith("/configs") ? "{\"id\":\"1\",\"enable_cdn_role\":false}"
                : "{\"version\":" + version + ",\"items\":[{\"service_tenant_id\":\"1\",\"resources\":" + resources + "}]}");
        // the user signs in again: the RBAC component drops what it kept and loads the user's resources
        RBACComponent rbac = (RBACComponent) components().getComponent(RBAC_ID);
        rbac.logOutEvent(new MapScriptable());
        // the resources manager reads the config's RBAC_URL once a process: the config points there too
        serviceSettings().get(RBAC_ID).put("RBAC_URL", server.url());
        RBACConfigManager.INSTANCE.setConfig(server.url());
        rbac.loginEvent(new MapScriptable());
        assertEquals("GET " + MY_RESOURCES, request(server, MY_RESOURCES));
        return server;
    }

    /** The properties of a component in the app's config (a component without any gets them here). */
    private static Map<String, Object> properties(String componentId) {
        ComponentEntry entry = ((ConfigManager) AppFactory.instance().getConfigManager()).getComponentEntryByKey(componentId);
        if (entry.mPropertyMap == null) {
            entry.mPropertyMap = new HashMap<>();
        }
        return entry.mPropertyMap;
    }

    /** The QR server the settings name; it answers the app lookup with appInfo and the dynamic code calls. */
    private static LocalServer qrServer(String appInfo) throws Exception {
        LocalServer server = new LocalServer(path -> path.startsWith("/api/redirect_configs") ? appInfo
                : path.equals("/api/dynamics") ? "{\"code\":\"c-1\"}"
                : path.startsWith("/api/dynamics/actions/reset") ? "{\"code\":\"c-2\"}"
                : "{\"url\":\"https://origin.example.test/p\"}");
        AppFactory.instance().getConfigManager().getServiceBean(QRCodeComponent.QRCODE_COMPONENT_ID)
                .setProperty("QRCODE_BASE_URL", server.url().replaceAll("/$", ""));
        QRCodeBaseUrl.INSTANCE().setBaseUrl(null);
        return server;
    }

    private static String request(LocalServer server) throws InterruptedException {
        return request(server, "");
    }

    /** The first request the server gets whose path ends with the given text, running the main looper meanwhile. */
    private static String request(LocalServer server, String ending) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            String seen = server.requests.poll(100, TimeUnit.MILLISECONDS);
            if (seen != null && seen.endsWith(ending)) {
                return seen;
            }
        }
        return null;
    }

    private static ScanResults register(String resultEvent) {
        ScanResults scans = new ScanResults();
        components().registerComponent("test.scan-results", scans);
        components().initialize(Collections.singletonList("test.scan-results"));
        AppFactory.instance().registerEvent(app(), resultEvent, "test.scan-results", "onScanResult");
        return scans;
    }

    private static MapScriptable event(String name, MapScriptable params) {
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), name, params);
        assertEquals(1, answers.length);
        return answers[0];
    }
}
