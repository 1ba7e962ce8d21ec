package com.nd.sdp.cs;

import android.content.Context;

import com.nd.sdp.cs.js.CsJsInterface;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.cs.js.CsTransitionJsInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.content.ContentServer;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nd.smartcan.selfimageloader.ICsManagerImpl;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsavan.android.monet.core.WorkerManager;
import com.velsavan.android.monet.core.key.IKeyGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The CS file-service component ("com.nd.sdp.library.cscom") as the container creates it at the app's start: it sets
 * the CS endpoints from its settings, gives web pages the CS modules (upload/download URLs, transfer tasks), and keeps
 * image loading and IP reading off until the user accepts the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class CsComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.library.cscom";

    @Test
    public void theCsEndpointsComeFromTheComponentsSettings() throws Exception {
        assertTrue(components().getComponent(ID) instanceof CsComponent);
        String base = (String) serviceSettings().get(ID).get("ContentBaseUrl");

        // uploads go through the configured content service
        assertEquals(CsBaseManager.toPreHost(base), GlobalHttpConfig.getArgument(CsComponent.CONTENT_CSGLOBALURL_KEY));
    }

    @Test
    public void webPagesGetUploadAndDownloadUrlsFromTheCsModule() throws Exception {
        String base = (String) serviceSettings().get(ID).get("ContentDownBaseUrl");
        CsJsInterface cs = module(CsJsInterface.class);
        Result page = new Result();

        JSONObject upload = new JSONObject(cs.getUpLoadUrl(page, new JSONObject().put("session", "s-1")));
        assertTrue(upload.toString(), upload.getString("returnMessage").endsWith("upload?session=s-1"));
        String download = cs.getDownLoadUrlByDentryId(page, new JSONObject().put("dentryId", "d-1").put("size", 80));
        assertTrue(download, download.startsWith(base + "download?") && download.contains("dentryId=d-1") && download.contains("size=80"));
        String byPath = cs.getDownLoadUrlByPath(page, new JSONObject().put("path", "/a/b.png"));
        assertTrue(byPath, byPath.startsWith(base + "download?") && byPath.contains("path="));
        // the CS image loader resolves the download host through the CS manager the component attached
        assertTrue(CsImageLoader.getInstance().getICsManager() instanceof ICsManagerImpl);
    }

    @Test
    public void callsWithoutTheirKeyArgumentsAreRefused() throws Exception {
        CsJsInterface cs = module(CsJsInterface.class);
        Result page = new Result();
        assertEquals("", cs.getDownLoadUrlByDentryId(page, new JSONObject()));
        assertEquals("", cs.getAvatarWithUid(page, new JSONObject().put("uid", 0)));

        cs.upLoadFile(page, new JSONObject().put("localUrl", "/sdcard/a.png").put("detailParam", "{}"));
        assertEquals("{\"result\":false,\"message\":\"session is null\"}", page.failures.poll());
        cs.upLoadFile(page, new JSONObject().put("localUrl", ""));
        assertEquals("{\"result\":false,\"message\":\"localUrl param  is null\"}", page.failures.poll());
    }

    @Test
    public void aWebPagesUploadSendsTheFilesBytesInAMultipartBody() throws Exception {
        CsJsInterface cs = module(CsJsInterface.class);
        java.io.File local = new java.io.File(app().getFilesDir(), "week7-notes.txt");
        byte[] content = "week 7: multipart bodies\n".repeat(280).getBytes("UTF-8");
        java.nio.file.Files.write(local.toPath(), content);
        ContentServer server = new ContentServer();
        server.acceptedSession = "5f0c9a60-3333-4c5e-9d2b-0a1b2c3d4e5f";
        try {
            CsBaseManager.setContentBaseUrl(server.baseUrl());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            Result page = new Result();
            cs.upLoadFile(page, new JSONObject().put("localUrl", local.getAbsolutePath()).put("detailParam", new JSONObject()
                    .put("session", server.acceptedSession)
                    .put("dentry", new JSONObject().put("path", "/dir/week7-notes.txt").put("name", "week7-notes.txt"))
                    .toString()));

            String answer = String.valueOf(answer(page));
            // the server made the dentry from a multipart body: the file's bytes in a file part named after the file
            // (its chunk's copy, dest_file_week7-notes.txt_<n>), the dentry's name in a text part
            String id = server.files.keySet().iterator().next();
            assertTrue(answer, answer.contains(id));
            assertArrayEquals(content, server.files.get(id));
            assertTrue(server.fileNames.get(id), server.fileNames.get(id).contains("week7-notes.txt"));
            assertEquals("week7-notes.txt", server.names.get(id));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUploadWhoseExtendDataHasNoInfoOrMetaJsonStillGoesThrough() throws Exception {
        CsJsInterface cs = module(CsJsInterface.class);
        java.io.File local = new java.io.File(app().getFilesDir(), "week8-notes.txt");
        byte[] content = "week 8: extend data\n".getBytes("UTF-8");
        java.nio.file.Files.write(local.toPath(), content);
        ContentServer server = new ContentServer();
        server.acceptedSession = "5f0c9a60-4444-4c5e-9d2b-0a1b2c3d4e5f";
        try {
            CsBaseManager.setContentBaseUrl(server.baseUrl());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            Result page = new Result();
            cs.upLoadFile(page, new JSONObject().put("localUrl", local.getAbsolutePath()).put("detailParam", new JSONObject()
                    .put("session", server.acceptedSession)
                    .put("dentry", new JSONObject().put("path", "/dir/week8-notes.txt").put("name", "week8-notes.txt"))
                    .put("extendUploadData", new JSONObject().put("expireDays", 30).toString())
                    .toString()));

            String answer = String.valueOf(answer(page));
            String id = server.files.keySet().iterator().next();
            assertTrue(answer, answer.contains(id));
            assertArrayEquals(content, server.files.get(id));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDownloadOfAnEntryWithNeitherIdNorPathIsAnsweredWithAFailure() throws Exception {
        CsJsInterface cs = module(CsJsInterface.class);
        Result page = new Result();

        cs.downLoadFile(page, new JSONObject().put("localUrl", new java.io.File(app().getFilesDir(), "b.txt").getAbsolutePath())
                .put("detailParam", new JSONObject().put("session", "5f0c9a60-5555-4c5e-9d2b-0a1b2c3d4e5f")
                        .put("dentry", new JSONObject()).toString()));

        String failure = page.failures.poll();
        assertTrue(String.valueOf(failure), failure != null && new JSONObject(failure).getString("message").contains("dentryId"));
        assertTrue(page.results.isEmpty());
    }

    @Test
    public void transferTasksThatDoNotExistCanNotBeStoppedOrPaused() throws Exception {
        CsTransitionJsInterface transfers = module(CsTransitionJsInterface.class);
        Result page = new Result();

        transfers.stopTask(page, new JSONObject().put("taskId", "no-such-task"));
        assertTrue(String.valueOf(page.failures.peek()), page.failures.poll().contains("stop task fail!"));
        transfers.pauseTask(page, new JSONObject());
        assertTrue(String.valueOf(page.failures.peek()), page.failures.poll().contains("taskId is empty!"));
        assertTrue(page.results.isEmpty());
    }

    @Test
    public void acceptingTheUserAgreementStartsImageLoadingAndIpReading() throws Exception {
        assertTrue(components().getComponent(ID) instanceof CsComponent);
        ImageLoader.getInstance().destroy();
        // the app's start ran afterInit to its end: the image hosts share one cache key, IP reading waits
        String host = (String) serviceSettings().get(ID).get("ContentImageHost");
        IKeyGenerator keys = WorkerManager.getInstance().getLoadWorker().getKeyGenerator();
        assertEquals("monet://_monet_pic_fansway/a.png", keys.gen("https://" + host + "/a.png"));
        assertFalse(CsBaseManager.canReadIp());

        AppFactory.instance().triggerEventSync(app(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", new MapScriptable());

        assertTrue(CsBaseManager.canReadIp());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void anImageKeyKeepsTheLinkInItsQueryAsItIs() throws Exception {
        String host = (String) serviceSettings().get(ID).get("ContentImageHost");
        IKeyGenerator keys = WorkerManager.getInstance().getLoadWorker().getKeyGenerator();
        // only the url's own scheme and host give way to the shared key
        assertEquals("monet://_monet_pic_fansway/a.png?from=https://" + host + "/b",
                keys.gen("https://" + host + "/a.png?from=https://" + host + "/b"));
    }

    @Test
    public void webPagesResolveAUsersAvatarUrl() throws Exception {
        String avatar = module(CsJsInterface.class).getAvatarWithUid(new Result(), new JSONObject().put("uid", 1024).put("size", 80));
        assertTrue(avatar, avatar.contains("1024") && avatar.contains("avatar"));
    }

    @Test
    public void aPrivateDownloadUrlWaitsForTheTokenThePageHandsBack() throws Exception {
        CsTransitionJsInterface transfers = module(CsTransitionJsInterface.class);
        try (LocalServer server = csServer()) {
            Result page = new Result();
            // the page asks the token server itself, through the module
            assertEquals("{\"token\":\"t-1\"}", transfers.getTokenInfo(page, new JSONObject().put("token_type", "DOWNLOAD_ID")
                    .put("dentry_id", "d-1").put("params", "size=80").put("tokenReqUrl", server.url() + "tokens")));
            // (the CS host lookup of the app's start may reach this server too, before or after the token)
            assertTrue(String.valueOf(server.requests), server.requests.stream().anyMatch(request -> request.startsWith("POST /tokens")));

            transfers.getDownloadUrlById(page, new JSONObject().put("serviceName", "p04svc").put("dentryId", "d-1"));
            // the page is asked for the token (type 1) under a key, and hands it back under that key
            JSONObject ask = note(page, 1);
            assertTrue(transfers.transmitTokenInfo(page, new JSONObject().put("key", ask.getString("key"))
                    .put("detailParam", "{\"token\":\"t-1\",\"policy\":\"p-1\",\"expire_at\":\"e-1\"}")));
            String url = ((JSONObject) answer(page)).getJSONObject("returnMessage").getString("downloadurl");
            assertTrue(url, url.contains("?dentryId=d-1&serviceName=p04svc&token=t-1&policy=p-1&expireAt=e-1"));
        }
    }

    @Test
    public void aPublicFileDownloadsByPathIntoTheAppsDataFolder() throws Exception {
        CsTransitionJsInterface transfers = module(CsTransitionJsInterface.class);
        String content = "p04 cs file";
        String[] host = new String[1];
        // the host list names this server, the entry has its inode with the size, then the file's bytes
        try (LocalServer server = csServer(path -> path.contains("/hosts") ? "{\"data\":{\"expires\":600,\"hosts\":{\"api\":[\""
                + host[0] + "\"],\"download\":{\"public\":[\"" + host[0] + "\"],\"private\":[\"" + host[0] + "\"]}}}}"
                : path.contains("dentries/actions/get") ? "{\"dentry_id\":\"0b8e3a52-1d6f-4c3e-9a51-2f0c5e7d9a10\","
                + "\"path\":\"/p04/a.txt\",\"name\":\"a.txt\",\"inode\":{\"size\":" + content.length() + "}}"
                : path.contains("download") ? content : "{}")) {
            host[0] = server.url().substring("http://".length(), server.url().length() - 1);
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            Result page = new Result();
            transfers.downloadByPath(page, new JSONObject().put("serviceName", "p04svc").put("path", "/p04/a.txt")
                    .put("localPath", "cs/a.txt").put("scope", 1));

            assertFalse(note(page, 3).getJSONObject("returnMessage").getString("taskId").isEmpty());
            String file = ((JSONObject) answer(page)).getJSONObject("returnMessage").getString("localPath");
            assertEquals(new java.io.File(app().getFilesDir(), "cs/a.txt").getAbsolutePath(), file);
            assertEquals(content, new String(java.nio.file.Files.readAllBytes(new java.io.File(file).toPath()), "UTF-8"));
            assertTrue(String.valueOf(server.requests), server.requests.toString().contains("dentries/actions/get?path="));
        }
    }

    /** A CS server on this machine, which the component's content base URL now names: service configs and tokens. */
    private static LocalServer csServer() throws Exception {
        return csServer(path -> path.startsWith("/tokens") ? "{\"token\":\"t-1\"}" : "{}");
    }

    /** The same, answering from the given function. */
    private static LocalServer csServer(java.util.function.Function<String, String> answer) throws Exception {
        LocalServer server = new LocalServer(answer);
        CsBaseManager.setContentBaseUrl(server.url().substring(0, server.url().length() - 1));
        return server;
    }

    /** The first of the page's notes of this type (1 token wanted, 2 progress, 3 task id), running the main looper. */
    private static JSONObject note(Result page, int type) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            JSONObject note = page.notes.poll(100, TimeUnit.MILLISECONDS);
            if (note != null && note.optInt("type") == type) {
                return note;
            }
        }
        throw new AssertionError("no note of type " + type + "; failures: " + page.failures);
    }

    /** The page's first answer, running the main looper. */
    private static Object answer(Result page) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            Object result = page.results.poll(100, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("no answer; failures: " + page.failures);
    }

    /** The CS module the component gave the JS bridge after its start. */
    private static <T extends IJsModule> T module(Class<T> type) throws Exception {
        assertTrue(components().getComponent(ID) instanceof CsComponent);
        // the modules are injected by afterInitByAsyn, on the config's task pool
        awaitAsyncInits();
        idle();
        for (IJsModule module : JsBridgeManager.getInstance().getJsBridge()) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the JS bridge");
    }

    /** The JS side of a call: what the module answers. */
    private static class Result implements INativeContext {
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        final BlockingQueue<String> failures = new LinkedBlockingQueue<>();
        final BlockingQueue<JSONObject> notes = new LinkedBlockingQueue<>();

        @Override
        public Context getContext() {
            return app();
        }

        @Override
        public void putContextObject(String key, Object value) {
        }

        @Override
        public void putContextObjectMap(Map<String, Object> map) {
        }

        @Override
        public Object getValue(String key) {
            return "data_path".equals(key) ? app().getFilesDir().getPath() : null;
        }

        @Override
        public void success(String result) {
            results.add(result);
        }

        @Override
        public void success(JSONObject result) {
            results.add(result);
        }

        @Override
        public void fail(String result) {
            failures.add(result);
        }

        @Override
        public void fail(JSONObject result) {
            failures.add(result.toString());
        }

        @Override
        public void notify(String result) {
        }

        @Override
        public void notify(JSONObject result) {
            notes.add(result);
        }

        @Override
        public void callListener(String arg) {
        }

        @Override
        public void callListener(JSONObject args) {
        }

        @Override
        public IActivityProxy getActivity() {
            return null;
        }

        @Override
        public IContainerProxy getContainer() {
            return null;
        }
    }

    @Test
    public void aPictureAPageUploadsWithACompressSizeArrivesWithinThatSize() throws Exception {
        CsJsInterface cs = module(CsJsInterface.class);
        java.io.File picture = new java.io.File(app().getFilesDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentServer server = new ContentServer();
        server.acceptedSession = "5f0c9a60-4444-4c5e-9d2b-0a1b2c3d4e5f";
        try {
            CsBaseManager.setContentBaseUrl(server.baseUrl());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            Result page = new Result();
            // the picture as a picker hands it to the page: by its uuid
            cs.upLoadFileByUUID(page, new JSONObject()
                    .put("uuid", com.nd.smartcan.commons.util.helper.JsTempFileManager.instance().getUUid(picture.getAbsolutePath()))
                    .put("compressSize", new JSONObject().put("x", 100).put("y", 100).toString())
                    .put("detailParam", new JSONObject().put("session", server.acceptedSession)
                            .put("dentry", new JSONObject().put("path", "/dir/photo.png").put("name", "photo.png"))
                            .toString()));

            String answer = String.valueOf(answer(page));
            byte[] uploaded = server.files.values().iterator().next();
            android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, bounds);
            assertTrue(answer + " " + bounds.outWidth + "x" + bounds.outHeight,
                    bounds.outWidth > 0 && bounds.outWidth <= 100 && bounds.outHeight <= 100);
        } finally {
            server.stop();
        }
    }
}
