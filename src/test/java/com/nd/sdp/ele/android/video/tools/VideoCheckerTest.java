package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.exception.ContentTypeException;
import com.nd.sdp.ele.android.video.exception.ErrorLogException;
import com.nd.sdp.ele.android.video.exception.ResponseCodeException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The video checker asks for the first byte of a video: a video/audio answer passes; an error code or a page that
 * is not a video fails with the matching error-log exception.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCheckerTest {

    private HttpServer mServer;
    private String mBase;

    @Before
    public void aVideoServer() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int code = path.endsWith("missing.mp4") ? 404 : 206;
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".html") ? "text/html" : "video/mp4");
            exchange.sendResponseHeaders(code, 1);
            exchange.getResponseBody().write(0);
            exchange.close();
        });
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        mServer.stop(0);
    }

    @Test
    public void aVideoPassesAndAnErrorCodeOrAPageFail() throws Exception {
        assertTrue(VideoChecker.check(mBase + "lesson.mp4"));
        assertCheckFails(mBase + "missing.mp4", ResponseCodeException.class);
        assertCheckFails(mBase + "index.html", ContentTypeException.class);
    }

    private static void assertCheckFails(String url, Class<? extends ErrorLogException> type) {
        try {
            VideoChecker.check(url);
            fail(url);
        } catch (ErrorLogException e) {
            assertTrue(e.getClass().getName(), type.isInstance(e));
        }
    }
}
