package com.nd.component;

import android.content.Intent;

import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.ui.UIHelper;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.breakjni.BreakJni;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.generate.G_app_app;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The main component's update check (automatic after the user accepts the agreement, manual from its event) against
 * a server on this machine: update_host of the generated app config points at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSdkSandboxActivityAuthority.class, MainComponentUpdateTest.ShadowAppConfig.class,
        MainComponentUpdateTest.ShadowNativeBuild.class, MainComponentUpdateTest.ShadowBreakJni.class})
public class MainComponentUpdateTest extends AppTestSupport {

    @Test
    public void theAutomaticCheckAsksTheServerAndAForcedManualCheckLeadsToTheUpgradePage() throws Exception {
        String code = String.valueOf(Tools.getVersionCode(app()));
        String[] latest = {code};
        try (LocalServer server = new LocalServer(target -> "{\"code\":\"0\",\"data\":{\"version_code\":\"" + latest[0]
                + "\",\"version_name\":\"9.9\",\"is_force_update\":\"1\",\"download_url\":\"http://127.0.0.1/app.apk\",\"size\":10}}")) {
            ShadowAppConfig.updateHost = server.url().replaceAll("/$", "");
            app().getSharedPreferences("SP_ShareData", 0).edit().putBoolean("agree_to_agreement", true).commit();

            // automatic check: the installed version is the latest, no page is set
            AppFactory.instance().triggerEventSync(app(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", new MapScriptable());
            String asked = server.requests.poll(10, TimeUnit.SECONDS);
            assertTrue(asked, asked.startsWith("POST /v1.0/manage/" + app().getPackageName() + "/prod-eduyun/"));

            latest[0] = code + "9";
            MapScriptable manual = new MapScriptable();
            manual.put("key_check_new_version_show_message", true);
            AppFactory.instance().triggerEventSync(app(), "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", manual);
            assertTrue(server.requests.poll(10, TimeUnit.SECONDS).startsWith("POST /v1.0/manage/"));
            // the forced version stores the upgrade page, which the main component's update page opens
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !app().getSharedPreferences("sp_apf_update", 0).contains(".KEY_IS_GO_INTERRUPT_PAGE"); Thread.yield()) {
            }
            assertTrue(app().getSharedPreferences("sp_apf_update", 0).getBoolean(".KEY_IS_GO_INTERRUPT_PAGE", false));
            components().getComponent(MainComponentTest.MAIN).goPage(app(), new PageUri(MainComponentPagesTest.CMP + "newupdate"));
            idle();
            Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UpdateActivity.class.getName(), upgrade.getComponent().getClassName());
        } finally {
            ShadowAppConfig.updateHost = null;
        }
    }

    @Test
    public void theCheckAfterTheAgreementTakesTheSilentUpdatesShowUiSetting() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{\"code\":\"0\"}")) {
            ShadowAppConfig.updateHost = server.url().replaceAll("/$", "");
            app().getSharedPreferences("SP_ShareData", 0).edit().putBoolean("agree_to_agreement", true).commit();
            components().getComponent(MainComponentTest.MAIN).getComponentConfigBean().setProperty("is_default_update_show_ui", "true");
            AppFactory.instance().triggerEventSync(app(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", new MapScriptable());
            assertTrue(UpdateControl.instance().getUpdateBuilder().isSilenceUpdateShowUI());
            server.requests.poll(10, TimeUnit.SECONDS);
        } finally {
            ShadowAppConfig.updateHost = null;
        }
    }

    @Test
    public void theCheckOfTheMainPageTakesTheSilentUpdatesShowUiSetting() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{\"code\":\"0\"}")) {
            ShadowAppConfig.updateHost = server.url().replaceAll("/$", "");
            app().getSharedPreferences("SP_ShareData", 0).edit().putBoolean("agree_to_agreement", true).commit();
            components().getComponent(MainComponentTest.MAIN).getComponentConfigBean().setProperty("is_default_update_show_ui", "true");
            MainComponentTest.registerTabComponents();
            MainComponentTest.openMainPage();
            // the check runs on the container's executor once the page is up
            com.nd.sdp.android.apf.permission.ApfPermissionComponentTest.drainExecutor();
            assertTrue(UpdateControl.instance().getUpdateBuilder().isSilenceUpdateShowUI());
            server.requests.poll(10, TimeUnit.SECONDS);
        } finally {
            ShadowAppConfig.updateHost = null;
        }
    }

    @Test
    public void theCheckOfTheFragmentContainerTakesTheSilentUpdatesShowUiSetting() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{\"code\":\"0\"}")) {
            ShadowAppConfig.updateHost = server.url().replaceAll("/$", "");
            app().getSharedPreferences("SP_ShareData", 0).edit().putBoolean("agree_to_agreement", true).commit();
            components().getComponent(MainComponentTest.MAIN).getComponentConfigBean().setProperty("is_default_update_show_ui", "true");
            MainComponentTest.registerTabComponents();
            components().getComponent(MainComponentTest.MAIN).goPage(app(), new PageUri(MainComponentPagesTest.CMP + "main_fragment?pageid=tab"));
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(FragmentContainerActivity.class, started).setup();
            assertTrue(UpdateControl.instance().getUpdateBuilder().isSilenceUpdateShowUI());
            server.requests.poll(10, TimeUnit.SECONDS);
        } finally {
            ShadowAppConfig.updateHost = null;
        }
    }

    @Test
    public void theUpdateScreenBackFromTheBackgroundIsNotOpenedAgainByTheNextCheck() {
        IVersionInfo version = VersionTools.json2VersionInfo("{\".KEY_VERSION_INFO_NAME\":\"9.9\","
                + "\".KEY_VERSION_INFO_CODE\":\"999999\",\".KEY_VERSION_INFO_DOWNLOAD_URL\":\"http://127.0.0.1/app.apk\"}");
        UIHelper.startUpdateActivity(app(), version, 0, false);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UpdateActivity> page = Robolectric.buildActivity(UpdateActivity.class, shown).setup();
        try {
            // the screen goes off and on again over the update screen
            page.pause().resume();
            // a later check finds the version again: the update screen already shows it
            UIHelper.startUpdateActivity(app(), version, 0, false);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            page.pause().stop().destroy();
        }
    }

    /**
     * The shadow above gives this class a sandbox of its own, where the JNI stand-in of nativeBuild can't load again
     * (the JVM loads a native library for one class loader only): its steps run here in the same order.
     */
    @Implements(AppFactory.class)
    public static class ShadowNativeBuild {
        @Implementation
        protected static boolean nativeBuild(android.content.Context context, AppFactory manager) throws Exception {
            for (String step : new String[]{"initializeEventManeger", "initializeCurrentEvn", "initializeResource",
                    "initializeProtocol", "registerComponent", "initOrRecoverAppLanguage"}) {
                java.lang.reflect.Method method = AppFactory.class.getDeclaredMethod(step);
                method.setAccessible(true);
                method.invoke(manager);
            }
            return true;
        }
    }

    /**
     * Likewise the crash handler's JNI stand-in, which the APM's crash monitor loads at the app's start: here its
     * calls do nothing.
     */
    @Implements(BreakJni.class)
    public static class ShadowBreakJni {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static void init(String path) {
        }

        @Implementation
        protected static void updateBehavior(String behavior) {
        }

        @Implementation
        protected static void updateUid(String uid) {
        }
    }

    /** The generated app config, with update_host pointing at this machine when a test sets it. */
    @Implements(G_app_app.class)
    public static class ShadowAppConfig {
        static volatile String updateHost;

        @RealObject
        G_app_app real;

        @Implementation
        protected Map<String, Object> createMap() {
            Map<String, Object> map = reflector(AppConfigReflector.class, real).createMap();
            if (updateHost != null) {
                map.put("update_host", updateHost);
            }
            return map;
        }

        @ForType(G_app_app.class)
        interface AppConfigReflector {
            @Direct
            Map<String, Object> createMap();
        }
    }
}
