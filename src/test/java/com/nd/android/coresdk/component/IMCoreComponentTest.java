package com.nd.android.coresdk.component;

import android.text.TextUtils;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.environmentConfig.SocketConfig;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.constDefine.IMConnectionStatusConst;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.android.proxylayer.ucProxy.IUCProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.ProxySocketConfig;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.core.CompatCoreService;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.security.SecurityDelegate;

import nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent;
import nd.sdp.android.im.group_level.appfactory.GroupLevelComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The IM core component's jobs as the container creates it from the config: the IM connection starts after login
 * and when the main tab opens (towards a local socket the component's IM_LBS_HOST/IM_LBS_HOST_PORT settings name),
 * a server kick forces the user offline, logout disconnects and drops the search index's pending work; and the
 * group join policy and group level components the config lists.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCoreComponentTest extends AppTestSupport {

    private static final String IM = "com.nd.sdp.component.im.im-coresdk";
    private static final long UID = 1001L;

    private UCManagerBase account;
    /** What the stand-in's token refresh and clock resync answer. */
    private volatile boolean authRecovers;
    private ServerSocket imServer;

    @Before
    public void signInAndStartAnImServer() throws Exception {
        // sign-in stand-in: the account SDK answers a current user and the MAC the IM login carries
        account = signInAs(UID, uc -> {
            when(uc.refreshToken()).thenAnswer(call -> authRecovers);
            when(uc.updateServerTime()).thenAnswer(call -> authRecovers);
        });
        SecurityDelegate.getInstance().setCalculateMACContent((request, withSign) ->
                "{\"access_token\":\"token\",\"mac\":\"mac\",\"nonce\":\"nonce\"}");
        // the IM core is process-wide: what an earlier test's login left is cleared
        if (TransportLayerInnerFactory.getInstance().getLoginInfoProvider() != null) {
            TransportLayerInnerFactory.getInstance().getLoginInfoProvider().clearData();
        }
        imServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        settings().setProperty("IM_LBS_HOST", "localhost");
        settings().setProperty("IM_LBS_HOST_PORT", String.valueOf(imServer.getLocalPort()));
    }

    @After
    public void signOutAndStopIm() throws Exception {
        dropSignIn();
        if (imServer != null) {
            imServer.close();
        }
        awaitImActions();
        CoreSdkImpl.getConnectService().stopIM();
        if (TransportLayerInnerFactory.getInstance().getLoginInfoProvider() != null) {
            // the next test's start only goes ahead from Disconnected
            await(() -> IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Disconnected);
        }
    }

    @Test
    public void theConfigsImAndGroupComponentsAreCreatedAndInited() {
        assertTrue(components().getComponent(IM) instanceof IMCoreComponent);
        assertTrue(components().getComponent("com.nd.sdp.component.groupentrycondition") instanceof GroupJoinPolicyComponent);
        assertTrue(components().getComponent("com.nd.sdp.component.grouplevel") instanceof GroupLevelComponent);
        for (String id : new String[]{IM, "com.nd.sdp.component.groupentrycondition", "com.nd.sdp.component.grouplevel"}) {
            assertSame(app(), components().getComponent(id).getContext());
        }
    }

    @Test
    public void loginStartsTheImConnectionTowardsTheConfiguredServer() {
        MapScriptable login = new MapScriptable();
        login.put("uid", String.valueOf(UID));
        systemEvents().sentLoginEvent(app(), login);
        idleFor(2000);

        await(() -> String.valueOf(UID).equals(userId()));
        awaitImActions();
        assertFalse(CoreSharePrefUtils.getInstance(app()).isNormalShutdown());
        assertEquals(imServer.getLocalPort(), TransportLayerFactory.getInstance().getTransportConfigManager().getServerPort());
        assertEquals("localhost", TransportLayerFactory.getInstance().getTransportConfigManager().getServerAddr());
    }

    @Test
    public void openingTheMainTabStartsTheImConnection() {
        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());

        await(() -> String.valueOf(UID).equals(userId()));
    }

    @Test
    public void aSecondConnectionBoundToTheStartedImCoreGetsTheCore() {
        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
        await(() -> String.valueOf(UID).equals(userId()));

        CoreServiceConnection second = new CoreServiceConnection(app());
        CompatCoreService.bind(app(), second);
        assertNotNull(second.getCoreLayerOperator());
    }

    @Test
    public void aServerKickForcesTheUserOffline() {
        // the kick as the IM core hands it to the listeners its service list names
        ((CoreCallbackServiceImpl) IMCore.instance.getCallbackService()).getLoginStatusChangedListenerSet().onForceOffline();

        verify(account).logoutForce();
    }

    @Test
    public void logoutDisconnectsAndDropsTheSearchIndexWork() throws Exception {
        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
        await(() -> String.valueOf(UID).equals(userId()));
        awaitImActions();
        ThreadPoolExecutor index = searchIndexExecutor();

        systemEvents().sentLogOutEvent(app(), new MapScriptable());

        await(() -> searchIndexExecutor() != index);
        assertTrue(index.isShutdown());
        assertEquals("", userId());
        assertTrue(CoreSharePrefUtils.getInstance(app()).isNormalShutdown());

        // a restart the transport asked for before the logout (a send that found no connection), reaching the
        // IM core after it, leaves IM stopped
        new NotifyServiceBinder().onNeedRestartIM();
        awaitImActions();
        assertEquals("", userId());
        assertTrue(CoreSharePrefUtils.getInstance(app()).isNormalShutdown());
    }

    @Test
    public void theImCoresConnectionStatusReachesTheAppsObserversAndADisconnectEndsMessageCompletion() {
        CoreCallbackServiceImpl core = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
        List<Integer> statuses = new ArrayList<>();
        Thread injecting = Thread.currentThread();
        // only the statuses injected here, on this thread: the IM core's real ones come in on other threads meanwhile
        // (on Connected a joined chat room logs in, and the transport, with no connection, asks for a restart)
        Subscription observing = MessageDispatcher.instance.getIMConnectionStatus().subscribe(status -> {
            if (Thread.currentThread() == injecting) {
                statuses.add(status);
            }
        });

        core.getStatusChangedListenerSet().onConnectStatusChanged(IMConnectionLayerStatus.Connecting);
        core.getStatusChangedListenerSet().onConnectStatusChanged(IMConnectionLayerStatus.Connected);
        core.getStatusChangedListenerSet().onConnectStatusChanged(IMConnectionLayerStatus.Disconnected);
        observing.unsubscribe();

        assertEquals(Arrays.asList(IMConnectionStatusConst.CONNECTING, IMConnectionStatusConst.CONNECT,
                IMConnectionStatusConst.DISCONNECT), statuses.subList(statuses.size() - 3, statuses.size()));
        assertTrue(MessageCompleteManager.INSTANCE.isCompleteFinished());
    }

    @Test
    public void theImServerIsTheCachedAddressFirstThenTheSettingsThenTheDefaults() throws Exception {
        IGetHostInfoCallback settingsHost = ((CoreCallbackServiceImpl) IMCore.instance.getCallbackService()).getHostInfoCallback();
        assertTrue(settingsHost instanceof SocketConfig);
        assertEquals(imServer.getLocalPort(), settingsHost.getPort());
        for (String badPort : new String[]{"", "abc", "0", "-1"}) {
            settings().setProperty("IM_LBS_HOST_PORT", badPort);
            assertEquals(443, settingsHost.getPort());
        }
        settings().setProperty("IM_LBS_HOST", "");
        assertEquals("lbsim.example", settingsHost.getHost());

        // an address the server handed out before wins over the settings
        try (ServerSocket handedOut = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ProxySocketConfig.saveConnectData("localhost", handedOut.getLocalPort());
            AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
            await(() -> String.valueOf(UID).equals(userId()));
            awaitImActions();
            assertEquals(handedOut.getLocalPort(), TransportLayerFactory.getInstance().getTransportConfigManager().getServerPort());
            assertEquals("localhost", TransportLayerFactory.getInstance().getTransportConfigManager().getServerAddr());
        } finally {
            ProxySocketConfig.saveConnectData("", 0);
        }
    }

    @Test
    public void eachEventDoesOnlyItsOwnWork() {
        AppFactory.instance().triggerEventSync(app(), "im_notify_force_offline", new MapScriptable());
        awaitImActions();
        assertEquals("", userId());

        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
        await(() -> String.valueOf(UID).equals(userId()));
        verify(account, times(1)).logoutForce();
    }

    @Test
    public void withoutAuthDataFromTheAccountSdkTheImLoginIsNotStarted() {
        AtomicBoolean asked = new AtomicBoolean();
        SecurityDelegate.getInstance().setCalculateMACContent((request, withSign) -> {
            asked.set(true);
            return "";
        });
        // a reconnect an earlier test's connection scheduled must not have left the core past Disconnected
        awaitImActions();
        CoreSdkImpl.getConnectService().stopIM();
        await(() -> IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Disconnected);

        AppFactory.instance().triggerEventSync(app(), "event_send_open_tab_activity", new MapScriptable());
        await(asked::get);
        awaitImActions();

        assertEquals("", userId());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndAnInvalidTimeStampResyncsTheClock() throws Exception {
        // the auth listener the IM core asks when the IM login fails on the token
        IUCProxy.OnAuthListener auth = UCProxy.getOnAuthListener();
        authRecovers = true;
        assertTrue(auth.onAuthFail(IUCProxy.ERROR.USER_EXPIRE));
        verify(account).refreshToken();
        verify(account, never()).updateServerTime();

        assertTrue(auth.onAuthFail(IUCProxy.ERROR.SERVER_TIME_EXPIRE));
        verify(account).updateServerTime();
        verify(account).refreshToken();
    }

    /** The user the IM transport logs in as ("" before the IM core has started once). */
    private static String userId() {
        ILoginInfoProvider login = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
        return login == null ? "" : login.getUserID();
    }

    private static IConfigBean settings() {
        return AppFactory.instance().getConfigManager().getServiceBean(IM, true);
    }

    private static SystemEventCom systemEvents() {
        return (SystemEventCom) components().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
    }

    private static ThreadPoolExecutor searchIndexExecutor() {
        try {
            Field executor = MessageSearchDb.class.getDeclaredField("mExecutor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the IM core's queued actions (start, status queries) to have run. */
    static void awaitImActions() {
        ThreadPoolExecutor actions = (ThreadPoolExecutor) ImTransportExecutor.getInstance().getTransportThreadExector();
        await(() -> actions.getActiveCount() == 0 && actions.getQueue().isEmpty());
    }

    /** Waits (up to 10 s) for what the IM threads do; the main looper keeps running meanwhile. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.yield();
        }
    }
}
