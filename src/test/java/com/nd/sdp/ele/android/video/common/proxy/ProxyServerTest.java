package com.nd.sdp.ele.android.video.common.proxy;

import android.util.Base64;

import com.nd.android.resource.cipher.AesCipher;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The video key proxy: an encrypted local file is served decrypted (whole, or from a seek position that is not on
 * a block boundary); an m3u8 key is fetched from the video key service (sign, then key) and served decoded; a
 * file that is not there answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {

    private static final String KEY = "0123456789abcdef";

    private InputStream mStdin;
    private LocalServer mKeyService;

    @Before
    public void theProxyRuns() {
        mStdin = System.in;
        System.setIn(new ByteArrayInputStream(new byte[0]));
        assertTrue(ProxyServer.execute());
    }

    @After
    public void stop() {
        ProxyServer.finish();
        System.setIn(mStdin);
        if (mKeyService != null) {
            mKeyService.close();
        }
    }

    @Test
    public void anEncryptedFileIsServedDecryptedWholeAndFromASeek() throws Exception {
        byte[] plain = new byte[1000];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("lesson", ".mp4");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(aes(Cipher.ENCRYPT_MODE, KEY, plain));
        }
        String url = "http://127.0.0.1:" + ProxyServer.getPort() + "/" + file.getAbsolutePath()
                + "?cipher=" + AesCipher.class.getName() + "&key=" + KEY + "&origin_length=" + plain.length;

        HttpURLConnection whole = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, whole.getResponseCode());
        assertEquals("video/mp4", whole.getContentType());
        assertArrayEquals(plain, read(whole.getInputStream()));

        HttpURLConnection seek = (HttpURLConnection) new URL(url).openConnection();
        seek.setRequestProperty("Range", "bytes=21-");
        assertEquals(206, seek.getResponseCode());
        assertEquals("bytes 21-999/1000", seek.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(plain, 21, 1000), read(seek.getInputStream()));

        HttpURLConnection part = (HttpURLConnection) new URL(url).openConnection();
        part.setRequestProperty("Range", "bytes=21-40");
        assertEquals(206, part.getResponseCode());
        assertArrayEquals(Arrays.copyOfRange(plain, 21, 41), read(part.getInputStream()));
        file.delete();
    }

    @Test
    public void anM3u8KeyComesFromTheKeyServiceAndAMissingFileIs404() throws Exception {
        final String resourceId = "res42";
        final String nonce = "n0nce";
        final String videoKey = Base64.encodeToString("sixteen byte key".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        final String requestKey = MD5.toMd5(nonce + resourceId).substring(0, 16);
        mKeyService = new LocalServer(target -> {
            String path = target.split("\\?")[0];
            if (path.equals("/v1/resources/" + resourceId + "/sign")) {
                return "{\"nonce\":\"" + nonce + "\"}";
            } else if (path.equals("/v1/resources/" + resourceId + "/key") && target.contains("nonce=" + nonce)) {
                String encrypted = Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, requestKey,
                        videoKey.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                return "{\"id\":\"" + resourceId + "\",\"key\":\"" + encrypted + "\"}";
            }
            return "{}";
        });
        EleVideoHostHelper.INSTANCE.setVideoKeyHost(mKeyService.url().substring(0, mKeyService.url().length() - 1));

        HttpURLConnection key = (HttpURLConnection) new URL("http://127.0.0.1:" + ProxyServer.getPort() + "/"
                + resourceId + "_0.key").openConnection();
        assertEquals(200, key.getResponseCode());
        assertEquals("sixteen byte key", new String(read(key.getInputStream()), StandardCharsets.UTF_8));

        HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + ProxyServer.getPort()
                + "/no/such/file.ts").openConnection();
        assertEquals(404, missing.getResponseCode());
    }

    @Test
    public void anOfflinePlaylistIsRebuiltToFetchEachOfItsSegmentsThroughTheProxy() throws Exception {
        File m3u8 = File.createTempFile("lesson", ".m3u8");
        try (OutputStream out = new FileOutputStream(m3u8)) {
            out.write("#EXTM3U\n#EXTINF:10,\n1.ts\n#EXTINF:10,\n11.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        }
        Video video = new Video();
        video.setVideoUrl(m3u8.getAbsolutePath());

        M3u8RebuildUtil.rebuildOffline(RuntimeEnvironment.getApplication(), video);

        String proxy = "http://127.0.0.1:" + ProxyServer.getPort() + "/";
        File rebuilt = new File(M3u8RebuildUtil.ROOT_PATH, m3u8.getName());
        assertEquals(proxy + rebuilt.getPath(), video.getVideoUrl());
        assertEquals("#EXTM3U\n#EXTINF:10,\n" + proxy + "1.ts\n#EXTINF:10,\n" + proxy + "11.ts\n#EXT-X-ENDLIST\n",
                M3u8RebuildUtil.readFile(rebuilt.getPath()));
        m3u8.delete();
        rebuilt.delete();
    }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
