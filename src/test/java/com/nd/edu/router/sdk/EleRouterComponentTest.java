package com.nd.edu.router.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;
import com.nd.edu.router.sdk.request.depend.ElRouterComponentDataModule;
import com.nd.edu.router.sdk.view.AppLineUpActivity;
import com.nd.edu.router.sdk.view.RouterActivity;
import com.nd.edu.router.sdk.view.RouterContainerActivity;
import com.nd.edu.router.sdk.view.widget.linup.AppLineUpDialog;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.SecurityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EleRouterComponent, as the container creates it at start: it routes a link to its target component through its
 * router page, sends a flow-limited module's link to the line-up page when the config turns flow limiting on, and
 * opens an H5 page with the app id and the user's access token put into its address.
 */
@RunWith(RobolectricTestRunner.class)
public class EleRouterComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.edu.component.el-router";
    private static final String TARGET = "cmp://com.nd.social.appsetting/appsetting";

    @Test
    public void aLinkIsRoutedToItsTargetThroughTheRouterPage() {
        EleRouterComponent router = (EleRouterComponent) components().getComponent(ID);
        assertEquals(RouterContainerActivity.class.getName(), router.getPage(app(), new PageUri("cmp://" + ID + "/router")).getClassName());

        Intent routed = started(router, "router?targetCmp=" + TARGET + "&bizType=course&projectId=p-1");

        assertEquals(RouterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(TARGET, routed.getStringExtra("targetCmp"));
        assertEquals("course", routed.getStringExtra("bizType"));
        assertEquals("p-1", routed.getStringExtra("projectId"));
        // no target: nothing opens
        assertNull(started(router, "router?bizType=course"));
    }

    @Test
    public void anAccessFlagThatIsNoNumberOpensTheRouterPageOnce() {
        EleRouterComponent router = (EleRouterComponent) components().getComponent(ID);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        router.goPage(screen, new PageUri("cmp://" + ID + "/router?targetCmp=" + TARGET + "&accessFlag=one"));

        assertEquals(RouterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFlowLimitedModuleQueuesOnTheLineUpPageOnlyWhenTheConfigLimitsFlow() {
        EleRouterComponent router = (EleRouterComponent) components().getComponent(ID);
        String limited = "router?targetCmp=" + TARGET + "&accessFlag=1&entrance=com.nd.social.appsetting";
        assertEquals(RouterActivity.class.getName(), started(router, limited).getComponent().getClassName());

        ComponentEntry entry = ((ConfigManager) AppFactory.instance().getConfigManager()).getComponentEntryByKey(ID);
        if (entry.mPropertyMap == null) {
            entry.mPropertyMap = new HashMap<>();
        }
        entry.mPropertyMap.put("is_open_limit_flow", "true");
        Intent queued = started(router, limited);

        assertEquals(AppLineUpActivity.class.getName(), queued.getComponent().getClassName());
        assertEquals("com.nd.social.appsetting", queued.getStringExtra("entrance"));
        // a module that needs no limit goes straight to the router page
        assertEquals(RouterActivity.class.getName(),
                started(router, "router?targetCmp=" + TARGET + "&accessFlag=0").getComponent().getClassName());
    }

    @Test
    public void aRefusedEntranceShowsTheLineUpDialogAndDoesNotOpenThePage() throws Exception {
        EleRouterComponent router = (EleRouterComponent) components().getComponent(ID);
        ComponentEntry entry = ((ConfigManager) AppFactory.instance().getConfigManager()).getComponentEntryByKey(ID);
        if (entry.mPropertyMap == null) {
            entry.mPropertyMap = new HashMap<>();
        }
        entry.mPropertyMap.put("is_open_limit_flow", "true");
        Field api = ElRouterComponentServiceManager.class.getDeclaredField("mClientApi");
        api.setAccessible(true);
        Object kept = api.get(ElRouterComponentServiceManager.INSTANCE);
        try (LocalServer limits = new LocalServer(path -> "{\"is_allow\":false,\"error_msg\":\"当前排队人数较多\",\"expire_seconds\":0}")) {
            // the limit server the config names, as the router's client is made at its first use
            AppFactory.instance().getConfigManager().getServiceBean(ID).setProperty("limit_host", limits.url().substring(0, limits.url().length() - 1));
            ElRouterComponentDataModule module = new ElRouterComponentDataModule(app(), new UcClient());
            api.set(ElRouterComponentServiceManager.INSTANCE, module.provideClientApi(app(), module.provideRequestInterceptor(), new UcClient()));

            Activity page = Robolectric.buildActivity(AppLineUpActivity.class,
                    started(router, "router?targetCmp=" + TARGET + "&accessFlag=1&entrance=com.nd.social.appsetting")).setup().get();

            assertEquals("POST /v1/user_limits/actions/query", nextRequest(limits));
            for (long end = System.currentTimeMillis() + 10_000; !(ShadowDialog.getLatestDialog() instanceof AppLineUpDialog)
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertTrue(ShadowDialog.getLatestDialog() instanceof AppLineUpDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("当前排队人数较多", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
            assertNull(shadowOf(page).getNextStartedActivity());
            assertFalse(page.isFinishing());
        } finally {
            api.set(ElRouterComponentServiceManager.INSTANCE, kept);
        }
    }

    @Test
    public void anH5PageOpensWithTheAppIdAndTheUsersAccessTokenInItsAddress() throws Exception {
        EleRouterComponent router = (EleRouterComponent) components().getComponent(ID);
        // the signed-in user's MAC content carries the access token
        Field calculator = SecurityDelegate.class.getDeclaredField("mCalculateMACContent");
        calculator.setAccessible(true);
        Object kept = calculator.get(SecurityDelegate.getInstance());
        ICalculateMACContent signedIn = (request, withSign) -> "{\"access_token\":\"tok-1\"}";
        SecurityDelegate.getInstance().setCalculateMACContent(signedIn);
        try {
            Intent page = started(router, "h5Address?targetUrl=" + URLEncoder.encode(
                    "https://h5.example.test/page?app=${sdp-app-id}&token=${access_token}", "UTF-8"));

            String appId = AppFactory.instance().getEnvironment("appid", "");
            assertTrue(extras(page), extras(page).contains("https://h5.example.test/page?app=" + appId + "&token=tok-1"));
        } finally {
            calculator.set(SecurityDelegate.getInstance(), kept);
        }
    }

    /** What the component starts from a screen of the app for the page. */
    private static Intent started(EleRouterComponent router, String page) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        router.goPage(screen, new PageUri("cmp://" + ID + "/" + page));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String extras(Intent intent) {
        StringBuilder all = new StringBuilder(String.valueOf(intent.getData()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                all.append(' ').append(extras.get(key));
            }
        }
        return all.toString();
    }
}
