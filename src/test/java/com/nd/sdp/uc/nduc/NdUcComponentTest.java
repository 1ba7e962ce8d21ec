package com.nd.sdp.uc.nduc;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.sdp.uc.nduc.ui.activity.UcInvalidTokenDialogActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.setting.SettingViewModel;
import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account component as the container creates it (lazily, from the config's nduccomponent): its pages, the
 * identity data it gives other modules, and what it does when the session ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NdUcComponentTest extends AppTestSupport {

    private static final String PAGE = "cmp://com.nd.sdp.component.nduccomponent/";
    private NdUcComponent component;

    @Before
    public void setUp() {
        component = (NdUcComponent) AppFactory.instance().getLazyComponentBase(NdUcComponent.NDUC_COMPONENT_ID);
        idle();
    }

    @After
    public void forgetTheAgreement() {
        // the preferences object outlives the test's Application
        PreferencesConfig.getInstance(app()).setAgreeAgreement(false);
    }

    @Test
    public void theUserAgreementShowsUntilItIsAccepted() {
        PageWrapper page = component.getPage(app(), new PageUri(PAGE + "user_agreement"));
        assertEquals(NdUcAgreementPageActivity.class.getName(), page.getClassName());
        NdUcAgreementPageActivity agreement = Robolectric.buildActivity(NdUcAgreementPageActivity.class).setup().get();
        idle();
        assertNotNull(agreement.findViewById(R.id.fl_container));
        assertFalse(agreement.isFinishing());

        PreferencesConfig.getInstance(app()).setAgreeAgreement(true);
        // accepted: the success page (the login page) opens instead
        assertNull(component.getPage(app(), new PageUri(PAGE + "user_agreement")));
        idle();
        assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theAgreementDialogShowsItsTextAboveItsButtonsAndAgreeingOpensTheLoginPage() throws Exception {
        try (LocalServer agreements = new LocalServer(path -> "{\"protocol_content\":\"我已阅读并同意\",\"language\":\"zh-CN\","
                + "\"update_time\":1,\"items\":[{\"ag_id\":1,\"ag_name\":\"《用户协议》\",\"ag_type\":0}]}")) {
            GlobalHttpConfig.bindArgument("AgreementBaseUrl", agreements.url().substring(0, agreements.url().length() - 1));
            PageWrapper page = component.getPage(app(), new PageUri(PAGE + "user_agreement"));
            Robolectric.buildActivity(NdUcAgreementPageActivity.class, page.getIntent(app())).setup();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            idle();
            View title = dialog.findViewById(R.id.tv_title);
            View text = dialog.findViewById(R.id.tv_agreement);
            View disagree = dialog.findViewById(R.id.btn_disagree);
            View agree = dialog.findViewById(R.id.btn_agree);
            assertEquals(app().getString(R.string.nduc_agreement_tip), text(title));
            assertTrue(text(text).contains("《用户协议》"));
            assertEquals("不同意", text(disagree));
            assertEquals("同意", text(agree));
            // top to bottom: the title, the text, then the two buttons side by side
            assertTrue(title.getHeight() > 0 && text.getHeight() > 0 && agree.getHeight() > 0);
            assertTrue(title.getBottom() <= text.getTop());
            assertTrue(text.getBottom() <= disagree.getTop());
            assertEquals(disagree.getTop(), agree.getTop());
            assertTrue(disagree.getRight() <= agree.getLeft());

            agree.performClick();
            await(() -> shadowOf((Application) app()).peekNextStartedActivity() != null);
            assertEquals(NdUcLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(PreferencesConfig.getInstance(app()).agreeAgreement());
        }
    }

    @Test
    public void withoutTheAgreementServerTheLauncherPageTellsSoAndRetryAsksItAgain() throws Exception {
        // the agreement address answers no request: each connection it takes is dropped
        AtomicInteger asked = new AtomicInteger();
        try (ServerSocket agreements = new ServerSocket(0)) {
            Thread dropper = new Thread(() -> {
                try {
                    while (true) {
                        Socket request = agreements.accept();
                        asked.incrementAndGet();
                        request.close();
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            });
            dropper.setDaemon(true);
            dropper.start();
            GlobalHttpConfig.bindArgument("AgreementBaseUrl", "http://127.0.0.1:" + agreements.getLocalPort());
            PageWrapper page = component.getPage(app(), new PageUri(PAGE + "user_agreement"));
            NdUcAgreementPageActivity agreement = Robolectric.buildActivity(NdUcAgreementPageActivity.class, page.getIntent(app())).setup().get();
            View retry = agreement.findViewById(R.id.btn_retry);
            await(() -> asked.get() == 1 && retry.getVisibility() == View.VISIBLE);

            assertEquals(app().getString(R.string.nduc_network_error), text(agreement.findViewById(R.id.tv_tip1)));
            assertEquals(app().getString(R.string.nduc_network_error_tip), text(agreement.findViewById(R.id.tv_tip2)));
            assertEquals(app().getString(R.string.nduc_refresh), text(retry));
            assertTrue(retry.getTop() > agreement.findViewById(R.id.tv_tip2).getBottom());
            retry.performClick();
            await(() -> asked.get() == 2);
        }
    }

    @Test
    public void theLoginPageShowsTheAgreementTheAgreementServerGives() throws Exception {
        try (LocalServer agreements = new LocalServer(path -> "{\"protocol_content\":\"我已阅读并同意\",\"language\":\"zh-CN\","
                + "\"update_time\":1,\"items\":[{\"ag_id\":1,\"ag_name\":\"《用户协议》\",\"ag_type\":0},"
                + "{\"ag_id\":2,\"ag_name\":\"《隐私政策》\",\"ag_type\":3}]}")) {
            GlobalHttpConfig.bindArgument("AgreementBaseUrl", agreements.url().substring(0, agreements.url().length() - 1));
            PreferencesConfig.getInstance(app()).setAgreeAgreement(true);
            component.goPage(app(), new PageUri(PAGE + "login"));
            idle();
            NdUcLoginActivity page = Robolectric.buildActivity(NdUcLoginActivity.class, nextStarted()).setup().get();
            TextView agreement = page.findViewById(R.id.tv_protocol);
            await(() -> agreement.getVisibility() == View.VISIBLE);

            assertTrue(agreements.requests.poll().startsWith("GET /v2.1/agreement/"));
            assertEquals("我已阅读并同意《用户协议》和《隐私政策》", text(agreement));
        }
    }

    @Test
    public void theLoginPageLeavesANamelessAgreementOutOfItsTip() throws Exception {
        try (LocalServer agreements = new LocalServer(path -> "{\"protocol_content\":\"我已阅读并同意\",\"language\":\"zh-CN\","
                + "\"update_time\":1,\"items\":[{\"ag_id\":1,\"ag_name\":\"《用户协议》\",\"ag_type\":0},"
                + "{\"ag_id\":2,\"ag_name\":\"《隐私政策》\",\"ag_type\":3},{\"ag_id\":3,\"ag_name\":\"\",\"ag_type\":4}]}")) {
            GlobalHttpConfig.bindArgument("AgreementBaseUrl", agreements.url().substring(0, agreements.url().length() - 1));
            PreferencesConfig.getInstance(app()).setAgreeAgreement(true);
            component.goPage(app(), new PageUri(PAGE + "login"));
            idle();
            NdUcLoginActivity page = Robolectric.buildActivity(NdUcLoginActivity.class, nextStarted()).setup().get();
            TextView agreement = page.findViewById(R.id.tv_protocol);
            await(() -> agreement.getVisibility() == View.VISIBLE);
            assertEquals("我已阅读并同意《用户协议》、《隐私政策》", text(agreement));
        }
    }

    @Test
    public void anAccountThatSkippedRealNameAuthIsStillSkippedAfterARestart() throws Exception {
        Field instance = PreferencesConfig.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        PreferencesConfig.getInstance(app()).saveSkipRealNameAuthAccountId(3001L);
        // a restart reads the stored list again
        instance.set(null, null);
        assertTrue(PreferencesConfig.getInstance(app()).getSkipRealNameAuthAccountIdList().contains(3001L));
    }

    @Test
    public void logInOpensTheLoginPageWhenNobodyIsLoggedIn() {
        component.goPage(app(), new PageUri(PAGE + "login"));
        idle();
        Intent login = nextStarted();
        assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity", login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NdUcLoginActivity page = Robolectric.buildActivity(NdUcLoginActivity.class, login).setup().get();
        idle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void logOutClearsAutoLoginAndReturnsToTheLoginPage() {
        PreferencesConfig.getInstance(app()).setAutoLogin(true);
        assertNull(component.getPage(app(), new PageUri(PAGE + "logout")));
        idle();
        assertFalse(PreferencesConfig.getInstance(app()).isAutoLogin(true));
        assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerAndSettingsOpenTheContainerPage() {
        component.getPage(app(), new PageUri(PAGE + "register"));
        assertEquals(NdUcContainerActivity.class.getName(), nextStarted().getComponent().getClassName());

        PageWrapper setting = component.getPage(app(), new PageUri(PAGE + "setting"));
        assertEquals(NdUcContainerActivity.class.getName(), setting.getClassName());
    }

    @Test
    public void goingToTheSettingsPageOpensTheContainerWithTheSettingFragment() {
        component.goPage(app(), new PageUri(PAGE + "setting"));
        Intent settings = nextStarted();
        assertEquals(NdUcContainerActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SettingViewModel.getFragment(), settings.getSerializableExtra("fragmentClass"));
    }

    @Test
    public void passwordSecurityAndBindingGoToTheAccountManageWebPages() {
        PageUri password = new PageUri(PAGE + "change_password");
        assertNull(component.getPage(app(), password));
        assertTrue(H5PageHelper.getAccountManagePasswordUri(password).toString().endsWith("#/account-manage/password/modify"));
        assertNull(component.getPage(app(), new PageUri(PAGE + "account_security")));
        assertTrue(H5PageHelper.getAccountManageUri(password).toString().endsWith("#/account-manage"));
        assertNull(component.getPage(app(), new PageUri(PAGE + "bind_account")));
        assertTrue(H5PageHelper.getAccountManageAccountUri(password).toString().contains("#/account-manage/account/bind-unbind"));
    }

    @Test
    public void mobileBindingNeedsALoggedInOrgAccount() {
        assertNull(component.getPage(app(), new PageUri(PAGE + "bind_mobile")));
        idle();
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void otherModulesGetIdentityDataAndRequestHeaders() throws Exception {
        String unregister = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.uc.baseUrl")
                .getString("unregister_url");
        assertTrue(unregister, unregister.contains("uc93/delete-account.html?app_id="));

        Map<String, String> headers = new HashMap<>();
        BeforeSendHandler handler = (BeforeSendHandler) field("mBeforeSendHandler").get(component);
        field("mVOrg").set(component, "vorg-1");
        handler.handle(new IRequestDelegate() {
            @Override
            public int getMethod() {
                return 0;
            }

            @Override
            public String getHost() {
                return "127.0.0.1";
            }

            @Override
            public String getURI() {
                return "/";
            }

            @Override
            public void setRequestHead(String name, String value) {
                headers.put(name, value);
            }
        });
        // nobody logged in: no user id header, the virtual org goes along
        assertEquals("vorg-1", headers.get("vorg"));
        assertFalse(headers.containsKey("SDP-USER-ID"));
    }

    @Test
    public void anInvalidTokenTellsTheUserTheSessionExpired() throws Exception {
        // the container runs this step on its task executor; here it runs on the test's thread
        component.afterInitByAsyn();
        AuthenticationManager authentication = (AuthenticationManager) NdUc.getIAuthenticationManager();
        authentication.doInvalidToken();
        assertEquals(UcInvalidTokenDialogActivity.class.getName(), nextStarted().getComponent().getClassName());

        // not while an org account is being deregistered
        ComponentContext.instance().setStopShowInvalidTokenDialog(true);
        try {
            authentication.doInvalidToken();
            assertNull(nextStarted());
        } finally {
            ComponentContext.instance().setStopShowInvalidTokenDialog(false);
        }
    }

    private static Field field(String name) throws Exception {
        Field f = NdUcComponent.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits (up to 15 s) for the account SDK's io work, running the main looper meanwhile. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.yield();
        }
    }

    private static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }
}
