package com.nd.sdp.uc.nduc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.uc.nduc.binding.BindingLockedDialog;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.js.NdUcJsInterface;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.check.NdUcCheckActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountSPVM;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcDialogActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.component.MainContainerActivity;
import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.authentication.dao.CurrentUserDaoLocalImpl;
import com.nd.uc.authentication.model.MacToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in of the account component against a UC server on this machine (the UC base URL points at it): the
 * server opens a session without a session key, so names and tokens travel unencrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcLoginTest extends AppTestSupport {

    private static final String PAGE = "cmp://com.nd.sdp.component.nduccomponent/";
    private static final String ORG_TOKENS = "{\"account_type\":\"org\",\"user_id\":\"2001\",\"account_id\":\"2001\","
            + "\"access_token\":\"AT\",\"refresh_token\":\"RT\",\"mac_key\":\"MK\",\"mac_algorithm\":\"hmac-sha-256\"}";
    private NdUcComponent component;

    @Before
    public void setUp() {
        component = (NdUcComponent) AppFactory.instance().getLazyComponentBase(NdUcComponent.NDUC_COMPONENT_ID);
        idle();
    }

    @After
    public void forgetTheAgreement() {
        // the login page takes these servers' agreement answer, which has no items, as agreed; the
        // preferences object outlives the test's Application
        PreferencesConfig.getInstance(app()).setAgreeAgreement(false);
    }

    @Test
    public void passwordLoginMakesTheOrgUserAndTheLoginPageThenChecksTheAccount() throws Exception {
        try (LocalServer server = ucServer(ORG_TOKENS)) {
            RemoteDataHelper.login("alice", "secret", "", new HashMap<>());

            // (the SDK keeps a session for 15 minutes, so the session request may be an earlier test's)
            assertTrue(server.requests.contains("POST /tokens"));
            assertEquals(2001L, NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId());
            assertTrue(RemoteDataHelper.currentUserLogin());

            // web pages get the logged-in user's token through the JS module
            BlockingQueue<String> js = new LinkedBlockingQueue<>();
            new NdUcJsInterface().getToken(jsContext(js), new JSONObject().put("type", "org"));
            String token = js.poll();
            assertTrue(token, token.startsWith("success ") && token.contains("\"access_token\":\"AT\"") && token.contains("\"user_id\":2001"));

            // logged in: the login page runs the auto-login check instead
            component.goPage(app(), new PageUri(PAGE + "login"));
            idle();
            assertEquals(NdUcCheckActivity.class.getName(), nextStarted().getComponent().getClassName());

            // the account settings screen of the logged-in user
            PageWrapper setting = component.getPage(app(), new PageUri(PAGE + "setting"));
            NdUcContainerActivity settings = Robolectric.buildActivity(NdUcContainerActivity.class, setting.getIntent()).setup().get();
            idle();
            assertNotNull(settings.findViewById(R.id.fl_container));

            // kicked out by another login: the session is dropped and the user is told
            ErrorHandler errors = (ErrorHandler) field("mErrorHandler").get(component);
            errors.handle(null, kicked());
            assertNull(NdUc.getIAuthenticationManager().getOrgUser());
            assertEquals(NdUcDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void switchingToTheCurrentOrgAccountIsRefusedAndUnbindingItLogsOut() throws Exception {
        try (LocalServer server = ucServer(ORG_TOKENS)) {
            RemoteDataHelper.login("alice", "secret", "", new HashMap<>());
            Results results = new Results();
            components().registerComponent("com.nd.sdp.test_results", results);
            AppFactory.instance().registerEvent(app(), "uc_set_current_user_result", "com.nd.sdp.test_results", "onResult");

            MapScriptable same = new MapScriptable();
            same.put("uid", "2001");
            AppFactory.instance().triggerEventSync(app(), "uc_set_current_user", same);
            assertEquals(false, results.events.poll().get("result"));

            // unbinding another account does nothing; unbinding the current one logs out to the login page
            MapScriptable other = new MapScriptable();
            other.put("uid", "7");
            AppFactory.instance().triggerEventSync(app(), "uc_unbind_org_account_event", other);
            assertNotNull(NdUc.getIAuthenticationManager().getOrgUser());
            AppFactory.instance().triggerEventSync(app(), "uc_unbind_org_account_event", same);
            idle();
            assertNull(NdUc.getIAuthenticationManager().getOrgUser());
            assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity", nextStarted().getComponent().getClassName());
        }
    }

    /** Records the events it is registered for. */
    public static class Results extends ComponentBase {
        public final BlockingQueue<MapScriptable> events = new LinkedBlockingQueue<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        }

        public MapScriptable onResult(Context context, MapScriptable params) {
            events.add(params);
            return null;
        }
    }

    @Test
    public void signingInOnTheLoginPageOpensTheMainPageAndTellsTheComponents() throws Exception {
        try (LocalServer server = ucServer(ORG_TOKENS)) {
            Results results = new Results();
            components().registerComponent("com.nd.sdp.test_results", results);
            AppFactory.instance().registerEvent(app(), "uc_on_login_success", "com.nd.sdp.test_results", "onResult");

            NdUcLoginActivity page = signInOnTheLoginPage(server, "secret2024");
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertTrue(page.isFinishing());
            assertEquals(MainContainerActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(2001L, results.events.poll().get("uid"));
        } finally {
            // signed out, and the login page forgets the account (its preferences outlive the test's Application)
            NdUc.getIAuthenticationManager().logout();
            PreferencesConfig.getInstance(app()).setRecentlyLoginInfo(null);
        }
    }

    @Test
    public void aPersonWithTwoOrgAccountsIsShownThemToPickAfterSigningIn() throws Exception {
        // the UC server: a person account (3001) bound to org accounts in two schools, nothing applied for
        String person = "{\"account_type\":\"person\",\"user_id\":\"3001\",\"account_id\":\"3001\","
                + "\"access_token\":\"AT\",\"refresh_token\":\"RT\",\"mac_key\":\"MK\",\"mac_algorithm\":\"hmac-sha-256\"}";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/sessions") ? "{\"session_id\":\"s1\",\"session_key\":\"\"}"
                : path.startsWith("/tokens") ? person
                : path.contains("/binded/users?") ? "{\"items\":[" + orgAccount(2001, 11, "一中") + "," + orgAccount(2002, 12, "二中") + "]}"
                : path.contains("/applications?") ? "{\"items\":[]}"
                : path.startsWith("/person_accounts/3001") ? "{\"account_id\":3001,\"nick_name\":\"小明\",\"mobile\":\"13800000000\",\"mobile_status\":1}"
                : "{}")) {
            GlobalHttpConfig.bindArgument("BaseUrl", server.url().substring(0, server.url().length() - 1));
            signInOnTheLoginPage(server, "secret2024");
            Intent started = null;
            long end = System.currentTimeMillis() + 10_000;
            while (started == null && System.currentTimeMillis() < end) {
                idle();
                started = nextStarted();
            }
            assertEquals(NdUcContainerActivity.class.getName(), started.getComponent().getClassName());

            // the check's account list page shows both org accounts to pick from
            NdUcContainerActivity accounts = Robolectric.buildActivity(NdUcContainerActivity.class, started).setup().get();
            View list = accounts.findViewById(R.id.include_rv_content);
            end = System.currentTimeMillis() + 5_000;
            while (!shows(list, "一中") && System.currentTimeMillis() < end) {
                idle();
            }
            assertTrue(shows(list, "一中"));
            assertTrue(shows(list, "二中"));
            assertEquals(app().getString(R.string.nduc_associated_org_account_title), text(accounts.findViewById(R.id.tv_title)));
        } finally {
            NdUc.getIAuthenticationManager().logout();
            PreferencesConfig.getInstance(app()).setRecentlyLoginInfo(null);
        }
    }

    @Test
    public void aRefusedOrgAccountBindIsToldAsFailed() throws Exception {
        // a person (3001) signed in; the UC server refuses the org account's bind and answers all else
        String person = "{\"account_type\":\"person\",\"user_id\":\"3001\",\"account_id\":\"3001\","
                + "\"access_token\":\"AT\",\"refresh_token\":\"RT\",\"mac_key\":\"MK\",\"mac_algorithm\":\"hmac-sha-256\"}";
        LocalServer[] server = new LocalServer[1];
        server[0] = new LocalServer(path -> {
            server[0].status = path.contains("/actions/bind/") ? 400 : 200;
            return path.startsWith("/sessions") ? "{\"session_id\":\"s1\",\"session_key\":\"\"}"
                    : path.contains("/actions/bind/") ? "{\"code\":\"UC/BIND_REFUSED\",\"message\":\"refused\"}" : person;
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try (LocalServer s = server[0]) {
            GlobalHttpConfig.bindArgument("BaseUrl", s.url().substring(0, s.url().length() - 1));
            RemoteDataHelper.login("alice", "secret", "", new HashMap<>());
            Bundle args = ParamsHelper.Companion.create().setOrgUserCode("u1").setOrgCode("c1").setPsw("p1").buildBundle();
            NdUcContainerActivity page = Robolectric.buildActivity(NdUcContainerActivity.class, NdUcContainerActivity.generateIntent(
                    app(), ContainerFragment.class, AddingOrgAccountSPVM.class, args)).setup().get();
            idle();
            Field vm = BaseMvvmFragment.class.getDeclaredField("mViewModel");
            vm.setAccessible(true);
            AddingOrgAccountSPVM setPassword = (AddingOrgAccountSPVM) vm.get(page.getSupportFragmentManager().getFragments().get(0));
            setPassword.getPswOb().set("unify2024");
            setPassword.onComplete();
            idle();
            assertEquals(app().getString(R.string.nduc_org_bind_fail), ShadowToast.getTextOfLatestToast());
            assertTrue(!page.isFinishing());
            assertTrue(s.requests.stream().noneMatch(request -> request.contains("set_unify_password")));
        } finally {
            RxJavaHooks.reset();
            NdUc.getIAuthenticationManager().logout();
            PreferencesConfig.getInstance(app()).setRecentlyLoginInfo(null);
        }
    }

    /** An org account the person created (create type 2) in the org. */
    private static String orgAccount(long uid, long orgId, String orgName) {
        return "{\"user_id\":" + uid + ",\"nick_name\":\"小明\",\"org_id\":" + orgId + ",\"create_type\":2,"
                + "\"org_info\":{\"org_id\":" + orgId + ",\"org_name\":\"" + orgName + "\"}}";
    }

    /** Whether a text view in the view's tree shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aWrongPasswordOnTheLoginPageShowsTheServersError() throws Exception {
        try (LocalServer server = ucServer(400, "{\"code\":\"UC/PASSWORD_NOT_CORRECT\",\"message\":\"wrong password\"}")) {
            NdUcLoginActivity page = signInOnTheLoginPage(server, "wrong2024");
            assertTrue(server.requests.contains("POST /tokens"));
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(!page.isFinishing());
            assertNull(NdUc.getIAuthenticationManager().getOrgUser());
        }
    }

    /** Opens the login page (its agreement from the UC server too), types alice and the password and presses login. */
    private NdUcLoginActivity signInOnTheLoginPage(LocalServer server, String password) {
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", server.url().substring(0, server.url().length() - 1));
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            component.goPage(app(), new PageUri(PAGE + "login"));
            idle();
            NdUcLoginActivity page = Robolectric.buildActivity(NdUcLoginActivity.class, nextStarted()).setup().get();
            idle();
            ((TextView) page.findViewById(R.id.et_mobile)).setText("alice");
            ((TextView) page.findViewById(R.id.et_password)).setText(password);
            page.findViewById(R.id.btn_complete).performClick();
            idle();
            return page;
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void anAnswerOfAnUnknownAccountTypeLeavesNobodyLoggedIn() throws Exception {
        try (LocalServer server = ucServer("{\"account_type\":\"unknown\"}")) {
            try {
                RemoteDataHelper.login("alice", "secret", "", new HashMap<>());
                fail();
            } catch (NdUcSdkException expected) {
                assertTrue(server.requests.contains("POST /tokens"));
            }
            assertNull(NdUc.getIAuthenticationManager().getOrgUser());
            BlockingQueue<String> js = new LinkedBlockingQueue<>();
            new NdUcJsInterface().getToken(jsContext(js), null);
            assertTrue(js.poll().startsWith("fail "));
            // nobody to kick out: no dialog
            ((ErrorHandler) field("mErrorHandler").get(component)).handle(null, kicked());
            assertNull(shadowOf((Application) app()).getNextStartedActivity());
        }
    }

    @Test
    public void aScriptGetsTheSessionWithoutGivingParameters() throws Exception {
        try (LocalServer server = ucServer(ORG_TOKENS)) {
            BlockingQueue<String> js = new LinkedBlockingQueue<>();
            new NdUcJsInterface().getUcSession(jsContext(js), null);
            String session = js.poll();
            assertTrue(session, session.startsWith("success "));
        }
    }

    @Test
    public void inGuestModeARequestRefusedToAGuestOpensTheLoginPage() throws Exception {
        ErrorHandler errors = (ErrorHandler) field("mErrorHandler").get(component);
        ResourceException denied = new ResourceException(new Status(403, "Forbidden"));
        denied.setExtraErrorInfo(new ExtraErrorInfo("WAF/GUEST_ACCESS_DENIED", "guest", null, null, null, null));
        // guest mode off (the shipped config): nothing opens
        errors.handle(null, denied);
        assertNull(nextStarted());

        component.getComponentConfigBean().setProperty("open_guest_mode", "true");
        errors.handle(null, denied);
        idle();
        Intent login = nextStarted();
        assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void anAccountLockedForTwoMinutesIsToldTwoMinutes() {
        BindingLockedDialog locked = new BindingLockedDialog(120);
        try {
            assertEquals(app().getString(R.string.nduc_lock_account_tip, "2"), locked.getMsg());
        } finally {
            locked.onDialogDismiss();
        }
    }

    @Test
    public void aStoredTokenKeepsItsMacKeyEncryptedWhenSerializedAfterUse() throws Exception {
        com.nd.uc.authentication.CurrentUser user = new com.nd.uc.authentication.CurrentUser();
        MacToken token = new MacToken();
        token.setAccessToken("AT");
        token.setRefreshToken("RT");
        token.setMacKey("plain-mac-key");
        token.setMacAlgorithm("hmac-sha-256");
        user.setMacToken(token);
        CurrentUserDaoLocalImpl dao = new CurrentUserDaoLocalImpl();
        dao.save(user);

        com.nd.uc.authentication.CurrentUser stored = dao.get();
        assertEquals("plain-mac-key", stored.getMacToken().getMacKey());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(stored);
        assertFalse(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1).contains("plain-mac-key"));
    }

    /** A JS call's context that records "success ..." or "fail ..." answers. */
    private static INativeContext jsContext(BlockingQueue<String> answers) {
        return (INativeContext) Proxy.newProxyInstance(INativeContext.class.getClassLoader(), new Class<?>[]{INativeContext.class},
                (proxy, method, args) -> {
                    answers.add(method.getName() + " " + (args == null ? "" : args[0]));
                    return null;
                });
    }

    /** A UC server that opens sessions and answers the token request with the given body. */
    private static LocalServer ucServer(String tokens) throws Exception {
        return ucServer(200, tokens);
    }

    /** A UC server that opens sessions and answers the token request with the given status and body. */
    private static LocalServer ucServer(int tokenStatus, String tokens) throws Exception {
        LocalServer[] server = new LocalServer[1];
        server[0] = new LocalServer(path -> {
            server[0].status = path.startsWith("/tokens") ? tokenStatus : 200;
            return path.startsWith("/sessions") ? "{\"session_id\":\"s1\",\"session_key\":\"\"}" : tokens;
        });
        GlobalHttpConfig.bindArgument("BaseUrl", server[0].url().substring(0, server[0].url().length() - 1));
        return server[0];
    }

    private static ResourceException kicked() {
        ResourceException e = new ResourceException(new Status(401, "Unauthorized"));
        e.setExtraErrorInfo(new ExtraErrorInfo("UC/AUTH_INVALID_TOKEN_BE_KICKED", "kicked", null, null, null, null));
        return e;
    }

    private static Field field(String name) throws Exception {
        Field f = NdUcComponent.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }
}
