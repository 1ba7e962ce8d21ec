package com.nd.social.rbac;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbacsdk.RBACConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * RBACComponent, as the container creates it at start: it loads the user's permission resources from the RBAC
 * server at login, forces a new load when the server says they changed, and gives web pages the sdp.rbac bridge.
 * The RBAC SDK keeps what it loaded for the whole process, so the first login of the process runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RBACComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.rbaccmp";
    private static final String MY_RESOURCES = "/resources/my/app?sdp-node-id=&sdp-biz-type=&version=0";
    private static final String CONFIG = "{\"id\":\"1\",\"enable_cdn_role\":false}";
    private static final String RESOURCES = "{\"version\":7,\"items\":[{\"service_tenant_id\":\"1\",\"resources\":[]}]}";

    @Before
    public void signInAndLoadOnTheTestThread() {
        UCManager.getInstance().init(new UCManagerConfiguration.Builder().ucManagerInterface(new SignedInUser(1024)).build());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void signOutAndResetHooks() {
        RxJavaHooks.reset();
        UCManager.releaseInstance();
    }

    @Test
    public void loginLoadsThePermissionResourcesFromTheRbacServer() throws Exception {
        RBACComponent rbac = (RBACComponent) components().getComponent(ID);
        try (LocalServer server = rbacServer()) {
            rbac.logOutEvent(new MapScriptable());

            rbac.loginEvent(new MapScriptable());

            // the RBAC config first (unless an earlier load kept it), then the user's resources
            assertTrue(asked(server, "GET " + MY_RESOURCES));
        }
    }

    @Test
    public void theServerSayingResourcesChangedForcesTheNextLoad() throws Exception {
        RBACComponent rbac = (RBACComponent) components().getComponent(ID);
        try (LocalServer server = rbacServer()) {
            // the resources the first login loaded are kept by the SDK; the update drops them
            rbac.resourceUpdate(new MapScriptable());
            rbac.loginEvent(new MapScriptable());
            assertTrue(asked(server, "GET " + MY_RESOURCES));
        }
    }

    /**
     * Whether the server gets the request: the SDK's data layer sends it from its own threads and hands its results
     * to the main looper, which runs here between the waits.
     */
    private static boolean asked(LocalServer server, String request) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            String seen = server.requests.poll(100, TimeUnit.MILLISECONDS);
            if (request.equals(seen)) {
                return true;
            }
        }
        return false;
    }

    private static LocalServer rbacServer() throws Exception {
        LocalServer server = new LocalServer(path -> path.startsWith("/configs") ? CONFIG : RESOURCES);
        serviceSettings().get(ID).put("RBAC_URL", server.url());
        // the resources manager reads the config's RBAC_URL once a process: a later test gives it again
        RBACConfigManager.INSTANCE.setConfig(server.url());
        return server;
    }

    @Test
    public void theFirstTabScreenRegistersTheSdpRbacBridgeForWebPages() {
        RBACComponent.isRegisterJsbridge = false;

        AppFactory.instance().triggerEventSync(app(), RBACComponent.EVENT_SEND_OPEN_TAB_ACTIVITY, new MapScriptable());
        idle();

        assertTrue(RBACComponent.isRegisterJsbridge);
        // the shipped config leaves RBAC off: web pages are told so
        assertEquals("{\"result\":false}", new RbacJsInterfaceImp().getRbacStatus(null, null));
    }

    @Test
    public void withRbacOffAWebPageIsToldTheSignedInUserHasThePermission() throws Exception {
        // the shipped config leaves RBAC off: the bridge lets the page go on, as the aspect lets a method run
        JSONObject params = new JSONObject().put("resourceCode", ID + ".manage").put("compId", ID);
        assertEquals("{\"result\":true}", new RbacJsInterfaceImp().hasAuth(null, params));
    }

    @Test
    public void aNegatedCodeFailsForAUserWhoHoldsThePermission() {
        RbacCheckManager rbac = RbacCheckManager.instance();
        assertFalse(rbac.hasRbac(Collections.singleton(ID + ".manage"), "!" + ID + ".manage"));
        assertTrue(rbac.hasRbac(Collections.singleton(ID + ".view"), "!" + ID + ".manage"));
    }
}
