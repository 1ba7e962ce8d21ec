package com.nd.sdp.ele.android.download.core;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.IDownloadService;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.HyDlGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The download SDK's store and service interface the course download screens use: a task's resources are kept in
 * the hy_download database and found again through their task, and the service's calls cross a binder the way
 * they reach the download service in its own process.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest extends AppTestSupport {

    @Test
    public void aTasksResourcesAreKeptAndFoundAgain() {
        FlowManager.init(new FlowConfig.Builder(app()).build());
        FlowManager.initModule(HyDlGeneratedDatabaseHolder.class);
        DownloadTask task = DownloadTask.Builder().title("Chapter 1").build();
        task.insert();
        DownloadResource video = DownloadResource.Builder("http://localhost/v/1.mp4")
                .localPath("/sdcard/hy/1.mp4").title("1.mp4").fileSize(2048).extraData("video").build();
        video.setDownloadTask(task);
        video.insert();

        DownloadTask stored = SQLite.select().from(DownloadTask.class).querySingle();
        List<DownloadResource> resources = stored.getResources();
        assertEquals(1, resources.size());
        DownloadResource read = resources.get(0);
        assertNotSame(video, read);
        assertEquals("http://localhost/v/1.mp4", read.getUri());
        assertEquals(2048, read.getFileSize());
        assertEquals(DownloadStatus.STATUS_UNDEFINED, read.getStatus());
        assertEquals(stored.getTaskId(), read.getDownloadTask().getTaskId());

        // another resource saving to the same path is what stops a shared file being deleted
        assertFalse(DownloadTaskDao.containsOtherResource(read.getResId(), "/sdcard/hy/1.mp4"));
        assertTrue(DownloadTaskDao.containsOtherResource(read.getResId() + 1, "/sdcard/hy/1.mp4"));
    }

    @Test
    public void serviceCallsCrossTheBinder() throws Exception {
        final List<String> calls = new ArrayList<>();
        IDownloadService.Stub service = new IDownloadService.Stub() {
            final InvocationHandler recorder = (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? 7 : type == String.class ? "/sdcard/hy" : null;
            };
            final IDownloadService record = (IDownloadService) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IDownloadService.class}, recorder);

            // every call of the service ends in the recorder
            @Override public void setRootDownloadDirectory(String path) throws RemoteException { record.setRootDownloadDirectory(path); }
            @Override public String getRootDownloadDirectory() throws RemoteException { return record.getRootDownloadDirectory(); }
            @Override public String getBroadcastActionFilter() throws RemoteException { return record.getBroadcastActionFilter(); }
            @Override public void setDefaultRepositoryHandler(AbsRepositoryHandler h) throws RemoteException { record.setDefaultRepositoryHandler(h); }
            @Override public void setRepositoryHandler(String type, AbsRepositoryHandler h) throws RemoteException { record.setRepositoryHandler(type, h); }
            @Override public boolean hasRepositoryHandler(String type) throws RemoteException { return record.hasRepositoryHandler(type); }
            @Override public void addDownloadThreadFactory(DownloadThreadFactory f) throws RemoteException { record.addDownloadThreadFactory(f); }
            @Override public DownloadThreadFactory getDownloadThreadFactory(String path) throws RemoteException { return record.getDownloadThreadFactory(path); }
            @Override public void setLogger(ILogger logger) throws RemoteException { record.setLogger(logger); }
            @Override public void add(long taskId) throws RemoteException { record.add(taskId); }
            @Override public void start(long taskId) throws RemoteException { record.start(taskId); }
            @Override public void starts(long[] taskIds) throws RemoteException { record.starts(taskIds); }
            @Override public void startRightNow(long taskId) throws RemoteException { record.startRightNow(taskId); }
            @Override public void startRightNows(long[] taskIds) throws RemoteException { record.startRightNows(taskIds); }
            @Override public void pause(long taskId) throws RemoteException { record.pause(taskId); }
            @Override public void pauses(long[] taskIds) throws RemoteException { record.pauses(taskIds); }
            @Override public void pauseAll() throws RemoteException { record.pauseAll(); }
            @Override public void reDownload(long taskId) throws RemoteException { record.reDownload(taskId); }
            @Override public void reDownloads(long[] taskIds) throws RemoteException { record.reDownloads(taskIds); }
            @Override public void delete(long taskId, boolean includeFile) throws RemoteException { record.delete(taskId, includeFile); }
            @Override public void deletes(long[] taskIds, boolean includeFile) throws RemoteException { record.deletes(taskIds, includeFile); }
            @Override public void setCutInLineMode(boolean cutInLine) throws RemoteException { record.setCutInLineMode(cutInLine); }
            @Override public int getDownloadingCount() throws RemoteException { return record.getDownloadingCount(); }
            @Override public int getWaitingCount() throws RemoteException { return record.getWaitingCount(); }
            @Override public void setMaxDownloadThreadCount(int count) throws RemoteException { record.setMaxDownloadThreadCount(count); }
            @Override public void finish(boolean clearHistory) throws RemoteException { record.finish(clearHistory); }
            @Override public void addWhiteList(long taskId) throws RemoteException { record.addWhiteList(taskId); }
            @Override public void addWhiteLists(long[] taskIds) throws RemoteException { record.addWhiteLists(taskIds); }
            @Override public void removeWhiteList(long taskId) throws RemoteException { record.removeWhiteList(taskId); }
            @Override public void removeWhiteLists(long[] taskIds) throws RemoteException { record.removeWhiteLists(taskIds); }
            @Override public void clearWhiteList() throws RemoteException { record.clearWhiteList(); }
            @Override public boolean isInWhiteList(long taskId) throws RemoteException { return record.isInWhiteList(taskId); }
            @Override public void setDownloadOnlyWifi(boolean onlyWifi) throws RemoteException { record.setDownloadOnlyWifi(onlyWifi); }
            @Override public boolean isDownloadOnlyWifi() throws RemoteException { return record.isDownloadOnlyWifi(); }
            @Override public void setPauseOnNetworkChange(boolean b) throws RemoteException { record.setPauseOnNetworkChange(b); }
            @Override public boolean isPauseOnNetworkChange() throws RemoteException { return record.isPauseOnNetworkChange(); }
            @Override public void setAnalyzeDNS(boolean analyzeDNS) throws RemoteException { record.setAnalyzeDNS(analyzeDNS); }
            @Override public boolean isAnalyzeDNS() throws RemoteException { return record.isAnalyzeDNS(); }
        };
        // the service's binder as another process sees it: no local interface, only transactions
        Binder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        assertTrue(IDownloadService.Stub.asInterface(service) == service);
        IDownloadService proxy = IDownloadService.Stub.asInterface(remote);
        assertNotSame(service, proxy);

        proxy.starts(new long[]{3, 4});
        proxy.delete(5, true);
        assertTrue(proxy.hasRepositoryHandler("video"));
        assertEquals(7, proxy.getWaitingCount());
        assertEquals("/sdcard/hy", proxy.getRootDownloadDirectory());
        assertEquals(Arrays.asList("starts[[3, 4]]", "delete[5, true]", "hasRepositoryHandler[video]", "getWaitingCount",
                "getRootDownloadDirectory"), calls);
    }
}
