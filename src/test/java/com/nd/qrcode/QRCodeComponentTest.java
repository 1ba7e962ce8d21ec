package com.nd.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.nd.qrcode.module.QRCodeComponent;
import com.nd.qrcode.zxing.activity.CaptureQrCodeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QRCodeComponent, as the container creates it at start, answers the QR events: it generates a QR image for a
 * content, tells whether an image holds a QR code, decodes an image and hands the content to whoever handles scan
 * results (or, asked with an identification, to the caller on the identified event), and tells a dynamic QR link
 * from a plain one.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeComponentTest extends AppTestSupport {

    private static final String CONTENT = "https://qr.example.test/page?id=7";

    @Test
    public void aGeneratedQrImageIsDetectedAndDecodesBackToItsContent() throws Exception {
        assertTrue(components().getComponent(QRCodeComponent.QRCODE_COMPONENT_ID) instanceof QRCodeComponent);
        ScanResults scans = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT);

        MapScriptable encode = new MapScriptable();
        encode.put("content", CONTENT);
        encode.put("size", 300);
        MapScriptable encoded = event(QRCodeComponent.EVENT_QRCODE_CLICK_ENCODE, encode);
        assertEquals(true, encoded.get("result"));
        Bitmap image = (Bitmap) encoded.get("image");

        MapScriptable detect = new MapScriptable();
        detect.put("image", image);
        assertEquals(true, event(QRCodeComponent.EVENT_QRCODE_CLICK_DETECT, detect).get("isQrcode"));

        MapScriptable decode = new MapScriptable();
        decode.put("image", image);
        decode.put("shouldHandleResult", false);
        event(QRCodeComponent.EVENT_QRCODE_CLICK_DECODE, decode);
        idle();
        MapScriptable scanned = scans.results.poll(5, TimeUnit.SECONDS);
        assertEquals(CONTENT, scanned.get("content"));
    }

    @Test
    public void aDecodeAskedWithAnIdentificationAnswersOnTheIdentifiedEvent() throws Exception {
        ScanResults caller = register(QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT_WITHIDENTIFICATION);
        MapScriptable encode = new MapScriptable();
        encode.put("content", CONTENT);
        MapScriptable decode = new MapScriptable();
        decode.put("image", event(QRCodeComponent.EVENT_QRCODE_CLICK_ENCODE, encode).get("image"));
        decode.put("shouldHandleResult", false);
        decode.put("identification", "caller-1");

        event(QRCodeComponent.EVENT_QRCODE_CLICK_DECODE, decode);
        idle();

        MapScriptable scanned = caller.results.poll(5, TimeUnit.SECONDS);
        assertEquals("caller-1", scanned.get("identification"));
        assertEquals(CONTENT, scanned.get("content"));
    }

    @Test
    public void aScanForACallerOpensTheCaptureScreenWithItsIdentificationAndNoHandling() {
        MapScriptable scan = new MapScriptable();
        scan.put("shouldHandleResult", false);
        scan.put("identification", "caller-1");
        // a screen of the app asks for the scan
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().triggerEventSync(screen, QRCodeComponent.EVENT_QRCODE_CLICK_SCAN, scan);

        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureQrCodeActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals("caller-1", capture.getStringExtra(CaptureQrCodeActivity.FIELD_REQUEST_ID));
        assertFalse(capture.getBooleanExtra(CaptureQrCodeActivity.FIELD_HANDLE_RESULT, true));
    }

    @Test
    public void aPlainImageHoldsNoQrCode() {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        MapScriptable detect = new MapScriptable();
        detect.put("image", blank);
        assertEquals(false, event(QRCodeComponent.EVENT_QRCODE_CLICK_DETECT, detect).get("isQrcode"));
    }

    @Test
    public void aPlainLinkIsNoDynamicQrCodeAndIsKeptAsItIs() {
        MapScriptable restore = new MapScriptable();
        restore.put("url", CONTENT);
        MapScriptable restored = event(QRCodeComponent.EVENT_QRCODE_DYNAMICS_URL_RESTORE, restore);
        assertEquals(false, restored.get("is_dynamic_code"));
        assertEquals(CONTENT, restored.get("url"));
    }

    /** A component that gets the given scan result event. */
    private static ScanResults register(String resultEvent) {
        ScanResults scans = new ScanResults();
        components().registerComponent("test.scan-results", scans);
        components().initialize(Collections.singletonList("test.scan-results"));
        AppFactory.instance().registerEvent(app(), resultEvent, "test.scan-results", "onScanResult");
        return scans;
    }

    private static MapScriptable event(String name, MapScriptable params) {
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), name, params);
        assertEquals(1, answers.length);
        return answers[0];
    }

    /** Stands for the component that handles scan results (or another event): keeps the contents it is sent. */
    public static class ScanResults extends ComponentBase {
        public final BlockingQueue<MapScriptable> results = new LinkedBlockingQueue<>();

        public void onScanResult(Context context, MapScriptable params) {
            results.add(params != null ? params : new MapScriptable());
        }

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
    }
}
