package com.nd.setting.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnerel.nd.social.settingui.R;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.setting.helper.SettingPageHelper;
import com.nd.setting.module.about.SettingAboutActivity;
import com.nd.setting.module.autoplay.view.AutoPlayConfigActivity;
import com.nd.setting.event.EventConstant;
import com.nd.setting.module.cache.CacheCleaner;
import com.nd.setting.module.cache.CacheManager2;
import com.nd.setting.module.invitefriend.InvitingFriendsActivity;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.setting.module.lanuage.view.LanguageActivity2;
import com.nd.setting.module.log.model.UploadLogFileUtil;
import com.nd.setting.module.log.model.UploadLogService;
import com.nd.setting.module.log.view.LogCommitDialog;
import com.nd.setting.module.log.view.UploadLogActivity;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.setting.module.shortcut.view.ShortcutListActivity;
import com.nd.setting.module.versionhistory.VersionResumeActivity;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;

import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.nd.qrcode.QRCodeComponentTest.ScanResults;

import com.nd.android.pagesdk.PageManager;
import com.nd.contentService.ContentService;
import com.nd.contentService.ContentServiceTransmitListener;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.smartcan.content.ContentServer;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.sdp.android.common.res.LocalServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import setting.lib.internal.module.autoplay.config.AppConfigDefaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/**
 * SettingComponent, as the container creates it at start: its settings page and sub-pages (language, version
 * history, about, invite friends, shortcuts, log upload, video autoplay), the language picked, the new-version
 * badge, the cache cleared, the autoplay switch saved per user, the settings search it gives the data center,
 * the cache rules of its cleaner, the log upload to the log collector and the invitation of the page server
 * (both servers are a local server the settings name), and the content service's answer to a second upload of a file.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.appsetting";
    private static final String CMP = "cmp://" + ID + "/";

    @After
    public void signOut() throws Exception {
        dropSignIn();
    }

    @Test
    public void theSettingsPageAndEachSubPageOpen() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        assertNotNull(component);
        assertEquals(SettingActivity.class.getName(), component.getPage(app(), new PageUri(CMP + "appsetting")).getClassName());
        assertNull(component.getPage(app(), new PageUri(CMP + "aboutUs")));

        assertEquals(SettingActivity.class, opened(component, "appsetting"));
        assertEquals(LanguageActivity2.class, opened(component, "language"));
        assertEquals(LanguageActivity2.class, opened(component, "changeLanguage"));
        assertEquals(VersionResumeActivity.class, opened(component, "historyVersion"));
        assertEquals(SettingAboutActivity.class, opened(component, "aboutUs"));
        assertEquals(InvitingFriendsActivity.class, opened(component, "invitingFriends"));
        assertEquals(ShortcutListActivity.class, opened(component, "shortcuts"));
        assertEquals(UploadLogActivity.class, opened(component, "upload_log"));
        assertEquals(AutoPlayConfigActivity.class, opened(component, "autoplay_config?statusEvent=autoplay_status"));
        assertEquals(SettingActivity.class, opened(component, "general_settings"));
        assertNull(started(component, "no_such_page"));

        // a member's page, when the page server has none for the app: the component's built-in groups
        signInAs(42);
        try (LocalServer server = new LocalServer(path -> "{}")) {
            server.status = 404;
            AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.mypagesdk").setProperty("mypage_url", server.url());
            forgetPageServer();
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
            Activity settings = Robolectric.buildActivity(SettingActivity.class, started(component, "appsetting")).setup().get();
            idleFor(500);
            // the groups' rows under the page's title, the log-out row at the foot
            java.util.List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(settings.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(settings.getString(R.string.setting_xy_setting),
                    "通用设置", "关于软件", settings.getString(R.string.setting_logout))));
        } finally {
            RxJavaHooks.reset();
            forgetPageServer();
        }
    }

    @Test
    public void theAboutPageShowsTheAppAndItsVersion() {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        Activity about = Robolectric.buildActivity(SettingAboutActivity.class, started(component, "aboutUs")).setup().get();
        assertEquals(app().getApplicationInfo().loadLabel(app().getPackageManager()).toString(),
                ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertFalse(((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theVersionHistoryListsEveryVersionOfAServerThatPagesByOffsetAndLimit() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        java.util.List<String> names = new java.util.ArrayList<>();
        String[] versions = new String[25];
        for (int i = 0; i < versions.length; i++) {
            versions[i] = "{\"version_name\":\"1." + (24 - i) + "\",\"describe\":\"Fixes\",\"create_time\":1700000000000}";
            names.add(app().getString(R.string.setting_version_name_format, "1." + (24 - i)));
        }
        try (LocalServer server = new LocalServer(target -> LocalServer.page(target, versions))) {
            Field config = AppFactory.class.getDeclaredField("mConfigMap");
            config.setAccessible(true);
            ((java.util.Map<String, Object>) config.get(AppFactory.instance())).put("history_url", server.url().replaceAll("/$", ""));
            Activity page = Robolectric.buildActivity(VersionResumeActivity.class, started(component, "historyVersion")).setup().get();
            ListView list = page.findViewById(R.id.version_listview);
            // the first page of 20, then, with the list at its end, the next page
            for (long end = System.currentTimeMillis() + 10_000; list.getCount() < versions.length && System.currentTimeMillis() < end; ) {
                idle();
                list.setSelection(list.getCount() - 1);
            }
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < list.getCount(); i++) {
                shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.version_name_text_view)).getText().toString());
            }
            assertEquals(names, shown);
        }
    }

    @Test
    public void theVideoAutoplaySwitchIsSavedForTheUser() {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        Activity page = Robolectric.buildActivity(AutoPlayConfigActivity.class,
                started(component, "autoplay_config?statusEvent=autoplay_status")).setup().get();
        RadioGroup group = page.findViewById(R.id.rg_autoplay_type);
        String key = AutoPlayConfigActivity.SP_KEY_AUTO_PLAY_CONFIG + AppFactory.instance().getUid();

        group.check(R.id.rb_autoplay_close);
        assertEquals(AppConfigDefaults.AUTO_PLAY_CLOSE, PreferenceHelper.getInt(app(), key, -1));
        group.check(R.id.rb_autoplay_flow_or_wifi);
        assertEquals(AppConfigDefaults.AUTO_PLAY_FLOW_OR_WIFI, PreferenceHelper.getInt(app(), key, -1));

        // the page opens on the saved choice
        Activity again = Robolectric.buildActivity(AutoPlayConfigActivity.class,
                started(component, "autoplay_config?statusEvent=autoplay_status")).setup().get();
        assertEquals(R.id.rb_autoplay_flow_or_wifi, ((RadioGroup) again.findViewById(R.id.rg_autoplay_type)).getCheckedRadioButtonId());
    }

    @Test
    public void theSettingsAreSearchableByTitle() throws Exception {
        IKvDataProvider search = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.appsetting.search");
        assertEquals(8, new JSONArray(search.getString("")).length());

        JSONArray found = new JSONArray(search.getString(app().getString(R.string.setting_about)));
        assertEquals(1, found.length());
        assertEquals(ComponentPageFactory.CMP_URL_ABOUT_US, found.getJSONObject(0).getString("cmpAddress"));
        assertEquals(0, new JSONArray(search.getString("no such setting")).length());
    }

    @Test
    public void theCacheIsClearedOnlyAboveAPositiveLimitAndItsSizeReadsShort() {
        assertFalse(CacheCleaner.exceedsLimit(Long.MAX_VALUE, 0));
        assertFalse(CacheCleaner.exceedsLimit(0, 5));
        assertTrue(CacheCleaner.exceedsLimit(Long.MAX_VALUE / 2, 5));
        assertEquals("512B", CacheCleaner.formatSize(512));
        assertEquals("1.5KB", CacheCleaner.formatSize(1536));
        assertEquals("12.0MB", CacheCleaner.formatSize(12L * 1024 * 1024));
        assertEquals("1.0GB", CacheCleaner.formatSize(1024L * 1024 * 1024));
    }

    @Test
    public void pickingALanguageSetsTheAppLanguage() {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        Activity page = Robolectric.buildActivity(LanguageActivity2.class, started(component, "language")).setup().get();
        ListView list = page.findViewById(R.id.lang_listView);
        LanguageBean picked = (LanguageBean) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        shadowOf(page).clickMenuItem(1);
        assertEquals(picked.getType(), AppFactory.instance().getAppLanguageType());
    }

    @Test
    public void aNewVersionResultShowsTheBadgeOnTheSettingsEntry() {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put(EventConstant.DATA_KEY_HAS_NEW_VERSION, true);
        AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_CHECK_NEW_VERSION_RESULT, data);
        assertTrue(component.queryBadget("appsetting").isVisible());
    }

    @Test
    public void theClearCacheEventEmptiesTheCacheDir() throws Exception {
        File cached = new File(app().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[2048]);
        AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_CLEAR_CACHE, new MapScriptable<>());
        assertFalse(cached.exists());
        assertEquals(0, CacheManager2.getInstance().getCacheSize());
    }

    @Test
    public void tappingAShortcutPinsItToTheHomeScreen() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        ShortcutListActivity page = Robolectric.buildActivity(ShortcutListActivity.class, started(component, "shortcuts")).setup().get();
        SettingCategoryItem item = new SettingCategoryItem();
        item.setName("Notes");
        item.setTarget("cmp://com.nd.social.notes/main");
        page.addShortcut(item);
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        // the shortcut is made on an io thread
        for (long end = System.currentTimeMillis() + 5000; shortcuts.getPinnedShortcuts().isEmpty() && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("Notes", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    }

    @Test
    public void theLogUploadSendsTheZippedLogToTheContentServiceAndSaysItSucceeded() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        signInAs(42);
        freshUploadService();
        File log = new File(new File(app().getFilesDir(), "log"), "smartcan.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a line of the app's log".getBytes());
        ContentServer cs = new ContentServer();
        cs.acceptedSession = "5f0c9a60-2222-4c5e-9d2b-0a1b2c3d4e5f";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.1/get")
                ? "{\"access_key\":\"ak\",\"secret_key\":\"sk\",\"app_id\":\"app-1\"}"
                : "{\"id\":\"rec-1\",\"file_name\":\"rec-1.zip\",\"session\":\"" + cs.acceptedSession + "\"}")) {
            // the address is read at start: the settings point it at the local server and the component reads it again
            AppFactory.instance().getConfigManager().getServiceBean(ID).setProperty("maflogcollection_url", server.url() + "v0.1");
            component.afterInit();
            CsManager.setContentBaseUrl(cs.baseUrl());
            CsBaseManager.setContentBaseUrl(cs.baseUrl());
            CsManager.setContentDownBaseUrl(cs.baseUrl());
            CsBaseManager.setDownloadBaseUrl(cs.baseUrl());
            GlobalHttpConfig.bindArgument(CsBaseManager.CONTENT_GLOBAL_KEY, CsBaseManager.toPreHost(cs.baseUrl()));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

            Robolectric.buildActivity(UploadLogActivity.class, started(component, "upload_log")).setup();

            assertEquals("GET /v0.1/get", request(server));
            assertTrue(request(server).startsWith("POST /v0.1/log?date="));
            // the zipped log goes to the content service with the record's session, under the record's file name
            assertTrue(request(server).startsWith("PUT /v0.1/log"));
            assertEquals(java.util.List.of("rec-1.zip"), new java.util.ArrayList<>(cs.names.values()));
            assertEquals("PK", new String(cs.files.values().iterator().next(), 0, 2));
            // the log collector's answer to the status comes back through the main looper
            for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertEquals(app().getString(R.string.setting_upLoad_sucess), ShadowToast.getTextOfLatestToast());
        } finally {
            cs.stop();
            CsManager.onDestroy();
            CsBaseManager.onDestroy();
        }
    }

    @Test
    public void aLogRecordTheCollectorAnswersWithoutAnErrorSaysTheUploadFailed() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        signInAs(42);
        freshUploadService();
        File log = new File(new File(app().getFilesDir(), "log"), "smartcan.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a line of the app's log".getBytes());
        // the record's answer is no JSON: its error carries no error info
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.1/get")
                ? "{\"access_key\":\"ak\",\"secret_key\":\"sk\",\"app_id\":\"app-1\"}" : "no record")) {
            AppFactory.instance().getConfigManager().getServiceBean(ID).setProperty("maflogcollection_url", server.url() + "v0.1");
            component.afterInit();
            Robolectric.buildActivity(UploadLogActivity.class, started(component, "upload_log")).setup();

            assertEquals("GET /v0.1/get", request(server));
            assertTrue(request(server).startsWith("POST /v0.1/log?date="));
            for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertEquals(app().getString(R.string.setting_upLoad_fail), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theAppManagementPageHoldsTheTabDesignWhenTheSettingsShowIt() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        component.getComponentConfigBean().setProperty("showTabConfig", "true");
        component.initPropertyConfig();
        SettingPageIdentifier appManagement = new SettingPageIdentifier("com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT", null);
        assertEquals(app().getString(R.string.setting_tab_design),
                SettingPageHelper.INSTANCE.getSettingPage(appManagement).lastCategory().getItems().get(0).getName());
    }

    @Test
    public void aSecondUploadOfAFileStillUploadingRightAfterTheStartSaysItIsUploading() throws Exception {
        File file = new File(app().getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "a file for the content service".getBytes());
        ContentServiceUploadEntity entity = new ContentServiceUploadEntity();
        entity.file = file;
        ContentServiceTransmitListener second = mock(ContentServiceTransmitListener.class);
        // the content service's worker takes the first upload off its list once it has handed it on: while the list
        // is held, the first is still in flight
        Field uploading = ContentService.class.getDeclaredField("mUploadingFiles");
        uploading.setAccessible(true);
        synchronized (uploading.get(ContentService.instance)) {
            ContentService.instance.doUpload(app(), entity, mock(ContentServiceTransmitListener.class), null);
            ContentService.instance.doUpload(app(), entity, second, null);
        }
        verify(second).onFail(file.getAbsolutePath(), "正在上传：" + file.getAbsolutePath(), 0);
    }

    @Test
    public void anUploadWithNoFileButItsMd5IsAcceptedAndItsOutcomeReachesTheListener() throws Exception {
        ContentServiceUploadEntity entity = new ContentServiceUploadEntity();
        entity.fileMd5 = "0cc175b9c0f1b6a831c399e269772661";
        ContentServiceTransmitListener listener = mock(ContentServiceTransmitListener.class);

        ContentService.instance.doUpload(app(), entity, listener, null);

        // no name or path: the upload fails on its worker and says so
        verify(listener, timeout(10_000)).onFail(any(), any(), eq(0));
    }

    @Test
    public void savedLogsFromAnEarlierUploadMakeThePageAskWhichToSend() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        freshUploadService();
        File saved = new File(app().getCacheDir(), "saved_log.zip");
        Files.write(saved.toPath(), new byte[16]);
        PreferenceHelper.saveString(app(), "up_log_path", saved.getAbsolutePath());

        Robolectric.buildActivity(UploadLogActivity.class, started(component, "upload_log")).setup();

        assertTrue(ShadowDialog.getLatestDialog() instanceof LogCommitDialog);
    }

    @Test
    public void theInvitePageShowsTheInvitationOfThePageServerAndCopiesItsLink() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        String link = "https://invite.example.test/join?code=7";
        try (LocalServer server = new LocalServer(path -> "{\"name\":\"default_Android\",\"title\":\"Join us\","
                + "\"content\":\"Come along\",\"addition\":\"{\\\"url\\\":\\\"" + link + "\\\"}\"}")) {
            AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.mypagesdk").setProperty("mypage_url", server.url());
            forgetPageServer();
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
            RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());

            InvitingFriendsActivity page = Robolectric.buildActivity(InvitingFriendsActivity.class,
                    started(component, "invitingFriends")).setup().get();
            idle();

            assertEquals("GET /views/filter/default_Android?scope_type=0&scope_id=0&biz_type=SETTING", request(server));
            page.findViewById(R.id.copy_btn).performClick();
            ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            RxJavaHooks.reset();
            forgetPageServer();
        }
    }

    @Test
    public void theUserSwitchIsReadAndChangedAndWhenOffAPushedLogCollectionSendsNothing() throws Exception {
        SettingComponent component = (SettingComponent) components().getComponent(ID);
        signInAs(42);
        assertEquals(true, event(EventConstant.EVENT_QUERY_USER_CONFIG).get(EventConstant.DATA_KEY_STATUS));
        event(EventConstant.EVENT_CHANGE_USER_CONFIG);
        assertEquals(false, event(EventConstant.EVENT_QUERY_USER_CONFIG).get(EventConstant.DATA_KEY_STATUS));

        try (LocalServer server = new LocalServer(path -> "{}")) {
            AppFactory.instance().getConfigManager().getServiceBean(ID).setProperty("maflogcollection_url", server.url());
            component.afterInit();
            MapScriptable<String, Object> push = new MapScriptable<>();
            push.put("content", "collect-1");
            AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_LOG_COLLECT, push);
            assertNull(server.requests.poll(200, TimeUnit.MILLISECONDS));
        }
    }

    @Test
    public void checkingForUpdatesAsksTheAppsUpdaterWhenOnlineAndSaysSoWhenOffline() throws Exception {
        runTasksInPlace();
        ScanResults updater = new ScanResults();
        components().registerComponent("test.updater", updater);
        components().initialize(java.util.Collections.singletonList("test.updater"));
        AppFactory.instance().registerEvent(app(), EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION, "test.updater", "onScanResult");

        // the settings page's update row sends the settings handler this event
        AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON, new MapScriptable<>());
        idle();
        assertNotNull(updater.results.poll());

        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON, new MapScriptable<>());
        idle();
        assertNull(updater.results.poll());
        assertEquals(app().getString(R.string.setting_network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCacheSizeIsReportedShortAndIsEmptyOnceCleared() throws Exception {
        Files.write(new File(app().getCacheDir(), "cached.bin").toPath(), new byte[4096]);
        String size = (String) event(EventConstant.EVENT_GET_CACHE_SIZE).get(EventConstant.DATA_KEY_STATUS);
        assertTrue(size, size.matches("[0-9.]+(KB|MB)"));

        AppFactory.instance().triggerEventSync(app(), EventConstant.EVENT_CLEAR_CACHE, new MapScriptable<>());
        assertEquals("", event(EventConstant.EVENT_GET_CACHE_SIZE).get(EventConstant.DATA_KEY_STATUS));
    }

    /** The answer of the settings' handler to an event the app triggers. */
    private static MapScriptable event(String name) {
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), name, new MapScriptable<>());
        assertEquals(1, answers.length);
        return answers[0];
    }

    /** The next request the server gets, running the main looper while waiting (the requests' results come there). */
    private static String request(LocalServer server) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            String seen = server.requests.poll(100, TimeUnit.MILLISECONDS);
            if (seen != null) {
                return seen;
            }
        }
        return null;
    }

    /** The log upload service and its token live for the process: a new start has neither (nor a running upload). */
    private static void freshUploadService() throws Exception {
        Field instance = UploadLogService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CacheCleaner.tokenInfo = null;
    }

    /** The page SDK keeps the server address it read first. */
    private static void forgetPageServer() throws Exception {
        Field f = PageManager.class.getDeclaredField("mBaseUrl");
        f.setAccessible(true);
        f.set(PageManager.getInstance(), null);
    }

    /** The page the component starts from a caller's screen (its pages need an Activity to start from). */
    private static Intent started(SettingComponent component, String page) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri(CMP + page));
        return shadowOf(caller).getNextStartedActivity();
    }

    private static Class<?> opened(SettingComponent component, String page) {
        Intent intent = started(component, page);
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
