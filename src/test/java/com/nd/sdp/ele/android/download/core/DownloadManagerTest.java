package com.nd.sdp.ele.android.download.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download SDK's manager as a screen uses it: initialised for the in-process download service, it binds the
 * service (Robolectric hands the service's own binder to the connection, no waiting on the binding), takes its
 * root directory through the service, and keeps a task added through it (not started directly: paused).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest extends AppTestSupport {

    /** The process's manager (the app's start may have made one, and the course download helper counts it as inited). */
    private Object processManager;

    @Before
    public void keepTheProcessManager() throws Exception {
        processManager = managerField().get(null);
    }

    /** Puts the process's manager back, so the tests after this one find the manager their helpers inited. */
    @After
    public void putTheProcessManagerBack() throws Exception {
        managerField().set(null, processManager);
    }

    /** Runs the main looper until done (at most 10 s): the manager and the service work on their own threads. */
    private static void awaitMain(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
    }

    /** One manager per process, which the app's start may have made already: this test's Application gets its own. */
    private static void dropManager() throws Exception {
        managerField().set(null, null);
    }

    private static Field managerField() throws Exception {
        Field instance = DownloadManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        return instance;
    }

    @Test
    public void theManagerBindsTheServiceAndKeepsTheTasksAddedThroughIt() throws Exception {
        LocalDownloadService service = Robolectric.buildService(LocalDownloadService.class).create().get();
        Intent bind = new Intent(app(), LocalDownloadService.class);
        shadowOf((Application) app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), LocalDownloadService.class), service.onBind(bind));

        dropManager();
        DownloadManager.init(app(), ServiceType.LOCAL);
        final DownloadManager manager = DownloadManager.getInstance();
        // the connection hands the binder on to the manager's own thread, which publishes the service's proxy
        awaitMain(manager::isRunning);
        assertTrue(manager.isRunning());

        File root = new File(app().getFilesDir(), "downloads");
        manager.setRootDownloadDirectory(root.getPath());
        assertEquals(root.getPath(), manager.getRootDownloadDirectory());
        DownloadTask task = manager.add(TaskCreator.creator().setTitle("Chapter 1").setStartDirectly(false)
                .addResource(DownloadResource.Builder("http://localhost/v/1.mp4").title("1.mp4")));
        DownloadTask stored = manager.getDownloadTask(task.getTaskId());
        assertEquals("Chapter 1", stored.getTitle());
        assertEquals("http://localhost/v/1.mp4", stored.getResources().get(0).getUri());
        // not started directly: the service keeps it paused
        assertEquals(DownloadStatus.STATUS_PAUSE, stored.getStatus());
    }
}
