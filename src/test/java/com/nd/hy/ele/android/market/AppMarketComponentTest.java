package com.nd.hy.ele.android.market;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;

import com.nd.sdp.uc.nduc.NdUcLoginTest.Results;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app market component as the container creates it from the config: the app_access page launches an installed
 * app or opens the open-platform page, and the three events check, download and launch apps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMarketComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.app-market-biz";
    private static final String PAGE = "cmp://" + ID + "/app_access";
    private static final String APP = "com.nd.ele.android.share";

    private static AppMarketComponent market() {
        return (AppMarketComponent) components().getComponent(ID);
    }

    /** An app that is installed and has a launcher screen. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appAccessLaunchesAnInstalledApp() {
        install(APP);

        market().goPage(app(), new PageUri(PAGE + "?aid=9&launch_url=" + APP + "&os=android"));

        Intent launch = started();
        assertEquals(APP, launch.getComponent().getPackageName());
    }

    @Test
    public void appAccessOpensTheOpenPlatformPageWhenTheAppIsMissing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        market().goPage(host, new PageUri(PAGE + "?aid=9&launch_url=" + APP + "&os=android"));
        idle();

        // the open-platform page of the market's React screens, with the query as it came (not encoded)
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("react://com.nd.sdp.component.app-market-biz/openPlatform?aid=9&launch_url=" + APP + "&os=android",
                page.getStringExtra("intent_uri"));
    }

    @Test
    public void theCheckEventAnswersWithTheInstalledFlag() {
        Results results = new Results();
        components().registerComponent("com.nd.sdp.test_results", results);
        AppFactory.instance().registerEvent(app(), "APP_MARKET_EVENT_APP_INSTALLED", "com.nd.sdp.test_results", "onResult");
        install(APP);

        AppFactory.instance().triggerEventSync(app(), "APP_MARKET_EVENT_CHECK_APP_INSTALLED", packageName(APP));
        AppFactory.instance().triggerEventSync(app(), "APP_MARKET_EVENT_CHECK_APP_INSTALLED", packageName("com.example.none"));
        long end = System.currentTimeMillis() + 10_000;
        while (results.events.size() < 2 && System.currentTimeMillis() < end) {
            idle();
        }

        List<MapScriptable> events = new ArrayList<>(results.events);
        assertEquals(2, events.size());
        assertEquals(APP, events.get(0).get("package_name"));
        assertEquals(true, events.get(0).get("is_installed"));
        assertEquals("com.example.none", events.get(1).get("package_name"));
        assertEquals(false, events.get(1).get("is_installed"));
    }

    @Test
    public void theDownloadEventHandsTheApkUrlToTheBrowser() {
        MapScriptable data = new MapScriptable();
        data.put("apk_url", "http://127.0.0.1/app.apk");

        AppFactory.instance().triggerEventSync(app(), "APP_MARKET_EVENT_DOWNLOAD_APP", data);
        idle();

        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/app.apk"), view.getData());
    }

    @Test
    public void theOpenEventLaunchesAnInstalledAppAndIgnoresAMissingOne() {
        install(APP);

        AppFactory.instance().triggerEventSync(app(), "APP_MARKET_EVENT_OPEN_APP", packageName("com.example.none"));
        AppFactory.instance().triggerEventSync(app(), "APP_MARKET_EVENT_OPEN_APP", packageName(APP));
        idle();

        assertEquals(APP, started().getComponent().getPackageName());
        assertNull(started());
    }

    @Test
    public void theSdkComponentOpensTheTestScreen() {
        SdkComponent sdk = new SdkComponent();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.goPage(host, new PageUri("cmp://com.nd.hy.ele.android.market.sdk/any"));
        PageWrapper page = sdk.getPage(app(), new PageUri("cmp://com.nd.hy.ele.android.market.sdk/other"));

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TestMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TestMainActivity.class.getName(), page.getClassName());
        TestMainActivity screen = Robolectric.buildActivity(TestMainActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_package_name)).setText("com.example.none");
        screen.findViewById(R.id.btn_check_apk_install).performClick();
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
    }

    private static MapScriptable packageName(String name) {
        MapScriptable data = new MapScriptable();
        data.put("package_name", name);
        return data;
    }
}
