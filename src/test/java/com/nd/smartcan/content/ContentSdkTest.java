package com.nd.smartcan.content;

import android.os.Environment;
import android.os.Handler;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.decrypt.HexBin;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The content service SDK against a content service on this machine: the app's cscom config names its base
 * URLs, the data transfer engine runs the transfers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest extends AppTestSupport {

    private static final String SERVICE = "svc";
    private static final UUID SESSION = UUID.fromString("5f0c9a60-1111-4c5e-9d2b-0a1b2c3d4e5f");

    private ContentServer server;

    @Before
    public void pointTheConfigAtThisMachine() throws Exception {
        server = new ContentServer();
        server.acceptedSession = SESSION.toString();
        // what the cs component does with its properties at start
        IConfigBean cs = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.library.cscom");
        cs.setProperty("ContentBaseUrl", server.baseUrl());
        cs.setProperty("ContentDownBaseUrl", server.baseUrl());
        CsManager.setContentBaseUrl(cs.getProperty("ContentBaseUrl", ""));
        CsBaseManager.setContentBaseUrl(cs.getProperty("ContentBaseUrl", ""));
        CsManager.setContentDownBaseUrl(cs.getProperty("ContentDownBaseUrl", ""));
        CsBaseManager.setDownloadBaseUrl(cs.getProperty("ContentDownBaseUrl", ""));
        // what the main component does at start: callbacks come through the main looper
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (!DataTransfer.getInstance().isInited()) {
            DataTransfer.getInstance().init(new DataTransferConfiguration.Builder(app()).handler(new Handler()).build());
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // what the cs component does when the container is destroyed: the network monitor is process-wide
        CsManager.onDestroy();
        CsBaseManager.onDestroy();
    }

    @Test
    public void uploadsAFile() throws Exception {
        File local = file("notes.txt", "the content service keeps this text");

        Dentry uploaded = upload(local, "/docs/notes.txt", () -> SESSION);

        assertEquals("notes.txt", uploaded.getName());
        assertArrayEquals(Files.readAllBytes(local.toPath()), server.files.get(uploaded.getDentryId().toString()));
    }

    @Test
    public void downloadsAFileById() throws Exception {
        UUID id = UUID.randomUUID();
        server.files.put(id.toString(), "kept by the service".getBytes(StandardCharsets.UTF_8));
        server.names.put(id.toString(), "kept.txt");
        File target = new File(app().getCacheDir(), "copy.txt");

        File downloaded = download(id, target.getAbsolutePath(), () -> SESSION);

        assertEquals(target.getAbsolutePath(), downloaded.getAbsolutePath());
        assertEquals("kept by the service", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertTrue(server.requests.contains("GET /v0.1/download"));
    }

    @Test
    public void anUploadTheServiceRefusesFailsThroughTheListenerAndStoresNothing() throws Exception {
        server.acceptedSession = UUID.randomUUID().toString();
        File local = file("refused.txt", "not for this session");

        try {
            upload(local, "/docs/refused.txt", () -> SESSION);
            fail("the upload should fail");
        } catch (AssertionError expected) {
            assertTrue(expected.getCause() instanceof Exception);
        }
        assertTrue(server.files.isEmpty());
        assertTrue(server.requests.contains("POST /v0.1/upload"));
    }

    private File download(UUID dentryId, String localPath, IGetSession session)
            throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        CSClient.downloadById(SERVICE, dentryId, localPath, null, 0, new IDownLoadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long current, long total, float percent) {
            }

            @Override
            public void onNotifySuccess(String taskId, File file) {
                result.set(file);
                done.countDown();
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                result.set(e);
                done.countDown();
            }
        }, null, session);
        await(done);
        if (result.get() instanceof Exception) {
            throw new AssertionError("download failed", (Exception) result.get());
        }
        return (File) result.get();
    }

    private Dentry upload(File local, String remotePath, IGetSession session) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        CSClient.upload(SERVICE, local.getAbsolutePath(), remotePath, "", 1, new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long current, long total, float percent) {
            }

            @Override
            public void onNotifySuccess(String taskId, Dentry dentry) {
                result.set(dentry);
                done.countDown();
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                result.set(e);
                done.countDown();
            }
        }, null, session);
        await(done);
        if (result.get() instanceof Exception) {
            throw new AssertionError("upload failed", (Exception) result.get());
        }
        return (Dentry) result.get();
    }

    /** Waits for a transfer, running the callbacks it posts to the main looper. */
    private static void await(CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            idle();
        }
        assertEquals(0, done.getCount());
    }

    private static File file(String name, String text) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void decryptsAnAesFileWhoseTextIsAWholeNumberOfBlocks() throws Exception {
        byte[] text = "sixteen bytes...and sixteen more".getBytes(StandardCharsets.UTF_8);
        File encrypted = aesFile("whole.aes", text);

        ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
        decrypt(decrypted, listener -> CSClient.decryptFile(encrypted.getAbsolutePath(), "aes", KEY, listener));

        assertArrayEquals(text, decrypted.toByteArray());
    }

    @Test
    public void decryptsARangeInsideAnAesFile() throws Exception {
        byte[] text = "block one.......block two.......block three.....block four......".getBytes(StandardCharsets.UTF_8);
        File encrypted = aesFile("range.aes", text);

        ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
        decrypt(decrypted, listener -> CSClient.decryptFile(encrypted.getAbsolutePath(), "aes", KEY, 16, 32, listener));

        assertEquals("block two.......", new String(decrypted.toByteArray(), StandardCharsets.UTF_8));
    }

    private static final String KEY = "000102030405060708090a0b0c0d0e0f";

    private interface Decryption {
        void start(IDecryptListener listener) throws Exception;
    }

    /** Runs a decryption, appending the bytes it reports to out, and fails if it does. */
    private static void decrypt(ByteArrayOutputStream out, Decryption decryption) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        decryption.start(new IDecryptListener() {
            @Override
            public void onNotifyBytes(byte[] bytes, int length, long total) {
                out.write(bytes, 0, length);
            }

            @Override
            public void onNotifySuccess(String taskId) {
                done.countDown();
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                failure.set(e);
                done.countDown();
            }
        });
        await(done);
        if (failure.get() != null) {
            throw new AssertionError("decryption failed", failure.get());
        }
    }

    /** The text encrypted with AES/ECB and PKCS5 padding, as the decryptors undo it. */
    private static File aesFile(String name, byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexBin.str2byte(KEY), "AES"));
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), cipher.doFinal(text));
        return file;
    }

    @Test
    public void anUploadToARemotePathThatIsOnlyANameFailsThroughTheListener() throws Exception {
        File local = file("plain.txt", "a remote path without a folder");

        try {
            upload(local, "plain.txt", () -> SESSION);
            fail("the upload should fail");
        } catch (AssertionError expected) {
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
        assertTrue(server.files.isEmpty());
    }

    @Test
    public void anUploadWithoutAListenerWhileTheStorageIsRemovedReturnsItsTask() throws Exception {
        File local = file("unheard.txt", "nobody listens for this upload");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

        String taskId = CSClient.upload(SERVICE, local.getAbsolutePath(), "/docs/unheard.txt", "", 1, null, null,
                () -> SESSION);

        assertNotNull(taskId);
        assertTrue(server.files.isEmpty());
    }
}
