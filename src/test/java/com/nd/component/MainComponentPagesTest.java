package com.nd.component;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.component.devtool.DevToolActivity;
import com.nd.sdp.android.dm.ext.ui.ExtDownloadManagerActivity;
import com.nd.component.maintenance.MaintenanceActivity;
import com.nd.component.maintenance.MaintenanceHelper;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main component's own pages and events, as the container creates it from the config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MainComponentPagesTest extends AppTestSupport {

    static final String CMP = "cmp://com.nd.smartcan.appfactory.demo.main_component/";

    @Test
    public void anUnresolvableLinkShowsTheErrorPageWithItsReason() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        main().goPage(page, new PageUri(CMP + "gopage_error?go_page_return_msg=page%20not%20found"));
        Intent error = shadowOf(page).getNextStartedActivity();
        assertEquals(MainGoPageErrorActivity.class.getName(), error.getComponent().getClassName());
        assertNotNull(error.getStringExtra("go_page_return_msg"));
    }

    @Test
    public void theErrorPageOpensForALinkFollowedOutsideAScreen() {
        Intent error = go("gopage_error?go_page_return_msg=page%20not%20found");
        assertNotNull(error);
        assertEquals(MainGoPageErrorActivity.class.getName(), error.getComponent().getClassName());
    }

    @Test
    public void theDownloadManagerOpensWithItsTaskType() {
        Intent download = go("download?_dm_task_type=video");
        assertEquals(ExtDownloadManagerActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("video", download.getStringExtra("_dm_task_type"));
    }

    @Test
    public void theDeveloperToolsAndThePerformanceListOpenFromTheirPages() {
        assertEquals(DevToolActivity.class.getName(), go("develop").getComponent().getClassName());
        assertEquals(ShowPerformListActivity.class.getName(), go("benchmark").getComponent().getClassName());
    }

    @Test
    public void choosingToUploadTheUiMonitorsDataLeavesItsStartOnLaunchOff() {
        com.nd.component.devtool.UIMonitorActivity screen =
                Robolectric.buildActivity(com.nd.component.devtool.UIMonitorActivity.class).setup().get();
        screen.findViewById(R.id.tv_uiMonitor_configMonitor_upload2Server).performClick();
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup items = dialog.getRecyclerView();
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        // the first item confirms
        items.getChildAt(0).performClick();
        idle();
        assertTrue(!com.nd.smartcan.appfactory.utils.LogUIMonitor.getInstance().isOpenMonitorOnStartUp());
    }

    @Test
    public void theUpdatePageOpensOnlyOnceAnUpdateHasStoredItsPage() {
        assertNull(go("newupdate"));

        app().getSharedPreferences("sp_apf_update", 0).edit()
                .putString(".KEY_INTERRUPT_CLASS_NAME", DevToolActivity.class.getName())
                .putInt("dont_remind_update_interval", 3).commit();
        Intent update = go("newupdate");
        assertEquals(DevToolActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(3, update.getIntExtra("dont_remind_update_interval", 0));
    }

    @Test
    public void duringServerMaintenanceNoPageOfTheComponentOpens() {
        long now = System.currentTimeMillis();
        MaintenanceHelper.saveMaintenanceInfo(app(), true, now - 60_000, now + 60_000, "");
        assertTrue(MaintenanceHelper.isMaintenanceLocal(app()));
        Map<String, String> result = main().goPageWithReturn(app(), new PageUri(CMP + "download"));
        assertNotNull(result.get("go_page_return_msg"));
        assertNull(nextStarted());

        // the ignore flag (internal testing) lets the pages open
        MaintenanceHelper.saveMaintenanceInfo(app(), true, now - 60_000, now + 60_000, "", true);
        assertNotNull(go("download"));
    }

    @Test
    public void aWebPageIsSharedThroughTheSystemShareSheet() {
        MapScriptable share = new MapScriptable();
        share.put("url", "http://127.0.0.1/page");
        share.put("title", "page");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        main().dealWithSystemShare(page, share);
        idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signingOutClosesTheScreensOpenedForTheUser() {
        Activity userScreen = Robolectric.buildActivity(Activity.class).setup().get();
        Activity kept = Robolectric.buildActivity(Activity.class).setup().get();
        main().registerFinishActivityWhenLogout(userScreen);

        AppFactory.instance().triggerEventSync(app(), "uc_on_logout", new MapScriptable());
        idle();
        assertTrue(userScreen.isFinishing());
        assertTrue(!kept.isFinishing());
    }

    @Test
    public void eventsReachTheHandlersRegisteredOnTheMainComponent() {
        TabHandler handler = new TabHandler();
        java.util.List<Object> got = handler.got;
        String id = main().registerEventHandler(handler, "openTab", "onOpenTab", null);
        MapScriptable open = new MapScriptable();
        open.put("tab", "me");
        main().receiveEvent(app(), "openTab", open);
        assertEquals(java.util.Collections.singletonList("me"), got);

        // once unregistered, the handler gets nothing more
        main().unregisterEventHandler("openTab", id);
        main().receiveEvent(app(), "openTab", open);
        assertEquals(1, got.size());
    }

    @Test
    public void aGreyScalePushGreysTheOpenScreensDuringTheServersWindow() throws Exception {
        long now = System.currentTimeMillis();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v0.1/grey-scale-configs/products/")
                ? "{\"start_time\":" + (now - 60_000) + ",\"end_time\":" + (now + 60_000) + "}" : "{}")) {
            serviceSettings().get("com.nd.smartcan.appfactory.main_component").put("domain_maintenance_host", server.url().replaceAll("/$", ""));
            // the app's start fetched the grey window too, from the configured host: its answer comes first
            com.nd.sdp.android.apf.permission.ApfPermissionComponentTest.drainExecutor();
            runTasksInPlace();
            assertEquals(View.LAYER_TYPE_NONE, Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView().getLayerType());

            AppFactory.instance().triggerEventSync(app(), "handler_grey_scale_change_event", new MapScriptable());
            idle();
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(server.requests.toString(), View.LAYER_TYPE_HARDWARE, screen.getWindow().getDecorView().getLayerType());
        }
    }

    @Test
    public void aFailedGreyScaleRequestKeepsTheStoredWindow() throws Exception {
        long now = System.currentTimeMillis();
        try (LocalServer server = new LocalServer(target -> "{\"start_time\":" + (now - 60_000) + ",\"end_time\":" + (now + 60_000) + "}")) {
            serviceSettings().get("com.nd.smartcan.appfactory.main_component").put("domain_maintenance_host", server.url().replaceAll("/$", ""));
            com.nd.sdp.android.apf.permission.ApfPermissionComponentTest.drainExecutor();
            runTasksInPlace();
            AppFactory.instance().triggerEventSync(app(), "handler_grey_scale_change_event", new MapScriptable());
            // the next push's request fails: the stored window still greys the screens
            server.status = 500;
            AppFactory.instance().triggerEventSync(app(), "handler_grey_scale_change_event", new MapScriptable());
            idle();
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(server.requests.toString(), View.LAYER_TYPE_HARDWARE, screen.getWindow().getDecorView().getLayerType());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTabPushForThisVersionOfTheAppFetchesTheTabInfoAndItsZip() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the tab provider is a process-wide singleton: the container's destroy after an earlier test dropped its
        // database, and a new process starts without it
        forget(com.nd.component.dynamictab.DynamicTabKvDataProvider.class, "mInstance");
        String pkg = Tools.getPackageName(app());
        String code = String.valueOf(Tools.getVersionCode(app()));
        String pages = "{\"main\":{\"template\":\"" + CMP + "main?pageid=main\",\"properties\":{\"items\":[{\"page\":\"" + CMP + "download\",\"param\":{}}]}}}";
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("app_factory/zh-CN/page/pages.json"));
            out.write(pages.getBytes("UTF-8"));
        }
        String[] zipUrl = new String[1];
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1.0/tabs/" + pkg + "/0/" + code)
                ? "{\"package_name\":\"" + pkg + "\",\"version_code\":\"" + code + "\",\"update_time\":5,\"download_url\":\"" + zipUrl[0] + "\"}" : "{}")) {
            zipUrl[0] = server.url() + "tab.zip";
            server.files.put("/tab.zip", zip.toByteArray());
            java.lang.reflect.Field config = AppFactory.class.getDeclaredField("mConfigMap");
            config.setAccessible(true);
            ((Map<String, Object>) config.get(AppFactory.instance())).put("update_host", server.url().replaceAll("/$", ""));
            runTasksInPlace();

            // a push for another version of the app fetches nothing
            MapScriptable other = new MapScriptable();
            other.put("content", "{\"package_name\":\"" + pkg + "\",\"version_code\":\"" + code + "1\"}");
            AppFactory.instance().triggerEventSync(app(), "handler_dynamic_tab_event", other);
            assertNull(server.requests.poll());

            MapScriptable push = new MapScriptable();
            push.put("content", "{\"package_name\":\"" + pkg + "\",\"version_code\":\"" + code + "\"}");
            AppFactory.instance().triggerEventSync(app(), "handler_dynamic_tab_event", push);
            assertTrue(server.requests.poll().startsWith("GET /v1.0/tabs/" + pkg + "/0/" + code));
            assertEquals("GET /tab.zip", server.requests.poll(10, java.util.concurrent.TimeUnit.SECONDS));
            String tabs = null;
            for (long end = System.currentTimeMillis() + 10_000; tabs == null && System.currentTimeMillis() < end; Thread.yield()) {
                idle();
                com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider provider =
                        AppFactory.instance().getDataCenter().getKvProvider("com.apf.main.tab.item.dynamic");
                tabs = provider == null ? null : provider.getString("app_tab_data");
            }
            assertTrue(String.valueOf(tabs), tabs.contains(CMP + "download"));
        }
    }

    @Test
    public void aMaintenancePushShowsTheMaintenanceScreenDuringTheServersWindow() throws Exception {
        long now = System.currentTimeMillis();
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v0.1/maintenance/config")
                ? "{\"items\":{\"start_time\":" + (now - 60_000) + ",\"end_time\":" + (now + 3_600_000)
                + ",\"images\":{\"android\":[{\"url\":\"http://127.0.0.1/closed.png\"}]}}}" : "{}")) {
            serviceSettings().get("com.nd.smartcan.appfactory.main_component").put("domain_maintenance_host", server.url().replaceAll("/$", ""));
            // the app's start fetched the grey window too, from the configured host: its answer comes first
            com.nd.sdp.android.apf.permission.ApfPermissionComponentTest.drainExecutor();
            runTasksInPlace();
            AppFactory.instance().triggerEventSync(app(), "handler_domain_maintenance_event", new MapScriptable());
            Intent closed = nextStarted();
            assertEquals(server.requests.toString(), MaintenanceActivity.class.getName(), closed.getComponent().getClassName());
            assertEquals("http://127.0.0.1/closed.png", closed.getStringExtra(MaintenanceHelper.SERVER_MAINTENANCE_IMAGE_URL));
            assertTrue(MaintenanceHelper.isMaintenanceLocal(app()));
            // the screen shows the server's window
            MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class, closed).setup().get();
            assertEquals(app().getString(R.string.maincomponent_maintenance_tip, MaintenanceHelper.longToString(now - 60_000, "yyyy-MM-dd HH:mm"),
                    MaintenanceHelper.longToString(now + 3_600_000, "yyyy-MM-dd HH:mm")),
                    ((TextView) screen.findViewById(R.id.tv_maintenance_tip)).getText().toString());
        }
    }

    @Test
    public void theDevToolEventTogglesTheFloatingWindowAndTheWebDevtoolOpens() throws Exception {
        // the window manager is a process-wide singleton that follows the first Application's activities: a new
        // process starts without it
        forget(com.nd.component.devtool.flow.FlowWindowManager.class, "manager");
        AppFactory.instance().triggerEventSync(app(), "event_open_devtool", new MapScriptable());
        idle();
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(com.nd.component.devtool.flow.FlowWindowManager.getInstance().isShowFlowWindow());
        AppFactory.instance().triggerEventSync(app(), "event_open_devtool", new MapScriptable());
        idle();
        assertTrue(!com.nd.component.devtool.flow.FlowWindowManager.getInstance().isShowFlowWindow());

        AppFactory.instance().triggerEventSync(app(), "event_open_web_devtool", new MapScriptable());
        Intent web = nextStarted();
        assertNotNull(web);
        assertTrue(web.toUri(0), web.toUri(0).contains("webview_dev_tool.html"));
    }

    /** The grey helper is process-wide and keeps the window a test stored: the next tests' screens start ungreyed. */
    @org.junit.After
    public void forgetTheGreyWindow() {
        com.nd.component.maintenance.AppGreyConfigHelper.instance().saveAppGreyConfig(app(), 0, 0);
    }

    /** Sets a process-wide singleton back to null, as a new process starts. */
    static void forget(Class<?> owner, String field) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A secondary handler of the main component's events. */
    public static class TabHandler {
        final java.util.List<Object> got = new java.util.ArrayList<>();

        public void onOpenTab(android.content.Context context, MapScriptable param) {
            got.add(param.get("tab"));
        }
    }

    private static MainComponent main() {
        return (MainComponent) components().getComponent(MainComponentTest.MAIN);
    }

    private static Intent go(String page) {
        main().goPage(app(), new PageUri(CMP + page));
        return nextStarted();
    }

    private static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
