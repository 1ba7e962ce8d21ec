package com.nd.sdp.android.ele.smartlink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.ele.smartlink.activity.H5Activity;
import com.nd.sdp.android.ele.smartlink.activity.SmartLinkQrCodeActivity;
import com.nd.sdp.android.ele.smartlink.activity.SmartLinkTransferActivity;
import com.nd.sdp.android.ele.smartlink.activity.TestActivity;
import com.nd.sdp.android.ele.smartlink.modal.LinkParamBody;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentManagerComponent;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfEventImp;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/**
 * The smart link component ("com.nd.sdp.component.el-smartlink") as the container creates it, against a smart
 * link service on this machine (its host in the component's service settings): it opens a smart link through its
 * transfer page, which asks the service for the link's inner links and goes on to the one it can open; it makes
 * links and QR codes for callers (the QR code through the QR code component's encoder), starts a scan with a
 * consumer code, and hands out its share-menu item and its flow-control route. Its events reach it the way the
 * host app's event config registers them (the app's config here lists none).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.el-smartlink";
    private static final String CMP = "cmp://" + ID + "/";
    private static final String SMART_LINK = "http://sl.test/s/abc?qrEventName=smartlink";

    private LocalServer mServer;

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void serverDown() {
        RxJavaHooks.reset();
        if (mServer != null) {
            mServer.close();
        }
    }

    @Test
    public void aSmartLinkOpensThroughTheTransferPageOnTheInnerLinkItCanOpen() throws Exception {
        serve("{\"status\":\"available\",\"inner_links\":[{\"env\":\"h5\",\"link\":\"http://h5.test/page\"}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "opensmartlink?consumer_code=c1&link=" + URLEncoder.encode(SMART_LINK, "UTF-8")));
        Intent transfer = shadowOf(from).getNextStartedActivity();
        assertEquals(SmartLinkTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(SMART_LINK, transfer.getStringExtra("link"));
        assertEquals("c1", transfer.getStringExtra("consumer_code"));

        final SmartLinkTransferActivity page = Robolectric.buildActivity(SmartLinkTransferActivity.class, transfer).setup().get();
        awaitMain(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("GET /v1/inner_links?link=" + URLEncoder.encode(SMART_LINK, "UTF-8") + "&consumer_code=c1",
                mServer.requests.poll(5, TimeUnit.SECONDS));
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("link").startsWith("http://h5.test/page"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSmartLinkOpensForAResultWithTheCallersRequestCode() throws Exception {
        serve("{}");
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPageForResult(new PageUri(CMP + "opensmartlink?link=" + URLEncoder.encode(SMART_LINK, "UTF-8")),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return from;
                    }

                    @Override
                    public int getRequestCode() {
                        return 42;
                    }
                });
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SmartLinkTransferActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(42, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("is_for_result", false));
    }

    @Test
    public void aCallerGetsALongAndAShortLinkOrTheErrorWhenTheServiceIsDown() throws Exception {
        serve("{\"smart_link\":\"http://sl.test/s/long\",\"short_smart_link\":\"http://sl.test/s\"}");
        MapScriptable params = new MapScriptable();
        params.put("identification", "caller-1");
        params.put("smartlink_pram", smartLinkParam("mini_homework", true));
        MapScriptable made = AppFactory.instance().triggerEventSync(app(), "smartlink_generate_link", params)[0];
        assertEquals("caller-1", made.get("identification"));
        assertEquals(true, made.get("result"));
        assertEquals("http://sl.test/s/long", made.get("link"));
        assertEquals("http://sl.test/s", made.get("short_link"));
        assertEquals("POST /v1/smart_links?productor_code=mini_homework&short=true", mServer.requests.poll(5, TimeUnit.SECONDS));

        mServer.close();
        MapScriptable failed = AppFactory.instance().triggerEventSync(app(), "smartlink_generate_link", params)[0];
        assertEquals(false, failed.get("result"));
        assertEquals(app().getString(R.string.ele_sl_net_error), failed.get("error_msg"));
    }

    @Test
    public void theQrCodePageShowsTheQrCodeOfANewLink() throws Exception {
        serve("{\"smart_link\":\"http://sl.test/s/qr\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable params = new MapScriptable();
        params.put("shareAddition", smartLinkParam("mini_homework", null));
        AppFactory.instance().triggerEventSync(from, "smartlink_qrcode_share", params);
        Intent qr = shadowOf(from).getNextStartedActivity();
        assertEquals(SmartLinkQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("mini_homework", qr.getStringExtra("productor_code"));

        SmartLinkQrCodeActivity page = Robolectric.buildActivity(SmartLinkQrCodeActivity.class, qr).setup().get();
        final ImageView code = page.findViewById(R.id.iv_qr_code);
        awaitMain(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("POST /v1/smart_links?productor_code=mini_homework", mServer.requests.poll(5, TimeUnit.SECONDS));
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCallerGetsTheQrBitmapOfANewLinkAsAnEvent() throws Exception {
        serve("{\"smart_link\":\"http://sl.test/s/qr\"}");
        ApfEventImp events = spyOnEvents();
        MapScriptable params = new MapScriptable();
        params.put("identification", "caller-2");
        params.put("width", 200);
        params.put("height", 200);
        params.put("smartlink_pram", smartLinkParam("mini_homework", null));
        AppFactory.instance().triggerEventSync(app(), "smartlink_generate_qrcode_image", params);
        ArgumentCaptor<MapScriptable> result = ArgumentCaptor.forClass(MapScriptable.class);
        awaitMain(() -> mockingDetails(events).getInvocations().stream()
                .anyMatch(call -> "smartlink_generate_qrcode_image_result".equals(call.getArguments()[1])));
        verify(events).triggerEvent(any(), eq("smartlink_generate_qrcode_image_result"), result.capture());
        assertEquals("caller-2", result.getValue().get("identification"));
        assertEquals(true, result.getValue().get("result"));
        assertNotNull(result.getValue().get("image"));

        // without a product code nothing is asked and the caller hears why
        params.put("smartlink_pram", new HashMap<String, Object>());
        AppFactory.instance().triggerEventSync(app(), "smartlink_generate_qrcode_image", params);
        verify(events, times(2)).triggerEvent(any(), eq("smartlink_generate_qrcode_image_result"), result.capture());
        assertEquals(false, result.getValue().get("result"));
        assertTrue(((String) result.getValue().get("content")).contains("product_code"));
    }

    @Test
    public void aScanWithAConsumerCodeOpensTheScannedSmartLinkWithThatCode() throws Exception {
        serve("{}");
        ApfEventImp events = spyOnEvents();
        AppFactory.instance().registerEvent(app(), "ele_sl_scanned", ID, "smartLink", true);
        MapScriptable scan = new MapScriptable();
        scan.put("consumer_code", "c9");
        AppFactory.instance().triggerEventSync(app(), "smartlink_qrcode_scan", scan);
        ArgumentCaptor<MapScriptable> asked = ArgumentCaptor.forClass(MapScriptable.class);
        verify(events).triggerEvent(any(), eq("qrcode_scan"), asked.capture());
        assertEquals("ele_smart_link", asked.getValue().get("identification"));

        // the scanner hands the content back with the component's identification: the link opens with the code
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable scanned = new MapScriptable();
        scanned.put("url", SMART_LINK);
        scanned.put("identification", "ele_smart_link");
        AppFactory.instance().triggerEventSync(scanner, "ele_sl_scanned", scanned);
        Intent transfer = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SmartLinkTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("c9", transfer.getStringExtra("consumer_code"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theShareMenuItemAndTheFlowControlRouteSendSmartLinksToTheTransferPage() throws Exception {
        serve("{}");
        String item = (String) AppFactory.instance().triggerEventSync(app(), "smartlink_qrcode_share_item", new MapScriptable())[0].get("qrcode_item");
        assertTrue(item, item.contains("smartlink_qrcode_share") && item.contains(ID));

        SmartLinkRoutePage route = (SmartLinkRoutePage) AppFactory.instance()
                .triggerEventSync(app(), "register_flow_control", new MapScriptable())[0].get("value");
        PageUri routed = route.getPageRoute(null, new PageUri(SMART_LINK), "go_page");
        assertEquals(CMP + "opensmartlink?link=" + URLEncoder.encode(SMART_LINK, "UTF-8"), routed.getPageUrl());
        // other links keep their own route
        assertEquals(null, route.getPageRoute(null, new PageUri("http://other.test/page"), "go_page"));
    }

    @Test
    public void theTestPageMakesALinkAndShowsIt() throws Exception {
        serve("{\"smart_link\":\"http://sl.test/s/long\",\"short_smart_link\":\"http://sl.test/s\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "test"));
        Intent test = shadowOf(from).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());

        // the page opens with its boxes and a worded button per action; its link button asks the server and shows the links
        TestActivity page = Robolectric.buildActivity(TestActivity.class, test).setup().visible().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(R.string.ele_sl_test_generate_link), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).performClick());
        final TextView link = page.findViewById(R.id.tv_link);
        awaitMain(() -> link.getText().length() > 0);
        assertEquals("success:\nlink:http://sl.test/s/long\nshortLink=http://sl.test/s", link.getText().toString());
        assertTrue(link.isShown());
    }

    /** Points the component's host at a local server and builds its REST client again (it is built once per process). */
    private void serve(final String answer) throws Exception {
        mServer = new LocalServer(path -> answer);
        String url = mServer.url().substring(0, mServer.url().length() - 1);
        serviceSettings().get(ID).put("smart_link_host", url);
        EleSmartLinkComponentManagerComponent.Instance.get().inject(EleSmartLinkComponentServiceManager.INSTANCE);
    }

    private static HashMap<String, Object> smartLinkParam(String productCode, Boolean isShort) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("productor_code", productCode);
        param.put("link_param", new LinkParamBody());
        if (isShort != null) {
            param.put("short", isShort);
        }
        return param;
    }

    /** The component's work runs on its io threads and answers on the main looper: runs that looper until done (at most 10 s). */
    private static void awaitMain(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
    }

    /** The container's event interface, watched: what the component triggers still reaches its handlers. */
    private static ApfEventImp spyOnEvents() throws Exception {
        Field field = AppFactory.class.getDeclaredField("mApfEvent");
        field.setAccessible(true);
        ApfEventImp events = spy((ApfEventImp) field.get(AppFactory.instance()));
        field.set(AppFactory.instance(), events);
        return events;
    }

    @Test
    public void aSmartLinkWithoutAQueryOpensTheAppPageItsInnerLinkNames() throws Exception {
        serve("{\"status\":\"available\",\"inner_links\":[{\"env\":\"app\",\"handle_type\":\"go_page\",\"link\":\"" + CMP + "test\"},"
                + "{\"env\":\"h5\",\"link\":\"http://h5.test/page\"}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "opensmartlink?link=" + URLEncoder.encode("http://sl.test/s/abc", "UTF-8")));
        Intent transfer = shadowOf(from).getNextStartedActivity();

        final SmartLinkTransferActivity page = Robolectric.buildActivity(SmartLinkTransferActivity.class, transfer).setup().get();
        awaitMain(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(TestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
