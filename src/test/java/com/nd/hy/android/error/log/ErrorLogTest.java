package com.nd.hy.android.error.log;

import android.app.Activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.error.log.handler.ErrorHandler;
import com.nd.hy.android.error.log.model.ErrorType;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.model.UploadTime;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The error log the video player reports through: an error is stored (ActiveAndroid), then sent to the upload
 * address of the config, a local server here, and deleted once the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogTest extends AppTestSupport {

    private final List<String> mBodies = new CopyOnWriteArrayList<>();
    private volatile int mStatus = 200;
    private HttpServer mServer;
    private Activity mActivity;
    private ErrorHandler mHandler;

    @Before
    public void startLog() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                mBodies.add(exchange.getRequestURI().getPath() + " " + body.toString("utf-8"));
            }
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(mStatus, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        mServer.start();
        // the store and the upload run where they are called; the monitors' DNS look-up (an outside host) is not run
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.from(command -> { }));

        ActiveAndroid.initialize(app());
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorLog.getInstance().init("client", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/v1/log/play/error",
                0, "2001", "learner");
        mHandler = new ErrorHandler();
        mHandler.init(mActivity);
    }

    @After
    public void stopLog() {
        RxJavaHooks.reset();
        ActiveAndroid.dispose();
        mServer.stop(0);
    }

    private UploadErrorMessage videoError() {
        UploadErrorMessage message = UploadErrorMessage.builder()
                .errorMessage(MessageBuilder.buildErrorMessage(mActivity, ErrorType.RESOURCE_NOT_FOUND, "404"))
                .resourceMessage(MessageBuilder.buildResourceMessage(ResourceType.VIDEO, "Lesson 1", "v1",
                        "http://video.example/v1.MP4?token=1"))
                .requestMessage(MessageBuilder.buildRequestMessage("http://video.example/v1.MP4", "", "404", ""))
                .build();
        return message;
    }

    @Test
    public void anErrorIsSentWithTheUserAndDeviceAndThenForgotten() {
        mHandler.handlerError(mActivity, videoError());

        assertEquals(1, mBodies.size());
        String sent = mBodies.get(0);
        assertTrue(sent, sent.startsWith("/v1/log/play/error {"));
        assertTrue(sent, sent.contains("\"code\":1001") && sent.contains("\"userId\":\"2001\"")
                && sent.contains("\"format\":\"mp4\"") && sent.contains("\"type\":\"video\"")
                && sent.contains("\"platform\":\"3002\"") && sent.contains("\"clientId\":\"client\""));
        assertTrue(new Select().from(UploadErrorMessage.class).execute().isEmpty());
        assertEquals(1, new Select().from(UploadTime.class).execute().size());
    }

    @Test
    public void anErrorTheServerRefusedStaysForTheNextUpload() {
        mStatus = 500;
        mHandler.handlerError(mActivity, videoError());
        assertEquals(1, new Select().from(UploadErrorMessage.class).execute().size());

        mStatus = 200;
        mHandler.uploadError(mActivity);
        assertEquals(2, mBodies.size());
        assertTrue(new Select().from(UploadErrorMessage.class).execute().isEmpty());
    }

    @Test
    public void theDailyStrategyWaitsADayAfterTheLastUpload() {
        ErrorLog.getInstance().init("client", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/log", 1);
        UploadTime last = new UploadTime();
        last.lastUploadTime = System.currentTimeMillis() - 60 * 1000;
        last.save();

        mHandler.handlerError(mActivity, videoError());

        assertTrue(mBodies.isEmpty());
        UploadErrorMessage stored = new Select().from(UploadErrorMessage.class).executeSingle();
        assertEquals("", stored.errorMessage.userId);
        assertEquals("Lesson 1", stored.resourceMessage.name);
    }
}
