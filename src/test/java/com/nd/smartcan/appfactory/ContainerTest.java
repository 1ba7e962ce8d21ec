package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.dataProvider.DefaultDbListDataProvider;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.DefaultListDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceApiImp;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceStaticImp;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.download.HttpDownloadUtil;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.AsyncListTask;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/**
 * The container's jobs, through the app's own start: pages by cmp:// URL, events, data providers, component
 * properties and the system events.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerTest extends AppTestSupport {

    private static final String SYSTEM_EVENTS = "KEY_APP_FACTORY_SystemEventCom_ID";
    private static final String UC = "com.nd.sdp.uc_component";
    /** An id the config doesn't list, for the recording component (the config's ids have their real components). */
    private static final String RECORDER = "com.nd.sdp.test_recorder";

    @Test
    public void appStartsFromItsApplicationAndTheSplashOpensTheLauncherPage() {
        assertTrue(app() instanceof ContainerApplication);
        assertTrue(AppFactory.instance().isInited());
        ComponentBase systemEvents = components().getComponent(SYSTEM_EVENTS);
        assertTrue(systemEvents instanceof SystemEventCom);
        assertSame(app(), systemEvents.getContext());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        assertEquals("cmp://com.nd.sdp.uc_component/user_agreement", AppFactory.instance().getEnvironment("launcher"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity", next.getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPageOpensByItsCmpUrlThroughTheComponentThatOwnsIt() throws Exception {
        Recorder uc = register(RECORDER);
        allowGuest(RECORDER, "login");

        AppFactory.instance().goPage(app(), "cmp://com.nd.sdp.test_recorder/login?from=test");
        idle();

        PageUri opened = uc.pages.poll();
        assertEquals("login", opened.getPageName());
        assertEquals("test", opened.getParam().get("from"));
        assertNotNull(AppFactory.instance().getPage(app(), new PageUri("cmp://com.nd.sdp.test_recorder/login")));
    }

    @Test
    public void aPageUrlEndingInAnEmptyFragmentOpensItsPage() throws Exception {
        Recorder uc = register(RECORDER);
        allowGuest(RECORDER, "login");

        AppFactory.instance().goPage(app(), "cmp://com.nd.sdp.test_recorder/login#");
        idle();

        assertEquals("login", uc.pages.poll().getPageName());
    }

    @Test
    public void aListTaskEndsWhenOneOfItsItemsFails() {
        java.util.List<String> finished = new java.util.ArrayList<>();
        new AsyncListTask<String, String>(Arrays.asList("a", "b")) {
            public void finish(String item, String result) {
                finished.add(result);
            }

            public void allFinish() {
                finished.add("all");
            }

            public String doInBackground(String item) {
                if (item.equals("b")) {
                    throw new IllegalStateException("no " + item);
                }
                return item;
            }

            public void onPreExecute() {
            }
        }.executeOnExecutor(Runnable::run);
        idle();

        assertEquals(Arrays.asList("a", "all"), finished);
    }

    @Test
    public void routesRedirectAPageAndAPageWithoutGuestAccessAsksForLoginFirst() throws Exception {
        Recorder friends = register("com.nd.sdp.friend");
        Recorder uc = register(RECORDER);
        AppFactory.instance().registerEvent(app(), "uc_start_page_login", RECORDER, "onLoginAsked");

        assertEquals("cmp://com.nd.sdp.friend/friend_list", ProtocolUtils.goPageRoute(new PageUri("cmp://com.nd.social.im/friend_list"),
                AppFactory.instance().getRouteMap(), "go_page").getPageUrl());
        AppFactory.instance().goPage(app(), "cmp://com.nd.social.im/friend_list");
        idle();

        MapScriptable asked = uc.events.poll(5, TimeUnit.SECONDS);
        assertEquals(1, asked.get("type"));
        assertTrue(asked.get("key_command") instanceof ApfCommand);
        assertNull(friends.pages.poll());
        // guest access comes from the page attributes: the UC login page allows it, account security doesn't
        assertFalse(ProtocolUtils.needAuthCheck("cmp://com.nd.sdp.uc_component/login"));
        assertTrue(ProtocolUtils.needAuthCheck("cmp://com.nd.sdp.uc_component/account_security"));
    }

    @Test
    public void unknownComponentsAndProtocolsAreRefusedWithTheirReason() {
        Map<String, String> missing = AppFactory.instance().getIApfPage().goPageWithReturn(app(), "cmp://com.nd.sdp.nobody/main");
        assertEquals(ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()),
                missing.get("go_page_return_msg"));
        Map<String, String> unknownProtocol = AppFactory.instance().getIApfPage().goPageWithReturn(app(), "ftp://host/page");
        assertEquals(ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()),
                unknownProtocol.get("go_page_return_msg"));
        assertFalse(AppFactory.instance().isValidPageUrl(new PageUri("cmp://com.nd.sdp.nobody/main")));
        assertFalse(AppFactory.instance().isValidPageUrl(new PageUri("not a url")));
    }

    @Test
    public void eventsReachTheHandlerAComponentRegisteredSyncAndAsync() throws Exception {
        Recorder uc = register(RECORDER);
        AppFactory.instance().registerEvent(app(), "test_event", RECORDER, "onTestEvent");
        MapScriptable data = new MapScriptable();
        data.put("value", "42");

        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), "test_event", data);
        assertEquals("42", answers[0].get("echo"));
        assertSame(data, uc.events.poll());

        AppFactory.instance().triggerEventAsync(app(), "test_event", data);
        assertSame(data, uc.events.poll(5, TimeUnit.SECONDS));
        assertNull(AppFactory.instance().triggerEventSync(app(), "nobody_listens", data));
    }

    @Test
    public void anAsyncEventWaitedForReturnsWhenItsOnlyHandlerIsLeftOut() throws Exception {
        Recorder uc = register(RECORDER);
        AppFactory.instance().registerEvent(app(), "test_event", RECORDER, "onTestEvent");
        HandlerEventInfo leftOut = new HandlerEventInfo();
        leftOut.setWantReristerId(RECORDER);
        leftOut.setHandlerEventDealWithMethod("android://onTestEvent");
        MapScriptable data = new MapScriptable();
        data.put("__wait_done", true);

        Thread trigger = new Thread(() -> components().triggerEventAsync(app(), "test_event", data, Collections.singletonList(leftOut)));
        trigger.setDaemon(true);
        trigger.start();
        trigger.join(5000);
        assertFalse(trigger.isAlive());
        assertNull(uc.events.poll());
    }

    @Test
    public void kvAndListDataProvidersAreAddedToTheDataCenterAndRead() throws Exception {
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        HashMap<String, String> values = new HashMap<>();
        values.put("count", "7");
        DefaultKvDataProviderBase kv = new DefaultKvDataProviderBase("test.kv", Collections.singletonList("test.filter"), values);
        dataCenter.addKvDataProvider(kv);
        HashMap<String, String> row = new HashMap<>();
        row.put("name", "first");
        dataCenter.addListDataProvider(new DefaultListDataProvider("test.list", Collections.singletonList("test.filter"),
                Arrays.asList(row, new HashMap<>(Collections.singletonMap("name", "second")))));

        assertEquals(Integer.valueOf(7), dataCenter.getKvProvider("test.kv").getInt("count"));
        assertSame(kv, dataCenter.queryKvProviderByFilter("test.filter").get(0));
        // list providers are queried off the main thread
        ICursor cursor = Executors.newSingleThreadExecutor().submit(() -> dataCenter.getListProvider("test.list").query()).get();
        assertEquals(2, cursor.getCount());
        assertTrue(cursor.moveToNext());
        assertEquals("first", cursor.getString("name"));
        assertNull(dataCenter.getKvProvider("test.none"));
    }

    @Test
    public void aDatabaseListProviderFindsTheRowsWhoseColumnHoldsTheGivenValue() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table users (name text, mail text)");
        db.execSQL("insert into users values ('first', 'first.user@example.com')");
        DefaultDbListDataProvider users = new DefaultDbListDataProvider("test.db", Collections.singletonList("test.filter"), db, "users");

        ICursor cursor = Executors.newSingleThreadExecutor().submit(() -> users.query(
                new HashMap<>(Collections.singletonMap("mail", "first.user@example.com")), -1, 0)).get();
        assertEquals(1, cursor.getCount());
    }

    @Test
    public void aWidgetsApiListDataSourceIsBuiltForAPlainAddressThatHoldsTheLettersUri() throws Exception {
        Map<String, Object> apiId = new HashMap<>();
        apiId.put("ns", "test");
        apiId.put("name", "questions");
        Map<String, Object> source = new HashMap<>();
        source.put("mode", "list");
        source.put("type", "api");
        source.put("api", "https://host.example/security/questions");
        source.put("apiId", apiId);
        Field widgets = ConfigManager.class.getDeclaredField("mWidgetMap");
        widgets.setAccessible(true);
        widgets.set(AppFactory.instance().getConfigManagerImp(), new HashMap<>(Collections.singletonMap("test.widget",
                new HashMap<>(Collections.singletonMap("questions", source)))));

        assertTrue(DataSourceUtils.getDataSource(app(), "test.widget", "questions") instanceof ListDataSourceApiImp);
    }

    @Test
    public void aStaticListDataSourcePagesAgainAfterARefresh() throws Exception {
        IListDataRetrieveListener<IDataItem> pages = mock(IListDataRetrieveListener.class);
        ListDataSourceStaticImp items = new ListDataSourceStaticImp(app(),
                new JSONObject("{\"mode\":\"list\",\"type\":\"json\",\"data\":[{\"n\":1},{\"n\":2},{\"n\":3}]}"), null);

        items.list(pages, Collections.singletonMap("__count", 2), null);
        items.nextPage(pages, null);
        items.list(pages, Collections.singletonMap("__count", 2), null);
        // the first page is not the last, before and after the refresh
        verify(pages, times(2)).onCacheDataRetrieve(anyList(), eq(Collections.singletonMap("isLastPage", false)), eq(false));
    }

    @Test
    public void aComponentsPropertiesAreReadFromTheConfig() {
        assertEquals("https://uccenter.vlab.schoolcloud.example/v0.93/",
                AppFactory.instance().getConfigManager().getServiceBean(UC).getProperty("UCBaseUrl", null));
        assertEquals("fallback", AppFactory.instance().getConfigManager().getServiceBean(UC).getProperty("NoSuchKey", "fallback"));
    }

    @Test
    public void systemEventsBroadcastLoginLogoutNetworkChangeAndAppSwitchToEveryComponent() throws Exception {
        Recorder uc = register(RECORDER);
        SystemEventCom systemEvents = (SystemEventCom) components().getComponent(SYSTEM_EVENTS);
        MapScriptable login = new MapScriptable();
        login.put("uid", "1001");

        systemEvents.sentLoginEvent(app(), login);
        idleFor(2000);
        assertSame(login, uc.events.poll(5, TimeUnit.SECONDS));
        assertEquals("1001", systemEvents.getUid());
        assertSame(login, components().getLoginEventParam());

        systemEvents.sentLogOutEvent(app(), new MapScriptable());
        assertEquals("logout", uc.events.poll(5, TimeUnit.SECONDS).get("event"));
        assertNull(systemEvents.getUid());

        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals("homekey", uc.events.poll(5, TimeUnit.SECONDS).get("reason"));

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(false, uc.events.poll(5, TimeUnit.SECONDS).get("key_is_network_connection"));
    }

    @Test
    public void aWebDownloadIsSavedUnderTheHeadersFileName() {
        HttpDownloadUtil.download(app(), "http://127.0.0.1/files/7", "attachment; filename=\"report.pdf\"; size=10", "application/pdf");

        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
    }

    @Test
    public void aReactPageKeepsThePlusSignOfItsQuery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AppFactory.instance().getIApfPage().goPage(host, "react://com.nd.sdp.component.app-market-biz/openPlatform?q=a+b");
        idle();

        assertEquals("react://com.nd.sdp.component.app-market-biz/openPlatform?q=a+b",
                shadowOf(host).getNextStartedActivity().getStringExtra("intent_uri"));
    }

    @Test
    public void aSubAppScreenInTheBackgroundKeepsItsPageWhenAskedForABusinessPageItCannotGet() {
        Intent intent = new Intent(app(), com.nd.smartcan.subapp.SubAppActivity.class)
                .putExtra(com.nd.smartcan.subapp.SubAppConstant.UNIQUE_ID, "news-1");
        org.robolectric.android.controller.ActivityController<com.nd.smartcan.subapp.SubAppActivity> screen =
                Robolectric.buildActivity(com.nd.smartcan.subapp.SubAppActivity.class, intent).setup();
        screen.pause().saveInstanceState(new android.os.Bundle()).stop();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app()).sendBroadcast(
                new Intent(com.nd.smartcan.subapp.SubAppConstant.ACTIVITY_CHANGE_FRAGMENT_ACTION)
                        .putExtra(com.nd.smartcan.subapp.SubAppConstant.UNIQUE_ID, "news-1")
                        .putExtra(com.nd.smartcan.subapp.SubAppConstant.ACTIVITY_MESSAGE_FLAG,
                                com.nd.smartcan.subapp.SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS));
        idle();
        screen.start().resume();
        assertNotNull(screen.get().getSupportFragmentManager()
                .findFragmentByTag(com.nd.smartcan.subapp.SubAppConstant.FLAG_DEFAULT_FRAGMENT));
    }

    /** Lets guests open a page of a component, as the config's page attributes do for the UC login page. */
    @SuppressWarnings("unchecked")
    public static void allowGuest(String componentId, String page) throws Exception {
        Object manager = AppFactory.instance().getConfigManagerImp();
        Field f = manager.getClass().getDeclaredField("mPageAttributes");
        f.setAccessible(true);
        Map<String, Object> pages = new HashMap<>();
        pages.put(page, new HashMap<>(Collections.singletonMap("_allow_guest", "true")));
        ((Map<String, Object>) f.get(manager)).put(componentId, pages);
    }

    /** Registers and inits a component under an id, the way the container does for the config's components. */
    private static Recorder register(String id) {
        Recorder recorder = new Recorder();
        components().registerComponent(id, recorder);
        components().initialize(Collections.singletonList(id));
        return recorder;
    }

    /** A component that records the pages it is asked to open and the events it receives. */
    public static class Recorder extends ComponentBase {
        final BlockingQueue<PageUri> pages = new LinkedBlockingQueue<>();
        final BlockingQueue<MapScriptable> events = new LinkedBlockingQueue<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri);
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return new PageWrapper(SplashActivity.class.getName(), pageUri);
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        }

        public MapScriptable onTestEvent(Context context, MapScriptable params) {
            events.add(params);
            MapScriptable answer = new MapScriptable();
            answer.put("echo", params.get("value"));
            return answer;
        }

        public void onLoginAsked(Context context, MapScriptable params) {
            events.add(params);
        }

        @Override
        public void loginEvent(MapScriptable params) {
            events.add(params);
        }

        @Override
        public void logOutEvent(MapScriptable params) {
            MapScriptable event = new MapScriptable();
            event.put("event", "logout");
            events.add(event);
        }

        @Override
        public void onSwitchAppAsync(Context context, MapScriptable params) {
            events.add(params);
        }

        @Override
        public void onNetWorkChange(MapScriptable params) {
            events.add(params);
        }
    }
}
