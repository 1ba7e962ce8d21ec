package com.quaviro.maf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.android.exception.network.PartReport;
import com.nd.apm.PlutoApmConfig;
import com.nd.apmfunction.FunctionActivity;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.plutodiagnose.ApmDiagnoseActivity;
import com.nd.sdp.plutodiagnose.R;
import com.quaviro.maf.page.FunctionFactoryActivity;
import com.quaviro.maf.sdp.QcMafEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The APM component as the container creates it from the config (com.nd.sdp.component.reportsdk).
 */
@RunWith(RobolectricTestRunner.class)
public class QcMafComponentTest extends AppTestSupport {

    @Test
    public void theContainerCreatesItAndItsPanelsOpenFromTheirPages() {
        assertTrue(components().getComponent(QcMafComponent.COMPONENT_ID) instanceof QcMafComponent);

        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/function"));
        assertEquals(FunctionActivity.class.getName(), nextStarted().getComponent().getClassName());
        // page names match whatever their case
        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/FunctionFactory"));
        assertEquals(FunctionFactoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFunctionPanelWordsItsActionsAndScrollsToItsSwitches() {
        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/function"));
        FunctionActivity panel = Robolectric.buildActivity(FunctionActivity.class, nextStarted()).setup().get();
        ViewGroup actions = (ViewGroup) panel.findViewById(com.nd.apmfunction.R.id.btn_block).getParent();
        for (int i = 0; i < actions.getChildCount(); i++) {
            String text = ((TextView) actions.getChildAt(i)).getText().toString();
            assertTrue(text, !text.isEmpty() && !text.matches("[\\w ]+"));
        }
        assertEquals("模拟崩溃", ((TextView) panel.findViewById(com.nd.apmfunction.R.id.btn_crash)).getText().toString());
        ToggleButton crashSwitch = panel.findViewById(com.nd.apmfunction.R.id.btn_switch_crash);
        assertEquals("崩溃监控：关", crashSwitch.getText().toString());

        // the last switch has its height and shows once the panel scrolls down to it
        assertTrue(crashSwitch.getHeight() > 0);
        ScrollView scroll = (ScrollView) actions.getParent();
        scroll.scrollTo(0, crashSwitch.getBottom());
        idle();
        Rect shown = new Rect();
        assertTrue(crashSwitch.getGlobalVisibleRect(shown));
        assertEquals(crashSwitch.getHeight(), shown.height());
    }

    @Test
    public void diagnosticsRunOnlyForAListOfHosts() {
        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/diagnose"));
        assertNull(nextStarted());

        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/diagnose?list=a.example,b.example"));
        Intent diagnose = nextStarted();
        assertTrue(diagnose.getComponent().getClassName().contains("Diagnose"));
    }

    @Test
    public void aDiagnosisOpensFromAContextThatIsNotAScreen() {
        // a service's or receiver's context: neither a screen nor the application object
        android.content.Context service = new android.content.ContextWrapper(app());
        components().getComponent(QcMafComponent.COMPONENT_ID).goPage(service, new PageUri("cmp://com.nd.sdp.component.reportsdk/diagnose?list=a.example"));
        Intent diagnose = nextStarted();
        assertTrue(diagnose.getComponent().getClassName().contains("Diagnose"));
    }

    /** A diagnosis of a host runs its steps and ends with its report, which goes up to the exception service. */
    @Test
    public void aDiagnosisEndsWithItsReport() throws Exception {
        Field uploadHost = ExceptionReporterUtils.class.getDeclaredField("uploadHost");
        uploadHost.setAccessible(true);
        Object kept = uploadHost.get(null);
        try (LocalServer server = new LocalServer(path -> "{}")) {
            // the exception service's host, as the reporter takes it from the config in a release build
            uploadHost.set(null, server.url().substring(0, server.url().length() - 1));
            components().getComponent(QcMafComponent.COMPONENT_ID).goPage(app(), new PageUri("cmp://com.nd.sdp.component.reportsdk/diagnose?list=127.0.0.1"));
            ApmDiagnoseActivity page = Robolectric.buildActivity(ApmDiagnoseActivity.class, nextStarted()).setup().get();

            assertEquals("POST /v1/json_logs", nextRequest(server));
            assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().contains("Start trace 127.0.0.1"));
            assertEquals(View.GONE, page.findViewById(R.id.progress_circular).getVisibility());
        } finally {
            uploadHost.set(null, kept);
        }
    }

    /** A report sent at once with extras of its own carries the system's version beside them. */
    @Test
    public void anImmediateReportWithItsOwnExtrasCarriesTheVersions() throws Exception {
        Field uploadHost = ExceptionReporterUtils.class.getDeclaredField("uploadHost");
        uploadHost.setAccessible(true);
        Object kept = uploadHost.get(null);
        try (LocalServer server = new LocalServer(path -> "{}")) {
            uploadHost.set(null, server.url().substring(0, server.url().length() - 1));
            ExceptionSenderManager.sendImmediate(app(), 0, "test", "1", "stack", "message", "", new HashMap<>(Map.of("page", "home")));
            assertEquals("POST /v1/json_logs", nextRequest(server));
            File sent = new File(app().getFilesDir(), "upload_exception.gz");
            String entries = new String(new GZIPInputStream(new FileInputStream(sent)).readAllBytes());
            assertTrue(entries, entries.contains("\"page\":\"home\"") && entries.contains("\"apm_target_os_ver\""));
        } finally {
            uploadHost.set(null, kept);
        }
    }

    /** Off Wi-Fi the fatal reports go up in parts: the one that no longer fits in a part stays for the next upload. */
    @Test
    public void aFatalReportLeftOutOfAPartStaysForTheNextUpload() throws Exception {
        SQLiteDatabase db = DatabaseHelper.instance(app()).getWritableDatabase();
        try (LocalServer server = new LocalServer(path -> "{}")) {
            db.delete("table_report_exception", null, null);
            char[] stack = new char[30000];
            java.util.Arrays.fill(stack, 'x');
            for (int i = 0; i < 3; i++) {
                ContentValues row = new ContentValues();
                row.put("level", ExcLevel.FATAL.toString());
                row.put("logger", "test");
                row.put("message", "crash " + i);
                row.put("error_stack", new String(stack));
                row.put("timestamp", i);
                db.insert("table_report_exception", null, row);
            }
            // three reports of 30 kB: two fit in a part of 80 kB
            new PartReport(app(), server.url().substring(0, server.url().length() - 1), null).doUpload();
            assertEquals("POST /v1/json_logs", nextRequest(server));

            try (Cursor left = db.rawQuery("select message from table_report_exception", null)) {
                assertEquals(1, left.getCount());
                left.moveToFirst();
                assertEquals("crash 2", left.getString(0));
            }
        } finally {
            db.delete("table_report_exception", null, null);
            DatabaseHelper.instance(app()).onDestroy();
        }
    }

    @Test
    public void crashReportsCarryTheUserWhoSignedIn() throws Exception {
        signInAs(4242L);
        AppFactory.instance().triggerEventSync(app(), "KEY_ADAPTER_LONIN_EVENT", new MapScriptable());
        assertEquals("4242", ExceptionReporterUtils.getUid());
        dropSignIn();
    }

    @Test
    public void theAppsStartRunsTheMonitorsWithTheComponentsServer() throws Exception {
        // onInit started PlutoApm: its loaders are collected on a thread, then run on the main looper
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("NewQCManagerThread")) {
                t.join();
            }
        }
        idle();
        // the network monitor's plugin reads the config PlutoApm's loaders run with
        PlutoApmConfig running = ApmHttpNetworkMonitorPlugin.getConfig();
        assertEquals(QcMafEnvironment.getQcMafServerHost(), running.getServerHost());

        // the block and network components have no android class in this app: their settings are not read
        AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.qc-block-component")
                .setProperty("block_threshold_android", "1200");
        AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.networkmonitorservercomponent")
                .setProperty("android_okHttpEnable", "false");
        components().getComponent(QcMafComponent.COMPONENT_ID).afterInitByAsyn();
        assertNull(AppFactory.instance().getComponent("com.nd.sdp.component.qc-block-component"));
        assertEquals(5000, ApmHttpNetworkMonitorPlugin.getConfig().getBlockThreshold());
        assertTrue(ApmHttpNetworkMonitorPlugin.getConfig().isOkHttpEnable());
    }

    private static Intent nextStarted() {
        idle();
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
